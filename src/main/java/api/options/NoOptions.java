package api.options;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

import common.ObjectUtils;

/**
 * Stateless options value. Every NoOptions equals every other and all hash to one fixed value, so
 * any instance works like NO_OPTIONS.
 */
public final class NoOptions implements com.google.android.gms.common.api.a_2.d_2 {

    @RecentlyNonNull
    public static final NoOptions NO_OPTIONS = new NoOptions();

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        return obj instanceof NoOptions
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null);
    }
}
