/*
 * Coroutine body that puts the commodity detail screen into its loading state: the animation
 * becomes visible and the news list is hidden with GONE. ShowNewsItemsCoroutine reverses both
 * visibilities once items are ready, and HideLoadingAnimationCoroutine hides only the animation.
 * Only the view binding is captured and create passes it on. Nothing suspends; CancelledException
 * is swallowed and other exceptions propagate, and since it changes views it has to run on the UI
 * thread.
 */
package app.ui.handlers;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.zalvilix.bharatiagri.app.api.CancelledException;

import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.CommodityDetail$showNewsItems$lambda-19$$inlined$doOnMain$1", f = "CommodityDetail.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Binding of the detail screen; both views changed here come from it.
    public final CommodityDetailActivityBinding binding;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingStateCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowLoadingStateCoroutine(Continuation continuation, CommodityDetailActivityBinding commodityDetailBinding) {
        super(2, continuation);
        this.binding = commodityDetailBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The first argument is ignored; only the binding is copied.
        return (Continuation<Unit>) (Continuation) new ShowLoadingStateCoroutine(completion, binding);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // GONE also gives up the list's layout space, so the animation can take its place.
        try {
            binding.loadingAnimation.setVisibility(View.VISIBLE);
            binding.commodityDetailRv.setVisibility(View.GONE);
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
