/*
 * Shows a paged list of buy-and-sell posts, lets the user attach a picked image and send a short
 * text. onViewCreated binds the layout, wires the picker and send buttons, and loads page 1.
 * loadPosts queues a UI reset on the main thread, then fetches and parses the page on an IO
 * coroutine and hands the built list back to the main thread. Failures are shown as a toast and
 * turned into CancelledException, which the surrounding catch blocks swallow. imageSelected and
 * selectedBitmap are public state that onActivityResult sets and loadPosts clears. onDestroy
 * cancels the shared job so pending work stops.
 */
package com.zalvilix.bharatiagri.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.zalvilix.bharatiagri.R
import adapters.PageSelectorAdapter
import adapters.PostAdapter
import app.fragment.handlers.BuyAndSellClickListener
import databinding.BuyAndSellBinding
import model.BsPost
import com.zalvilix.bharatiagri.app.api.ApiClient
import com.zalvilix.bharatiagri.app.api.ApiException
import com.zalvilix.bharatiagri.app.api.CancelledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.lang.ref.WeakReference

class BuyAndSellFragment : Fragment(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others or the scope
     * itself.
     */
    private val scope: CoroutineContext = Dispatchers.Main + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scope

    lateinit var binding: BuyAndSellBinding
    /**
     * Exposed as a plain field. It is true only after a bitmap was decoded, and every loadPosts
     * call sets it back to false.
     */
    @JvmField
    var imageSelected = false
    /**
     * Set only by onActivityResult; reading it before any image was picked throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedBitmap: Bitmap

    companion object {
        const val NO_FLAGS = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = BuyAndSellBinding.bind(view)

        binding.plus.setOnClickListener {
            // Request code 1 is passed, but onActivityResult does not check the request code.
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            photoPickerIntent.type = "image/*"

            startActivityForResult(photoPickerIntent, 1)
        }

        binding.sendButton.setOnClickListener {
            val context = context ?: return@setOnClickListener

            val content = binding.contentInput.text.toString()
            // Bounds are inclusive: 1 and 240 characters pass, while an empty field or 241
            // characters shows the toast.
            if (content.isEmpty() || content.length > 240) {
                Toast.makeText(context, "Content should be between 1 and 240 characters!", Toast.LENGTH_SHORT).show()
            }
            else BuyAndSellClickListener(this, 1).onClick(it)
        }

        // If the fragment is already detached, context is null and no page is loaded.
        context?.let {
            loadPosts(1, it)
        }
    }

    fun loadPosts(page: Int, context: Context) {
        // This reset is queued on the main thread before the fetch starts: it shows the spinner,
        // hides the list, selector and preview, and clears the pending image and text.
        launch(Dispatchers.Main) {
            try {
                binding.loadingLav.visibility = View.VISIBLE
                binding.postsRv.visibility = View.GONE
                binding.imageShower.visibility = View.GONE
                imageSelected = false
                binding.contentInput.setText("")
                binding.pageSelectorRv.visibility = View.GONE
            } catch (e: Exception) {
                if (e !is CancelledException) throw e
            }
        }

        launch(Dispatchers.IO) {
            val errorText = "Something went wrong! Please try again later."

            // Errors are reported to the user before CancelledException is thrown, so it only stops the task.
            try {
                // On a request failure the error is logged and the API message (or the generic
                // text) is toasted on the main thread. CancelledException then ends this task
                // without a second report.
                val response = try {
                    ApiClient.request(
                            mapOf(
                                    "page" to (page.toString())
                            ),
                            "https://api.farmmarket.example/api/user/getBSPosts", context
                    )
                } catch (e: Exception) {
                    Log.e("ERR", e.toString())
                    val message = if (e is ApiException) e.message.toString() else errorText
                    this@BuyAndSellFragment.launch(Dispatchers.Main) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    throw CancelledException()
                }

                val postsList = ArrayList<BsPost>()

                try {
                    // A missing or wrongly typed "posts" value fails the cast and ends in the
                    // catch below with the generic message.
                    val json = response.result["posts"] as JsonArray<*>

                    for (item in json) {
                        val post = item as JsonObject
                        val heading = post["heading"] as String?
                        val contentPost = post["content"] as String?
                        val postTime = post["postTime"] as String?
                        val imageLink = post["imageLink"] as String?
                        val owner = post["owner"]
                        // The stored user id is read again for every post; if it is absent, the
                        // ApiException message asking for a restart is what gets toasted.
                        val id =
                                context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                                        .getString(
                                                "id", null
                                        )
                        if (id == null) {
                            throw ApiException("Please restart the application!")
                        }

                        // owner is untyped, so a post counts as self-posted only when it equals
                        // the stored id string.
                        val isSelfPosted = owner == id
                        // A missing or non-boolean "verified" fails this non-null cast, and the
                        // whole page falls back to the generic error.
                        val verified = post["verified"] as Boolean

                        postsList +=
                                BsPost(
                                        heading,
                                        contentPost,
                                        postTime,
                                        imageLink,
                                        isSelfPosted,
                                        verified
                                )
                    }
                } catch (e: Exception) {
                    Log.e("ERR", e.toString())
                    val message = if (e is ApiException) e.message.toString() else errorText
                    this@BuyAndSellFragment.launch(Dispatchers.Main) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    throw CancelledException()
                }

                this@BuyAndSellFragment.launch(Dispatchers.Main) {
                    try {
                        // Views are touched only here on the main thread, after parsing finished
                        // off it.
                        binding.postsRv.adapter = PostAdapter(postsList)
                        binding.postsRv.layoutManager = LinearLayoutManager(context).apply {
                            // With reverseLayout the first post of the response sits at the bottom
                            // and later ones stack above it.
                            reverseLayout = true
                        }

                        val pages = response.result["pages"] as Int
                        // The selector gets the page count, a weak reference back to this fragment
                        // and the current page.
                        binding.pageSelectorRv.adapter = PageSelectorAdapter(pages, WeakReference(this@BuyAndSellFragment), null, page)
                        binding.pageSelectorRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                        binding.loadingLav.visibility = View.GONE
                        binding.postsRv.visibility = View.VISIBLE
                        binding.pageSelectorRv.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        if (e !is CancelledException) throw e
                    }
                }
            } catch (e: Exception) {
                if (e !is CancelledException) throw e
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled pick with no intent returns before the super call.
        intent ?: return
        super.onActivityResult(requestCode, resultCode, intent)
        val context = this.context
        // Only a single picked item is handled; a multi-select result arrives as clipData and is
        // ignored.
        if (resultCode == Activity.RESULT_OK && context != null && intent.clipData == null
                && intent.dataString != null && intent.data != null) {
            val selectedImage: Uri = intent.data!!
            // use closes the stream once decoding finishes.
            val bitmap = context.contentResolver.openInputStream(selectedImage).use { BitmapFactory.decodeStream(it) }
            binding.imageShower.setImageBitmap(bitmap)
            imageSelected = true
            selectedBitmap = bitmap
            binding.imageShower.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated unattached; onViewCreated binds it afterwards.
        return inflater.inflate(R.layout.buy_sell_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running end with the fragment, so they touch none of its views.
        coroutineContext.cancel()
    }
}
