// Stand-in for the location-manager library's DialogProvider (the library is not served):
// makes a dialog whose answer goes to the callbacks.
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import listeners.PermissionCallbacks;

import java.lang.ref.WeakReference;

public abstract class PermissionRationale {
    public WeakReference<PermissionCallbacks> callbacksRef = new WeakReference<>(null);

    public abstract Dialog createDialog(Activity activity);

    public PermissionCallbacks getCallbacks() {
        return callbacksRef.get();
    }
}
