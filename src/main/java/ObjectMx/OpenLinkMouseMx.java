package ObjectMx;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//opens the link of a label in the system browser
public class OpenLinkMouseMx extends MouseAdapter {
    private String link;

    public OpenLinkMouseMx(String link) {
        this.link = link;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Each click opens the link given at construction; it is not checked here.
        OpenLinkActionMx.browse(link);
    }
}
