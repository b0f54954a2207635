/*
 * Builds the new-plan screen, split by a painted line into two halves. On the left, six type
 * buttons work as a single-choice list and the Créer button asks the frame to show a plan of the
 * chosen type. On the right, a file chooser picks a .mx file and Importer deserializes it into a
 * plan for the frame. The chosen type name and the chosen file are kept in fields between clicks.
 * setPlanScreen must run before the type buttons are used, since it fills the shared button array.
 */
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

    /**
     * Read-only field that only shows the chosen file's name; setPlanScreen replaces it with a
     * fresh, empty one.
     */
    private JTextField jTextFieldFile = new JTextField();
    /**
     * Holds the six type buttons in the order of the types array, so index i matches the i-th case
     * in buttonAction.
     */
    private JButton[] jButtons = new JButton[6];

    /**
     * File picked in the chooser. It stays null until a choice is approved, and importAction
     * checks for that first.
     */
    private File fileToImport;
    /**
     * Name of the chosen type, empty until a type button is clicked, and passed as it stands to
     * showPlan.
     */
    private String selected = "";

    public S_NewPlanMx(JFrameMx jFrameMx) {
        this.jFrameMx = jFrameMx;
        setBounds(0, 125, 1100, 475);
    }

    /**
     * The divider is drawn after the children so it is not painted over, and x 550 falls between
     * the two columns that start at 50 and 600.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.white);
        g.drawLine(550, 0, 550, 450);
    }

    public void setPlanScreen() {

        // Only the components are rebuilt here; selected and fileToImport keep their values across
        // calls.
        removeAll();

        //---------------------------------- CREATE FROM SCRATCH ---------------------------------------------

        JLabel jLabelCreate = new JLabel("Créer à partir de rien...");
        jLabelCreate.setFont(policeHeader);
        jLabelCreate.setForeground(Color.white);
        jLabelCreate.setBounds(50, 0, 300, 40);
        add(jLabelCreate);

        String[] types = {"Abattage B", "Abattage C", "Edifice C", "Fouille B", "Grand Trou", "Tunnel C"};

        // Buttons are stacked 47 px apart with a height of 45, leaving a 2 px gap: the first sits
        // at y 60 and the sixth at y 295.
        for (int i = 0; i < types.length; i++) {
            jButtons[i] = new JButton(types[i]);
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

        jTextFieldFile = new JTextField();

        jTextFieldFile.setBounds(600, 60, 400, 45);
        jTextFieldFile.setFont(policeHeader);
        jTextFieldFile.setEditable(false);
        add(jTextFieldFile);

        ImageLabel selectImg = new ImageLabel("select.png");
        selectImg.setBounds(1000, 50, 60, 60);
        selectImg.addMouseListener(new selectAction());
        add(selectImg);

        //------------------- BUTTON ----------------------------------

        JButtonRounded jButtonRoundedImport = new JButtonRounded("Importer", policeHeader);
        jButtonRoundedImport.setBounds(600, 370, 450, 50);
        jButtonRoundedImport.setForeground(Color.GRAY);
        jButtonRoundedImport.addActionListener(new importAction());
        add(jButtonRoundedImport);

        JButtonRounded jButtonRoundedCreate = new JButtonRounded("Créer", policeHeader);
        jButtonRoundedCreate.setBounds(50, 370, 450, 50);
        jButtonRoundedCreate.setForeground(Color.GRAY);
        jButtonRoundedCreate.addActionListener(new createAction());
        add(jButtonRoundedCreate);

        JLabel hyperlinkType = new JLabel("Type non pris en charge ?");
        hyperlinkType.setHorizontalAlignment(SwingConstants.CENTER);
        hyperlinkType.setForeground(Color.BLUE.darker());
        // The hand cursor and OpenLinkMouseMx make this label act as a link to a LinkSx address,
        // and the label below works the same way.
        hyperlinkType.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        hyperlinkType.addMouseListener(new OpenLinkMouseMx(LinkSx._dev));
        hyperlinkType.setFont(police);
        hyperlinkType.setBounds(50, 425, 450, 40);
        add(hyperlinkType);

        JLabel hyperlinkImport = new JLabel("Comment importer ?");
        hyperlinkImport.setHorizontalAlignment(SwingConstants.CENTER);
        hyperlinkImport.setForeground(Color.BLUE.darker());
        hyperlinkImport.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        hyperlinkImport.addMouseListener(new OpenLinkMouseMx(LinkSx._open_plan));
        hyperlinkImport.setFont(police);
        hyperlinkImport.setBounds(600, 425, 450, 40);
        add(hyperlinkImport);

    }

    //---------------------------------- BUTTON ACTION ---------------------------------------------

    public class buttonAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // All buttons go back to the released colour first, so at most one stays highlighted
            // after the switch.
            for (JButton jButton : jButtons) {
                jButton.setBackground(ColorSx.released_color);
            }

            // Matching is on the button text, so a label changed in the types array needs the same
            // change here; text with no matching case leaves no button highlighted and selected
            // unchanged.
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

    public class createAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // Sends whatever name is selected, which is the empty string if no type button was
            // clicked yet.
            jFrameMx.showPlan(selected);

        }
    }

    private class selectAction extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {

            // The chooser starts in the user's home directory, lets directories be selected as
            // well, and filters for .mx and .mxdril files.
            JFileChooser jfc = new JFileChooser(FileSystemView.getFileSystemView().getHomeDirectory());
            jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            jfc.setDialogTitle("Sélectionner un fichier à télécharger");

            FileNameExtensionFilter filter = new FileNameExtensionFilter("Fichier Mx Pro Dril", "mx", "mxdril");
            jfc.setFileFilter(filter);

            int returnValue = jfc.showOpenDialog(null);
            if (returnValue == JFileChooser.APPROVE_OPTION) {

                // The file is stored only on approval, so cancelling keeps any earlier choice.
                S_NewPlanMx.this.fileToImport = jfc.getSelectedFile();

                jTextFieldFile.setText(fileToImport.getName());

                repaint();

            }

        }
    }

    public class importAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if (fileToImport == null) {
                JOptionPane.showMessageDialog(jFrameMx, "Aucun fichier sélectionné !");
                return;
            }

            // Starts as null so that any read failure below ends in the "Fichier incorrect"
            // message rather than an import.
            AbstractPlanMx abstractPlanMx = null;

            FileInputStream in = null;
            ObjectInputStream ois = null;

            try {

                in = new FileInputStream(fileToImport);
                ois = new ObjectInputStream(in);
                // Reads one Java-serialized object from the file and casts it to AbstractPlanMx.
                abstractPlanMx = (AbstractPlanMx) ois.readObject();

            } catch (IOException | ClassNotFoundException readException) {
                readException.printStackTrace();
            } finally {
                // Closing in finally releases the streams whether reading worked or not. ois is
                // null if its constructor failed, so in is checked and closed on its own.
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
            jFrameMx.importPlan(abstractPlanMx);

        }
    }
}
