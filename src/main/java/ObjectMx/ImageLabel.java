package ObjectMx;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

//image of the class path, drawn to the label's bounds
public class ImageLabel extends JLabel {
    private Image image;

    public ImageLabel(String fileName) {
        image = new ImageIcon(getClass().getResource("/" + fileName)).getImage();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
