/*
 * Checks DatabaseService against the bundled database, which copyDatabase copies and opens before
 * each test. The tests rely on fixed data: twelve quotes, four categories, quotes 2 and 8 liked,
 * and quotes 4 to 6 in category 2. They cover the read queries, setting and removing favourites,
 * the generic table helpers, and the null or zero results when a table is missing.
 */
package dhl.quotes.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;

import dhl.quotes.models.Category;
import dhl.quotes.models.Quote;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceTest {

    private DatabaseService service;

    @Before
    public void copyDatabase() throws Exception {
        service = new DatabaseService(RuntimeEnvironment.getApplication());
        // As on devices that open helper databases with write-ahead logging.
        service.setWriteAheadLoggingEnabled(true);
        // Same order as MainActivity: copy first, then open, and both must run before any query.
        service.createDataBase();
        service.openDataBase();
    }

    /**
     * Compares sets of ids, so the tests do not depend on the order in which queries return rows.
     */
    private static Set<Integer> ids(ArrayList<Quote> quotes) {
        Set<Integer> ids = new HashSet<>();
        for (Quote quote : quotes) {
            ids.add(quote.get_id());
        }
        return ids;
    }

    @Test
    public void secondCreateLeavesCopiedFileAlone() throws Exception {
        // Deleting quote 1 and calling createDataBase again leaves 11 rows; had the file been
        // copied again, the count would be back to 12.
        service.executeQuery("DELETE FROM quotes WHERE _id = 1");
        service.createDataBase();
        assertEquals(11, service.getAllQuote().size());
    }

    @Test
    public void readsQuotesAndCategories() {
        ArrayList<Quote> quotes = service.getAllQuote();
        assertEquals(12, quotes.size());
        for (Quote quote : quotes) {
            // Checks one known row field by field, including category 3 and the liked value 1.
            if (quote.get_id() == 8) {
                assertEquals(3, quote.getCategory_id());
                assertEquals(1, quote.getLiked());
                assertEquals("It always seems impossible until it is done. - Nelson Mandela", quote.getQuote());
            }
        }

        ArrayList<Category> categories = service.getAllCategories();
        assertEquals(4, categories.size());
        assertEquals("Life", categories.get(0).getName());
        // Ids are passed as strings, for example "3" gives Success.
        assertEquals("Success", service.getCategoryNameByID("3"));

        assertEquals(Set.of(4, 5, 6), ids(service.getQuoteByCategoryId("2")));
        assertEquals(Set.of(2, 8), ids(service.getFavouriteQuote()));
    }

    @Test
    public void favouritesAreSetAndRemoved() {
        // Liking 1 and unliking 2 turns favourites {2, 8} into {1, 8}. Ids 999 and 998 match no
        // row and change nothing, without throwing.
        service.setToFavourite(1);
        service.removeFavourite(2);
        service.setToFavourite(999);
        service.removeFavourite(998);
        assertEquals(Set.of(1, 8), ids(service.getFavouriteQuote()));
    }

    @Test
    public void helperCallsWorkOnTheCopiedTables() {
        ContentValues values = new ContentValues();
        values.put(DBHelper.NAME, "Hope");
        // The new category gets _id 5 after the four existing ones, and insertToTable returns that
        // id.
        assertEquals(5, service.insertToTable(DBHelper.TBL_CATEGORY, values));
        values.put(DBHelper.NAME, "Courage");
        // updateToTable returns the number of rows changed, here the single row with _id 5.
        assertEquals(1, service.updateToTable(DBHelper.TBL_CATEGORY, values, "_id = ?", new String[]{"5"}));
        assertEquals("Courage", service.getCategoryNameByID("5"));
        // An empty where string counts every row: the four originals plus the inserted one make 5.
        assertEquals(5, service.countTotalRows(DBHelper.TBL_CATEGORY, ""));
        assertEquals(2, service.countTotalRows(DBHelper.TBL_QUOTES, "liked = 1"));

        // Only the requested QUOTE column comes back, so the column count is 1 across all twelve
        // rows.
        Cursor all = service.cursorSelectAll(DBHelper.TBL_QUOTES, new String[]{DBHelper.QUOTE});
        assertEquals(12, all.getCount());
        assertEquals(1, all.getColumnCount());
        all.close();
        Cursor some = service.cursorSelectByWhere(DBHelper.TBL_QUOTES, new String[]{DBHelper._ID}, "category_id = 4");
        assertEquals(3, some.getCount());
        some.close();
        // The all-columns variant exposes category_id, which is 3 for quote 7.
        Cursor every = service.cursorAllSelectByWhere(DBHelper.TBL_QUOTES, "_id = 7");
        every.moveToFirst();
        assertEquals(3, every.getInt(every.getColumnIndex(DBHelper.CATEGORY_ID)));
        every.close();

        // After every row is set to liked, rawQuery's count(*) returns all 12.
        service.executeQuery("UPDATE quotes SET liked = 1");
        Cursor raw = service.rawQuery("SELECT count(*) FROM quotes WHERE liked = 1");
        raw.moveToFirst();
        assertEquals(12, raw.getInt(0));
        raw.close();

        // delete returns the number of rows removed, three for category 1.
        // deleteDataFromTablesByName then empties the whole table.
        assertEquals(3, service.delete(DBHelper.TBL_QUOTES, "category_id = ?", new String[]{"1"}));
        service.deleteDataFromTablesByName(DBHelper.TBL_QUOTES);
        assertEquals(0, service.countTotalRows(DBHelper.TBL_QUOTES, ""));
    }

    @Test
    public void failingQueriesGiveNullOrZero() {
        // For a missing table, each cursor helper returns null and update and delete return 0,
        // instead of throwing.
        assertNull(service.cursorSelectAll("missing", null));
        assertNull(service.cursorSelectByWhere("missing", null, null));
        assertNull(service.cursorAllSelectByWhere("missing", null));
        assertNull(service.rawQuery("SELECT * FROM missing"));
        ContentValues values = new ContentValues();
        values.put(DBHelper.NAME, "x");
        assertEquals(0, service.updateToTable("missing", values, null, null));
        assertEquals(0, service.delete("missing", null, null));
    }
}
