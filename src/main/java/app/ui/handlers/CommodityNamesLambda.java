/*
 * Multi-choice dialog callback that maps the picked indices onto commodities. It builds a
 * comma-separated list of their English names for the commodity button and adds their ids to the
 * activity's statusText string, one entry per pass of a single loop.
 */
package app.ui.handlers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvilix.bharatiagri.activities.SignUp;

import java.util.ArrayList;
import java.util.List;

import databinding.SignUpBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.Commodity;

public final class CommodityNamesLambda extends Lambda<Unit> implements Function3<MaterialDialog, int[], List<? extends String>, Unit> {
    /**
     * Indexed by the dialog's selected positions, so its order must match the items shown in the
     * dialog.
     */
    public final ArrayList<Commodity> commodities;
    public final SignUp activity;

    public CommodityNamesLambda(ArrayList<Commodity> arrayList, SignUp signUp) {
        super(3);
        this.commodities = arrayList;
        this.activity = signUp;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(MaterialDialog materialDialog, int[] iArr, List<? extends String> list) {
        invoke2(materialDialog, iArr, (List<String>) list);
        return Unit.INSTANCE;
    }

    /* Shows the selected names and appends the selected ids to the activity's id list */
    public final void invoke2(MaterialDialog materialDialog, int[] indices, List<String> items) {
        String idPart;
        Intrinsics.checkNotNullParameter(materialDialog, "$noName_0");
        Intrinsics.checkNotNullParameter(indices, "indices");
        Intrinsics.checkNotNullParameter(items, "$noName_2");
        // length is the last valid index. With nothing selected it is -1, the loop is skipped and
        // the button gets empty text.
        int length = indices.length - 1;
        String str = "";
        if (length >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                Object obj = this.commodities.get(indices[i]);
                Intrinsics.checkNotNullExpressionValue(obj, "commodityList[indices[i]]");
                Commodity commodity = (Commodity) obj;
                SignUp signUp = this.activity;
                String statusText = signUp.statusText;
                // The last item gets no trailing separator. Example: picking indices 0 and 2 from
                // names A, B, C with ids 1, 2, 3 gives button text "A, C" and appends "1,3".
                if (i == indices.length - 1) {
                    str = Intrinsics.stringPlus(str, commodity.englishName);
                    idPart = commodity.id;
                } else {
                    str = new StringBuilder().append(str).append(commodity.englishName).append(", ").toString();
                    idPart = Intrinsics.stringPlus(commodity.id, ",");
                }
                // statusText is appended to, not replaced, so each confirmation adds to whatever
                // an earlier one left.
                signUp.statusText = Intrinsics.stringPlus(statusText, idPart);
                // With the check after the body, the loop covers indices 0 through length
                // inclusive.
                if (i2 > length) {
                    break;
                }
                i = i2;
            }
        }
        SignUpBinding activityBinding = this.activity.binding;
        if (activityBinding != null) {
            activityBinding.commodityButton.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
