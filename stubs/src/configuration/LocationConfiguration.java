// Stand-in for the location-manager library's LocationConfiguration (the library is not served):
// what SignUp's getLocationConfiguration() builds from its Builder; the second constructor
// argument is unused.
package configuration;

public class LocationConfiguration {
    public final boolean keepTracking;
    public final PermissionConfiguration permissionConfiguration;
    public final GooglePlayServicesConfiguration googlePlayServicesConfiguration;
    public final DefaultProviderConfiguration defaultProviderConfiguration;

    public LocationConfiguration(Builder builder, Object unused) {
        keepTracking = builder.keepTracking;
        permissionConfiguration = builder.permissionConfiguration;
        googlePlayServicesConfiguration = builder.googlePlayServicesConfiguration;
        defaultProviderConfiguration = builder.defaultProviderConfiguration;
    }

    public static class Builder {
        public boolean keepTracking;
        public PermissionConfiguration permissionConfiguration;
        public GooglePlayServicesConfiguration googlePlayServicesConfiguration;
        public DefaultProviderConfiguration defaultProviderConfiguration;
    }
}
