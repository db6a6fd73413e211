package app.ui.handlers;

import com.zalvilix.bharatiagri.activities.SignUp;

import java.util.ArrayList;
import java.util.Iterator;

import kd.CoroutineScope;

import ka.ResultKt;
import ka.Unit;

import la.CollectionsKt;

import model.Commodity;

import oa.Continuation;

import qa.DebugMetadata;
import qa.SuspendLambda;

import s2.MaterialDialog;

import ua.Function2;

import com.zalvilix.bharatiagri.app.api.CancelledException;

/**
 * Shows a multi-choice list of commodity names for subscribing. It closes only through its "Okay"
 * button.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-8$lambda-5$$inlined$doOnMain$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class ShowSubscribeDialogCoroutine extends SuspendLambda implements Function2 {
    public final SignUp activity;
    public final ArrayList commodities;

    @Override // ua.Function2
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
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        try {
            // statusText is what registration later sends as "subComds". It is emptied before
            // every opening, so earlier picks don't carry over.
            activity.statusText = "";
            MaterialDialog materialDialog = new MaterialDialog(activity, null, 2);
            MaterialDialog.e(materialDialog, null, "Select the commodities you want to subscribe to", 1);
            Iterable iterable = commodities;
            // Sized from the source collection, falling back to 10. Names keep the same order as
            // commodities.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                arrayList.add(((Commodity) iterator.next()).englishName);
            }
            // The selection callback gets the full Commodity list, not just the names shown.
            f.b_2.d(materialDialog, null, arrayList, null, null, false, false, new CommodityNamesLambda(commodities, activity), 61);
            materialDialog.b(false);
            MaterialDialog.d(materialDialog, null, "Okay", null, 5);
            materialDialog.show();
            ClearFieldTextLambda listener = new ClearFieldTextLambda(activity);
            // The listener is added after show(), so the show event may already be over.
            materialDialog.showListeners.add(listener);
            // If the dialog is already up, the listener list is run now instead of waiting for a
            // show event that has passed.
            if (materialDialog.isShowing()) {
                t2.b_2.a(materialDialog.showListeners, materialDialog);
            }
            materialDialog.setOnShowListener(new t2.a_2(materialDialog));
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
