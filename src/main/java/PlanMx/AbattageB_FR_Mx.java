/*
 * Computes a bench blasting plan from seven inputs indexed 0 to 6 and returns the results as
 * formatted French text lines. Row and hole counts are ceiling divisions of the stored values.
 * Loading figures use the numeric values, and Locale.ROOT keeps a dot as the decimal separator.
 */
package PlanMx;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

//bench blasting
public class AbattageB_FR_Mx extends AbstractPlanMx {
    private static final long serialVersionUID = 1L;

    public AbattageB_FR_Mx() {
        super("Abattage B",
                new String[]{"Longueur à abattre", "Largeur du front", "Diamètre de forage", "Consommation spécifique",
                        "Surprofondeur", "Banquette", "Espacement"},
                new String[]{"m", "m", "mm", "kg/m³", "m", "m", "m"});
    }

    //surprofondeur
    @Override
    public boolean acceptsZero(int index) {
        return index == 4;
    }

    @Override
    public String[] getResults() {
        // Rows are the length divided by the burden, and holes per row are the width divided by
        // the spacing, each rounded up: a width of 20 m with a spacing of 3 m gives 6.67, so 7
        // holes.
        int rangees = ceilDivide(0, 5);
        int trous_par_rangee = ceilDivide(1, 6);
        int nombre_trous = rangees * trous_par_rangee;
        // Diameter squared over 1000: a diameter of 100 mm gives 10 kg/m.
        double charge_lineique = value(2) * value(2) / 1000;
        // Specific charge times burden times spacing: 0.5 kg/m³ with 3 m and 3 m gives 4.5 kg/m,
        // so the loading rate is 4.5 / 10 * 100 = 45 %.
        double charge_necessaire = value(3) * value(5) * value(6);
        return new String[]{
                "Nombre de rangées : " + rangees,
                "Trous par rangée : " + trous_par_rangee,
                "Nombre de trous : " + nombre_trous,
                String.format(Locale.ROOT, "Charge linéique : %.2f kg/m", charge_lineique),
                String.format(Locale.ROOT, "Charge nécessaire par mètre : %.2f kg/m", charge_necessaire),
                String.format(Locale.ROOT, "Taux de chargement : %.2f %%", charge_necessaire / charge_lineique * 100),
                String.format(Locale.ROOT, "Surforation totale : %.2f m", nombre_trous * value(4))};
    }

    //exact, so that 11 / 1.1 gives 10 and not 11
    private int ceilDivide(int dividend, int divisor) {
        // The input screen rejects zero for indexes 5 and 6, so values entered there never make
        // the divisor zero.
        return new BigDecimal(getValue(dividend)).divide(new BigDecimal(getValue(divisor)), 0, RoundingMode.CEILING).intValue();
    }
}
