/*
 * Shows a single quote on its own screen. Callers go through start, which puts the row position
 * into the intent. onCreate reads that position back, or 0 if it is absent, and looks the quote up
 * in the list DataParcer holds. That list must therefore be stored before start is called, and its
 * positions must match the ones the caller used.
 */
package dhl.quotes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import dhl.quotes.R;
import dhl.quotes.managers.DataParcer;
import dhl.quotes.utits.Constants;

/**
 * Shows one quote of the list that was handed to DataParcer, at the given position.
 */
public class FullScreenQuoteActivity extends AppCompatActivity implements Constants {

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, FullScreenQuoteActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_quote);

        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        TextView txtFullQuote = (TextView) findViewById(R.id.txtFullQuote);
        // A null list in DataParcer throws a NullPointerException here, and a position past its
        // end throws an IndexOutOfBoundsException.
        txtFullQuote.setText(DataParcer.getInstance().getArrayListQuotes().get(position).getQuote());
    }
}
