package dhl.quotes.database;

public interface DBConstants {
    public static final String DATABASE_NAME = "myquotes.sqlite";
    public static final int DATABASE_VERSION = 1;

    /**
     * Joined with DATABASE_NAME to form the file that is checked, copied into and opened.
     */
    public static final String DB_PATH = "/data/data/dhl.quotes/databases/";

}
