package dhl.quotes.utits;

import android.content.Context;
import android.content.Intent;

public class Util {

    /**
     * Sends the quote as plain text through the system's chooser.
     */
    public static void shareQuote(Context context, String quote) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, quote);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
