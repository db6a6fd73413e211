/*
 * A single shared options value for APIs that take no options; every instance equals every other
 * instance and all share one constant hash.
 */
package api.options;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class NoOptions implements com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions {

    @RecentlyNonNull
    public static final api.options.NoOptions NO_OPTIONS = new api.options.NoOptions();

    @Override
    public final int hashCode() {
        // The array holds only fixed constants, so every instance gets the same hash on every
        // call.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Each comparison is between two nulls and is always true, so equality comes down to the
        // type check alone.
        return obj instanceof api.options.NoOptions
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null);
    }
}
