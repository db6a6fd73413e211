/*
 * Gives every market-rate row a class id, set once in the constructor and kept in a final field.
 */
package core;

/**
 * Base of the market-rate list rows (MarketRateHeading, MarketRateInfo), as the build merged it:
 * the int argument is the id of the merged class.
 */
public abstract class ListItem {
    public final int classId;

    public ListItem(int classId) {
        this.classId = classId;
    }
}
