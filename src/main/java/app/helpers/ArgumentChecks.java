/*
 * Checks how many arguments a script helper got and throws IllegalArgumentException naming the
 * helper and both counts; a count exactly at the bound passes.
 */
package app.helpers;

import java.util.List;

/**
 * Argument count checks for the script helpers in AppUtils (reduceArray).
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    /**
     * Example: checkMinArgs("reduceArray", 2, [f]) throws "reduceArray expects at least 2
     * argument(s), got 1".
     */
    public static void checkMinArgs(String name, int min, List<?> args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(name + " expects at least " + min + " argument(s), got " + args.size());
        }
    }

    public static void checkMaxArgs(String name, int max, List<?> args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(name + " expects at most " + max + " argument(s), got " + args.size());
        }
    }
}
