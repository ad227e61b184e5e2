/*
 * RecyclerView adapter that lists quotes, filters them by text, and lets each row open, copy,
 * share or favourite its quote. refreshData sets the full list and the displayed list to the same
 * object; getFilter builds a Filter whose matches replace only the displayed list. Every row
 * action indexes that displayed list by adapter position. Favourite changes are written through
 * DatabaseService and also stored on the Quote object, which both lists share.
 */
package dhl.quotes.adapters;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import dhl.quotes.R;
import dhl.quotes.activities.FullScreenQuoteActivity;
import dhl.quotes.database.DBHelper;
import dhl.quotes.database.DatabaseService;
import dhl.quotes.managers.DataParcer;
import dhl.quotes.managers.MyClipboardManager;
import dhl.quotes.models.Quote;
import dhl.quotes.utits.Util;

import java.util.ArrayList;

public class QuoteAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Rows currently shown, either the full list or the latest filter result; all bind and click
     * code reads positions from here.
     */
    private ArrayList<Quote> mDisplayedValues;
    /**
     * Unfiltered source list used as the base for every filter pass.
     */
    private ArrayList<Quote> mOriginalValues;

    /**
     * Created from the activity at construction and used for the category lookup during binding
     * and for favourite writes.
     */
    private final DatabaseService databaseService;


    public QuoteAdapter(Activity activity) {
        databaseService = new DatabaseService(activity);
    }

    /**
     * Both fields point to the caller's list, so any previous filter result is discarded and all
     * quotes show again.
     */
    public void refreshData(ArrayList<Quote> arrayListQuotes) {

        this.mOriginalValues = arrayListQuotes;
        mDisplayedValues = mOriginalValues;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quote, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).txtQuote.setText(mDisplayedValues.get(position).getQuote());

            AppCompatImageButton imgBtnFavourite = ((ViewHolder) holder).imgBtnFavourite;
            // This database lookup runs on every bind, and its result goes only to the log.
            String name = databaseService.getCategoryNameByID(String.valueOf(mDisplayedValues.get(position).getCategory_id()));
            Log.e(">>>> ", "Cate Name->  " + name);

            Log.e(">>>> ", "Cate Name->  " + mDisplayedValues.get(position).getLiked());


            // Only a liked value of FAVOURITE shows the filled heart; any other value shows the
            // outline.
            if (mDisplayedValues.get(position).getLiked() == DBHelper.FAVOURITE) {
                imgBtnFavourite.setImageResource(R.drawable.ic_favorite_white_24dp);
            } else {
                imgBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white_24dp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues == null ? 0 : mDisplayedValues.size();
    }


    /**
     * Each call returns a new Filter; performFiltering runs on a background thread and
     * publishResults then runs on the main thread.
     */
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results) {

                // Replaces the displayed list wholesale; mOriginalValues is untouched, so clearing
                // the text restores every quote.
                mDisplayedValues = (ArrayList<Quote>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults results = new Filter.FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<Quote> FilteredArrList = new ArrayList<>();

                // Falls back to a copy of the displayed list when refreshData was never called.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mDisplayedValues); // saves the original data in mOriginalValues
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null or empty returns the mOriginalValues(Original) values
                 *  else does the Filtering and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    // The full list itself, not a copy, becomes the displayed list again.
                    results.values = mOriginalValues;
                } else {
                    // Matching is a case-insensitive substring test: the constraint "Love" becomes
                    // "love" and matches a quote reading "I LOVE rain" because that text is
                    // lowercased too before the contains check.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getQuote();
                        if (data.toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(mOriginalValues.get(i));
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    // The filtered list holds the same Quote objects, so favourite edits made
                    // while filtered also show in the full list.
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
    }


    /**
     * Inner, non-static holder, so its listeners read the adapter's current mDisplayedValues and
     * databaseService at tap time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.txtQuote)
        TextView txtQuote;

        @Bind(R.id.imgBtnCopy)
        AppCompatImageButton imgBtnCopy;

        @Bind(R.id.imgBtnShare)
        AppCompatImageButton imgBtnShare;

        @Bind(R.id.imgBtnFavourite)
        AppCompatImageButton imgBtnFavourite;


        ViewHolder(View itemView) {
            super(itemView);

            // Fills the four @Bind fields; the listeners below need them non-null, so this must
            // come first.
            ButterKnife.bind(this, itemView);

            txtQuote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps that arrive while the row has no adapter position, such as during a
                    // pending layout, are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The singleton receives the displayed list, so the position passed next
                    // indexes the filtered list when a filter is active.
                    DataParcer.getInstance().setArrayListQuotes(mDisplayedValues);
                    FullScreenQuoteActivity.start(txtQuote.getContext(), getAdapterPosition());

                }
            });

            imgBtnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MyClipboardManager myClipboardManager = new MyClipboardManager();
                    myClipboardManager.copyToClipboard(imgBtnCopy.getContext(), mDisplayedValues.get(getAdapterPosition()).getQuote());
                    Toast.makeText(imgBtnCopy.getContext(), R.string.message_copy, Toast.LENGTH_SHORT).show();

                }
            });

            imgBtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Util.shareQuote(v.getContext(), mDisplayedValues.get(getAdapterPosition()).getQuote());

                }
            });

            imgBtnFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Each tap persists the opposite of the liked value, keeps it in the row's
                    // Quote and swaps the icon immediately, without rebinding the row.
                    if (mDisplayedValues.get(getAdapterPosition()).getLiked() == DBHelper.FAVOURITE) {

                        // The database write is keyed by the quote's _id, not by position, so the
                        // right record changes even while a filter is active.
                        databaseService.removeFavourite(mDisplayedValues.get(getAdapterPosition()).get_id());
                        mDisplayedValues.get(getAdapterPosition()).setLiked(DBHelper.UNFAVOURITE);
                        imgBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                    } else {
                        databaseService.setToFavourite(mDisplayedValues.get(getAdapterPosition()).get_id());
                        mDisplayedValues.get(getAdapterPosition()).setLiked(DBHelper.FAVOURITE);
                        imgBtnFavourite.setImageResource(R.drawable.ic_favorite_white_24dp);

                    }

                }
            });


        }
    }
}
