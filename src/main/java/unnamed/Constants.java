/*
 * Holds the app's shared settings as mutable public statics: the key codes the screens compare
 * against, the request paths the screens hand to ContentLoader.load, and the icon paths and labels
 * for the main menu.
 */
package unnamed;

public final class Constants {

    // keys
    public static int keyUp = -1;
    /**
     * Key codes are matched with == against the int passed to each screen's onKey, so these values
     * must match what that caller delivers.
     */
    public static int keyDown = -2;
    public static int keyLeft = -3;
    public static int keyRight = -4;
    public static int keySelect = -5;
    public static int keyBack = -6;
    public static int keyMenu = -7;
    public static int keyClear = -8;

    /* ~~~~~~~~~~~~~~~~~~~~~~~~ LIST URL ~~~~~~~~~~~~~~~~~~~~~~~~~~ */
    public static String baseUrl = "http://www.vendor.example";
    public static String productCode = "0002";
    public static String edition = "trial";
    public static String subscriberId = "";
    public static String serviceName = "vasc";
    
    /**
     * Screens pass these paths to ContentLoader.load; PagedSearchScreen appends its own query
     * string to listIndexPath.
     */
    public static String smsCheckPath = "/SMSIdChecking.aspx";
    public static String categoriesPath = "/Medicine/getCategories.aspx";
    public static String contentPath = "/Medicine/getContent.aspx";
    public static String listIndexPath = "/Medicine/getListIndex.aspx";
    public static String newsListPath = "/Medicine/getNewsList.aspx";
    public static String newsContentPath = "/Medicine/getNewsContent.aspx";
    public static String helpPath = "/Medicine/getHelp.aspx";
    /* ~~~~~~~~~~~~~~~~~~~~~~~~ /LIST URL ~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    // information
    public static String newsImagePath = "/Pics/news.png";
    /**
     * MainMenuScreen reads these image paths and labels in pairs, in the order medicine, news,
     * help, exit.
     */
    public static String newsLabel = "Tin tức";
    public static String startImagePath = "/Pics/start.png";
    public static String medicineLabel = "Tra cứu thông tin thuốc";
    public static String helpImagePath = "/Pics/help.png";
    public static String helpLabel = "Trợ giúp";
    public static String exitImagePath = "/Pics/exit.png";
    public static String exitLabel = "Thóat";

    /* ~~~~~~~~~~~~~~~~~~~~~~~~ UPDATE URL ~~~~~~~~~~~~~~~~~~~~~~~~~~ */
    public static String updateUrl = "http://www.vendor.example/medicine/update/default.wml";
}
