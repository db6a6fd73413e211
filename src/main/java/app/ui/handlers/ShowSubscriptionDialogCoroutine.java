/*
 * Coroutine body that shows a single-choice dialog on the sign-up screen over the given list. It
 * matches ShowCommodityDialogCoroutine except for its callback, SetErrorTextLambda, which receives
 * the activity and handles the pick. No title or buttons are set. invoke builds a fresh copy
 * through create and runs invokeSuspend once; CancelledException is swallowed and other exceptions
 * propagate.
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

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-20$lambda-19$$inlined$doOnMain$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class ShowSubscriptionDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUp activity;
    // Passed to the dialog unchanged as its items, so its elements have to be char sequences.
    public final ArrayList commodities;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((ShowSubscriptionDialogCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowSubscriptionDialogCoroutine(Continuation continuation, SignUp signUp, ArrayList arrayList) {
        super(2, continuation);
        this.activity = signUp;
        this.commodities = arrayList;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Carries the same activity and list instance into the new copy.
        return (Continuation<Unit>) (Continuation) new ShowSubscriptionDialogCoroutine(completion, activity, commodities);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            // The -1 initial selection leaves nothing preselected; the chosen item goes to
            // SetErrorTextLambda.
            DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, null, commodities, null, -1, true, -1, -1, new SetErrorTextLambda(activity));
            materialDialog.show();
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
