/*
 * Draws the top header bar: a scaled background image, a logo, minimize and close icons, and four
 * navigation buttons. Clicking a navigation button resets all four to the released colour,
 * highlights the clicked one and asks the frame to show the matching screen. The jButtons array is
 * shared by the constructor, the click listener and setMyPlanPressed, and all three rely on its
 * fixed label order.
 */
package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.ImageLabel;

import ValuesMx.ColorSx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BS_ForAppMx extends JPanel{
    private JFrameMx jFrameMx;
    /**
     * Filled in label order, so index 0 is "Accueil", 1 "Créer", 2 "Mes plans" and 3 "Paramètres";
     * the listener and setMyPlanPressed highlight buttons by these indices.
     */
    private JButton[] jButtons = new JButton[4];

    @Override
    public void paintComponent(Graphics g) {
        try {
            // The image is read from the classpath root on every paint. If the read throws, the
            // stack trace is printed and nothing is painted in this pass.
            Image image = ImageIO.read(getClass().getResource("/background.jpg"));
            g.setColor(Color.black);
            // The panel is filled black before the image is drawn, so pixels the image leaves
            // uncovered show black.
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public BS_ForAppMx(JFrameMx jFrameMx){
        this.jFrameMx = jFrameMx;

        setBounds( 0,0,1100, 600);
        // With a null layout, every child must be placed with its own setBounds.
        setLayout(null);
        setBackground(Color.black);

        String[] label = {"Accueil", "Créer", "Mes plans", "Paramètres"};

        for(int i=0; i<label.length; i++) {
            jButtons[i] = new JButton(label[i]);
            jButtons[i].setBackground(ColorSx.released_color);
            Font policeHeader = new Font("police", Font.BOLD, 22);
            jButtons[i].setFont(policeHeader);
            jButtons[i].setForeground(Color.white);
            // x = 350 + 162*i gives 160-wide buttons with 2-pixel gaps at 350, 512, 674 and 836;
            // the last one ends at 996, left of the minimize icon at 1015.
            jButtons[i].setBounds(350+162*i,30, 160, 65);
            jButtons[i].addActionListener(new buttonAction());
            add(jButtons[i]);
        }
        // "Accueil" starts out highlighted as the selected tab.
        jButtons[0].setBackground(ColorSx.pressed_color);

        ImageLabel minimizeImg = new ImageLabel("minimize.png");
        minimizeImg.setBounds(1015,0,50,50);
        minimizeImg.addMouseListener(new minimizeAction());
        add(minimizeImg);
        ImageLabel closeImg = new ImageLabel("close.png");
        closeImg.setBounds(1050,0,50,50);
        closeImg.addMouseListener(new closeAction());
        add(closeImg);
        ImageLabel titleImg = new ImageLabel("logo.png");
        titleImg.setBounds(13,21, 320, 80);
        add(titleImg);
    }

    /**
     * Gives the same highlight as a click on "Mes plans": all four buttons are cleared, then index
     * 2 is coloured as pressed.
     */
    public void setMyPlanPressed(){
        for(JButton jButton : jButtons)
            jButton.setBackground(ColorSx.released_color);
        jButtons[2].setBackground(ColorSx.pressed_color);
    }

    private class closeAction extends MouseAdapter{
        public void mouseClicked(MouseEvent e) {
            jFrameMx.setVisible(false);
            // The frame is hidden first, then the JVM exits.
            System.exit(0);
        }
    }

    private class minimizeAction extends MouseAdapter{
        public void mouseClicked(MouseEvent e) {
            jFrameMx.setState(Frame.ICONIFIED);
        }
    }

    public class buttonAction implements ActionListener{
        public void actionPerformed(ActionEvent e) {
            for(JButton jButton : jButtons)
                jButton.setBackground(ColorSx.released_color);
            // The branch is chosen by the button's text, so a renamed label needs a matching case.
            // Text that matches no case leaves all four buttons released and no screen is shown.
            switch (((JButton) e.getSource()).getText()){
                case "Accueil":
                    jButtons[0].setBackground(ColorSx.pressed_color);
                    jFrameMx.showHomeScreen();
                    break;
                case "Créer":
                    jButtons[1].setBackground(ColorSx.pressed_color);
                    jFrameMx.showPlanScreen();
                    break;
                case "Mes plans":
                    jButtons[2].setBackground(ColorSx.pressed_color);
                    jFrameMx.showMyPlanScreen();
                    break;
                case "Paramètres":
                    jButtons[3].setBackground(ColorSx.pressed_color);
                    jFrameMx.showSettingsScreen();
                    break;
            }
        }
    }
}
