/*
 * Sends every request of the app through one shared OkHttpClient. fetch builds a GET with a query
 * string, post sends a JSON body and postWithImage sends a multipart form. The remaining methods
 * are aliases of these or read stored preferences. All requests meet in execute, which adds the
 * bearer header, runs the call on the calling thread and turns the whole reply body into an
 * ApiResponse.
 */
package com.zalvilix.bharatiagri.app.api

import android.content.Context
import android.graphics.Bitmap
import app.content.model.ApiResponse
import com.beust.klaxon.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's one HTTP client. Every call blocks (callers run it on an IO thread), parses the reply
 * into [ApiResponse] and throws [ApiException] with the backend's message when it says "failure".
 * Where a context is passed, the token stored at login ("prefs"/"token") goes along as a bearer token.
 */
object ApiClient {
    /**
     * Only the connect phase is limited to five seconds; reads and writes keep OkHttp's defaults,
     * and all calls share this client's connection pool.
     */
    private val client = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /** GET [url] with [parameters] as its query. */
    @JvmOverloads
    @Throws(ApiException::class, IOException::class)
    fun fetch(parameters: Map<String, *>, url: String, context: Context? = null): ApiResponse {
        // toHttpUrl throws IllegalArgumentException for a string that is not an http or https URL,
        // before any request is made.
        val httpUrl = url.toHttpUrl().newBuilder()
        // Values go through toString and are percent-encoded; a null value adds the name alone, so
        // {"page": 2, "q": null} gives ?page=2&q.
        parameters.forEach { (key, value) -> httpUrl.addQueryParameter(key, value?.toString()) }
        return execute(Request.Builder().url(httpUrl.build()).get(), context)
    }

    /** GET [url] without parameters. */
    @JvmOverloads
    @Throws(ApiException::class, IOException::class)
    fun fetch(url: String, context: Context? = null): ApiResponse = fetch(emptyMap<String, Any?>(), url, context)

    /** POST [parameters] as a JSON object to [url]. */
    @JvmOverloads
    @Throws(ApiException::class, IOException::class)
    fun post(parameters: Map<String, *>, url: String, context: Context? = null): ApiResponse =
        execute(Request.Builder().url(url).post(JsonObject(HashMap<String, Any?>(parameters)).toJsonString().toRequestBody(jsonType)), context)

    /**
     * Same as post, but the context is required, so the stored token goes along whenever one
     * exists.
     */
    @Throws(ApiException::class, IOException::class)
    fun request(parameters: Map<String, *>, url: String, context: Context): ApiResponse = post(parameters, url, context)

    /**
     * Same as fetch without parameters, with a required context for the token.
     */
    @Throws(ApiException::class, IOException::class)
    fun getAuthenticated(url: String, context: Context): ApiResponse = fetch(url, context)

    @Throws(ApiException::class, IOException::class)
    fun postWithAuth(parameters: Map<String, *>, url: String, context: Context): ApiResponse = post(parameters, url, context)

    /** POST [parameters] as form fields with [image] as the PNG file part "image". */
    @Throws(ApiException::class, IOException::class)
    fun postWithImage(parameters: Map<String, *>, url: String, image: Bitmap?, context: Context): ApiResponse {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Unlike fetch, a null value here becomes an empty form field rather than a bare name.
        parameters.forEach { (key, value) -> body.addFormDataPart(key, value?.toString() ?: "") }
        if (image != null) {
            val png = ByteArrayOutputStream()
            // The whole PNG is built in memory before upload; PNG is lossless, so the quality
            // argument of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, png)
            body.addFormDataPart("image", "image.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
        }
        return execute(Request.Builder().url(url).post(body.build()), context)
    }

    /** The value of [key] in a parsed reply. */
    fun extract(result: JsonObject, key: String): Any? = result[key]

    /**
     * Same lookup as extract; a missing key gives null.
     */
    fun getValue(result: JsonObject, key: String): Any? = result[key]

    /** When the market rates of [commodityId] were last viewed (the newest item's time; 0 if never). */
    fun getLastViewed(context: Context, commodityId: String): Long =
        context.getSharedPreferences("prefsMRLastViewed", Context.MODE_PRIVATE).getLong(commodityId, 0L)

    /** When the news items of [commodityId] were last viewed (the newest item's time; 0 if never). */
    fun getLastViewedTime(context: Context, commodityId: String): Long =
        context.getSharedPreferences("prefsNILastViewed", Context.MODE_PRIVATE).getLong(commodityId, 0L)

    /** The signed-in user's id stored at login; when [required] and there is none, an ApiException. */
    @JvmOverloads
    fun getOwnerId(context: Context, required: Boolean = false): String? =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("id", null)
            ?: if (required) throw ApiException("Please restart the application!") else null

    private fun execute(builder: Request.Builder, context: Context?): ApiResponse {
        // The token is read on every call, so a new login applies at once; with no context or no
        // stored token, the request has no Authorization header.
        val token = context?.getSharedPreferences("prefs", Context.MODE_PRIVATE)?.getString("token", null)
        if (token != null) builder.header("Authorization", "Bearer $token")
        // execute blocks until the reply arrives and throws IOException on network failure; use
        // closes the response even when reading the body throws.
        client.newCall(builder.build()).execute().use { response ->
            val body = response.body ?: throw ApiException("Failed to connect! Please check your internet connection!")
            // string() reads the entire body into memory; the HTTP status code is not checked
            // here, so any reply body goes to ApiResponse.
            return ApiResponse(body.string())
        }
    }
}
