/*
 * Checks that NoOptions behaves as one value: a new instance equals the shared constant and hashes
 * alike, while another NotRequiredOptions does not equal it.
 */
package api.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.common.api.Api;

import org.junit.Test;

/** Every NoOptions is the same options value, and no other options value equals it. */
public class NoOptionsTest {

    @Test
    public void allInstancesAreEqualAndHashAlike() {
        NoOptions other = new NoOptions();
        assertEquals(NoOptions.NO_OPTIONS, other);
        assertEquals(NoOptions.NO_OPTIONS.hashCode(), other.hashCode());
        // This anonymous NotRequiredOptions shares the interface but not the class, so equality
        // cannot rest on the interface alone.
        assertNotEquals(NoOptions.NO_OPTIONS, new Api.ApiOptions.NotRequiredOptions() { });
    }
}
