/*
 * Builds the settings panel that sits in the lower 475 pixels of the app background. The left
 * column holds the account, support and logout buttons plus the homepage link, and the right
 * column holds the disclaimer and a conditions button, with a white line drawn between them.
 * setSettingsScreen rebuilds every child on each call, and the frame calls it every time the
 * screen is shown. Logout blanks the session values held in ValueSx and then hands control back to
 * the frame's login screen.
 */
package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.JButtonRounded;
import ObjectMx.OpenLinkActionMx;
import ObjectMx.OpenLinkMouseMx;

import ValuesMx.LinkSx;
import ValuesMx.ValueSx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class S_SettingsMx extends AbstractScreenMx {
    private JFrameMx jFrameMx;

    /**
     * Replaced with a fresh text area on every rebuild.
     */
    private JTextArea jLabel_myAccount = null;

    public S_SettingsMx(JFrameMx jFrameMx){
        this.jFrameMx = jFrameMx;
        // These bounds are relative to the parent background, so y=125 leaves the top 125 pixels
        // of the window to that background.
        setBounds(0,125,1100,475);
    }

    public void setSettingsScreen(){
        // Without this step, each visit would stack a second copy of every component.
        removeAll();

        JLabel jLabelDisclaimer = new JLabel("Disclaimer");
        jLabelDisclaimer.setFont(policeHeader);
        jLabelDisclaimer.setForeground(Color.white);
        jLabelDisclaimer.setBounds(500,0,300,40);
        add(jLabelDisclaimer);

        JTextArea jLabel = new JTextArea("Ce produit AcmeSuite™ est fourni par Acme Labs™ \"tel quel\" et \"avec tous les défauts\". Acme Labs™ ne fait aucune déclaration ou garantie d'aucune sorte concernant la sécurité, l'adéquation, l'absence de virus, les inexactitudes, les erreurs typographiques ou autres éléments nuisibles de ce logiciel. Il existe des dangers inhérents à l'utilisation de tout logiciel, et vous êtes seul responsable de déterminer si ce produit AcmeSuite™ est compatible avec votre équipement et les autres logiciels installés sur votre équipement. Vous êtes également seul responsable de la protection de votre équipement et de la sauvegarde de vos données, et Acme Labs™ ne sera pas responsable des dommages que vous pourriez subir en relation avec l'utilisation, la modification ou la distribution de ce logiciel.");
        jLabel.setLineWrap(true);
        jLabel.setWrapStyleWord(true);
        jLabel.setFont(policeIT);
        // Turning off opacity lets the panel background show through behind the text.
        jLabel.setOpaque(false);
        jLabel.setForeground(Color.white);
        jLabel.setBounds(500,60,550,350);
        add(jLabel);

        JButtonRounded jButtonRounded_cgv = new JButtonRounded("Conditions Générales", police);
        jButtonRounded_cgv.setBounds(500,340,550,50);
        jButtonRounded_cgv.addActionListener(new OpenLinkActionMx(LinkSx._cgv));
        add(jButtonRounded_cgv);

        // The label text is also the URL handed to the mouse listener, so changing the text
        // changes where a click leads.
        JLabel label_url = new JLabel(LinkSx._homepage);
        label_url.setFont(policeHeader);
        label_url.setForeground(Color.white);
        label_url.addMouseListener(new OpenLinkMouseMx(label_url.getText()));
        label_url.setBounds(50,400,450,50);
        add(label_url);

        JButtonRounded jButtonRoundedLogout = new JButtonRounded("Déconnexion", police);
        jButtonRoundedLogout.setBounds(50,340,350,50);
        jButtonRoundedLogout.addActionListener(new logoutAction());
        add(jButtonRoundedLogout);

        JButtonRounded jButtonRounded_myAccount = new JButtonRounded("Mon Compte", police);
        jButtonRounded_myAccount.setBounds(50,60,350,50);
        jButtonRounded_myAccount.addActionListener(new OpenLinkActionMx(LinkSx._my_account));
        add(jButtonRounded_myAccount);

        JLabel jLabelOptions = new JLabel("Options");
        jLabelOptions.setFont(policeHeader);
        jLabelOptions.setForeground(Color.white);
        jLabelOptions.setBounds(50,0,300,40);
        add(jLabelOptions);

        // The embedded newline forces a break in addition to word wrapping.
        jLabel_myAccount = new JTextArea("Permet le gestion de votre licence et \nla maintenance de votre compte");
        jLabel_myAccount.setFont(police);
        jLabel_myAccount.setOpaque(false);
        jLabel_myAccount.setLineWrap(true);
        jLabel_myAccount.setWrapStyleWord(true);
        jLabel_myAccount.setForeground(Color.white);
        jLabel_myAccount.setBounds(50,120,350,75);
        add(jLabel_myAccount);

        JButtonRounded jButtonRounded_support = new JButtonRounded("Support", police);
        jButtonRounded_support.setBounds(50,190,350,50);
        jButtonRounded_support.addActionListener(new OpenLinkActionMx(LinkSx._contact));
        add(jButtonRounded_support);

        // Line wrap is not enabled here, so the sentence stays on a single line within the
        // 350-pixel width.
        JTextArea jLabel_support = new JTextArea("Notre équipe est à votre service 24/7");
        jLabel_support.setFont(police);
        jLabel_support.setOpaque(false);
        jLabel_support.setForeground(Color.white);
        jLabel_support.setBounds(50,250,350,30);
        add(jLabel_support);

    }

    @Override
    public void paint(Graphics g) {
        // Drawing after super.paint places the divider over the children. At x=450 it falls in the
        // gap between the left column (50–400) and the right column (starting at 500).
        super.paint(g);
        g.setColor(Color.white);
        g.drawLine(450,0,450,450);
    }

    /**
     * As an inner class, it can reach the enclosing panel's jFrameMx.
     */
    public class logoutAction implements ActionListener {
        @Override
        public void actionPerformed (ActionEvent e){
            // Session fields, including the stored password, are blanked before backToLoginScreen
            // rebuilds the login screen.
            ValueSx._post_status = "";
            ValueSx._order_item_name = "";
            ValueSx._date = "";
            ValueSx._display_name = "";
            ValueSx._user_login = "";
            ValueSx._user_pass = "";

            jFrameMx.backToLoginScreen();
        }
    }

}
