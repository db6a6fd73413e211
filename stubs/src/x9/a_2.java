// Stand-in for the location-manager library's DefaultProviderConfiguration (the library is not
// served). b_2 is its builder: a the dialog asking to turn GPS on, b its message. Each platform
// provider (GPS, then network) gets waitPeriod ms.
package x9;

import dialogs.PermissionRationale;

public class a_2 {
    public final long waitPeriod = 20_000;
    public final PermissionRationale gpsDialogProvider;

    public a_2(b_2 builder, Object unused) {
        gpsDialogProvider = builder.a;
    }

    public static class b_2 {
        public PermissionRationale a;
        public String b;
    }
}
