/*
 * Main-thread job that shows Home a multi-choice dialog of commodities to subscribe to. Each item
 * is labelled with its commodity's English name, in the same order as the supplied list. The same
 * list goes to CommoditySelectionCallback, which maps the chosen indices back to commodity ids and
 * starts the subscription update.
 */
package app.ui.handlers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;
import com.zalvilix.bharatiagri.activities.Home;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.Commodity;
import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.Home$onCreate$lambda-11$lambda-10$$inlined$doOnMain$1", f = "Home.kt", l = {}, m = "invokeSuspend")
public final class ShowCommodityDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Home home;
    // A raw list whose elements are cast to Commodity when labels are built; passing this same
    // list to the callback keeps labels and ids aligned by index.
    public final ArrayList commodities;

    public ShowCommodityDialogJob(Continuation continuation, Home home, ArrayList arrayList) {
        super(2, continuation);
        this.home = home;
        this.commodities = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowCommodityDialogJob(continuation, this.home, this.commodities);
    }

    // Runs the body at once on a new instance bound to the continuation; the scope is unused.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ShowCommodityDialogJob showCommodityDialogJob = new ShowCommodityDialogJob(continuation, this.home, this.commodities);
        Unit unit = Unit.INSTANCE;
        showCommodityDialogJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            MaterialDialog dialog = new MaterialDialog(this.home, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(null, "Select the commodities you want to subscribe to");
            // Back or a tap outside the dialog dismisses it.
            dialog.cancelable(true);
            dialog.cancelOnTouchOutside(true);
            ArrayList arrayList = this.commodities;
            // Presized to the list's size; collectionSizeOrDefault falls back to 10 only for
            // iterables that are not collections, which an ArrayList never is.
            ArrayList arrayList1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Label i belongs to commodities.get(i), and the callback relies on this. An
                // element that is not a Commodity throws ClassCastException, which propagates.
                arrayList1.add(((Commodity) it.next()).englishName);
            }
            // The empty initial array preselects nothing. The two flags are the library's
            // wait-for-positive-button and allow-empty-selection settings, so the callback runs
            // when "Okay" is pressed, not on every tap.
            DialogMultiChoiceExtKt.listItemsMultiChoice(dialog, null, arrayList1, null, new int[0], true, false, new CommoditySelectionCallback(this.commodities, this.home));
            dialog.positiveButton(null, "Okay", null);
            dialog.show();
        } catch (Exception exc) {
            // Only CancelledException is swallowed.
            if (!(exc instanceof CancelledException)) {
                throw exc;
            }
        }
        return Unit.INSTANCE;
    }
}
