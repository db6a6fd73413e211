/*
 * Static-only helper with a private constructor, computing one hashCode step.
 */
package hashing;

/**
 * Outline the build made of one step of a data class's hashCode.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /** {@code (result + s.hashCode()) * multiplier}. */
    public static int combine(String s, int result, int multiplier) {
        // For example, result 0, multiplier 31 and s "a" (hash 97) give 97 × 31 = 3007; overflow
        // wraps, and a null s throws.
        return (result + s.hashCode()) * multiplier;
    }
}
