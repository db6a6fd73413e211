/*
 * When the user confirms the commodity dialog, this callback turns the chosen indices into a
 * comma-separated string of commodity ids. It then hands that string to UpdateSubscriptionJob on
 * the IO dispatcher in Home's scope. Indices look up commodityList directly, so the list must have
 * the same order as the dialog items.
 */
package app.ui.handlers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvilix.bharatiagri.activities.Home;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.Commodity;

public final class CommoditySelectionCallback extends Lambda implements Function3 {
    public final ArrayList<Commodity> commodityList;
    public final Home home;

    public CommoditySelectionCallback(ArrayList<Commodity> arrayList, Home home) {
        super(3);
        this.commodityList = arrayList;
        this.home = home;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MaterialDialog materialDialog = (MaterialDialog) obj;
        int[] iArr = (int[]) obj2;
        List list = (List) obj3;
        Intrinsics.checkNotNullParameter(materialDialog, "$noName_0");
        Intrinsics.checkNotNullParameter(iArr, "indices");
        Intrinsics.checkNotNullParameter(list, "$noName_2");
        // The string is held in a Ref.ObjectRef so the same holder can be passed to
        // UpdateSubscriptionJob, which reads element when it runs.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = "";
        // With no selection, length is -1, the loop is skipped and an empty string is still sent.
        int length = iArr.length - 1;
        if (length >= 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                Object item = this.commodityList.get(iArr[i2]);
                Intrinsics.checkNotNullExpressionValue(item, "commodityList[indices[i]]");
                Commodity commodity = (Commodity) item;
                // Only the last entry gets no comma: indices 2 and 0 with ids "7" and "3" give
                // "7,3", in the order of the indices array. An index past the end of the list
                // makes ArrayList.get throw.
                objectRef.element = Intrinsics.stringPlus((String) objectRef.element, i2 == iArr.length - 1 ? commodity.id : Intrinsics.stringPlus(commodity.id, ","));
                if (i3 > length) {
                    break;
                }
                i2 = i3;
            }
        }
        Home home = this.home;
        BuildersKt.launch(home, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateSubscriptionJob(null, home, objectRef));
        return Unit.INSTANCE;
    }
}
