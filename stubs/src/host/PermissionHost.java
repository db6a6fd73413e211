// Stand-in for the location-manager library's ContextProcessor (the library is not served):
// the application context and weak references to the activity or fragment that asks.
package host;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class PermissionHost {
    public final Context context;
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    public PermissionHost(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The activity itself, or the one hosting the fragment. */
    public Activity getActivity() {
        if (activityRef.get() != null) return activityRef.get();
        Fragment fragment = fragmentRef.get();
        return fragment == null ? null : fragment.getActivity();
    }
}
