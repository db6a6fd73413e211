package app.ui.handlers;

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
import util.CancelledException;

/**
 * Builds and shows a multi-choice dialog listing each commodity's englishName. The selection
 * callback gets the same list, so the chosen indices map back to Commodity objects.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.Home$onCreate$lambda-11$lambda-10$$inlined$doOnMain$1", f = "Home.kt", l = {}, m = "invokeSuspend")
public final class ShowCommodityDialogJob extends SuspendLambda implements Function2 {
    public final Home home;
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
            s2.d_2 dialog = new s2.d_2(this.home, null, 2);
            s2.d_2.e(dialog, null, "Select the commodities you want to subscribe to", 1);
            dialog.b(true);
            dialog.a(true);
            ArrayList arrayList = this.commodities;
            // The list is presized to the commodity count, since the source is always a
            // Collection.
            ArrayList arrayList1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Names keep the order of commodities, which the index lookup in
                // CommoditySelectionCallback relies on.
                arrayList1.add(((Commodity) it.next()).englishName);
            }
            f.b_2.d(dialog, null, arrayList1, null, null, false, false, new CommoditySelectionCallback(this.commodities, this.home), 61);
            s2.d_2.d(dialog, null, "Okay", null, 5);
            dialog.show();
        } catch (Exception exc) {
            // Only CancelledException is swallowed; any other failure while building or showing
            // the dialog propagates.
            if (!(exc instanceof CancelledException)) {
                throw exc;
            }
        }
        return Unit.INSTANCE;
    }
}
