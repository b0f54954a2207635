/*
 * Shows the current user's saved plans, fetched from a web service, as a grid of file tiles with a
 * detail panel on the right for the clicked tile. setMyPlanScreen clears everything, reloads the
 * plan list over HTTP into five parallel lists, then builds the grid, and each tile's index points
 * into those lists. Clicking a tile fills the detail panel and wires its open and delete buttons
 * to that plan's link key and id; clicking the same tile again, or the close icon, empties the
 * panel. Opening fetches the plan's detail rows and hands the filled plan to the frame, while
 * deleting calls the delete endpoint and then rebuilds the whole screen.
 */
package NorviVan;

import GalroNia.JFrameMx;

import ObjectMx.ImageFilesLabel;
import ObjectMx.ImageLabel;
import ObjectMx.JButtonRounded;

import PlanMx.AbattageB_FR_Mx;
import PlanMx.AbstractPlanMx;

import ValuesMx.LinkSx;
import ValuesMx.ValueSx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class S_MyPlansMx extends AbstractScreenMx{

    /**
     * Owning frame, used as the parent of error dialogs and as the receiver of opened plans.
     */
    private JFrameMx jFrameMx;

    /**
     * Right-hand panel, emptied and refilled on each selection rather than recreated.
     */
    private JPanel detailsJPanel = new JPanel();

    /**
     * Index of the tile whose details are shown, or -1 when the panel is empty; a clicked tile's
     * index is compared with it to toggle the panel.
     */
    private int selectedFile = -1;

    //plans from the website

    private ArrayList<String> plan_id = new ArrayList<>();
    /**
     * This list and the ones after it, together with plan_id above, are parallel:
     * retrievePlansFromWebsite appends to all five together, so one index names the same plan in
     * each.
     */
    private ArrayList<String> plan_type = new ArrayList<>();
    private ArrayList<String> plan_name = new ArrayList<>();
    private ArrayList<String> plan_date = new ArrayList<>();
    /**
     * Link key of each plan, appended to the details endpoint when the plan is opened.
     */
    private ArrayList<Integer> plan_wfk = new ArrayList<>();

    public S_MyPlansMx(JFrameMx jFrameMx) {
        this.jFrameMx = jFrameMx;
        setBounds(0, 125, 1100, 475);
    }

    /**
     * Rebuilds the screen from scratch. The lists are replaced before fetching, so nothing from an
     * earlier load remains; if the fetch throws an IOException a dialog is shown and the grid is
     * then built with no tiles.
     */
    public void setMyPlanScreen() {
        removeAll();
        detailsJPanel.removeAll();
        selectedFile = -1;
        plan_id = new ArrayList<>();
        plan_type = new ArrayList<>();
        plan_name = new ArrayList<>();
        plan_date = new ArrayList<>();
        plan_wfk = new ArrayList<>();

        try {
            retrievePlansFromWebsite();
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(jFrameMx, "Impossible de récupérer vos plans !");
        }

        //------------------RIGHT PANEL---------------------------

        detailsJPanel.setLayout(null);
        detailsJPanel.setOpaque(false);
        detailsJPanel.setBorder(BorderFactory.createMatteBorder(1,1,1,1, Color.white));
        detailsJPanel.setBounds(780, 0, 300, 450);
        add(detailsJPanel);

        //------------------LEFT PANEL----------------------------

        JPanel fileList = new JPanel();
        fileList.setLayout(null);

        // Six tiles per row, each row 116 px high, so the height is the row count rounded up times
        // 116. For 7 plans, 7 % 6 is 1, so (7 + 6) / 6 = 2 rows, 232 px; for 12 plans, 12 / 6 = 2
        // rows, also 232 px; for none it is 0.
        int nbFiles = plan_name.size();
        int hauteur;
        if (nbFiles % 6 == 0) {
            hauteur = nbFiles / 6*116;
        } else {
            hauteur = ((nbFiles + 6) / 6)*116;
        }

        // The scroll pane sizes its view from this preferred size, since the list itself uses no
        // layout manager.
        fileList.setPreferredSize(new Dimension(710, hauteur));

        int x = 5;
        int y = 2;

        ImageFilesLabel[] imageFilesLabel = new ImageFilesLabel[nbFiles];

        // Tiles step 119 px across from x = 5; after every sixth tile x resets and y drops one
        // row, so tile index 6 lands at (5, 118). Each tile's index is its position in the
        // parallel lists.
        for(int i=0; i<nbFiles; i++){
            // The caption shown is the plan name with a .mx suffix.
            imageFilesLabel[i] = new ImageFilesLabel(plan_name.get(i)+".mx", i);
            imageFilesLabel[i].setBounds(x, y, 114, 114);
            imageFilesLabel[i].addMouseListener(new fileAction());
            fileList.add(imageFilesLabel[i]);

            x+=119;

            if((i+1)%6 == 0) {
                y += 116;
                x = 5;
            }
        }

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(fileList);

        JScrollBar jScrollBar = new JScrollBar();
        scrollPane.add(jScrollBar);

        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        scrollPane.setBounds(20, 0, 740, 450);
        add(scrollPane);

        // Repaint and revalidate so the components added after removeAll are laid out and drawn.
        scrollPane.repaint();
        scrollPane.revalidate();

        detailsJPanel.repaint();
        repaint();
    }

    /**
     * Toggles the detail panel. Clicking the tile already shown closes it, and any other tile
     * replaces its content.
     */
    private class fileAction extends MouseAdapter{

        @Override
        public void mouseClicked(MouseEvent e) {

            // The source can be cast to ImageFilesLabel because this listener is attached only to
            // the tiles.
            int index = ((ImageFilesLabel)e.getSource()).getIndex();

            if(index == selectedFile) {
                detailsJPanel.removeAll();
                selectedFile = -1;
                detailsJPanel.repaint();
                S_MyPlansMx.this.repaint();
            } else {

                //init

                detailsJPanel.removeAll();
                selectedFile = index;

                ImageLabel closeImg = new ImageLabel("close.png");
                closeImg.setBounds(250, 0, 50, 50);
                closeImg.addMouseListener(new closeAction());
                detailsJPanel.add(closeImg);

                JLabel jLabelTitle = new JLabel("Détails :");
                jLabelTitle.setFont(policeHeader);
                jLabelTitle.setForeground(Color.white);
                jLabelTitle.setBounds(10, 5, 280, 40);
                detailsJPanel.add(jLabelTitle);

                // Labels and values are matched by position. Each pair takes a 65 px band, so
                // labels start at y 40, 105 and 170, and each value sits 27 px below its label.
                String label[] = {"Nom :", "Type :", "Date :"};
                String name = plan_name.get(index);
                String type = plan_type.get(index);
                String date = plan_date.get(index);
                String labelAns[] = {name, type, date};

                for (int labelIndex = 0; labelIndex < label.length; labelIndex++) {
                    //key
                    JLabel jLabel = new JLabel(label[labelIndex]);
                    jLabel.setFont(policeIT);
                    jLabel.setForeground(Color.white);
                    jLabel.setBounds(10, 40 + labelIndex * 65, 280, 40);
                    detailsJPanel.add(jLabel);

                    //info
                    JLabel jLabelAns = new JLabel(labelAns[labelIndex]);
                    jLabelAns.setFont(police);
                    jLabelAns.setForeground(Color.white);
                    jLabelAns.setBounds(10, 67 + labelIndex * 65, 280, 40);
                    detailsJPanel.add(jLabelAns);
                }

                JButtonRounded jButtonRoundedDownload = new JButtonRounded("Ouvrir", policeHeader);
                jButtonRoundedDownload.setBounds(10, 330, 280, 50);
                // The listener takes the type and link key now, so it keeps pointing at this plan
                // even after the lists are replaced.
                jButtonRoundedDownload.addActionListener(new downloadAction(plan_type.get(index), plan_wfk.get(index)));
                detailsJPanel.add(jButtonRoundedDownload);

                JButtonRounded jButtonRoundedDelete = new JButtonRounded("Supprimer", policeHeader, true);
                jButtonRoundedDelete.setBounds(10, 390, 280, 50);
                // The id string is parsed when the panel is built, not when the button is pressed.
                jButtonRoundedDelete.addActionListener(new deleteAction(Integer.parseInt(plan_id.get(index))));
                detailsJPanel.add(jButtonRoundedDelete);

                detailsJPanel.repaint();
                S_MyPlansMx.this.repaint();
            }
        }
    }

    /**
     * Close icon handler, with the same effect as clicking the selected tile a second time.
     */
    private class closeAction extends MouseAdapter{

        @Override
        public void mouseClicked(MouseEvent e) {

            detailsJPanel.removeAll();
            selectedFile = -1;
            detailsJPanel.repaint();
            S_MyPlansMx.this.repaint();

        }
    }

    /**
     * Opens a stored plan: fetches its detail rows by link key, feeds each row into a new plan
     * object, then passes that object to the frame.
     */
    public class downloadAction implements ActionListener{

        private String type;
        private int wfk;

        public downloadAction(String type, int wfk) {
            this.type = type;
            this.wfk = wfk;
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            AbstractPlanMx abstractPlanMx = new AbattageB_FR_Mx();

            try {

                URL url = new URL(LinkSx._php_get_details + wfk);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("GET");

                conn.connect();
                // Any status other than 200 becomes an IOException, so it reaches the error dialog
                // below.
                int responsecode = conn.getResponseCode();

                if (responsecode != 200) {
                    throw new IOException("HttpResponseCode: " + responsecode);
                } else {

                    // The body is read line by line and joined with no separator before being
                    // parsed as one JSON array.
                    Scanner sc = new Scanner(url.openStream());

                    String inline = "";
                    while(sc.hasNext())
                    {
                        inline+=sc.nextLine();
                    }

                    sc.close();

                    JSONParser jsonParser = new JSONParser();
                    try {

                        JSONArray detailsList = (JSONArray) jsonParser.parse(inline);

                        // Each array element becomes an eight-slot string row in parsePlanDetails
                        // order and is passed to importValue in the order received.
                        for(int i=0; i<detailsList.size(); i++) {
                            String[] tab = parsePlanDetails((JSONObject) detailsList.get(i));

                            abstractPlanMx.importValue(tab);
                        }

                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                        JOptionPane.showMessageDialog(jFrameMx, "Impossible d'ouvrir ce plan !");
                        return;
                    }
                }
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
            } catch (ProtocolException protocolException) {
                protocolException.printStackTrace();
            } catch (IOException ioException) {
                // On a read or status failure the method returns here, so importPlan is not
                // reached.
                ioException.printStackTrace();
                JOptionPane.showMessageDialog(jFrameMx, "Impossible d'ouvrir ce plan !");
                return;
            }

            jFrameMx.importPlan(abstractPlanMx);

        }
    }

    /**
     * Deletes a plan by its numeric id through the delete endpoint.
     */
    public class deleteAction implements ActionListener{

        private int id;

        public deleteAction(int id) {
            this.id = id;
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            try {

                URL url = new URL(LinkSx._php_delete + id);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("GET");

                conn.connect();
                int responsecode = conn.getResponseCode();

                if (responsecode != 200) {
                    throw new IOException("HttpResponseCode: " + responsecode);
                }
            } catch (MalformedURLException | ProtocolException malformedURLException) {
                malformedURLException.printStackTrace();
            } catch (IOException ioException) {
                ioException.printStackTrace();
                JOptionPane.showMessageDialog(jFrameMx, "Impossible de supprimer ce plan !");
            }

            // The screen is rebuilt whether or not the request succeeded, which refetches the list
            // and clears the selection.
            setMyPlanScreen();

        }
    }

    //------------------------- find plans-----------------------

    private void retrievePlansFromWebsite() throws IOException {

        // The user login is URL-encoded as UTF-8 before it is appended to the endpoint.
        URL url = new URL(LinkSx._php_get_plan + URLEncoder.encode(ValueSx._user_login, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setRequestMethod("GET");

        conn.connect();
        int responsecode = conn.getResponseCode();

        if (responsecode != 200) {
            throw new IOException("HttpResponseCode: " + responsecode);
        } else {

            Scanner sc = new Scanner(url.openStream());

            String inline = "";
            while(sc.hasNext())
            {
                inline+=sc.nextLine();
            }

            sc.close();

            JSONParser jsonParser = new JSONParser();
            try {

                JSONArray planList = (JSONArray) jsonParser.parse(inline);

                //only plans flagged for display are kept
                for(int i=0; i<planList.size(); i++) {
                    String[] tab = parsePlanList((JSONObject) planList.get(i));

                    // Tile indexes count only the rows that pass this check, because skipped rows
                    // add nothing to any of the five lists. WFK_Plan is turned into an int here,
                    // and the other kept fields stay as text.
                    if (tab[6].equals("1")) {
                        plan_id.add(tab[0]);
                        plan_type.add(tab[2]);
                        plan_name.add(tab[3]);
                        plan_date.add(tab[4]);
                        plan_wfk.add(Integer.parseInt(tab[5]));
                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies one plan row into a fixed seven-slot array, and callers rely on the slot positions:
     * slot 5 is WFK_Plan and slot 6 is DISPLAY.
     */
    private String[] parsePlanList(JSONObject jsonObject) {

        String[] tab = new String[7];

        tab[0] = (String)jsonObject.get("ID");
        tab[1] = (String)jsonObject.get("UserId");
        tab[2] = (String)jsonObject.get("TYPE");
        tab[3] = (String)jsonObject.get("NAME");
        tab[4] = (String)jsonObject.get("MAJ");
        tab[5] = (String)jsonObject.get("WFK_Plan");
        tab[6] = (String)jsonObject.get("DISPLAY");

        return tab;
    }

    /**
     * Copies one detail row into an eight-slot array, ID first and then the seven other keys in
     * the order shown, which is the order importValue receives them.
     */
    private String[] parsePlanDetails(JSONObject jsonObject) {

        String[] tab = new String[8];

        tab[0] = (String)jsonObject.get("ID");
        tab[1] = (String)jsonObject.get("w_total");
        tab[2] = (String)jsonObject.get("e_total");
        tab[3] = (String)jsonObject.get("diametre_forage");
        tab[4] = (String)jsonObject.get("q_consomation_specifique");
        tab[5] = (String)jsonObject.get("surprofondeur");
        tab[6] = (String)jsonObject.get("w_avancement");
        tab[7] = (String)jsonObject.get("e_avancement");

        return tab;
    }
}
