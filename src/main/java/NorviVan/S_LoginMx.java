/*
 * Shows the login window: an image panel on the left and a sign-in form on the right. Clicking
 * Login checks that both fields are filled, that the terms box is ticked and that the e-mail
 * matches a pattern. It then fetches the account record for that e-mail into static ValueSx
 * fields. The licence status and the PHPass check of the typed password against the fetched hash
 * must both pass before jFrameMx.sendLogin is called. The same ValueSx fields feed the welcome
 * dialog.
 */
package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.ImageLabel;
import ObjectMx.JButtonRounded;
import ObjectMx.OpenLinkMouseMx;

import PasswordMx.PHPass;

import ValuesMx.ColorSx;
import ValuesMx.LinkSx;
import ValuesMx.ValueSx;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class S_LoginMx extends AbstractScreenMx{
    private JFrameMx jFrameMx;
    /**
     * The panels and input fields are fields, so typed text persists across calls to
     * setLoginScreen.
     */
    private JPanel panel_left = new JPanel(), panel_right = new JPanel();
    private JTextField username = new JTextField();
    private JPasswordField password = new JPasswordField();
    private JCheckBox terms = new JCheckBox("J'accepte les conditions d'utilisation de Mx Pro Dril ");

    public S_LoginMx(JFrameMx jFrameMx){
        this.jFrameMx = jFrameMx;
        setLayout(null);
        setBounds(0,0,1100, 600);
        setVisible(true);
    }

    public void setLoginScreen() {
        removeAll();

        panel_left.setLayout(null);
        panel_left.setSize(550, 600);
        panel_left.setBounds(0, 0, 550, 600);

        panel_right.setBackground(Color.BLACK);
        panel_right.setLayout(null);
        panel_right.setSize(550, 600);
        panel_right.setBounds(550, 0, 550, 600);

        JLabel jLabelLostPassword = new JLabel("Mot de passe perdu ?");
        jLabelLostPassword.setFont(policeItalic);
        jLabelLostPassword.addMouseListener(new OpenLinkMouseMx(LinkSx._lost_password));
        jLabelLostPassword.setForeground(Color.white);
        jLabelLostPassword.setBounds(175, 500, 200, 100);
        panel_left.add(jLabelLostPassword);

        JLabel jLabelSignIn = new JLabel("Sign In");
        jLabelSignIn.setFont(policeTitle);
        jLabelSignIn.setForeground(Color.white);
        jLabelSignIn.setBounds(50, 80, 450, 50);
        panel_right.add(jLabelSignIn);

        JLabel jLabelUsername = new JLabel("Adresse E-Mail :");
        jLabelUsername.setFont(policeHeader);
        jLabelUsername.setForeground(Color.white);
        jLabelUsername.setBounds(50, 170, 450, 50);
        panel_right.add(jLabelUsername);

        username.setBounds(50, 225, 450, 40);
        username.setFont(policeHeader);
        panel_right.add(username);

        JLabel jLabelPassword = new JLabel("Mot de passe :");
        jLabelPassword.setFont(policeHeader);
        jLabelPassword.setForeground(Color.white);
        jLabelPassword.setBounds(50, 310, 450, 50);
        panel_right.add(jLabelPassword);

        password.setBounds(50, 365, 450, 40);
        password.setFont(policeHeader);
        panel_right.add(password);

        terms.setBounds(50, 440, 450, 50);
        terms.setOpaque(false);
        // The terms box starts ticked.
        terms.setSelected(true);
        terms.setForeground(Color.white);
        terms.setFont(policeIT);
        panel_right.add(terms);

        JButtonRounded jButtonRoundedLogin =  new JButtonRounded("Login", police);
        jButtonRoundedLogin.setBounds(175, 510, 200, 50);
        jButtonRoundedLogin.addActionListener(new loginAction());
        panel_right.add(jButtonRoundedLogin);

        ImageLabel minimizeImg = new ImageLabel("minimize.png");
        minimizeImg.setBounds(465,0,50,50);
        minimizeImg.addMouseListener(new minimizeAction());
        panel_right.add(minimizeImg);
        ImageLabel closeImg = new ImageLabel("close.png");
        closeImg.setBounds(500,0,50,50);
        closeImg.addMouseListener(new closeAction());
        panel_right.add(closeImg);
        ImageLabel titleImg = new ImageLabel("full_logo.png");
        titleImg.setBounds(23,23, 500, 500);
        panel_left.add(titleImg);
        // In Swing, components added earlier are painted on top, so the logo added before the
        // wallpaper appears above it.
        ImageLabel wallpaper = new ImageLabel("background.jpg");
        wallpaper.setBounds(0,0, 550, 600);
        panel_left.add(wallpaper);

        add(panel_left);
        add(panel_right);
    }

    private class closeAction extends MouseAdapter{
        public void mouseClicked(MouseEvent e) {
            jFrameMx.setVisible(false);
            System.exit(0);
        }
    }

    private class minimizeAction extends MouseAdapter{
        public void mouseClicked(MouseEvent e) {
            jFrameMx.setState(Frame.ICONIFIED);
        }
    }

    public class loginAction implements ActionListener{
        public void actionPerformed(ActionEvent e) {
            // If either field is empty, the click does nothing and no message is shown.
            if(!username.getText().equals("") && !String.valueOf(password.getPassword()).equals("")) {
                if(terms.isSelected()) {
                    terms.setForeground(Color.WHITE);
                    //check email
                    String regex_mail = "^[A-Za-z0-9+_.-]+@(.+)$";
                    Pattern pattern_mail = Pattern.compile(regex_mail);
                    if(!pattern_mail.matcher(username.getText()).matches()) {
                        JOptionPane.showMessageDialog(jFrameMx, "Adresse e-mail incorrecte !");
                        username.setForeground(Color.RED);
                        return;
                    }
                    else
                        username.setForeground(Color.black);
                    //check licence and password
                    try {
                        // An IOException is only printed, and the checks below then use whatever
                        // ValueSx already holds.
                        getUpdateFromWebsite(username.getText());
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    // A null status skips the licence check; only a non-null status other than
                    // "wc-active" stops the login.
                    if(ValueSx._post_status != null) {
                        if (!ValueSx._post_status.equals("wc-active")) {
                            JOptionPane.showMessageDialog(jFrameMx, "Aucune licence valable pour ce compte !");
                            return;
                        }
                    }

                    PHPass phpass = new PHPass(8);
                    // The typed password is checked against the user_pass hash fetched for this
                    // e-mail.
                    if(!phpass.CheckPassword(String.valueOf(password.getPassword()), ValueSx._user_pass)) {
                        JOptionPane.showMessageDialog(jFrameMx, "Mot de passe incorrect !");
                        return;
                    }
                    // Reached only after the licence and password checks pass; the welcome dialog
                    // follows.
                    jFrameMx.sendLogin(username.getText(), String.valueOf(password.getPassword()));
                    JOptionPane.showMessageDialog(jFrameMx, "Bienvenue " + ValueSx._display_name + " !");
                }
                else {
                    // With the terms box unticked, its text turns the pressed colour as the only
                    // cue.
                    terms.setForeground(ColorSx.pressed_color);
                    return;
                }
            }
        }
    }

    private void getUpdateFromWebsite(String email) throws IOException {
        URL url = new URL(LinkSx._php_login+URLEncoder.encode(email, "UTF-8"));

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();

        int responsecode = conn.getResponseCode();

        if(responsecode != 200)
            throw new RuntimeException("HttpResponseCode: " +responsecode);
        else {

            String inline = "";
            Scanner sc = new Scanner(url.openStream());
            while(sc.hasNext()) {
                inline+=sc.nextLine();
            }

            sc.close();

            JSONParser jsonParser = new JSONParser();
            try {
                // GET JSON ARRAY FROM THE RESPONSE
                Object obj = jsonParser.parse(inline);
                JSONArray tipsList = (JSONArray) obj;
                // PARSE DATA
                for (int i = 0; i < tipsList.size(); i++) {
                    parseUpdateList((JSONObject) tipsList.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes shared static state that is read by the licence and password checks, the welcome
     * dialog and the licence text on the home screen; a missing key sets its field to null.
     */
    private void parseUpdateList(JSONObject jsonObject) {
        ValueSx._post_status = (String) jsonObject.get("post_status");
        ValueSx._order_item_name = (String) jsonObject.get("order_item_name");
        ValueSx._date = (String) jsonObject.get("date");
        ValueSx._display_name = (String) jsonObject.get("display_name");
        ValueSx._user_login = (String) jsonObject.get("user_login");
        ValueSx._user_pass = (String) jsonObject.get("user_pass");
    }
}
