/*
 * Shows a paged list of notifications fetched from the server. onViewCreated checks that the four
 * required views exist, wraps them in an ActivityBinding and loads page 1. loadPosts hides the
 * lists behind a loading animation and posts the page number on the IO dispatcher. It then turns
 * the "notifications" array into Notification objects and, back on the main thread, fills the list
 * and a horizontal page selector sized by "pages". Each failure is logged, shown as a toast and
 * turned into a CancelledException that the enclosing catch blocks swallow, and all tasks run in
 * the fragment's own scope, which onDestroy cancels.
 */
package com.zalvilix.bharatiagri.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.R
import adapters.NotificationAdapter
import adapters.PageSelectorAdapter
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import com.zalvilix.bharatiagri.databinding.ActivityBinding
import model.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class NotificationsFragment : Fragment(), CoroutineScope {
    lateinit var binding: ActivityBinding
    /**
     * The SupervisorJob keeps one failed request from cancelling the scope, so later loadPosts
     * calls still run; Main is the dispatcher for launches that name none.
     */
    private val scope = Dispatchers.Main + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scope

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the views one by one; a missing one is reported by its resource name
        var missingId = R.id.nf_loading_lav
        val loadingLav: LottieAnimationView? = view.findViewById(R.id.nf_loading_lav)
        if (loadingLav != null) {
            missingId = R.id.nf_page_selector_rv
            val pageSelectorRv: RecyclerView? = view.findViewById(R.id.nf_page_selector_rv)
            if (pageSelectorRv != null) {
                missingId = R.id.nf_posts_rv
                val postsRv: RecyclerView? = view.findViewById(R.id.nf_posts_rv)
                if (postsRv != null) {
                    // The inflated root itself must be a RelativeLayout, or this cast throws
                    // ClassCastException; it is passed as both the first and fifth argument below.
                    val homeRl: RelativeLayout = view as RelativeLayout
                    missingId = R.id.nf_title
                    val titleRl: RelativeLayout? = view.findViewById(R.id.nf_title)
                    if (titleRl != null) {
                        binding = ActivityBinding(
                            homeRl, loadingLav, pageSelectorRv, postsRv, homeRl, titleRl
                        )
                        // The lateinit binding must be set before loadPosts reads it; any earlier
                        // access throws UninitializedPropertyAccessException.
                        loadPosts(1)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun loadPosts(page: Int) {
        // Hides both lists behind the loading animation while the request is in flight; the block
        // that shows them again is launched only after the response arrives.
        launch(Dispatchers.Main) {
            binding.loadingLav.visibility = View.VISIBLE
            binding.postsRv.visibility = View.GONE
            binding.pageSelectorRv.visibility = View.GONE
        }
        launch(Dispatchers.IO) {
            // A CancelledException ends the task quietly once its error has been shown
            try {
                // Captures the host context once; if the fragment is already detached it is null
                // and the task does nothing.
                val context = context
                if (context != null) {
                    val msg = "Something went wrong! Please try again later."
                    val response = try {
                        // The page number goes to the server as a string, so page 3 is sent as
                        // "3".
                        val data = mapOf(
                            "page" to page.toString()
                        )
                        ApiClient.post(data, "https://api.service.example/api/user/getNotifications", context)
                    } catch (e: Exception) {
                        Log.e("ERR", e.toString())
                        // Only an ApiException's own message reaches the user; any other exception
                        // shows the generic text.
                        val m = if (e is ApiException) e.message.toString() else msg
                        this@NotificationsFragment.launch(Dispatchers.Main) {
                            Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
                        }
                        throw CancelledException()
                    }
                    val posts = ArrayList<Notification>()
                    try {
                        // A missing "notifications" key or a value that is not an array makes this
                        // cast throw, as does any element below that is not an object, so one bad
                        // entry discards the whole page.
                        val p = response.result["notifications"] as JsonArray<*>
                        for (i in p) {
                            val post = i as JsonObject
                            // Each field is read as a nullable String: a missing key gives null,
                            // while a value of another type throws.
                            posts.add(
                                Notification(
                                    post["title"] as String?,
                                    post["date"] as String?,
                                    post["time"] as String?,
                                    post["content"] as String?,
                                    post["imageLink"] as String?
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Log.e("ERR", e.toString())
                        val m = if (e is ApiException) e.message.toString() else msg
                        this@NotificationsFragment.launch(Dispatchers.Main) {
                            Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
                        }
                        throw CancelledException()
                    }
                    this@NotificationsFragment.launch(Dispatchers.Main) {
                        try {
                            binding.postsRv.adapter = NotificationAdapter(posts)
                            binding.postsRv.layoutManager = LinearLayoutManager(context)
                            try {
                                // The "pages" count must be an Int; if it is missing or of another
                                // type, the posts adapter is already set but the loading animation
                                // stays and both lists stay hidden.
                                binding.pageSelectorRv.adapter = PageSelectorAdapter(
                                    response.result["pages"] as Int,
                                    null,
                                    WeakReference(this@NotificationsFragment),
                                    page
                                )
                            } catch (e: Exception) {
                                Log.e("ERR", e.toString())
                                val m = if (e is ApiException) e.message.toString() else msg
                                this@NotificationsFragment.launch(Dispatchers.Main) {
                                    Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
                                }
                                throw CancelledException()
                            }
                            binding.pageSelectorRv.layoutManager =
                                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            binding.loadingLav.visibility = View.GONE
                            binding.postsRv.visibility = View.VISIBLE
                            binding.pageSelectorRv.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            // Swallows the CancelledException thrown above; any other failure on
                            // the main thread is rethrown.
                            if (e !is CancelledException) throw e
                        }
                    }
                }
            } catch (e: Exception) {
                // Swallows the CancelledException from either parse step; anything else propagates
                // out of the coroutine.
                if (e !is CancelledException) throw e
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_notifications, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running end with the fragment, so they touch none of its views.
        coroutineContext.cancel()
    }
}
