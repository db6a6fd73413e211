/*
 * Shows an error toast from any thread, and can also serve as a coroutine block passed from Java.
 */
package com.zalvilix.bharatiagri.app.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows an error text as a short toast on the main thread. Kotlin callers call [run]; Java callers
 * hand it to `BuildersKt.launch` as the coroutine block (the continuation argument is unused).
 */
class ShowErrorToastTask @JvmOverloads constructor(
    val context: Context,
    val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : (CoroutineScope, Continuation<*>) -> Any? {

    fun run() {
        // A toast needs a looper thread. Off the main thread the toast is posted to the main
        // looper and shown later, so run returns before it appears.
        if (Looper.myLooper() == Looper.getMainLooper())
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        else Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The scope and continuation are ignored; returning Unit ends the block without suspending.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        run()
        return Unit
    }
}
