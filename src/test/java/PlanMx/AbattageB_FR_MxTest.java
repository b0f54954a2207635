/*
 * Checks the first Abattage B result, the row count, for inputs that could give a rounding error.
 */
package PlanMx;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AbattageB_FR_MxTest {
    @Test
    public void rowsAreCountedWithoutRoundingErrors() {
        AbattageB_FR_Mx plan = new AbattageB_FR_Mx();
        // importValue skips the first element, the plan's website ID, so the seven inputs start at
        // "11".
        plan.importValue(new String[]{"1", "11", "20", "89", "0.4", "0.8", "1.1", "4"});

        assertEquals("Nombre de rangées : 10", plan.getResults()[0]);
    }
}
