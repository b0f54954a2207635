/*
 * Builds the home screen below the header: a scrollable list of tips on the left, licence details
 * at the top right and update status at the bottom right. setHomeScreen rebuilds everything on
 * each call. It clears the components and the tip lists, fetches published tips and then the
 * latest version over HTTP as JSON, and creates one link button per tip. The licence text reads
 * static ValueSx fields, which the login screen fills. paint draws divider lines over the
 * children.
 */
package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.JButtonRounded;
import ObjectMx.OpenLinkActionMx;

import ValuesMx.ColorSx;
import ValuesMx.LinkSx;
import ValuesMx.ValueSx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class S_HomeMx extends AbstractScreenMx {
    private JFrameMx jFrameMx;
    /**
     * Replaced in setHomeScreen by an array sized to the number of fetched tips.
     */
    private JButton[] jButtons = new JButton[10];
    private ArrayList<String> tips_title = new ArrayList<>();
    private ArrayList<String> tips_link = new ArrayList<>();
    /**
     * These three fields hold the last entry of the version feed. They stay empty until a fetch
     * succeeds, and a failed fetch on a later call leaves the previous values.
     */
    private String _version = "";
    private String _version_release = "";
    private String _version_link = "";


    @Override
    public void paint(Graphics g) {
        // super.paint runs first, so the lines are drawn over the children. The line at x=550
        // separates the tips column, and the line at y=225 splits licence from update on the
        // right.
        super.paint(g);
        g.setColor(Color.white);
        g.drawLine(550, 0, 550, 450);
        g.drawLine(560, 225, 1090, 225);
    }

    public S_HomeMx(JFrameMx jFrameMx){
        this.jFrameMx = jFrameMx;
        // Starts at y=125, below the 95-pixel-high header buttons, and is 475 tall, so it ends at
        // the bottom of the 600-pixel window.
        setBounds( 0,125,1100, 475);
    }

    public void setHomeScreen() {
        // The screen is cleared first so that repeated calls do not stack a second set of
        // components.
        removeAll();

        // New lists keep tips from a previous call from being listed twice.
        this.tips_title = new ArrayList<String>();
        this.tips_link = new ArrayList<String>();

        JLabel jLabel = new JLabel("Tips");
        jLabel.setFont(policeHeader);
        jLabel.setForeground(Color.white);
        jLabel.setBounds(50, 0, 300, 40);
        add(jLabel);

        JPanel tipsPanel = new JPanel();
        tipsPanel.setLayout(null);
        // Minimum number of rows used for the height of the tip panel.
        int nbRows = 10;

        try {
            // The tips are fetched before the version. An IOException from the tips fetch skips
            // the version fetch, so the update section keeps its earlier or empty values.
            getTipsFromWebsite();
            getUpdateFromWebsite();
        } catch (IOException e) {
            e.printStackTrace();
        }
        jButtons = new JButton[tips_title.size()];
        // Height is max(10, n)*48 + 5: 3 tips give 485 and 12 tips give 581. The scroll pane is
        // 350 tall, so the scrollbar appears even for a short list.
        tipsPanel.setPreferredSize(new Dimension(475, Math.max(nbRows, tips_title.size()) * 48 + 5));
        for(int i=0; i<tips_title.size(); i++) {
            jButtons[i] = new JButton(tips_title.get(i));
            jButtons[i].setBackground(ColorSx.released_color);
            jButtons[i].setFont(police);
            jButtons[i].setForeground(Color.white);
            // Rows are 48 apart, a 45-pixel button plus a 3-pixel gap, below a 5-pixel top margin.
            jButtons[i].setBounds(5,5+48*i, 420, 45);
            // tips_title and tips_link are appended together, so index i in one matches index i in
            // the other.
            jButtons[i].addActionListener(new OpenLinkActionMx(tips_link.get(i)));
            tipsPanel.add(jButtons[i]);
        }
        // The transparent panel and viewport let the panel's background show through.
        tipsPanel.setOpaque(false);
        tipsPanel.repaint();

        JScrollPane scrollPane = new JScrollPane();
        // Each scroll step moves 16 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement( 16 );
        scrollPane.setViewportView(tipsPanel);
        JScrollBar jScrollBar = new JScrollBar();
        scrollPane.add(jScrollBar);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBounds(50,50,450,350);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        add(scrollPane);
        scrollPane.repaint();
        scrollPane.revalidate();

        JButtonRounded jButtonRoundedFaq =  new JButtonRounded("Consulter la FAQ...", policeHeader);
        jButtonRoundedFaq.setBounds(50, 420, 450, 45);
        jButtonRoundedFaq.setForeground(Color.GRAY);
        jButtonRoundedFaq.addActionListener(new OpenLinkActionMx(LinkSx._faq));
        add(jButtonRoundedFaq);


        JLabel jLabelLicence = new JLabel("Licence");
        jLabelLicence.setFont(policeHeader);
        jLabelLicence.setForeground(Color.white);
        jLabelLicence.setBounds(600, 0, 300, 40);
        add(jLabelLicence);
        JTextArea licence_info = new JTextArea(ValueSx._order_item_name+"\n" +
                "N'hésitez pas à visiter le site officiel \npour obtenir plus d'informations.\n\nDATE DE SOUSCRIPTION : "+ValueSx._date);
        licence_info.setFont(police);
        licence_info.setOpaque(false);
        licence_info.setForeground(Color.WHITE);
        licence_info.setBounds(600, 45, 450, 120);
        add(licence_info);
        JButtonRounded jButtonRoundedLicence =  new JButtonRounded( "Gestion de la licence...", policeHeader);
        jButtonRoundedLicence.setBounds(600,170, 450, 45);
        jButtonRoundedLicence.setForeground(Color.GRAY);
        jButtonRoundedLicence.addActionListener(new OpenLinkActionMx(LinkSx._subscriptions));
        add(jButtonRoundedLicence);

        String version_text = "";
        String version_button = "";
        Color color_version = Color.white;
        // This is an exact string match against "1.0.2". Any other value, including an empty one
        // after a failed fetch, is shown as an available update in the pressed colour.
        if("1.0.2".equals(_version)) {
            version_text = "La version "+_version+" est déjà installée !\nN'hésitez pas à visiter le site officiel \npour obtenir plus d'informations.\n\nDATE DE SORTIE : "+_version_release;
            version_button = "Plus d'informations...";
        }
        else {
            version_text = "La version "+_version+" est maintenant disponible !\nN'hésitez pas à visiter le site officiel \npour la télécharger dès maintenant =>\n\nDATE DE SORTIE : "+_version_release;
            color_version = ColorSx.pressed_color;
            version_button = "Mettre à jour maintenant !";
        }
        JTextArea version_info = new JTextArea(version_text);
        version_info.setFont(police);
        version_info.setOpaque(false);
        version_info.setForeground(color_version);
        version_info.setBounds(600, 285, 450, 120);
        add(version_info);
        JLabel jLabelUpdate = new JLabel("Mise à jour");
        jLabelUpdate.setFont(policeHeader);
        jLabelUpdate.setForeground(color_version);
        jLabelUpdate.setBounds(600, 240, 300, 40);
        add(jLabelUpdate);
        JButtonRounded jButtonRoundedUpgrade =  new JButtonRounded( version_button, policeHeader);
        jButtonRoundedUpgrade.setBounds(600,420, 450, 45);
        jButtonRoundedUpgrade.setForeground(Color.GRAY);
        // Opens the link from the version feed, which is empty if no version was fetched.
        jButtonRoundedUpgrade.addActionListener(new OpenLinkActionMx(_version_link));
        add(jButtonRoundedUpgrade);

        revalidate();
        repaint();
    }

    private void getTipsFromWebsite() throws IOException {
        URL url = new URL(LinkSx._php_tips);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            int responsecode = conn.getResponseCode();

            // A non-200 status throws IOException, which setHomeScreen catches.
            if(responsecode != 200)
                throw new IOException("HttpResponseCode: " +responsecode);
            else {

                String inline = "";
                // The body is read through a second stream from the URL. Lines are joined without
                // separators, which JSON parsing tolerates.
                Scanner sc = new Scanner(url.openStream());
                while(sc.hasNext()) {
                    inline+=sc.nextLine();
                }

                sc.close();

                JSONParser jsonParser = new JSONParser();
                try {
                    // GETTING THE JSON ARRAY FROM THE RESPONSE
                    JSONArray tipsList = (JSONArray) jsonParser.parse(inline);
                    // PARSE EACH TIP, KEEP ONLY PUBLISHED ONES
                    for (int i = 0; i < tipsList.size(); i++) {
                        String[] tab = parseTipsList((JSONObject) tipsList.get(i));
                        // Only entries whose post_status is "publish" are kept.
                        if(tab[2].equals("publish")) {
                            tips_title.add(tab[1]);
                            tips_link.add(tab[3]);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

    }

    private void getUpdateFromWebsite() throws IOException {
        URL url = new URL(LinkSx._php_version);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            int responsecode = conn.getResponseCode();

            if(responsecode != 200)
                throw new IOException("HttpResponseCode: " +responsecode);
            else {

                String inline = "";
                Scanner sc = new Scanner(url.openStream());
                while(sc.hasNext()) {
                    inline+=sc.nextLine();
                }

                sc.close();

                JSONParser jsonParser = new JSONParser();
                try {
                    // GETTING THE JSON ARRAY FROM THE RESPONSE
                    JSONArray versionList = (JSONArray) jsonParser.parse(inline);
                    // THE LAST ENTRY WINS
                    for (int i = 0; i < versionList.size(); i++) {
                        String[] tab = parseUpdateList((JSONObject) versionList.get(i));
                        _version = tab[1];
                        _version_release = tab[2];
                        _version_link = tab[3];
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Returns fixed slots: 0 ID, 1 title, 2 status, 3 link; the caller ignores slot 0. A missing
     * key leaves its slot null.
     */
    private String[] parseTipsList(JSONObject jsonObject) {
        String[] tab = new String[4];

        tab[0] = (String) jsonObject.get("ID");
        tab[1] = (String) jsonObject.get("post_title");
        tab[2] = (String) jsonObject.get("post_status");
        tab[3] = (String) jsonObject.get("guid");

        return tab;
    }

    /**
     * Returns fixed slots: 0 ID, 1 version, 2 release date, 3 link. A missing key leaves its slot
     * null.
     */
    private String[] parseUpdateList(JSONObject jsonObject) {
        String[] tab = new String[4];

        tab[0] = (String) jsonObject.get("ID");
        tab[1] = (String) jsonObject.get("VERSION");
        tab[2] = (String) jsonObject.get("RELEASE_DATE");
        tab[3] = (String) jsonObject.get("LINK");

        return tab;
    }
}
