/*
 * Static, stateless helpers grouped by area: MaterialDialog button and single-choice list setup, a
 * JSON diff that writes only changed fields, reduce and filter over interpreter array values,
 * bitmap sizing and config checks, and small view and math utilities. The JSON diff runs through
 * mergeJsonObjects, which recurses into nested objects and hands arrays to putArrayDiff.
 * putArrayDiff compares items through the quoted strings built by jsonArrayToString.
 * listItemsSingleChoice and setActionButtonEnabled both reach dialog buttons through
 * getActionButton. No fields are shared, so the methods can be called in any order.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import e6.ArrayValue;
import e6.ErrorValue;
import e6.FunctionValue;
import e6.NumberValue;
import e6.SystemTask;
import e6.Value;

import i6.ResourceHelper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;

import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import kotlin.jvm.functions.Function3;

import v1.Interpreter;

import b9.JsonHolder;

public class AppUtils {

    /**
     * Picks the button slot at which.getIndex() from the dialog's buttons layout. Throws
     * IllegalStateException when there is no layout, no button array or an empty slot, so callers
     * never receive null.
     */
    public static final DialogActionButton getActionButton(MaterialDialog dialog, WhichButton which) {
        DialogActionButtonLayout buttonsLayout = dialog.getView().getButtonsLayout();
        if (buttonsLayout != null) {
            DialogActionButton[] actionButtons = buttonsLayout.getActionButtons();
            if (actionButtons != null) {
                DialogActionButton button = actionButtons[which.getIndex()];
                if (button != null) {
                    return button;
                }
            }
        }
        throw new IllegalStateException("The dialog does not have an attached buttons layout.");
    }

    /**
     * Runs the task once with the caller's identity. Only on SecurityException does it clear the
     * Binder calling identity and run it a second time. The finally block restores the identity
     * even if the retry throws, and a second SecurityException propagates to the caller.
     */
    public static <V> V runAsSystem(SystemTask<V> task) {
        try {
            return task.call();
        }
        catch (SecurityException e) {
            long uid = Binder.clearCallingIdentity();
            try {
                return task.call();
            } finally {
                Binder.restoreCallingIdentity(uid);
            }
        }
    }

    /**
     * Float becomes Double and Integer becomes Long, so callers see only the wider numeric types;
     * any other class comes back unchanged. A null value throws NullPointerException at
     * getClass().
     */
    public static Object widenNumber(Object value) {
        Class<?> clazz = value.getClass();

        if (clazz.equals(Float.class)) {
            return (double)(Float)value;
        }
        else if (clazz.equals(Integer.class)) {
            return (long)(Integer)value;
        }
        else
            return value;
    }

    /**
     * Reduces the array through a script callback called with (accumulator, element, index,
     * array), from the start when forward is true and from the end otherwise. Any ErrorValue, from
     * the initial value or from a callback result, becomes an exception.
     */
    public static Value reduceArray(ArrayValue arr, Interpreter interpreter, List<Value> args, boolean forward) {
        ArgumentChecks.checkMinArgs("reduce", 1, args);
        ArgumentChecks.checkMaxArgs("reduce", 2, args);

        Value item = interpreter.evaluate(args.get(0));
        if (!(item instanceof FunctionValue))
            throw new IllegalArgumentException("Callback should be a method");

        // Initial value
        Value acc;
        if (args.size() == 2) {
            acc = interpreter.evaluate(args.get(1));
            if (acc instanceof ErrorValue)
                throw new IllegalArgumentException("Failed to parse initial value");
        } else {
            // If no initial value is specified, and the array is empty, throw
            if (arr.length() == 0)
                throw new IllegalStateException("Empty array with no initial value error");
            // null marks that no initial value was given, so the loop below seeds the accumulator
            // from the first element visited.
            acc = null;
        }

        FunctionValue callback = (FunctionValue)item;

        int arraySize = arr.length();

        // Do the looping
        int index       = forward ? 0 : arraySize - 1;
        int end         = forward ? arraySize - 1 : 0;
        // Traced for length 3: forward gives index 0, end 2 and step +1, while backward gives
        // index 2, end 0 and step -1.
        int searchDir   = true == forward ? 1 : -1;

        // If initial value was not specified, start with it, and move to next element
        if (acc == null) {
            // The seed element is taken directly, and the callback starts at the next index. For
            // [1,2,3] forward with no initial value, acc starts at 1 and the loop visits indices 1
            // and 2; backward it starts at 3 and visits 1 then 0.
            acc = arr.get(index);
            index += searchDir;
        }

        // Apply the callback to each existing element
        for (; (end - index) * searchDir >= 0; index += searchDir) {
            // The loop test (end - index) * searchDir >= 0 handles both directions with one
            // condition. Holes in a sparse array are skipped, so they never reach the callback.
            if (!arr.has(index))
                continue; // element doesn't exist

            acc = callback.call(
                    interpreter,
                    Arrays.asList(acc, arr.get(index),new NumberValue((double) index),arr)
            );
            if (acc instanceof ErrorValue)
                throw new IllegalStateException("Reduce operation failed");
        }

        return acc;
    }

    /**
     * Each set bit in mask replaces an argument with a default. Bit 2 drops the items, which then
     * leads to the exception below. Bit 8 sets the selection to -1, bit 0x10 forces waiting for
     * the positive button, bits 0x20 and 0x40 set the limits to -1, and bit 0x80 drops the
     * callback.
     */
    public static MaterialDialog listItemsSingleChoice(MaterialDialog dialog, Integer itemsRes, List items, int[] disabledIds, int initialSelection, boolean waitForPositive, int selectionLimitMin, int selectionLimitMax, Function3 waitForSelection, int mask) {
        int selection;
        int limitMin;
        List itemList;
        if ((mask & 2) != 0) {
            itemList = null;
        } else {
            itemList = items;
        }
        boolean waitForButton = waitForPositive;
        if ((mask & 8) != 0) {
            selection = -1;
        } else {
            selection = initialSelection;
        }
        if ((mask & 0x10) != 0) {
            waitForButton = true;
        }
        if ((mask & 0x20) != 0) {
            limitMin = -1;
        } else {
            limitMin = selectionLimitMin;
        }
        int limitMax = (mask & 0x40) != 0 ? -1 : selectionLimitMax;
        Function3 selectionCallback = (mask & 0x80) != 0 ? null : waitForSelection;
        if (itemList == null) {
            throw new IllegalArgumentException("listItemsSingleChoice: You must specify a resource ID or literal value");
        }
        List listItems = itemList != null ? itemList : kotlin.collections.ArraysKt.toList(new String[0]);
        // A valid selection runs from -1, meaning nothing selected, up to size - 1. For 3 items, 3
        // is rejected and 2 is accepted.
        boolean inRange = selection >= -1 && selection < listItems.size();
        if (!inRange) {
            String message = "Initial selection " + selection + " must be between -1 and the size of your items array " + listItems.size();
            throw new IllegalArgumentException(message.toString());
        }
        // When the dialog already has a list adapter, only its items and callback are replaced. In
        // that path the selection, limits and positive-button state given here are not applied.
        if (DialogListExtKt.getListAdapter(dialog) != null) {
            Log.w("MaterialDialogs", "Prefer calling updateListItemsSingleChoice(...) over listItemsSingleChoice(...) again.");
            if (itemList == null) {
                throw new IllegalArgumentException("updateListItemsSingleChoice: You must specify a resource ID or literal value");
            }
            if (itemList == null) {
                itemList = kotlin.collections.ArraysKt.toList(new String[0]);
            }
            RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
            if (!(adapter instanceof SingleChoiceDialogAdapter)) {
                throw new IllegalStateException("updateListItemsSingleChoice(...) can't be used before you've created a single choice list dialog.".toString());
            }
            SingleChoiceDialogAdapter singleChoiceAdapter = (SingleChoiceDialogAdapter) adapter;
            // Throws above unless the existing adapter is a SingleChoiceDialogAdapter, so the cast
            // here cannot fail.
            singleChoiceAdapter.replaceItems(itemList, selectionCallback);
        } else {
            // Positive button is only enabled when something is preselected
            getActionButton(dialog, WhichButton.POSITIVE).setEnabled(selection > -1);
            // The new adapter receives the selection, the wait-for-button flag and both limits,
            // together with the callback chosen above.
            DialogListExtKt.customListAdapter(dialog, new SingleChoiceDialogAdapter(dialog, listItems, null, selection, waitForButton, selectionCallback, limitMin, limitMax), null);
        }
        return dialog;
    }

    /**
     * Builds the part of jsonSource that differs from jsonSrc and writes it into
     * jsonSourceOriginal, which is modified in place, or into a new object when that is null. Keys
     * listed in unmergeFiels are always written for scalars, even when the values are equal. A
     * JSONException on one key, such as an array in jsonSource against a non-array in jsonSrc, is
     * printed, and only that key is skipped.
     */
    public static JSONObject mergeJsonObjects(JSONObject jsonSrc, JSONObject jsonSource, JSONObject jsonSourceOriginal, Set<String> unmergeFiels)  {
        if (jsonSrc == null)
            return null;

        if (jsonSource == null)
            return jsonSourceOriginal;

        Iterator<String> keys = jsonSource.keys();
        JSONObject output = jsonSourceOriginal != null ? jsonSourceOriginal : new JSONObject();

        while(keys.hasNext()) {
            try {
                String key = keys.next();
                Object valSource = jsonSource.get(key);

                if (jsonSrc.has(key)) {

                    // Nested objects recurse, using the matching child of jsonSourceOriginal as
                    // that level's output when it exists.
                    if (valSource instanceof JSONObject && jsonSrc.opt(key) instanceof JSONObject) {
                        // handle	merge of	the json	object
                        JSONObject srcChild = jsonSrc.getJSONObject(key);
                        JSONObject srcChildOriginalFields = null;

                        if (jsonSourceOriginal != null && jsonSourceOriginal.has(key))
                            srcChildOriginalFields = jsonSourceOriginal.getJSONObject(key);

                        String mergedJson = mergeJsonObjects(srcChild, (JSONObject) valSource, srcChildOriginalFields, unmergeFiels).toString();

                        // A nested object with no differences yields "{}", and the key is left out
                        // so that unchanged branches are not written.
                        if (mergedJson.equals("{}"))   // empty json, do	not	update json
                            continue;

                        // The merged child is parsed again from its string form, so output stores
                        // a new object rather than the recursion's output.
                        valSource= new JSONObject(mergedJson);

                    } else if (valSource instanceof JSONArray) {
                        JSONArray array = (JSONArray) valSource;
                        JSONArray srcArray = jsonSrc.getJSONArray(key);
                        // Arrays are never put whole here. putArrayDiff writes key_a and key_d
                        // entries instead.
                        putArrayDiff(key, array, srcArray, output);
                        continue;
                    }
                    else {
                        if ((unmergeFiels != null && unmergeFiels.contains(key)) == false) {
                            Object srcVal = jsonSrc.get(key);
                            if (valSource.equals(srcVal)) {
                                continue;
                            }
                            // Integer in jsonSrc and any Number in jsonSource count as equal when
                            // their double values match. For example, 5 against 5.0 is skipped
                            // rather than rewritten.
                            if (srcVal instanceof Integer && valSource instanceof Number) {
                                double srcValD = ((Number)srcVal).doubleValue();
                                double sourceValD = ((Number)valSource).doubleValue();
                                if(srcValD == sourceValD) {
                                    continue;
                                }
                            }
                        }
                    }
                } else {
                    if (valSource instanceof JSONObject) {
                        // A nested object found only in jsonSource is copied through its string
                        // form instead of being shared with jsonSource.
                        valSource = new JSONObject(valSource.toString());
                    } else if (valSource instanceof JSONArray) {
                        // Passing null as the comparison array puts every item under key_a, unless
                        // the key itself already ends with _a or _d.
                        putArrayDiff(key, (JSONArray) valSource, null , output);
                        continue;
                    }
                }
                output.put(key, valSource);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Keys ending _a or _d are copied as they are. For any other key, items of srcArray missing
     * from array go to key_a and items of array missing from srcArray go to key_d. With srcArray
     * ["a","b"] and array ["b","c"], the result is key_a ["a"] and key_d ["c"]. An empty result
     * list is not written.
     */
    public static void putArrayDiff(String key, JSONArray srcArray, JSONArray array, JSONObject output) throws JSONException {
        if (key.endsWith("_a") || key.endsWith("_d"))
        {
            output.put(key, srcArray);
            return;
        }
        String srcStr = jsonArrayToString(srcArray);
        JSONArray addArray = new JSONArray();
        JSONArray delArray = new JSONArray();
        String arrayStr = array == null ? null : jsonArrayToString(array);

        for (int	i=0; i <srcArray.length();	i++) {
            // Each srcArray element is cast to String, so a non-string element throws
            // ClassCastException. A match is a substring search for the quoted item in the string
            // built by jsonArrayToString.
            String srcItem =	(String)srcArray.get(i);
            if (array == null || arrayStr.contains("\"" + srcItem + "\"") == false) {
                addArray.put(srcItem);
            }
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String srcItem = array.getString(i);
                if (srcStr.contains("\"" + srcItem + "\"") == false) {
                    delArray.put(srcItem);
                }
            }
        }
        if (addArray.toString().equals("[]") == false) {
            output.put(key + "_a",	addArray);
        }
        if (delArray.toString().equals("[]") == false) {
            output.put(key + "_d", delArray);
        }
    }

    /**
     * Calls the callback with (value, index, array) for each existing element and copies kept
     * values to the same index, so the result can be sparse. When the callback's boolean equals
     * stopOnValue, the loop stops before that element is stored. A null stopOnValue never stops
     * it, and a null callbackScalar keeps every element visited.
     */
    public static ArrayValue filterArray(
            ArrayValue arr,
            Interpreter interpreter,
            FunctionValue callback, Boolean stopOnValue, Boolean callbackScalar) {
        ArrayValue result = new ArrayValue();

        Iterator<Integer> indices = arr.indexIterator();
        while (indices.hasNext()) {
            int index = indices.next().intValue();
            if (!arr.has(index))
                continue; // element doesn't exist

            Value value = arr.get(index);
            Value cbValue = callback.call(
                    interpreter,
                    Arrays.asList(value,new NumberValue((double) index), arr)
            );

            if (cbValue.toBoolean().equals(stopOnValue))    // exit immediately
                break;

            // Keep only results matching the requested value, if one is given
            if (callbackScalar != null && !cbValue.toBoolean().equals(callbackScalar))
                continue;

            result.set(index, value);
        }

        return result;
    }

    /**
     * Quotes each item and joins them with no separator, so ["a","b"] becomes ["a""b"]. A
     * JSONException stops the loop early, and the string is closed with "]" anyway.
     */
    public static String jsonArrayToString(JSONArray array) {
        String strArray = "[";
        try {
            for (int	i=0; i <array.length();	i++) {
                String srcItem = "\"" + array.getString(i) + "\"";
                strArray += srcItem;
            }
        }catch(JSONException ex){
        }
        return strArray + "]";
    }

    /**
     * Returns null when key is absent. Otherwise it returns a new object holding the nested
     * object's entries, minus those whose value equals the empty string. The original object in
     * jsonHolder is not changed.
     */
    public static JSONObject getNonEmptyJsonObject(JsonHolder jsonHolder, String key)  {
        if (!((JSONObject) jsonHolder.json).has(key)) return null;
        JSONObject data = new JSONObject();
        JSONObject originalData = ((JSONObject) jsonHolder.json).optJSONObject(key);
        Iterator<String> keys = originalData.keys();
        while(keys.hasNext()) {
            String keyName = keys.next();
            Object keyValue = null;
            try {
                keyValue = originalData.get(keyName);
                if("".equals(keyValue) == false) {
                    data.put(keyName, keyValue);
                }
            } catch (JSONException e) {
            }
        }
        return data;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2, y = y1 - y2;
        // Euclidean distance between the two points, computed by Math.hypot on the x and y
        // differences.
        return (float) Math.hypot(x, y);
    }

    public static float lerp(float fStart, float fEnd, float fFactor) {
        // Factor 0 returns fStart and factor 1 returns fEnd. lerp(10, 20, 0.25) is 20*0.25 +
        // 10*0.75 = 12.5. The factor is not clamped, so values outside 0..1 extrapolate.
        return (fEnd * fFactor) + (fStart * (1.0f - fFactor));
    }

    public static String getGoogleAppId(Context context, String override, String resource) {
        Objects.requireNonNull(context, "null reference");
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
        // ResourceHelper.defaultAppId(context).
        return ResourceHelper.stringResource("google_app_id", context.getResources(), TextUtils.isEmpty(resource) ? ResourceHelper.defaultAppId(context) : resource);
    }

    /**
     * Scans the two parallel arrays only up to the shorter length. The first match wins, a null
     * key matches a null entry, and null is returned when nothing matches.
     */
    public static String lookupValue(String key, String[] keys, String[] values) {
        int length = Math.min(keys.length, values.length);
        for (int i = 0; i < length; i++) {
            String k = keys[i];
            if ((key == null && k == null) || (key != null && key.equals(k)))
                return values[i];
        }
        return null;
    }

    public static final int getAllocationSize(Bitmap bitmap) {
        // The condition is true only for a recycled bitmap, which throws with its dimensions and
        // config in the message.
        if (!(bitmap.isRecycled() ^ true)) {
            String message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x "
                    + bitmap.getHeight() + "] + " + bitmap.getConfig();
            throw new IllegalStateException(message.toString());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception unused) {
            // Estimates the size when getAllocationByteCount fails. For example, 100x50 RGB_565
            // gives 100*50*2 = 10000 bytes. A null config falls into the 4-bytes-per-pixel branch.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            int bytesPerPixel;
            if (config == Bitmap.Config.ALPHA_8) {
                bytesPerPixel = 1;
            } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                bytesPerPixel = 2;
            } else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
                bytesPerPixel = 8;
            } else {
                bytesPerPixel = 4;
            }
            return width * height * bytesPerPixel;
        }
    }

    public static final Bitmap.Config getBitmapConfigOrDefault(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return config == null ? Bitmap.Config.ARGB_8888 : config;
    }

    /**
     * True only when a buttons layout exists and reports at least one visible button.
     */
    public static final boolean hasActionButtons(MaterialDialog dialog) {
        DialogActionButtonLayout buttonsLayout = dialog.getView().getButtonsLayout();
        if (buttonsLayout != null) {
            DialogActionButton[] visibleButtons = buttonsLayout.getVisibleButtons();
            if (visibleButtons != null && !(visibleButtons.length == 0)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isHardware(Bitmap.Config config) {
        // The HARDWARE config exists only from API 26, so older devices always return false.
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /**
     * Reads the layout direction from the resources configuration, not from the direction resolved
     * on the view itself.
     */
    public static final <T extends View> boolean isRtl(T view) {
        Resources resources = view.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static final <T extends View> boolean isVisible(T view) {
        // A button counts as visible only when it is VISIBLE and its trimmed text is not blank, so
        // a VISIBLE button with text "  " returns false.
        if (view instanceof Button) {
            Button button = (Button) view;
            if (button.getVisibility() != View.VISIBLE) {
                return false;
            }
            CharSequence text = button.getText();
            if (!StringsKt.isBlank(StringsKt.trim(text))) {
                return true;
            }
            return false;
        } else if (view.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mask bit 2 substitutes parent as root. Because attachToRoot is false, root only supplies
     * layout params, and the inflated view is returned unattached.
     */
    public static Object inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, int mask) {
        if ((mask & 2) != 0) {
            root = parent;
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, false);
    }

    public static final void setActionButtonEnabled(MaterialDialog dialog, WhichButton which, boolean enabled) {
        // Throws the same IllegalStateException as getActionButton when the button is missing.
        getActionButton(dialog, which).setEnabled(enabled);
    }

    public static final Bitmap.Config sanitizeConfig(Bitmap.Config config) {
        // Null and HARDWARE configs both become ARGB_8888, and every other config passes through
        // unchanged.
        return (config == null || isHardware(config)) ? Bitmap.Config.ARGB_8888 : config;
    }

    /**
     * An IllegalAccessException leaves the field unchanged and is not reported. Other exceptions
     * from Field.set, such as IllegalArgumentException, still propagate.
     */
    public static final void setFieldValue(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException unused) {
        }
    }

}
