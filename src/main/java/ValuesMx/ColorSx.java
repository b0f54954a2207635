/*
 * Shared colours for the released and pressed states, kept in reassignable static fields.
 */
package ValuesMx;

import java.awt.Color;

public class ColorSx {
    public static Color released_color = new Color(45, 45, 45);
    public static Color pressed_color = new Color(204, 51, 0);
}
