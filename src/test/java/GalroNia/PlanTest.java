/*
 * Tests the plan screens for the "Abattage B" type: creating, validating, computing, saving,
 * importing and exporting. Each test starts signed in with an empty plan already created.
 * user.home is pointed at a temporary folder, so files written to the home directory land there
 * and are deleted after the test.
 */
package GalroNia;

import ObjectMx.ImageLabel;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlanTest {
    /**
     * The fourth value is typed with a comma. Import and export later give it back as "0.4", while
     * the values screen keeps the typed text.
     */
    private static final String[] EXAMPLE = {"10", "20", "89", "0,4", "0.8", "2.5", "4"};
    /**
     * The seven result lines for EXAMPLE, in screen and export order. For example, 4 rows times 5
     * holes per row gives 20 holes.
     */
    private static final List<String> RESULTS = List.of(
            "Nombre de rangées : 4", "Trous par rangée : 5", "Nombre de trous : 20", "Charge linéique : 7.92 kg/m",
            "Charge nécessaire par mètre : 4.00 kg/m", "Taux de chargement : 50.50 %", "Surforation totale : 16.00 m");

    @Rule
    public TemporaryFolder home = new TemporaryFolder();
    private String userHome;
    private JFrameMx frame;

    @Before
    public void createPlan() throws Exception {
        userHome = System.getProperty("user.home");
        // This must be set before any file is saved or exported. savedPlanIsImportedWithItsValues
        // and exportWritesTheValuesAndTheResults look for the files in this folder.
        System.setProperty("user.home", home.getRoot().getPath());
        frame = Screens.signedIn("jdupont");
        // The first "Créer" opens the type choice, and the second creates a plan of the chosen
        // type.
        Screens.click(frame, "Créer");
        Screens.click(frame, "Abattage B");
        Screens.click(frame, "Créer");
    }

    @After
    public void close() throws Exception {
        Screens.run(frame::dispose);
        // Restores the real home directory for the tests that follow.
        System.setProperty("user.home", userHome);
    }

    @Test
    public void createShowsTheEmptyValuesOfTheType() {
        assertTrue(Screens.texts(frame).containsAll(List.of("Abattage B", "Longueur à abattre (m) :", "Calculer")));
        assertEquals(List.of("", "", "", "", "", "", ""), Screens.values(frame));
    }

    @Test
    public void computeShowsTheResults() throws Exception {
        compute(EXAMPLE);

        assertTrue(Screens.texts(frame).containsAll(RESULTS));
    }

    @Test
    public void wrongValuesAreNamedAndKeepTheValuesScreen() throws Exception {
        // With nothing typed, the first input is named in the message and its field turns red.
        assertEquals("Valeur incorrecte : Longueur à abattre", Screens.clickForMessage(frame, "Calculer"));
        assertEquals(Color.RED, Screens.find(frame, JTextField.class).get(0).getBackground());

        Screens.type(frame, "10", "20", "89", "0.4", "0", "0", "4");
        // With zeros in two inputs, the message names "Banquette" and the values screen stays
        // open.
        assertEquals("Valeur incorrecte : Banquette", Screens.clickForMessage(frame, "Calculer"));
        assertTrue(Screens.texts(frame).contains("Calculer"));
    }

    @Test
    public void savedPlanIsImportedWithItsValues() throws Exception {
        compute(EXAMPLE);
        Screens.click(frame, "Enregistrer");
        Screens.click(frame, "Retour");
        // Two "Retour" clicks leave the results and the values screens. "Créer" then reopens the
        // type choice, where the last image opens the file chooser.
        Screens.click(frame, "Retour");
        Screens.click(frame, "Créer");
        List<ImageLabel> images = Screens.find(frame, ImageLabel.class);
        Screens.chooseFile(images.get(images.size() - 1), new File(home.getRoot(), "Abattage B.mx"));
        Screens.click(frame, "Importer");

        assertEquals(List.of("10", "20", "89", "0.4", "0.8", "2.5", "4"), Screens.values(frame));
    }

    @Test
    public void importWithoutAPlanFileSaysSo() throws Exception {
        Screens.click(frame, "Retour");
        Screens.click(frame, "Créer");
        assertEquals("Aucun fichier sélectionné !", Screens.clickForMessage(frame, "Importer"));

        List<ImageLabel> images = Screens.find(frame, ImageLabel.class);
        Screens.chooseFile(images.get(images.size() - 1), home.newFile("notes.txt"));
        assertEquals("Fichier incorrect !", Screens.clickForMessage(frame, "Importer"));
    }

    @Test
    public void exportWritesTheValuesAndTheResults() throws Exception {
        compute(EXAMPLE);
        Screens.click(frame, "Exporter");

        List<String> lines = Files.readAllLines(new File(home.getRoot(), "Abattage B.txt").toPath(), StandardCharsets.UTF_8);
        assertEquals("Longueur à abattre : 10 m", lines.get(0));
        assertEquals("Consommation spécifique : 0.4 kg/m³", lines.get(3));
        assertEquals(RESULTS, lines.subList(7, 14));
    }

    @Test
    public void backFromTheResultsShowsTheValues() throws Exception {
        compute(EXAMPLE);
        Screens.click(frame, "Retour");

        // Going back keeps the text exactly as typed, "0,4" included.
        assertEquals(List.of(EXAMPLE), Screens.values(frame));
        assertTrue(Screens.texts(frame).contains("Calculer"));
    }

    /**
     * Fills the fields in order and then runs the computation.
     */
    private void compute(String... values) throws Exception {
        Screens.type(frame, values);
        Screens.click(frame, "Calculer");
    }
}
