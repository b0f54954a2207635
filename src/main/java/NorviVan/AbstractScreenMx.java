/*
 * Base for screen panels: a transparent 1100 by 600 panel with absolute layout, plus shared fonts
 * that subclasses use.
 */
package NorviVan;

import java.awt.Font;

import javax.swing.JPanel;

public abstract class AbstractScreenMx extends JPanel {
    public Font police = new Font("police par défaut", Font.BOLD, 17);
    public Font policeIT = new Font("police par défaut", Font.ITALIC, 17);
    public Font policeHeader = new Font("police", Font.BOLD, 22);
    public Font policeTitle = new Font("police", Font.ITALIC, 40);
    public Font policeItalic = new Font("police", Font.ITALIC, 20);

    public AbstractScreenMx() {
        setOpaque(false);
        setBounds(0, 0, 1100, 600);
        // With no layout manager, each child must be given explicit bounds, or it keeps zero size
        // and stays invisible.
        setLayout(null);
    }
}
