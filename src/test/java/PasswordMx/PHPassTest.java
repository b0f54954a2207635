/*
 * Checks PHPass against a known WordPress hash, with the right password, a wrong one, and a hash
 * in another format.
 */
package PasswordMx;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PHPassTest {
    private static final String HASH = "$P$9IQRaTwmfeRo7ud9Fh4E2PdI0S3r.L0";

    @Test
    public void checksThePasswordAgainstItsWordPressHash() {
        // The constructor argument is ignored; the iteration count is read from the stored hash
        // itself.
        assertTrue(new PHPass(8).CheckPassword("test12345", HASH));
        assertFalse(new PHPass(8).CheckPassword("test12346", HASH));
    }

    @Test
    public void refusesAHashItCannotRead() {
        // A hash that starts with neither "$P$" nor "$H$" cannot be computed, so the check returns
        // false.
        assertFalse(new PHPass(8).CheckPassword("test12345", "$2y$10$9IQRaTwmfeRo7ud9Fh4E2PdI0S3r.L0abcdefghijklmnopqrs"));
    }
}
