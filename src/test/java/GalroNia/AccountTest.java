/*
 * Drives the signed-in screens end to end against the stub site: home, "Mes plans", plan details,
 * opening, deleting and logout. Each test builds its own frame through Screens, and the frame is
 * disposed afterwards. The expected names, dates and tips come from the stub site's data.
 */
package GalroNia;

import ObjectMx.ImageFilesLabel;
import ObjectMx.ImageLabel;

import ValuesMx.LinkSx;
import ValuesMx.ValueSx;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest {
    private JFrameMx frame;

    @After
    public void close() throws Exception {
        // Disposal runs on the event thread. Without it, frames from earlier tests would stay open
        // and their components would still be found.
        Screens.run(frame::dispose);
    }

    @Test
    public void homeShowsPublishedTipsLicenceAndUpdate() throws Exception {
        frame = Screens.start();
        // These are set after start(), because start() clears ValueSx. The home screen shows the
        // licence name and date from them.
        ValueSx._order_item_name = "Licence annuelle";
        ValueSx._date = "2026-03-02";
        // This is a full sign-in with email and password, unlike Screens.signedIn, which skips the
        // checks.
        Screens.run(() -> frame.sendLogin("jean.dupont@example.com", "test12345"));

        List<String> texts = Screens.texts(frame);
        assertTrue(texts.containsAll(List.of("Bien choisir la banquette", "Surprofondeur et pied de gradin", "Importer un plan *.mx", "Foration inclinée")));
        // The stub serves this draft tip as well, so its absence shows that only published tips
        // are listed.
        assertFalse(texts.contains("Brouillon : nouveaux explosifs"));
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("Licence annuelle\n") && text.endsWith(": 2026-03-02")));
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("La version 1.0.3 est maintenant disponible !")));
        assertTrue(texts.contains("Mettre à jour maintenant !"));
    }

    @Test
    public void siteErrorsLeaveHomeAndMyPlansUsable() throws Exception {
        String tips = LinkSx._php_tips, plans = LinkSx._php_get_plan;
        // Both endpoints now point at a page that does not exist. Because LinkSx fields are static
        // and shared by every test, the finally block must restore them.
        LinkSx._php_tips = LinkSx._php_get_plan = LinkSx._homepage + "php/absent.php";
        try {
            frame = Screens.signedIn("jdupont");
            // Even when the tips cannot be fetched, the home screen still builds its licence
            // section.
            assertTrue(Screens.texts(frame).contains("Gestion de la licence..."));
            assertEquals("Impossible de récupérer vos plans !", Screens.clickForMessage(frame, "Mes plans"));
        } finally {
            LinkSx._php_tips = tips;
            LinkSx._php_get_plan = plans;
        }
    }

    @Test
    public void myPlansListsTheVisiblePlansAndTheirDetails() throws Exception {
        frame = Screens.signedIn("jdupont");
        Screens.click(frame, "Mes plans");
        assertEquals(List.of("Carriere Nord.mx", "Gradin 3.mx"), tiles());

        // The second open, after a trip back home, checks that the details still appear once the
        // screen has been left and rebuilt.
        Screens.mouseClick(tile("Gradin 3.mx"));
        Screens.click(frame, "Accueil");
        Screens.click(frame, "Mes plans");
        Screens.mouseClick(tile("Gradin 3.mx"));
        assertTrue(Screens.texts(frame).containsAll(List.of("Nom :", "Gradin 3", "Type :", "Abattage B", "Date :", "2026-10-01")));

        List<ImageLabel> images = Screens.find(frame, ImageLabel.class);
        // The last showing image label is the one that closes the details panel.
        Screens.mouseClick(images.get(images.size() - 1));
        assertFalse(Screens.texts(frame).contains("Gradin 3"));
    }

    @Test
    public void openShowsTheValuesOfThePlanAndBackReturnsToMyPlans() throws Exception {
        frame = Screens.signedIn("jdupont");
        Screens.click(frame, "Mes plans");
        Screens.mouseClick(tile("Carriere Nord.mx"));
        Screens.click(frame, "Ouvrir");
        // The site's values fill the seven fields in order.
        assertEquals(List.of("10", "20", "89", "0.4", "0.8", "2.5", "4"), Screens.values(frame));

        Screens.click(frame, "Retour");
        assertEquals(List.of("Carriere Nord.mx", "Gradin 3.mx"), tiles());
    }

    @Test
    public void deleteHidesThePlan() throws Exception {
        frame = Screens.signedIn("mmartin");
        Screens.click(frame, "Mes plans");
        Screens.mouseClick(tile("Talus Est.mx"));
        Screens.click(frame, "Supprimer");

        // After the delete, the stub hides the account's only plan, so no tile is left.
        assertEquals(List.of(), tiles());
    }

    @Test
    public void logoutClearsTheAccountAndShowsTheSignIn() throws Exception {
        frame = Screens.signedIn("jdupont");
        Screens.click(frame, "Paramètres");
        Screens.click(frame, "Déconnexion");

        assertEquals("", ValueSx._user_login);
        assertTrue(Screens.texts(frame).containsAll(List.of("Sign In", "Login")));
    }

    /**
     * Lists the showing file tiles by their text, in tree order.
     */
    private List<String> tiles() {
        List<String> names = new ArrayList<>();
        for (ImageFilesLabel tile : Screens.find(frame, ImageFilesLabel.class))
            names.add(tile.getText());
        return names;
    }

    private ImageFilesLabel tile(String name) {
        // get() throws if no tile with that name is showing, which fails the test.
        return Screens.find(frame, ImageFilesLabel.class).stream().filter(tile -> tile.getText().equals(name)).findFirst().get();
    }
}
