// Stand-in for the location-manager library's SimpleMessageDialogProvider (the library is not
// served): a dialog with the message, "OK" confirms and "Cancel" cancels.
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class SimpleMessageDialogProvider extends PermissionRationale {
    public final String message;

    public SimpleMessageDialogProvider(String message) {
        this.message = message;
    }

    @Override
    public Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (getCallbacks() != null) getCallbacks().onRationaleConfirmed();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (getCallbacks() != null) getCallbacks().onRationaleCancelled();
                })
                .create();
    }
}
