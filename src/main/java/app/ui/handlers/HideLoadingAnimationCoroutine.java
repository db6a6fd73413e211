package app.ui.handlers;

import com.airbnb.lottie.LottieAnimationView;

import ka.ResultKt;
import ka.Unit;

import kd.CoroutineScope;

import oa.Continuation;

import qa.DebugMetadata;
import qa.SuspendLambda;

import ua.Function2;

import utils.CancelledException;

import views.CommodityDetailBinding;

/**
 * Hides only the animation and leaves the news list's visibility alone. ShowNewsItemsCoroutine, by
 * contrast, also reveals the list.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.CommodityDetail$showNewsItems$lambda-21$$inlined$doOnMain$1", f = "CommodityDetail.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingAnimationCoroutine extends SuspendLambda implements Function2 {
    public final CommodityDetailBinding binding;

    @Override // ua.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((HideLoadingAnimationCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public HideLoadingAnimationCoroutine(Continuation continuation, CommodityDetailBinding commodityDetailBinding) {
        super(2, continuation);
        this.binding = commodityDetailBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HideLoadingAnimationCoroutine(completion, binding);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown before the view is touched.
        ResultKt.throwOnFailure($result);
        try {
            ((LottieAnimationView) binding.loadingAnimation).setVisibility(8);
        } catch (Exception e) {
            // CancelledException ends quietly; other exceptions propagate.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
