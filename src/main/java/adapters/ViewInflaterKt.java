/*
 * Inflates a row layout from the parent's context and fails with msg as the null-check message if
 * inflation yields null; every adapter here passes the same group as both parent and parent2.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflaterKt {
    public static final View inflateView(ViewGroup parent, int itemLayout, ViewGroup parent2, boolean isAttachedToRoot,String msg) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent2, isAttachedToRoot);
        Intrinsics.checkNotNullExpressionValue(view,msg);
        return view;
    }
}
