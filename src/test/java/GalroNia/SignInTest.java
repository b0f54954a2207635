/*
 * Tests the sign-in screen on a fresh frame: its size and fields, forms that are left incomplete,
 * and refusals for a malformed email or a missing licence. The stub site answers the sign-in
 * requests.
 */
package GalroNia;

import ValuesMx.ColorSx;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest {
    private JFrameMx frame;

    @Before
    public void start() {
        frame = Screens.start();
    }

    @After
    public void close() throws Exception {
        // Disposing of the frame keeps it out of later tests' component searches.
        Screens.run(frame::dispose);
    }

    @Test
    public void startShowsTheSignInScreen() {
        assertTrue(frame.isShowing() && frame.isUndecorated());
        assertEquals(1100, frame.getWidth());
        assertEquals(600, frame.getHeight());
        assertTrue(Screens.texts(frame).containsAll(List.of("Sign In", "Adresse E-Mail :", "Mot de passe :", "Login")));
    }

    @Test
    public void incompleteFormsAskNothing() throws Exception {
        // click fails if any message appears, so an empty form must be refused without a dialog.
        Screens.click(frame, "Login");
        Screens.type(frame, "jean.dupont@example.com", "test12345");
        JCheckBox terms = Screens.find(frame, JCheckBox.class).get(0);
        // Even with both fields filled, an unchecked terms box stops the sign-in.
        Screens.run(() -> terms.setSelected(false));
        Screens.click(frame, "Login");

        // The refusal is shown only by the box's colour.
        assertEquals(ColorSx.pressed_color, terms.getForeground());
        assertTrue(Screens.texts(frame).contains("Sign In"));
    }

    @Test
    public void malformedEmailIsRefused() throws Exception {
        Screens.type(frame, "jean.dupont", "test12345");

        assertEquals("Adresse e-mail incorrecte !", Screens.clickForMessage(frame, "Login"));
    }

    @Test
    public void licenceIsRefusedToKnownAndUnknownAccounts() throws Exception {
        Screens.type(frame, "jean.dupont@example.com", "test12345");
        // The stub knows this account, but no valid licence is found for it.
        assertEquals("Aucune licence valable pour ce compte !", Screens.clickForMessage(frame, "Login"));

        // A second frame is started alongside the first one.
        JFrameMx other = Screens.start();
        try {
            Screens.type(other, "nobody@example.com", "test12345");
            assertEquals("Aucune licence valable pour ce compte !", Screens.clickForMessage(other, "Login"));
            // After the refusal, the sign-in screen is still the one showing.
            assertTrue(Screens.texts(other).contains("Sign In"));
        } finally {
            Screens.run(other::dispose);
        }
    }
}
