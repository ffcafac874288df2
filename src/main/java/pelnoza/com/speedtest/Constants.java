package pelnoza.com.speedtest;

public class Constants {
    /**
     * Pattern of the stored test date. SQLite's datetime() reads it, so the history sorts by it.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
}
