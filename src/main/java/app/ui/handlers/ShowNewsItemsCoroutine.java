/*
 * Coroutine body that fills the commodity detail screen's news list and scrolls it to a chosen
 * place. It sets a NewsAdapter over the items and category id, swaps the loading animation for the
 * list, wires the scroll button to ScrollToLastOnClickListener, then picks a scroll target from a
 * shared mutable position. After scrolling it clears the detail screen's loading flag, so the flag
 * stays set if an exception ends the block earlier. CancelledException is swallowed; other
 * exceptions propagate.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.activities.CommodityDetail;

import adapters.NewsAdapter;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.zalvilix.bharatiagri.app.api.CancelledException;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.CommodityDetail$showNewsItems$lambda-19$$inlined$doOnMain$2", f = "CommodityDetail.kt", l = {}, m = "invokeSuspend")
public final class ShowNewsItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CommodityDetailActivityBinding binding;
    // Passed to NewsAdapter together with the items.
    public final long categoryId;
    public final CommodityDetail detail;
    public final ArrayList items;
    // Shared holder for a boxed Integer; null means no saved position, and this block writes the
    // advanced value back, so whoever holds the same ref sees the new number.
    public final ObjectRef scrollPosition;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((ShowNewsItemsCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowNewsItemsCoroutine(Continuation continuation, CommodityDetailActivityBinding commodityDetailBinding, ArrayList arrayList, long categoryId, CommodityDetail commodityDetail, ObjectRef scrollPositionRef) {
        super(2, continuation);
        this.binding = commodityDetailBinding;
        this.items = arrayList;
        this.categoryId = categoryId;
        this.detail = commodityDetail;
        this.scrollPosition = scrollPositionRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowNewsItemsCoroutine(completion, binding, items, categoryId, detail, scrollPosition);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // A new adapter and layout manager replace any set by an earlier run.
            binding.commodityDetailRv.setAdapter(new NewsAdapter(items, categoryId));
            binding.commodityDetailRv.setLayoutManager(new LinearLayoutManager(detail));
            binding.loadingAnimation.setVisibility(View.GONE);
            binding.commodityDetailRv.setVisibility(View.VISIBLE);
            // The scroll button gets the same list instance, so it reaches whatever item is last
            // when it is clicked.
            binding.scrollButton.setOnClickListener(new ScrollToLastOnClickListener(binding, items));
            RecyclerView recyclerView = binding.commodityDetailRv;
            int intValue;
            // Without a saved position the list jumps to its last item; an empty list then gives
            // -1.
            if (scrollPosition.element != null) {
                // Advance the saved position by up to three items while staying inside the list.
                int i = 3;
                while (true) {
                    int lower = i - 1;
                    ObjectRef ref = scrollPosition;
                    Object obj = ref.element;
                    Intrinsics.checkNotNull(obj);
                    // Tries i = 3, 2, 1 and keeps the first step that stays within the last index.
                    // Example: 10 items (last index 9) and saved 7: 7+3=10 fails, 7+2=9 passes, so
                    // the position becomes 9.
                    if (((Number) obj).intValue() + i <= items.size() - 1) {
                        ObjectRef ref2 = scrollPosition;
                        Object obj2 = ref2.element;
                        Intrinsics.checkNotNull(obj2);
                        // The new value is stored back into the shared holder, not only used
                        // locally.
                        ref2.element = new Integer(((Number) obj2).intValue() + i);
                        break;
                    } else if (1 > lower) {
                        break;
                    } else {
                        i = lower;
                    }
                }
                Object obj3 = scrollPosition.element;
                Intrinsics.checkNotNull(obj3);
                intValue = ((Number) obj3).intValue();
            } else {
                intValue = items.size() - 1;
            }
            recyclerView.scrollToPosition(intValue);
            // Cleared only when every step above succeeded.
            detail.loading = false;
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
