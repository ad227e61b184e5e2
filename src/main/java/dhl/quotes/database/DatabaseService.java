/*
 * Reads and updates the bundled quotes database for the app's screens, turning cursor rows into
 * Quote and Category lists. It extends DBHelper, so each query here goes through rawQuery or
 * updateToTable, and both first call openWritableDatabase and keep its handle in the shared
 * database field. Cursors are closed here, but the database handle stays open after reads and
 * updates; only deleteDataFromTablesByName closes it, through delete. Favourite state is the liked
 * column, and category names are resolved in memory from the full category list.
 */
package dhl.quotes.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import android.util.Log;

import dhl.quotes.models.Category;
import dhl.quotes.models.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

@SuppressLint("SimpleDateFormat")
public class DatabaseService extends DBHelper implements DBConstants {
     private Context mContext;

    public DatabaseService(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Writes FAVOURITE into liked for the row whose _id equals Id, passing the id as the bound
     * argument of the "?" placeholder. For example, Id 42 gives the where clause "_id = ?" with
     * argument "42". updateToTable returns 0 both when no row matches and when the update throws,
     * so the failure log covers both cases.
     */
    public void setToFavourite(int Id) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(DBHelper.LIKED, FAVOURITE);
            int rowId = updateToTable(TBL_QUOTES, cv, DBHelper._ID + " = ?",
                    new String[]{String.valueOf(Id)});
            if (rowId > 0){
                Log.e("#FAV#","Fav succesffully >> "+rowId);
            }else{
                Log.e("#FAV#","Fav failed >> "+rowId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Mirrors setToFavourite but writes UNFAVOURITE, which clears the mark that getFavouriteQuote
     * selects on.
     */
    public void removeFavourite(int Id) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(DBHelper.LIKED, UNFAVOURITE);
            int rowId = updateToTable(TBL_QUOTES, cv, DBHelper._ID + " = ?",
                    new String[]{String.valueOf(Id)});
            if (rowId > 0){
                Log.e("#UNFAV#","Fav succesffully >> "+rowId);
            }else{
                Log.e("#UNFAV#","Fav failed >> "+rowId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("ResourceType")
    public ArrayList<Quote> getAllQuote() {
        ArrayList<Quote> quoteModels = new ArrayList<>();
        String selectQuery = "";
        // nextInt(max - min) + min is nextInt(6) + 0, so i1 is 0 to 5 and each case has the same
        // chance. Cases 0 and 2 run the same query, and so do cases 4 and 5. That makes a query
        // led by descending quote order come up in 4 of 6 calls.
        int max = 6;
        int min = 0;
        Random r = new Random();
        // pick one of several orderings at random
        int i1 = r.nextInt(max - min) + min;
        switch (i1) {
            case 0:
                selectQuery = "Select * From Quotes ORDER BY quote DESC;";
                break;
            case 1:
                selectQuery = "Select * From Quotes ORDER BY category_id ASC, quote ASC;";
                break;
            case 2:
                selectQuery = "Select * From Quotes ORDER BY quote DESC;";
                break;
            case 3:
                selectQuery = "select * from quotes  ORDER BY quote";
                break;
            case 4:
                selectQuery = "select * from quotes  ORDER BY quote DESC, category_id ASC";
                break;
            case 5:
                selectQuery = "select * from quotes  ORDER BY quote DESC, category_id ASC";
        }

        Cursor cursor = rawQuery(selectQuery);
        // The cursor is null when rawQuery caught an exception, and then the empty list is
        // returned. Column indexes are looked up by name for each row. If a column is missing,
        // getColumnIndex gives -1 and the getter throws; the catch skips only that row, and the
        // loop goes on.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Quote quoteModel = new Quote();
                    try {
                        quoteModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                        quoteModel.setCategory_id(cursor.getInt(cursor.getColumnIndex("category_id")));
                        quoteModel.setLiked(cursor.getInt(cursor.getColumnIndex("liked")));
                        quoteModel.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                        quoteModels.add(quoteModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        }
        // Only the cursor is released here; the database handle opened by rawQuery stays open for
        // later calls.
        if (cursor != null)
            cursor.close();
        return quoteModels;
    }

    public ArrayList<Quote> getFavouriteQuote() {
        ArrayList<Quote> quoteModels = new ArrayList<>();
        // Matches rows whose liked holds the value 1 that setToFavourite writes.
        String selectQuery = "SELECT * FROM quotes WHERE liked = '1'";
        Cursor cursor = rawQuery(selectQuery);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Quote quoteModel = new Quote();
                    try {
                        quoteModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                        quoteModel.setCategory_id(cursor.getInt(cursor.getColumnIndex("category_id")));
                        quoteModel.setLiked(cursor.getInt(cursor.getColumnIndex("liked")));
                        quoteModel.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                        quoteModels.add(quoteModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
        return quoteModels;
    }

    public ArrayList<Quote> getQuoteByCategoryId(String categoryId) {
        ArrayList<Quote> quoteModels = new ArrayList<>();
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so "3"
        // becomes '3' and the value cannot end the SQL string early.
        String selectQuery = "SELECT  * FROM quotes WHERE category_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(categoryId));
        Cursor cursor = rawQuery(selectQuery);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Quote quoteModel = new Quote();
                    try {
                        quoteModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                        quoteModel.setCategory_id(cursor.getInt(cursor.getColumnIndex("category_id")));
                        quoteModel.setLiked(cursor.getInt(cursor.getColumnIndex("liked")));
                        quoteModel.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                        quoteModels.add(quoteModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
        return quoteModels;
    }

    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM category";
        Cursor cursor = rawQuery(selectQuery);
        // Reads only the _id and name columns; a row that throws while being read is skipped.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Category categoeryModel = new Category();
                    try {
                        categoeryModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                        categoeryModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                        categoryArrayList.add(categoeryModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
        return categoryArrayList;
    }


    public String getCategoryNameByID(final String cateId) {
        // Collections2.filter returns a lazy view, so the predicate, with its parseInt, runs while
        // addAll copies the view. A non-numeric id therefore throws NumberFormatException at that
        // step. When no category matches, list.get(0) throws IndexOutOfBoundsException. When
        // several match, the first in table order wins; for example, "3" returns the name of the
        // category with _id 3.
        Collection<Category> filterCategoryName = Collections2.filter(getAllCategories(), getCategoryName(cateId));
        List<Category> list = new ArrayList<>();
        list.addAll(filterCategoryName);
        return list.get(0).getName();
    }

    private Predicate<Category> getCategoryName(final String categoryId) {
        return new Predicate<Category>() {
            @Override
            public boolean apply(Category category) {
                // The id string is parsed again for each category compared.
                return category.get_id() == Integer.parseInt(categoryId);
            }
        };
    }

    /**
     * A null where clause deletes every row of the table. delete then closes the shared database
     * handle, and the next query reopens it through openWritableDatabase. The deleted-row count is
     * discarded.
     */
    public void deleteDataFromTablesByName(String table_name) {
        delete(table_name, null, null);
    }
}
