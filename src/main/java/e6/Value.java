package e6;

/**
 * A value of the script interpreter that AppUtils' array helpers (reduceArray, filterArray) work on.
 */
public abstract class Value {

    /** The value's truth in a condition. */
    public abstract Boolean toBoolean();
}
