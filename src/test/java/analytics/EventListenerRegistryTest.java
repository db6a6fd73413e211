/*
 * Verifies that EventListenerRegistry drops a second registration of the same listener object,
 * both from the SDK's listener list and from the work handed to the SDK. A distinct listener is
 * still added.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import e6.MeasurementSdk;

/** A listener registered twice is stored and handed to the SDK once. */
@RunWith(RobolectricTestRunner.class)
public class EventListenerRegistryTest {

    @Test
    public void secondRegistrationOfTheSameListenerIsIgnored() {
        List<Runnable> sdkWork = new ArrayList<>();
        // The SDK gets sdkWork::add as its first argument, so each task it receives is collected
        // rather than run, and sdkWork.size() counts the tasks.
        MeasurementSdk sdk = new MeasurementSdk(sdkWork::add, null);
        EventListenerRegistry registry = new EventListenerRegistry(sdk);
        EventListenerRegistry.OnEventListener listener = new EventListenerRegistry.OnEventListener() { };

        registry.registerEventListener(listener);
        registry.registerEventListener(listener);

        assertEquals(1, sdk.listeners.size());
        assertSame(listener, sdk.listeners.get(0).first);
        assertEquals(1, sdkWork.size());
        // A new anonymous instance does not override equals, so it is a different object and must
        // be added.
        registry.registerEventListener(new EventListenerRegistry.OnEventListener() { });
        assertEquals(2, sdk.listeners.size());
    }
}
