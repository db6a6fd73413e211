// Stand-in for the location-manager library's FallbackListener (the library is not served):
// told when Play Services cannot give a location and the default provider should take over.
package listeners;

public interface FallbackListener {
    void onFallback();
}
