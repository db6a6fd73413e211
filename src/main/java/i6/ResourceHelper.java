/*
 * Resolves string resources by name at runtime, and finds which package holds the app's merged
 * resources by asking for the package name of a known Play services string id. Both methods return
 * a fallback rather than throwing: null for a missing string, and the app's own package for a
 * missing id.
 */
package i6;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up string resources such as "google_app_id" by name, as Google's measurement SDK does.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /** The string resource called name in package packageName, or null if there is none. */
    public static String stringResource(String name, Resources resources, String packageName) {
        // getIdentifier returns 0 when no string of that name exists in the package, which goes
        // straight to null.
        int id = resources.getIdentifier(name, "string", packageName);
        if (id != 0) {
            try {
                return resources.getString(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return null;
    }

    /** The package the app's merged resources live in (the app's own package if it cannot be found). */
    public static String defaultAppId(Context context) {
        try {
            return context.getResources().getResourcePackageName(
                    com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            // The lookup failed, so the app's own package name stands in for the resource package.
            return context.getPackageName();
        }
    }
}
