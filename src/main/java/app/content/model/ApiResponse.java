package app.content.model;

import checks.Intrinsics;

import collections.EmptyCollection;

import errors.ApiException;

import io.Closeables;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.ParseResult;
import parsing.Parser;
import parsing.ParserSettings;

/**
 * Parsed API reply. Construction either succeeds with a result or throws.
 */
public final class ApiResponse {
    public boolean success;
    public String message;
    public ParseResult result;
    public JSONObject json;

    public ApiResponse(String str) throws ApiException, IOException, JSONException {
        Intrinsics.checkNotNullParameter(str, "str");
        JSONObject from = new JSONObject(str);
        this.json = from;
        boolean success;
        // Missing "status" or "message" makes getString throw JSONException.
        String status = from.getString("status");
        Intrinsics.checkNotNullExpressionValue(status, "json.getString(\"status\")");
        // Only "failure" and "success" are accepted; any other status is an ApiException.
        if (Intrinsics.areEqual(status, "failure")) {
            success = false;
        } else if (Intrinsics.areEqual(status, "success")) {
            success = true;
        } else {
            throw new ApiException("Invalid response from API!");
        }
        this.success = success;
        String message = this.json.getString("message");
        Intrinsics.checkNotNullExpressionValue(message, "json.getString(\"message\")");
        this.message = message;
        // The message is read before this check so a failure reply surfaces the server's text,
        // e.g. {"status":"failure","message":"x"} throws ApiException("x").
        if (!success) {
            throw new ApiException(this.message);
        }
        int mode = ParserSettings.defaultMode;
        // The whole body is parsed a second time to build the ParseResult.
        Parser parser = new Parser(EmptyCollection.INSTANCE, null, false);
        StringReader reader = new StringReader(new StringBuilder(str).toString());
        Object parsed;
        try {
            parsed = parser.parse(reader);
        } catch (Throwable e) {
            // Closes the reader while rethrowing, passing the original error along.
            try {
                throw e;
            } finally {
                Closeables.closeFinally(reader, e);
            }
        }
        Closeables.closeFinally(reader, null);
        this.result = (ParseResult) parsed;
    }
}
