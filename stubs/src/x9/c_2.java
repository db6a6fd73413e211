// Stand-in for the location-manager library's GooglePlayServicesConfiguration (the library is not
// served). b_2 is its builder (d: ask for the location settings; not asked by this stand-in). Play
// Services get waitPeriod ms before the default provider takes over; a failure falls back too.
package x9;

public class c_2 {
    public final long waitPeriod = 20_000;
    public final boolean fallbackToDefault = true;
    public final boolean askForSettingsApi;

    public c_2(b_2 builder, Object unused) {
        askForSettingsApi = builder.d;
    }

    public static class b_2 {
        public boolean d = true;
    }
}
