/*
 * A file tile for a plan, showing a scaled file icon with the file's name centred below it and
 * remembering the position it was created with.
 */
package ObjectMx;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

//tile of a plan: the file image over its name
public class ImageFilesLabel extends JLabel {
    /**
     * Stored as given and read back unchanged by getIndex.
     */
    private int index;

    public ImageFilesLabel(String name, int index) {
        super(name, SwingConstants.CENTER);
        this.index = index;
        Image image = new ImageIcon(getClass().getResource("/file.png")).getImage();
        // Scaled to a fixed 80 by 80 pixels, so the icon's aspect ratio is not kept.
        setIcon(new ImageIcon(image.getScaledInstance(80, 80, Image.SCALE_SMOOTH)));
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
    }

    public int getIndex() {
        return index;
    }
}
