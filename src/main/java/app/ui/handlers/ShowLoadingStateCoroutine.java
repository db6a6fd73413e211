package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kd.CoroutineScope;

import ka.ResultKt;
import ka.Unit;

import oa.Continuation;

import qa.DebugMetadata;
import qa.SuspendLambda;

import ua.Function2;

import utils.CancelledException;

import views.CommodityDetailBinding;

/**
 * Switches the screen into its loading state. ShowNewsItemsCoroutine undoes both visibility
 * changes once items are ready.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.CommodityDetail$showNewsItems$lambda-19$$inlined$doOnMain$1", f = "CommodityDetail.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingStateCoroutine extends SuspendLambda implements Function2 {
    public final CommodityDetailBinding binding;

    @Override // ua.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingStateCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowLoadingStateCoroutine(Continuation continuation, CommodityDetailBinding commodityDetailBinding) {
        super(2, continuation);
        this.binding = commodityDetailBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowLoadingStateCoroutine(completion, binding);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // 0 is VISIBLE and 8 is GONE. GONE also gives up the list's layout space, so the animation
        // can take its place.
        try {
            ((LottieAnimationView) binding.loadingAnimation).setVisibility(0);
            ((RecyclerView) binding.newsList).setVisibility(8);
        } catch (Exception e) {
            // Cancellation is treated as a normal end; other exceptions still surface.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
