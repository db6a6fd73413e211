/*
 * Turns a JSON response body into a status flag, a message and a Klaxon object. org.json reads the
 * body first to check the status and message. A failure status, an unknown status or a missing key
 * throws, so no half-built instance escapes. Only a successful body is parsed a second time, into
 * the result object.
 */
package app.content.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import com.zalvilix.bharatiagri.app.api.ApiException;

import kotlin.io.CloseableKt;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

import com.beust.klaxon.JsonObject;
import com.beust.klaxon.Parser;

public final class ApiResponse {
    public boolean success;
    public String message;
    public JsonObject result;

    public ApiResponse(String str) throws ApiException, IOException, JSONException {
        Intrinsics.checkNotNullParameter(str, "str");
        JSONObject from = new JSONObject(str);
        boolean success;
        // getString throws JSONException when the key is missing, so a body without "status" never
        // reaches the checks below.
        String status = from.getString("status");
        Intrinsics.checkNotNullExpressionValue(status, "json.getString(\"status\")");
        if (Intrinsics.areEqual(status, "failure")) {
            success = false;
        } else if (Intrinsics.areEqual(status, "success")) {
            success = true;
        } else {
            // Any status other than the two exact lowercase strings, such as "ok" or "Success", is
            // rejected here.
            throw new ApiException("Invalid response from API!");
        }
        this.success = success;
        String message = from.getString("message");
        Intrinsics.checkNotNullExpressionValue(message, "json.getString(\"message\")");
        this.message = message;
        if (!success) {
            // A failure status throws with the server's own message as its text, so a constructed
            // instance always has success set to true.
            throw new ApiException(this.message);
        }
        // The whole body is parsed a second time to build the JsonObject.
        Parser parser = Parser.Companion.invoke(EmptyList.INSTANCE, null, false);
        StringReader reader = new StringReader(new StringBuilder(str).toString());
        Object parsed;
        try {
            parsed = parser.parse(reader);
        } catch (Throwable e) {
            // On a parse error the reader is closed with that error passed along, and then the
            // same error is rethrown.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        CloseableKt.closeFinally(reader, null);
        // The cast needs the body's top level to be a JSON object, which the earlier JSONObject
        // parse has already required.
        this.result = (JsonObject) parsed;
    }
}
