/*
 * Builds one labelled input field for each plan value, filled with the plan's current value, and a
 * compute button that asks the frame for the result screen. setValues checks each field and writes
 * the accepted text back into the plan. Fields are rebuilt from the registered plan on each
 * setPlanScreen call.
 */
package PlanScreenMx;

import GalroNia.JFrameMx;

import NorviVan.AbstractScreenMx;

import ObjectMx.JButtonRounded;

import PlanMx.AbstractPlanMx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

//the values of a plan
public class S_AskPlanMx extends AbstractScreenMx {
    private JFrameMx jFrameMx;
    private AbstractPlanMx abstractPlanMx;
    /**
     * Empty until the first build, so setValues called earlier returns true without touching the
     * plan.
     */
    private JTextField[] jTextFields = new JTextField[0];

    public S_AskPlanMx(JFrameMx jFrameMx) {
        this.jFrameMx = jFrameMx;
        setBounds(0, 125, 1100, 475);
    }

    public void registerPlanMx(AbstractPlanMx abstractPlanMx) {
        this.abstractPlanMx = abstractPlanMx;
    }

    public void setPlanScreen() {
        removeAll();

        String[] labels = abstractPlanMx.getLabels();
        jTextFields = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            JLabel jLabel = new JLabel(labels[i] + " (" + abstractPlanMx.getUnit(i) + ") :");
            jLabel.setFont(policeHeader);
            jLabel.setForeground(Color.white);
            // Rows are 50 pixels apart: seven inputs end at 345, above the button at 370.
            jLabel.setBounds(150, 5 + 50 * i, 450, 40);
            add(jLabel);

            jTextFields[i] = new JTextField(abstractPlanMx.getValue(i));
            jTextFields[i].setFont(policeHeader);
            jTextFields[i].setBounds(600, 5 + 50 * i, 350, 40);
            add(jTextFields[i]);
        }

        JButtonRounded jButtonRoundedCompute = new JButtonRounded("Calculer", policeHeader);
        jButtonRoundedCompute.setBounds(375, 370, 350, 50);
        jButtonRoundedCompute.addActionListener(new computeAction());
        add(jButtonRoundedCompute);

        revalidate();
        repaint();
    }

    //reads the fields into the plan, stops at the first wrong one
    public boolean setValues() {
        for (int i = 0; i < jTextFields.length; i++) {
            // A decimal comma is accepted: "2,5" becomes "2.5".
            String text = jTextFields[i].getText().trim().replace(',', '.');
            if (!isValid(i, text)) {
                jTextFields[i].setBackground(Color.RED);
                JOptionPane.showMessageDialog(jFrameMx, "Valeur incorrecte : " + abstractPlanMx.getLabels()[i]);
                // Fields before the wrong one have already been written into the plan; later ones
                // keep their old values.
                return false;
            }
            // Resets the red mark left by an earlier failed check.
            jTextFields[i].setBackground(Color.white);
            abstractPlanMx.setValue(i, text);
        }
        return true;
    }

    private boolean isValid(int index, String text) {
        try {
            int sign = new BigDecimal(text).signum();
            // "-1" fails and "3" passes; "0" passes only where the plan accepts zero. Empty or
            // non-numeric text throws and is refused.
            return sign > 0 || (sign == 0 && abstractPlanMx.acceptsZero(index));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public class computeAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only switches screens; the fields are not read here.
            jFrameMx.showResultScreen();
        }
    }
}
