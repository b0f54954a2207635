package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.ImageLabel;
import ObjectMx.JButtonRounded;
import ObjectMx.OpenLinkMouseMx;

import PlanMx.AbstractPlanMx;

import ValuesMx.ColorSx;
import ValuesMx.LinkSx;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

public class S_NewPlanMx extends AbstractScreenMx {

    private JFrameMx jFrameMx;

    private JTextField jTextFields = new JTextField();
    private JButton[] jButtons = new JButton[6];

    private File fileToUpload;
    private String selected = "";

    public S_NewPlanMx(JFrameMx jFrameMx) {
        this.jFrameMx = jFrameMx;
        setBounds(0, 125, 1100, 475);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.white);
        g.drawLine(550, 0, 550, 450);
    }

    public void setPlanScreen() {

        removeAll();

        //---------------------------------- CREATE FROM SCRATCH ---------------------------------------------

        JLabel jLabel = new JLabel("Créer à partir de rien...");
        jLabel.setFont(policeHeader);
        jLabel.setForeground(Color.white);
        jLabel.setBounds(50, 0, 300, 40);
        add(jLabel);

        String[] strings = {"Abattage B", "Abattage C", "Edifice C", "Fouille B", "Grand Trou", "Tunnel C"};

        for (int i = 0; i < strings.length; i++) {
            jButtons[i] = new JButton(strings[i]);
            jButtons[i].setBackground(ColorSx.released_color);
            jButtons[i].setFont(police);
            jButtons[i].setForeground(Color.white);
            jButtons[i].setBounds(50, 60 + 47 * i, 450, 45);
            jButtons[i].addActionListener(new buttonAction());
            add(jButtons[i]);
        }

        //--------------------------------- LOAD FROM FILE ---------------------------------------------------------

        JLabel jLabelImport = new JLabel("Importer un fichier \"*.mx\"");
        jLabelImport.setFont(policeHeader);
        jLabelImport.setForeground(Color.white);
        jLabelImport.setBounds(600, 0, 300, 40);
        add(jLabelImport);

        jTextFields = new JTextField();

        jTextFields.setBounds(600, 60, 400, 45);
        jTextFields.setFont(policeHeader);
        jTextFields.setEditable(false);
        add(jTextFields);

        ImageLabel selectImg = new ImageLabel("select.png");
        selectImg.setBounds(1000, 50, 60, 60);
        selectImg.addMouseListener(new selectAction());
        add(selectImg);

        //------------------- BUTTON ----------------------------------

        JButtonRounded jButtonRoundedLogin = new JButtonRounded("Importer", policeHeader);
        jButtonRoundedLogin.setBounds(600, 370, 450, 50);
        jButtonRoundedLogin.setForeground(Color.GRAY);
        jButtonRoundedLogin.addActionListener(new importAction());
        add(jButtonRoundedLogin);

        JButtonRounded cret = new JButtonRounded("Créer", policeHeader);
        cret.setBounds(50, 370, 450, 50);
        cret.setForeground(Color.GRAY);
        cret.addActionListener(new uploadAction());
        add(cret);

        JLabel hyperlink = new JLabel("Type non pris en charge ?");
        hyperlink.setHorizontalAlignment(SwingConstants.CENTER);
        hyperlink.setForeground(Color.BLUE.darker());
        hyperlink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        hyperlink.addMouseListener(new OpenLinkMouseMx(LinkSx._dev));
        hyperlink.setFont(police);
        hyperlink.setBounds(50, 425, 450, 40);
        add(hyperlink);

        JLabel hyperlink2 = new JLabel("Comment importer ?");
        hyperlink2.setHorizontalAlignment(SwingConstants.CENTER);
        hyperlink2.setForeground(Color.BLUE.darker());
        hyperlink2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        hyperlink2.addMouseListener(new OpenLinkMouseMx(LinkSx._open_plan));
        hyperlink2.setFont(police);
        hyperlink2.setBounds(600, 425, 450, 40);
        add(hyperlink2);

    }

    //---------------------------------- BUTTON ACTION ---------------------------------------------

    public class buttonAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            for (JButton jButton : jButtons) {
                jButton.setBackground(ColorSx.released_color);
            }

            switch (((JButton) e.getSource()).getText()) {
                case "Abattage B":
                    jButtons[0].setBackground(ColorSx.pressed_color);
                    selected = "Abattage B";
                    break;
                case "Abattage C":
                    jButtons[1].setBackground(ColorSx.pressed_color);
                    selected = "Abattage C";
                    break;
                case "Edifice C":
                    jButtons[2].setBackground(ColorSx.pressed_color);
                    selected = "Edifice C";
                    break;
                case "Fouille B":
                    jButtons[3].setBackground(ColorSx.pressed_color);
                    selected = "Fouille B";
                    break;
                case "Grand Trou":
                    jButtons[4].setBackground(ColorSx.pressed_color);
                    selected = "Grand Trou";
                    break;
                case "Tunnel C":
                    jButtons[5].setBackground(ColorSx.pressed_color);
                    selected = "Tunnel C";
                    break;
            }
        }
    }

    public class uploadAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            jFrameMx.showPlanA(selected);

        }
    }

    private class selectAction extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {

            JFileChooser jfc = new JFileChooser(FileSystemView.getFileSystemView().getHomeDirectory());
            jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            jfc.setDialogTitle("Sélectionner un fichier à télécharger");

            FileNameExtensionFilter filter = new FileNameExtensionFilter("Fichier Mx Pro Dril", "mx", "mxdril");
            jfc.setFileFilter(filter);

            int returnValue = jfc.showOpenDialog(null);
            if (returnValue == JFileChooser.APPROVE_OPTION) {

                S_NewPlanMx.this.fileToUpload = jfc.getSelectedFile();

                jTextFields.setText(fileToUpload.getName());

                repaint();

            }

        }
    }

    public class importAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if (fileToUpload == null) {
                JOptionPane.showMessageDialog(jFrameMx, "Aucun fichier sélectionné !");
                return;
            }

            AbstractPlanMx abstractPlanMx = null;

            FileInputStream in = null;
            ObjectInputStream ois = null;

            try {

                in = new FileInputStream(fileToUpload);
                ois = new ObjectInputStream(in);
                abstractPlanMx = (AbstractPlanMx) ois.readObject();

            } catch (IOException | ClassNotFoundException readException) {
                readException.printStackTrace();
            } finally {
                try {
                    if (ois != null)
                        ois.close();
                    if (in != null)
                        in.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

            if (abstractPlanMx == null) {
                JOptionPane.showMessageDialog(jFrameMx, "Fichier incorrect !");
                return;
            }
            jFrameMx.importPlanA(abstractPlanMx);

        }
    }
}
