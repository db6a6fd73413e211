// Stand-in for the location-manager library's DefaultProviderConfiguration (the library is not
// served). Its Builder holds the dialog asking to turn GPS on and that dialog's message. Each
// platform provider (GPS, then network) gets waitPeriod ms.
package configuration;

import dialogs.PermissionRationale;

public class DefaultProviderConfiguration {
    /**
     * This is fixed at 20 s, whereas the library's builder sets it for each provider type.
     */
    public final long waitPeriod = 20_000;
    public final PermissionRationale gpsDialogProvider;

    public DefaultProviderConfiguration(Builder builder, Object unused) {
        gpsDialogProvider = builder.gpsDialogProvider;
    }

    public static class Builder {
        public PermissionRationale gpsDialogProvider;
        public String gpsMessage;
    }
}
