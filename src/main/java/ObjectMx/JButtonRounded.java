/*
 * A button that paints its own rounded background, white by default or red with white text when
 * marked destructive, and darker while pressed.
 */
package ObjectMx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

//button painted with rounded corners, red for a destructive action
public class JButtonRounded extends JButton {
    private Color color = Color.white;

    public JButtonRounded(String text, Font font) {
        super(text);
        setFont(font);
        // Turning off the look-and-feel fill stops a rectangular background from being painted
        // over the rounded one.
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
    }

    public JButtonRounded(String text, Font font, boolean destructive) {
        this(text, font);
        if (destructive) {
            color = new Color(190, 30, 30);
            setForeground(Color.white);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // A copy of the graphics is used and disposed, so the antialiasing hint and fill colour do
        // not carry over into the text painting below.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getModel().isPressed() ? color.darker() : color);
        // An arc as large as the height makes both ends fully round; the one-pixel reduction keeps
        // the edge inside the bounds.
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getHeight(), getHeight());
        g2.dispose();
        // The text is painted last, so it lies on top of the fill.
        super.paintComponent(g);
    }
}
