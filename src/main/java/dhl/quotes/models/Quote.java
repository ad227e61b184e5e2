/*
 * Mutable holder for one quote row, filled through its setters; the shown code reads it only
 * through the getters.
 */
package dhl.quotes.models;

/**
 * One row of the quotes table. liked is 1 for a favourite, 0 otherwise.
 */
public class Quote {

    private int _id;
    /**
     * Matches a Category's _id. In the test data, quote 8 has 3 here, which getCategoryNameByID
     * resolves to Success.
     */
    private int category_id;
    private String quote;
    private int liked;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
