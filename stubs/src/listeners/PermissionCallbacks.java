// Stand-in for the location-manager library's DialogListener (the library is not served):
// the answer given to a message dialog.
package listeners;

public interface PermissionCallbacks {
    void onRationaleConfirmed();

    void onRationaleCancelled();
}
