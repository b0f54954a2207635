package ValuesMx;

//links of the website, all on the address given by the system property mx.site
public class LinkSx {
    private static String _site = System.getProperty("mx.site", "http://localhost:8080/");

    //pages
    public static String _homepage = _site;
    public static String _faq = _site + "faq/";
    public static String _subscriptions = _site + "mon-compte/subscriptions/";
    public static String _my_account = _site + "mon-compte/";
    public static String _lost_password = _site + "mon-compte/lost-password/";
    public static String _cgv = _site + "conditions-generales/";
    public static String _contact = _site + "contact/";
    public static String _dev = _site + "developpement/";
    public static String _open_plan = _site + "ouvrir-un-plan/";

    //php endpoints, a value is appended to the last four
    public static String _php_tips = _site + "php/tips.php";
    public static String _php_version = _site + "php/version.php";
    public static String _php_login = _site + "php/login.php?email=";
    public static String _php_get_plan = _site + "php/get_plan.php?login=";
    public static String _php_get_details = _site + "php/get_details.php?id=";
    public static String _php_delete = _site + "php/delete.php?id=";
}
