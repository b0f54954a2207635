/*
 * Shows the results of the registered plan as one line each, under a title, with save and export
 * buttons. Both buttons pass their work to the frame. registerPlanMx must be called before
 * setPlanScreen, because the results are read from the registered plan.
 */
package PlanScreenMx;

import GalroNia.JFrameMx;

import NorviVan.AbstractScreenMx;

import ObjectMx.JButtonRounded;

import PlanMx.AbstractPlanMx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

//the results of a plan
public class SP_GivePlanMx extends AbstractScreenMx {
    private JFrameMx jFrameMx;
    private AbstractPlanMx abstractPlanMx;

    public SP_GivePlanMx(JFrameMx jFrameMx) {
        this.jFrameMx = jFrameMx;
        setBounds(0, 125, 1100, 475);
    }

    public void registerPlanMx(AbstractPlanMx abstractPlanMx) {
        this.abstractPlanMx = abstractPlanMx;
    }

    public void setPlanScreen() {
        // Clears the earlier content, so that each rebuild replaces the labels and buttons instead
        // of stacking new ones on the old.
        removeAll();

        JLabel jLabelTitle = new JLabel("Résultats");
        jLabelTitle.setFont(policeHeader);
        jLabelTitle.setForeground(Color.white);
        jLabelTitle.setBounds(150, 0, 300, 40);
        add(jLabelTitle);

        String[] results = abstractPlanMx.getResults();
        for (int i = 0; i < results.length; i++) {
            JLabel jLabel = new JLabel(results[i]);
            jLabel.setFont(police);
            jLabel.setForeground(Color.white);
            // Lines are spaced 40 pixels apart starting at 50. The seven results of bench blasting
            // end at 330, but a ninth line would start at 370, the row of the buttons.
            jLabel.setBounds(150, 50 + 40 * i, 800, 40);
            add(jLabel);
        }

        JButtonRounded jButtonRoundedSave = new JButtonRounded("Enregistrer", policeHeader);
        jButtonRoundedSave.setBounds(150, 370, 350, 50);
        jButtonRoundedSave.addActionListener(new saveAction());
        add(jButtonRoundedSave);

        JButtonRounded jButtonRoundedExport = new JButtonRounded("Exporter", policeHeader);
        jButtonRoundedExport.setBounds(600, 370, 350, 50);
        jButtonRoundedExport.addActionListener(new exportAction());
        add(jButtonRoundedExport);

        // Needed because children were added and removed after the panel was shown.
        revalidate();
        repaint();
    }

    public class saveAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            jFrameMx.savePlan();
        }
    }

    public class exportAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            jFrameMx.exportPlan();
        }
    }
}
