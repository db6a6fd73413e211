// Stand-in for the location-manager library's LocationConfiguration (the library is not served):
// what SignUp's y() builds. b_2 is its builder (a keepTracking, b permissions, c Play Services,
// d default provider); the second constructor argument is unused.
package x9;

public class d_2 {
    public final boolean keepTracking;
    public final e_2 permissionConfiguration;
    public final c_2 googlePlayServicesConfiguration;
    public final a_2 defaultProviderConfiguration;

    public d_2(b_2 builder, Object unused) {
        keepTracking = builder.a;
        permissionConfiguration = builder.b;
        googlePlayServicesConfiguration = builder.c;
        defaultProviderConfiguration = builder.d;
    }

    public static class b_2 {
        public boolean a;
        public e_2 b;
        public c_2 c;
        public a_2 d;
    }
}
