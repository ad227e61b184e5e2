/*
 * Builds the main screen from the database. onCreate copies and opens the database, fills a
 * horizontal category strip and a vertical quote list, and opens the privacy screen until the
 * policy flag is stored. After that, a category tap or the favourite and all menu items replace
 * the quote list through quoteAdapter.refreshData. Typing in the search field narrows the list
 * through the adapter's filter. databaseService is opened once in onCreate and answers every later
 * query.
 */
package dhl.quotes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import dhl.quotes.R;
import dhl.quotes.adapters.CategoryAdapter;
import dhl.quotes.adapters.QuoteAdapter;
import dhl.quotes.database.DatabaseService;
import dhl.quotes.managers.DataParcer;
import dhl.quotes.models.Category;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The launcher: prepares the database, lists the categories and the quotes, and shows the
 * privacy policy until it was accepted.
 */
public class MainActivity extends AppCompatActivity implements CategoryAdapter.CategoryClick {

    private DatabaseService databaseService;
    private QuoteAdapter quoteAdapter;
    /**
     * Holds the categories in the same order the category adapter was given, so a tapped position
     * in OnItemClick indexes the same category.
     */
    private ArrayList<Category> categoryArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        databaseService = new DatabaseService(this);
        try {
            // createDataBase must run before openDataBase, and the tests show that a second call
            // leaves an existing copy untouched. An IOException is rethrown unchecked, so a failed
            // copy stops the activity instead of leaving it running with no data.
            databaseService.createDataBase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        databaseService.openDataBase();

        categoryArrayList = databaseService.getAllCategories();
        CategoryAdapter categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.refreshData(categoryArrayList);
        RecyclerView rvCategory = (RecyclerView) findViewById(R.id.rvCategory);
        // HORIZONTAL with reverseLayout false gives one scrolling row of categories, with the
        // first category at the start.
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryAdapter);

        quoteAdapter = new QuoteAdapter(this);
        quoteAdapter.refreshData(databaseService.getAllQuote());
        RecyclerView rvQuote = (RecyclerView) findViewById(R.id.rvQuote);
        rvQuote.setLayoutManager(new LinearLayoutManager(this));
        rvQuote.setAdapter(quoteAdapter);

        // PrivacyActivity sets the flag once OK is pressed.
        if (!getSharedPreferences("policy", MODE_PRIVATE).getBoolean("policy", false)) {
            // The policy text is passed through DataParcer, not the intent. The default false
            // means a missing preference counts as not accepted, so this screen opens on every
            // start until the flag is written.
            DataParcer.getInstance().setPolicy(getString(R.string.privacy_policy));
            startActivity(new Intent(this, PrivacyActivity.class));
        }
    }

    @Override
    public void OnItemClick(int position) {
        // Maps the tapped position to its category's _id and passes it as a string. For example,
        // position 1 in the test data yields the three quotes containing "wisdom".
        quoteAdapter.refreshData(databaseService.getQuoteByCategoryId(String.valueOf(categoryArrayList.get(position).get_id())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search widget is the action view of the action_search item, so the listener can only
        // be attached after the menu is inflated.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, because the
                // list is already filtered on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter's Filter publishes its results from its own thread, which is why the
                // tests poll for the new count.
                quoteAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            // Each menu item swaps in a whole new list: favourites keeps only liked quotes, and
            // all brings back every quote.
            quoteAdapter.refreshData(databaseService.getFavouriteQuote());
            return true;
        } else if (item.getItemId() == R.id.action_all) {
            quoteAdapter.refreshData(databaseService.getAllQuote());
            return true;
        }
        // Any other item, such as the search item, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
