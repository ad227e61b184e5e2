package dhl.quotes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on a prebuilt SQLite file copied from assets rather than a schema built in code. The
 * public field database holds whichever handle was opened last, and every open method below
 * replaces it.
 */
public class DBHelper extends SQLiteOpenHelper {
    private final String CLASS_MSG = "DBHelper :: ";
    public static final String TBL_QUOTES = "quotes";
    public static final String _ID = "_id";
    public static final String CATEGORY_ID = "category_id";
    public static final String QUOTE = "quote";
    public static final String LIKED = "liked";
    
    public static final String TBL_CATEGORY = "category";
    public static final String NAME = "name";
    
    public static final String STATE = "State";
    public SQLiteDatabase database;
    public static final int FAVOURITE = 1;
    public static final int UNFAVOURITE = 0;
    //Context
    private Context context;

    public DBHelper(Context context) {
        super(context, DBConstants.DATABASE_NAME, null, DBConstants.DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */

    public void createDataBase() throws IOException {
        // The copy happens only when the file is missing. Once the file exists, a changed asset is
        // never copied over it.
        boolean dbExist = checkDataBase();
        if (dbExist) {
        } else {
            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are gonna be able to overwrite that
            // database with our database.
            getWritableDatabase();
            // The preceding getWritableDatabase call creates the databases directory and an empty
            // file, which FileOutputStream needs. That handle is closed so that no stale connection
            // or write-ahead log outlives the copy, which then overwrites the file.
            close();
            copyDataBase();
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // The file the helper itself opens, which on a device lies under DB_PATH.
        File dbFile = context.getDatabasePath(DBConstants.DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DBConstants.DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = context.getDatabasePath(DBConstants.DATABASE_NAME).getPath();

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream. For example, a 2500-byte asset is written as 1024,
        // 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        // Open the database
        String myPath = context.getDatabasePath(DBConstants.DATABASE_NAME).getPath();
        // Opens the copied file directly, bypassing the helper, and stores the handle in the
        // shared field.
        database = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // Closes the handle in the field first, then any handle the helper itself keeps.
        if (database != null)
            database.close();
        super.close();
    }

    /**
     * Nothing is created here. The tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Version stays at 1. Nothing is migrated here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * create instance of SQLite database
     *
     * @return database
     */
    public SQLiteDatabase openWritableDatabase() {
        // On failure the field keeps its previous value, which may be null, and that value is
        // returned.
        try {
            database = this.getWritableDatabase();
        } catch (SQLiteException sle) {
            Log.e("SQLException", "Exception while opning database : " + sle);
        } catch (Exception e) {

        }
        return database;

    }

    /**
     * close database connection
     */
    public void closeDB() {

        // Requires an earlier open, or the null field throws. The field is not cleared, so the
        // next open replaces it.
        database.close();
    }

    /**
     * select all records of table
     *
     * @param table_name
     * @param fields
     * @return return cursor
     */
    public Cursor cursorSelectAll(String table_name, String[] fields) {
        Cursor cursor = null;
        try {

            // Returns null if the query throws. The caller must check for null and close the
            // cursor.
            openWritableDatabase();
            cursor = database.query(table_name, fields, null, null, null, null,
                    null);

        } catch (Exception e) {
            System.out.println(CLASS_MSG + " Exception occur at cursor select ALL " + e.getMessage());
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * insert data to table
     *
     * @param table_name
     * @param values
     * @return row id of the inserted row, or 0 on failure
     */
    public long insertToTable(String table_name, ContentValues values) {
        // Also returns 0 when an exception is caught. insert itself returns -1 on a conflict, and
        // that value is passed through.
        long rowId = 0;
        try {
            rowId = openWritableDatabase().insert(table_name, null, values);

        } catch (Exception e) {
            System.out.println(CLASS_MSG + " Exception occur at insert to table " + e.getMessage());
        }
        return rowId;

    }

    /**
     * update
     *
     * @param table_name
     * @param values
     * @param conditionColumns
     * @param conditionValuse
     * @return number of updated rows, or 0 on failure
     */
    public int updateToTable(String table_name, ContentValues values, String conditionColumns, String[] conditionValuse) {
        int rowId = 0;
        try {
            // Each ? in conditionColumns is bound to conditionValuse in order.
            rowId = openWritableDatabase().update(table_name, values, conditionColumns, conditionValuse);
        } catch (Exception e) {
            System.out.println(CLASS_MSG + " Exception occur at cursor Update To Table " + e.getMessage());
            e.printStackTrace();
        }
        return rowId;

    }

    /**
     * delete
     *
     * @param table_name
     * @param where
     * @param condition
     * @return number of deleted rows, or 0 on failure
     */
    public long delete(String table_name, String where, String[] condition) {
        long doneQry = 0;
        try {
            doneQry = openWritableDatabase().delete(table_name, where, condition);
            // Closes the shared handle after deleting. A null where deletes every row.
            closeDB();
        } catch (Exception e) {
            System.out.println(CLASS_MSG + " Exception occur at delete " + e.getMessage());
            e.printStackTrace();
            doneQry = 0;
        }
        return doneQry;
    }
    
    /**
     * count total records
     * @param Table_name
     * @param Where_phrase
     * @return number of matching rows
     */
    public int countTotalRows(String Table_name,String Where_phrase){

    	openWritableDatabase();
    	String countQuery;
		// Where_phrase must not be null. An empty phrase counts the whole table. Otherwise the
		// text follows WHERE verbatim, so "liked = 1" gives "Select count(*) from quotes where
		// liked = 1".
		if (Where_phrase.equals("")) {
			countQuery = "Select count(*) from " + Table_name;
		} else {
			countQuery = "Select count(*) from " + Table_name +" where "+ Where_phrase;
		}
		Cursor cursor = database.rawQuery(countQuery, null);
		// count(*) always yields exactly one row, so column 0 is present.
		cursor.moveToFirst();
		int total = cursor.getInt(0);	
		cursor.close();
    	// Closes the shared handle once the count has been read.
    	closeDB();
		return total;
    	
    
    	}

 

    /**
     * This function select the table and return the cursor
     *
     * @param table_name
     * @param fields
     * @param where
     * @return cursor, or null on failure
     */
    public Cursor cursorSelectByWhere(String table_name, String[] fields,
                                      String where) {
        Cursor cursor = null;
        try {
            openWritableDatabase();
            // where is raw SQL with no bound arguments. Failures return null without logging.
            cursor = database.query(table_name, fields, where, null, null, null, null);
        } catch (Exception e) {
        }
        return cursor;
    }


    /**
     * Call the raw query.
     * It will return the cursor you have to read data manually
     *
     * @param query
     * @return cursor, or null on failure
     */
    public Cursor rawQuery(String query) {
        Cursor cursor = null;
        try {
            openWritableDatabase();
            // Returns null on failure. The caller owns the cursor and must close it.
            cursor = database.rawQuery(query, null);
        } catch (Exception e) {
            System.out.println(CLASS_MSG + " Exception occur at rawQuery " + e.getMessage());
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * This function select the table and return the cursor This
     * function will bring every column
     *
     * @param table_name
     * @param where
     * @return cursor, or null on failure
     */
    public Cursor cursorAllSelectByWhere(String table_name, String where) {

        Cursor cursor = null;
        try {
            openWritableDatabase();
            cursor = database.query(table_name, null, where, null, null, null,
                    null);
        } catch (Exception e) {
            System.out.println(CLASS_MSG + " Exception occur at aal select by where " + e.getMessage());

            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * execute query
     *
     * @param strQuery
     */
    public void executeQuery(String strQuery) {
        try {

            // A null query is ignored. Errors are printed, not thrown.
            if (strQuery != null) {
                openWritableDatabase();
                database.execSQL(strQuery);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
