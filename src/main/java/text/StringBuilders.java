/*
 * Static helper that closes a toString by appending s and then c.
 */
package text;

/**
 * Outline helper the build factored out of the data classes' toString: appends the last field and
 * the closing character.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String finish(StringBuilder builder, String s, char c) {
        // The builder itself is mutated; builder "Crop(name=", s "rice" and c ')' give
        // "Crop(name=rice)".
        return builder.append(s).append(c).toString();
    }
}
