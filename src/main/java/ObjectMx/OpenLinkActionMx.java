/*
 * Opens a link in the system browser, either from a button click or directly through the static
 * browse method.
 */
package ObjectMx;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

//opens the link in the system browser
public class OpenLinkActionMx implements ActionListener {
    private String link;

    public OpenLinkActionMx(String link) {
        this.link = link;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        browse(link);
    }

    public static void browse(String link) {
        try {
            Desktop.getDesktop().browse(new URI(link));
        } catch (IOException | URISyntaxException | UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }
}
