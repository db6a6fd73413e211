package android.support.v4.media;

/**
 * Outline the build made of {@code new StringBuilder(s)} (it only shares the package name of the
 * support library).
 */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
