package ValuesMx;

//account read from the website at sign-in, cleared at logout
public class ValueSx {
    /**
     * Every screen reads these shared statics; "" means nobody is signed in, and tests set them
     * directly.
     */
    public static String _post_status = "";
    public static String _order_item_name = "";
    public static String _date = "";
    public static String _display_name = "";
    public static String _user_login = "";
    public static String _user_pass = "";
}
