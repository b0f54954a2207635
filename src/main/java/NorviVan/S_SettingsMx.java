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

    private JTextArea jLabel_cdd = null;

    public S_SettingsMx(JFrameMx jFrameMx){
        this.jFrameMx = jFrameMx;
        setBounds(0,125,1100,475);
    }

    public void setSettingsScreen(){
        removeAll();

        JLabel jLabelImport = new JLabel("Disclaimer");
        jLabelImport.setFont(policeHeader);
        jLabelImport.setForeground(Color.white);
        jLabelImport.setBounds(500,0,300,40);
        add(jLabelImport);

        JTextArea jLabel = new JTextArea("Ce produit AcmeSuite™ est fourni par Acme Labs™ \"tel quel\" et \"avec tous les défauts\". Acme Labs™ ne fait aucune déclaration ou garantie d'aucune sorte concernant la sécurité, l'adéquation, l'absence de virus, les inexactitudes, les erreurs typographiques ou autres éléments nuisibles de ce logiciel. Il existe des dangers inhérents à l'utilisation de tout logiciel, et vous êtes seul responsable de déterminer si ce produit AcmeSuite™ est compatible avec votre équipement et les autres logiciels installés sur votre équipement. Vous êtes également seul responsable de la protection de votre équipement et de la sauvegarde de vos données, et Acme Labs™ ne sera pas responsable des dommages que vous pourriez subir en relation avec l'utilisation, la modification ou la distribution de ce logiciel.");
        jLabel.setLineWrap(true);
        jLabel.setWrapStyleWord(true);
        jLabel.setFont(policeIT);
        jLabel.setOpaque(false);
        jLabel.setForeground(Color.white);
        jLabel.setBounds(500,60,550,350);
        add(jLabel);

        JButtonRounded jButtonRounded_cgv = new JButtonRounded("Conditions Générales", police);
        jButtonRounded_cgv.setBounds(500,340,550,50);
        jButtonRounded_cgv.addActionListener(new OpenLinkActionMx(LinkSx._cgv));
        add(jButtonRounded_cgv);

        JLabel label_url = new JLabel(LinkSx._homepage);
        label_url.setFont(policeHeader);
        label_url.setForeground(Color.white);
        label_url.addMouseListener(new OpenLinkMouseMx(label_url.getText()));
        label_url.setBounds(50,400,450,50);
        add(label_url);

        JButtonRounded jButtonRoundedLogin = new JButtonRounded("Déconnexion", police);
        jButtonRoundedLogin.setBounds(50,340,350,50);
        jButtonRoundedLogin.addActionListener(new logoutAction());
        add(jButtonRoundedLogin);

        JButtonRounded jButtonRounded_changeDownloadDirectory = new JButtonRounded("Mon Compte", police);
        jButtonRounded_changeDownloadDirectory.setBounds(50,60,350,50);
        jButtonRounded_changeDownloadDirectory.addActionListener(new OpenLinkActionMx(LinkSx._my_account));
        add(jButtonRounded_changeDownloadDirectory);

        JLabel jLabel1 = new JLabel("Options");
        jLabel1.setFont(policeHeader);
        jLabel1.setForeground(Color.white);
        jLabel1.setBounds(50,0,300,40);
        add(jLabel1);

        jLabel_cdd = new JTextArea("Permet le gestion de votre licence et \nla maintenance de votre compte");
        jLabel_cdd.setFont(police);
        jLabel_cdd.setOpaque(false);
        jLabel_cdd.setLineWrap(true);
        jLabel_cdd.setWrapStyleWord(true);
        jLabel_cdd.setForeground(Color.white);
        jLabel_cdd.setBounds(50,120,350,75);
        add(jLabel_cdd);

       JButtonRounded jButtonRounded_openChat = new JButtonRounded("Support", police);
        jButtonRounded_openChat.setBounds(50,190,350,50);
        jButtonRounded_openChat.addActionListener(new OpenLinkActionMx(LinkSx._contact));
        add(jButtonRounded_openChat);

        JTextArea jLabel_ocs = new JTextArea("Notre équipe est à votre service 24/7");
        jLabel_ocs.setFont(police);
        jLabel_ocs.setOpaque(false);
        jLabel_ocs.setForeground(Color.white);
        jLabel_ocs.setBounds(50,250,350,30);
        add(jLabel_ocs);

    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.white);
        g.drawLine(450,00,450,450);
    }

    public class logoutAction implements ActionListener {
        @Override
        public void actionPerformed (ActionEvent e){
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
