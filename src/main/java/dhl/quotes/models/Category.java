/*
 * Mutable holder for a category row: the numeric _id used to query its quotes, and the display
 * name.
 */
package dhl.quotes.models;

/**
 * One row of the category table.
 */
public class Category {

    private int _id;
    private String name;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
