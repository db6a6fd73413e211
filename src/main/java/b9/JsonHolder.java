/*
 * Wraps one parsed JSON value as a plain Object, so readers cast it themselves.
 */
package b9;

/**
 * Holds a parsed JSON document; AppUtils.getNonEmptyJsonObject reads its JSONObject.
 */
public class JsonHolder {
    public final Object json;

    public JsonHolder(Object json) {
        this.json = json;
    }
}
