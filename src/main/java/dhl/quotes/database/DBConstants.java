package dhl.quotes.database;

public interface DBConstants {
    public static final String DATABASE_NAME = "myquotes.sqlite";
    public static final int DATABASE_VERSION = 1;

    /**
     * The databases folder of this package on a device, where context.getDatabasePath puts
     * DATABASE_NAME.
     */
    public static final String DB_PATH = "/data/data/dhl.quotes/databases/";

}
