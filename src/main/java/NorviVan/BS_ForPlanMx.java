/*
 * Builds the fixed 1100 by 600 panel that frames a plan: a stretched background image, a title
 * label, a "Retour" button and minimize, close and logo images, all placed by absolute bounds.
 * Each control hands its action to the owning JFrameMx. registerPlan sets the title from a plan's
 * name.
 */
package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.ImageLabel;

import PlanMx.AbstractPlanMx;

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
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BS_ForPlanMx extends JPanel{
    private JFrameMx jFrameMx;
    private JLabel jLabelTitle = new JLabel();

    @Override
    public void paintComponent(Graphics g) {
        try {
            // The background is read from the class path again on every repaint. The black fill is
            // drawn first so that it sits under the image.
            Image image = ImageIO.read(getClass().getResource("/background.jpg"));
            g.setColor(Color.black);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public BS_ForPlanMx(JFrameMx jFrameMx){
        this.jFrameMx = jFrameMx;

        setBounds( 0,0,1100, 600);
        // With no layout manager, the setBounds calls below fix every child's place and size.
        // These bounds assume the panel's 1100 by 600 size.
        setLayout(null);
        setBackground(Color.black);

        jLabelTitle.setFont(new Font("police", Font.ITALIC, 40));
        jLabelTitle.setForeground(Color.white);
        jLabelTitle.setBounds(350, 30, 480, 65);
        add(jLabelTitle);

        JButton jButtonBack = new JButton("Retour");
        jButtonBack.setBackground(ColorSx.released_color);
        jButtonBack.setFont(new Font("police", Font.BOLD, 22));
        jButtonBack.setForeground(Color.white);
        jButtonBack.setBounds(836, 30, 160, 65);
        jButtonBack.addActionListener(new backAction());
        add(jButtonBack);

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
     * Shows the plan's name as the title. The label keeps its text until this is called again, and
     * stays empty before the first call.
     */
    public void registerPlan(AbstractPlanMx abstractPlanMx){
        jLabelTitle.setText(abstractPlanMx.getName());
    }

    /**
     * SignInTest checks that the frame is undecorated, so these clickable images provide its close
     * and minimize controls.
     */
    private class closeAction extends MouseAdapter{
        public void mouseClicked(MouseEvent e) {
            jFrameMx.setVisible(false);
            // Exiting ends the whole program, not just this screen. The frame is hidden first.
            System.exit(0);
        }
    }

    private class minimizeAction extends MouseAdapter{
        public void mouseClicked(MouseEvent e) {
            jFrameMx.setState(Frame.ICONIFIED);
        }
    }

    public class backAction implements ActionListener{
        public void actionPerformed(ActionEvent e) {
            // Where "Retour" leads is decided by JFrameMx, not by this panel.
            jFrameMx.backToPlanScreen();
        }
    }
}
