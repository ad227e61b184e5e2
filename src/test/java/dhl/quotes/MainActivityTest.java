/*
 * Drives the app end to end under Robolectric. Each test starts the real launcher on the bundled
 * database and checks what a user would see: the first-start policy screen, category, favourite
 * and search filtering, and the heart, copy, share and full-screen actions on a row. Every test
 * except the policy test first marks the policy as accepted, so no privacy screen is started. Row
 * checks read the txtQuote views of the laid-out rows, and quotes polls until asynchronous filter
 * results arrive.
 */
package dhl.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import dhl.quotes.activities.FullScreenQuoteActivity;
import dhl.quotes.activities.PrivacyActivity;
import dhl.quotes.database.DatabaseService;
import dhl.quotes.models.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher as Robolectric does. */
    private Activity launch() throws Exception {
        // Resolves the activity class from the manifest's launch intent, so the test starts
        // whatever activity the manifest declares as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage("dhl.quotes");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity from create through resume and makes it visible, so its views
        // and options menu exist before the test reads them.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the tasks queued on the main looper, such as RecyclerView layout, before the caller
        // inspects any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the launcher once the policy was accepted. */
    private Activity main() throws Exception {
        // commit writes synchronously, so MainActivity's read in onCreate already sees true and
        // starts no PrivacyActivity.
        app.getSharedPreferences("policy", Context.MODE_PRIVATE).edit().putBoolean("policy", true).commit();
        return launch();
    }

    /** Waits for the quote list to reach the count, as a filter publishes from its own thread. */
    private static RecyclerView quotes(Activity activity, int count) throws InterruptedException {
        RecyclerView rvQuote = (RecyclerView) activity.findViewById(R.id.rvQuote);
        // Allows up to 250 rounds of idling plus a 20 ms sleep, about five seconds in all. If the
        // count is still wrong, the assert below fails and reports the count actually reached.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (rvQuote.getAdapter().getItemCount() == count) break;
            Thread.sleep(20);
        }
        assertEquals(count, rvQuote.getAdapter().getItemCount());
        return rvQuote;
    }

    private static void assertRowsContain(RecyclerView rvQuote, String text) {
        // At least one laid-out row is required, so an empty list cannot pass. Only rows currently
        // attached as children are checked, not the whole adapter.
        assertTrue(rvQuote.getChildCount() > 0);
        for (int i = 0; i < rvQuote.getChildCount(); i++) {
            String quote = ((TextView) rvQuote.getChildAt(i).findViewById(R.id.txtQuote)).getText().toString();
            // Each row is lowercased before the check, so text must be passed in lower case. An
            // empty text matches any row.
            assertTrue(quote, quote.toLowerCase().contains(text));
        }
    }

    @Test
    public void policyShowsOnFirstStartOnly() throws Exception {
        assertTrue(app instanceof MyApp);
        // Relies on each test starting with unset preferences, so the first launch must start
        // PrivacyActivity.
        Intent policy = shadowOf(launch()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());

        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, policy).setup().get();
        WebView webView = (WebView) privacy.findViewById(R.id.txtPrivacy);
        // The WebView must hold exactly the privacy_policy string that MainActivity stored in
        // DataParcer.
        assertEquals(app.getString(R.string.privacy_policy), shadowOf(webView).getLastLoadData().data);
        privacy.findViewById(R.id.btnPolicyOk).performClick();
        assertTrue(app.getSharedPreferences("policy", Context.MODE_PRIVATE).getBoolean("policy", false));
        assertTrue(privacy.isFinishing());

        // A second launch in the same test sees the stored flag and starts nothing.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void listsEveryCategoryAndQuote() throws Exception {
        Activity activity = main();
        RecyclerView rvCategory = (RecyclerView) activity.findViewById(R.id.rvCategory);
        // The bundled data has four categories, the first named Life, and each category row is
        // itself a TextView.
        assertEquals(4, rvCategory.getAdapter().getItemCount());
        assertEquals("Life", ((TextView) rvCategory.getChildAt(0)).getText().toString());
        assertRowsContain(quotes(activity, 12), "");
    }

    @Test
    public void categoryTapListsItsQuotes() throws Exception {
        Activity activity = main();
        RecyclerView rvCategory = (RecyclerView) activity.findViewById(R.id.rvCategory);
        // Child 1 is the second category, and all three of its quotes contain "wisdom".
        rvCategory.getChildAt(1).performClick();
        assertRowsContain(quotes(activity, 3), "wisdom");
    }

    @Test
    public void favouritesItemListsLikedQuotes() throws Exception {
        Activity activity = main();
        // clickMenuItem goes through onOptionsItemSelected. Favourites shows the two liked quotes,
        // then all brings back the twelve.
        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        assertRowsContain(quotes(activity, 2), "");
        shadowOf(activity).clickMenuItem(R.id.action_all);
        quotes(activity, 12);
    }

    @Test
    public void searchKeepsMatchingQuotesInAnyCase() throws Exception {
        Activity activity = main();
        // search_src_text is the SearchView's own text field, so setting its text fires
        // onQueryTextChange. Upper-case WISDOM still leaves the three matches, which shows the
        // filter ignores case, and clearing the text restores all twelve.
        EditText search = (EditText) activity.findViewById(R.id.search_src_text);
        search.setText("WISDOM");
        assertRowsContain(quotes(activity, 3), "wisdom");
        search.setText("");
        quotes(activity, 12);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txtQuote)).getText().toString();
    }

    private boolean liked(String quote) {
        // Asks a separate DatabaseService for the favourites, so the check reads stored state
        // rather than what the adapter shows.
        for (Quote favourite : new DatabaseService(app).getFavouriteQuote()) {
            if (favourite.getQuote().equals(quote)) return true;
        }
        return false;
    }

    @Test
    public void heartLikesThenUnlikes() throws Exception {
        View row = quotes(main(), 12).getChildAt(0);
        ImageButton heart = (ImageButton) row.findViewById(R.id.imgBtnFavourite);
        // The first row's starting state is read rather than assumed, so the test holds whether
        // that quote starts liked or not. Each click must flip both the stored flag and the icon;
        // for example, a quote that starts unliked shows filled, then border.
        boolean before = liked(text(row));
        int filled = R.drawable.ic_favorite_white_24dp;
        int border = R.drawable.ic_favorite_border_white_24dp;

        heart.performClick();
        assertEquals(!before, liked(text(row)));
        assertEquals(before ? border : filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(before, liked(text(row)));
        assertEquals(before ? filled : border, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void quoteTapOpensFullScreenOfFilteredRow() throws Exception {
        Activity activity = main();
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("wisdom");
        // Row 1 of the filtered list is the second match, not the second quote overall.
        // FullScreenQuoteActivity indexes DataParcer's list by position, so it shows this row only
        // if that list is the filtered one.
        View row = quotes(activity, 3).getChildAt(1);
        row.findViewById(R.id.txtQuote).performClick();

        // The started intent is only recorded, not run, so the test builds the activity from it by
        // hand with the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity fullScreen = Robolectric.buildActivity(FullScreenQuoteActivity.class, intent).setup().get();
        assertEquals(text(row), ((TextView) fullScreen.findViewById(R.id.txtFullQuote)).getText().toString());
    }

    @Test
    public void copyPutsTheRowsQuoteOnClipboard() throws Exception {
        View row = quotes(main(), 12).getChildAt(2);
        // Copy must put the row's exact text on the clipboard and show the message_copy toast.
        row.findViewById(R.id.imgBtnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.message_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheRowsQuoteThroughChooser() throws Exception {
        View row = quotes(main(), 12).getChildAt(2);
        row.findViewById(R.id.imgBtnShare).performClick();
        // Share must start a chooser wrapping an ACTION_SEND intent whose EXTRA_TEXT is the row's
        // quote, matching what Util.shareQuote builds.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(row), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
