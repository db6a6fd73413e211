// Stand-in for the location-manager library's GooglePlayServicesConfiguration (the library is not
// served). askForSettingsApi (ask for the location settings) is not asked by this stand-in. Play
// Services get waitPeriod ms before the default provider takes over; a failure falls back too.
package configuration;

public class GooglePlayServicesConfiguration {
    public final long waitPeriod = 20_000;
    /**
     * This is always true here, whereas the library's builder sets it with fallbackToDefault.
     */
    public final boolean fallbackToDefault = true;
    public final boolean askForSettingsApi;

    public GooglePlayServicesConfiguration(Builder builder, Object unused) {
        askForSettingsApi = builder.askForSettingsApi;
    }

    public static class Builder {
        public boolean askForSettingsApi = true;
    }
}
