package dhl.quotes.managers;

import dhl.quotes.models.Quote;

import java.util.ArrayList;

/**
 * Hands data from one screen to the next: the quote list shown when a quote was tapped, and the
 * privacy policy text.
 */
public class DataParcer {

    private static final DataParcer instance = new DataParcer();

    private ArrayList<Quote> arrayListQuotes;
    private String policy;

    public static DataParcer getInstance() {
        return instance;
    }

    public ArrayList<Quote> getArrayListQuotes() {
        return arrayListQuotes;
    }

    public void setArrayListQuotes(ArrayList<Quote> arrayListQuotes) {
        this.arrayListQuotes = arrayListQuotes;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }
}
