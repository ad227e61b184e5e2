package dhl.quotes.utits;

public interface Constants {

    /**
     * Intent extra holding the position of the quote that FullScreenQuoteActivity shows.
     */
    String EXTRA_POSITION = "position";
}
