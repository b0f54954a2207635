/*
 * Runs the whole application in one undecorated 1100×600 window and swaps panels inside it.
 * BSForAppMx is the background for the home, new-plan, my-plans and settings screens, and
 * BSForPlanMx is the background for the plan question and result screens. Every switch hides the
 * sibling panels, shows the target, calls its set…Screen method and re-adds it to its parent
 * before repainting. The shared abstractPlanMx is set by showPlan or importPlan and then read by
 * showResultScreen, savePlan and exportPlan, so a plan must be chosen before any of those three
 * are called.
 */
package GalroNia;

import NorviVan.BS_ForAppMx;
import NorviVan.BS_ForPlanMx;
import NorviVan.S_HomeMx;
import NorviVan.S_LoginMx;
import NorviVan.S_MyPlansMx;
import NorviVan.S_NewPlanMx;
import NorviVan.S_SettingsMx;

import PlanMx.AbattageB_FR_Mx;
import PlanMx.AbstractPlanMx;

import PlanScreenMx.SP_GivePlanMx;
import PlanScreenMx.S_AskPlanMx;

import java.awt.HeadlessException;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class JFrameMx extends JFrame{

    /**
     * Assigned in the constructor, so it always holds the most recently constructed frame.
     */
    public static JFrameMx STATIC_JFRAME_MX;

    /**
     * Field initializers run before the constructor body, so every panel below is built while
     * STATIC_JFRAME_MX does not yet point at this frame.
     */
    private BS_ForAppMx BSForAppMx = new BS_ForAppMx(this);
    private BS_ForPlanMx BSForPlanMx = new BS_ForPlanMx(this);
    private S_LoginMx SLoginMx = new S_LoginMx(this);
    private S_HomeMx SHomeMx = new S_HomeMx(this);
    private S_NewPlanMx SNewPlanMx = new S_NewPlanMx(this);
    private S_MyPlansMx SMyPlansMx = new S_MyPlansMx(this);
    private S_SettingsMx SSettingsMx = new S_SettingsMx(this);
    /**
     * Null until showPlan or importPlan runs.
     */
    private AbstractPlanMx abstractPlanMx;
    private S_AskPlanMx SAskPlanMx = new S_AskPlanMx(this);
    private SP_GivePlanMx SPGivePlanMx = new SP_GivePlanMx(this);


    public JFrameMx() throws HeadlessException {

        STATIC_JFRAME_MX = this;
        // With no layout manager, each panel places itself through its own setBounds.
        setLayout(null);
        setUndecorated(true);
        setBounds(0,0,1100,600);
        // Called after setBounds so that centring uses the real 1100×600 size.
        setLocationRelativeTo(null);
        setVisible(true);
        setTitle("Mining Software");
        setResizable(false);

        // The icon is loaded from the classpath root, and construction fails if the resource is
        // absent.
        ImageIcon img = new ImageIcon(getClass().getResource("/iconMx.png"));
        setIconImage(img.getImage());

        //login
        showLoginScreen();

    }

    private void showLoginScreen(){
        SLoginMx.setVisible(true);
        SLoginMx.setLoginScreen();
        // Adding a component that is already a child moves it rather than duplicating it, so
        // repeated visits stay safe.
        this.add(SLoginMx);
        this.repaint();
    }

    public void backToLoginScreen(){
        // Both backgrounds are hidden because logout can happen from either flow.
        BSForPlanMx.setVisible(false);
        BSForAppMx.setVisible(false);

        SLoginMx.setVisible(true);
        SLoginMx.setLoginScreen();
        this.add(SLoginMx);
        this.repaint();
    }

    public void sendLogin(String login, String password){
        initHomeScreen();
    }


    /**
     * The app background must be added to the frame before showHomeScreen adds the home panel into
     * it.
     */
    public void initHomeScreen(){
        SLoginMx.setVisible(false);
        //init BackScreen
        BSForAppMx.setVisible(true);
        this.add(BSForAppMx);
        this.repaint();

        showHomeScreen();
    }

    public void showHomeScreen(){
        // The three siblings are hidden so that only one screen shows inside BSForAppMx.
        SNewPlanMx.setVisible(false);
        SMyPlansMx.setVisible(false);
        SSettingsMx.setVisible(false);

        SHomeMx.setVisible(true);
        SHomeMx.setHomeScreen();
        BSForAppMx.add(SHomeMx);
        this.repaint();
    }

    public void showPlanScreen(){
        SHomeMx.setVisible(false);
        SMyPlansMx.setVisible(false);
        SSettingsMx.setVisible(false);

        SNewPlanMx.setVisible(true);
        SNewPlanMx.setPlanScreen();
        BSForAppMx.add(SNewPlanMx);
        this.repaint();
    }

    public void showMyPlanScreen(){
        SHomeMx.setVisible(false);
        SNewPlanMx.setVisible(false);
        SSettingsMx.setVisible(false);

        SMyPlansMx.setVisible(true);
        SMyPlansMx.setMyPlanScreen();
        BSForAppMx.add(SMyPlansMx);
        this.repaint();
    }

    public void showSettingsScreen() {
        SHomeMx.setVisible(false);
        SNewPlanMx.setVisible(false);
        SMyPlansMx.setVisible(false);

        SSettingsMx.setVisible(true);
        SSettingsMx.setSettingsScreen();
        BSForAppMx.add(SSettingsMx);
        this.repaint();
    }

    /**
     * Leaves the app flow, builds a plan for the chosen type and registers it with BSForPlanMx and
     * SAskPlanMx before setPlanScreen builds the question screen.
     */
    public void showPlan(String type){
        SNewPlanMx.setVisible(false);
        BSForAppMx.setVisible(false);

        //The right plan is selected
        switch (type){
            case "Abattage B" : { abstractPlanMx = new AbattageB_FR_Mx(); break;}
            case "Abattage C" : { abstractPlanMx = new AbattageB_FR_Mx(); break;}
            case "Edifice C" : { abstractPlanMx = new AbattageB_FR_Mx(); break;}
            case "Fouille B" : { abstractPlanMx = new AbattageB_FR_Mx();}
            case "Grand Trou" : { abstractPlanMx = new AbattageB_FR_Mx(); break;}
            case "Tunnel C" : { abstractPlanMx = new AbattageB_FR_Mx(); break;}
        }

        //Next screen
        BSForPlanMx.setVisible(true);
        BSForPlanMx.registerPlan(abstractPlanMx);
        this.add(BSForPlanMx);
        this.repaint();

        SAskPlanMx.registerPlanMx(abstractPlanMx);

        SAskPlanMx.setVisible(true);
        SAskPlanMx.setPlanScreen();
        BSForPlanMx.add(SAskPlanMx);
        this.repaint();
    }

    /**
     * Unlike showPlan, this also registers the plan with SPGivePlanMx immediately and hides the
     * my-plans screen it is opened from.
     */
    public void importPlan(AbstractPlanMx abstractPlanMx){
        //The right plan is selected
        this.abstractPlanMx = abstractPlanMx;

        SPGivePlanMx.registerPlanMx(abstractPlanMx);
        BSForPlanMx.registerPlan(abstractPlanMx);

        SNewPlanMx.setVisible(false);
        SMyPlansMx.setVisible(false);
        BSForAppMx.setVisible(false);

        BSForPlanMx.setVisible(true);
        BSForPlanMx.registerPlan(abstractPlanMx);

        this.add(BSForPlanMx);
        this.repaint();

        SAskPlanMx.registerPlanMx(abstractPlanMx);

        SAskPlanMx.setVisible(true);
        SAskPlanMx.setPlanScreen();
        BSForPlanMx.add(SAskPlanMx);
        this.repaint();
    }

    public void showResultScreen(){
        // The result screen opens only when setValues reports success, and otherwise the question
        // screen stays shown.
        if(SAskPlanMx.setValues()){
            SAskPlanMx.setVisible(false);

            SPGivePlanMx.registerPlanMx(abstractPlanMx);

            SPGivePlanMx.setVisible(true);
            SPGivePlanMx.setPlanScreen();
            BSForPlanMx.add(SPGivePlanMx);
            this.repaint();
        }
    }

    /**
     * The action depends on which plan screen is visible: from the question screen it returns to
     * My Plans with that button marked, and from the result screen it returns to the question
     * screen. If neither is visible, nothing happens.
     */
    public void backToPlanScreen(){
        //depuis SAskPlanMx
        if (SAskPlanMx.isVisible()){
            SPGivePlanMx.setVisible(false);
            SAskPlanMx.setVisible(false);
            BSForPlanMx.setVisible(false);
            SNewPlanMx.setVisible(false);

            //BS for App again
            BSForAppMx.setMyPlanPressed();
            BSForAppMx.setVisible(true);
            this.add(BSForAppMx);

            //SMyPlansMx again
            SMyPlansMx.setVisible(true);
            SMyPlansMx.setMyPlanScreen();
            BSForAppMx.add(SMyPlansMx);
            this.repaint();
        }
        else if(SPGivePlanMx.isVisible()){
            //depuis le résultats
            SPGivePlanMx.setVisible(false);
            // setPlanScreen is not called here, so the question panel reappears as it was last
            // built.
            SAskPlanMx.setVisible(true);
            BSForPlanMx.add(SAskPlanMx);
            this.repaint();
        }
    }

    public void savePlan(){
        try {
            // An IOException is printed and reported in a dialog, and the screen stays as it is.
            abstractPlanMx.savePlan();
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Impossible d'enregistrer le plan !");
        }
    }

    public void exportPlan(){
        // No exception is caught here, unlike savePlan.
        abstractPlanMx.exportPlan();
    }
    
}
