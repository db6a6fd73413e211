/*
 * Coroutine body that hides the loading animation on the commodity detail screen by setting it to
 * GONE. It holds the screen's view binding directly, so it needs no reference to the activity.
 * invoke makes a fresh copy through create and runs invokeSuspend once, with no suspension.
 * CancelledException is swallowed and other exceptions propagate; it changes a view, so it has to
 * run on the UI thread.
 */
package app.ui.handlers;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.zalvilix.bharatiagri.app.api.CancelledException;

import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.CommodityDetail$showNewsItems$lambda-21$$inlined$doOnMain$1", f = "CommodityDetail.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // View binding of the detail screen, captured at construction and passed on unchanged by
    // create.
    public final CommodityDetailActivityBinding binding;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((HideLoadingAnimationCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public HideLoadingAnimationCoroutine(Continuation continuation, CommodityDetailActivityBinding commodityDetailBinding) {
        super(2, continuation);
        this.binding = commodityDetailBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HideLoadingAnimationCoroutine(completion, binding);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Only the animation is hidden; the list's visibility is left as it is, unlike
            // ShowNewsItemsCoroutine, which also makes the list visible.
            binding.loadingAnimation.setVisibility(View.GONE);
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
