/*
 * Coroutine body that shows a single-choice dialog on the sign-up screen listing the given
 * entries. The pick goes to SetFieldTextLambda, which receives the activity and handles the chosen
 * entry. The list is captured at construction and handed to the dialog unchanged. invoke builds a
 * fresh copy through create and runs invokeSuspend once; CancelledException is swallowed and other
 * exceptions propagate.
 */
package app.ui.handlers;

import com.zalvilix.bharatiagri.activities.SignUp;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function2;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-14$lambda-13$$inlined$doOnMain$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class ShowCommodityDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUp activity;
    // Raw list passed straight to the dialog as its items, so its elements have to be char
    // sequences.
    public final ArrayList commodities;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((ShowCommodityDialogCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowCommodityDialogCoroutine(Continuation continuation, SignUp signUp, ArrayList arrayList) {
        super(2, continuation);
        this.activity = signUp;
        this.commodities = arrayList;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Both the activity and the same list instance are carried into the new copy.
        return (Continuation<Unit>) (Continuation) new ShowCommodityDialogCoroutine(completion, activity, commodities);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            // An initial selection of -1 leaves no item preselected; the callback is built with
            // the activity so the selection can be written back to the screen.
            DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, null, commodities, null, -1, true, -1, -1, new SetFieldTextLambda(activity));
            // show is called only after the list and callback are set on the dialog.
            materialDialog.show();
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
