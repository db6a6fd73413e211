/*
 * Coroutine body that asks the user, in a dialog that cannot be cancelled, which commodities to
 * subscribe to. It first empties the activity's statusText, maps each Commodity to its englishName
 * for a multi-choice list, and hands the original list plus the activity to CommodityNamesLambda
 * as the selection callback. After showing the dialog it registers ClearFieldTextLambda as an
 * on-show listener. CancelledException is swallowed; other exceptions propagate.
 */
package app.ui.handlers;

import com.zalvilix.bharatiagri.activities.SignUp;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import model.Commodity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-8$lambda-5$$inlined$doOnMain$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class ShowSubscribeDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUp activity;
    // Expected to hold Commodity objects; the cast in the loop throws ClassCastException for any
    // other element.
    public final ArrayList commodities;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((ShowSubscribeDialogCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowSubscribeDialogCoroutine(Continuation continuation, SignUp signUp, ArrayList arrayList) {
        super(2, continuation);
        this.activity = signUp;
        this.commodities = arrayList;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowSubscribeDialogCoroutine(completion, activity, commodities);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Reset before the dialog opens so no earlier choice is left in statusText;
            // SubmitRegistrationCoroutine later sends this value as subComds.
            activity.statusText = "";
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(null, "Select the commodities you want to subscribe to");
            Iterable iterable = commodities;
            // Capacity is the size when the iterable is a Collection, else 10; an ArrayList always
            // is one, so it equals the list size.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                // Names keep the order of commodities, so an index chosen in the dialog points at
                // the same element of commodities.
                arrayList.add(((Commodity) iterator.next()).englishName);
            }
            // The empty int array leaves every item unchecked at the start.
            DialogMultiChoiceExtKt.listItemsMultiChoice(materialDialog, null, arrayList, null, new int[0], true, false, (Function3) new CommodityNamesLambda(commodities, activity));
            // With cancelable false, touching outside or pressing Back does not close the dialog,
            // so the user leaves through the Okay button.
            materialDialog.cancelable(false);
            // Okay has no click handler of its own; the choice reaches the list callback instead.
            materialDialog.positiveButton(null, "Okay", null);
            materialDialog.show();
            ClearFieldTextLambda listener = new ClearFieldTextLambda(activity);
            // The listener is added after show(), so the show event may already be over.
            // If the dialog is already up, the listener list is run now instead of waiting for a
            // show event that has passed.
            DialogCallbackExtKt.onShow(materialDialog, listener);
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
