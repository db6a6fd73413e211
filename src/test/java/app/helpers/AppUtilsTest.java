/*
 * Exercises three AppUtils helpers on values built inline. mergeJsonObjects returns only what
 * changed between a stored and an edited object. reduceArray and filterArray walk an ArrayValue
 * that has a missing index and must skip it. The callbacks are anonymous FunctionValues that read
 * their arguments by position.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import e6.ArrayValue;
import e6.FunctionValue;
import e6.NumberValue;
import e6.Value;
import v1.Interpreter;

/** The JSON diff merge and the reduce/filter helpers over script arrays with holes. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void mergeKeepsOnlyChangesAndSplitsArraysIntoAddedAndDeleted() throws Exception {
        JSONObject stored = new JSONObject(
                "{\"name\":\"Ram\",\"age\":30,\"crops\":[\"wheat\",\"rice\"],\"addr\":{\"city\":\"Pune\",\"pin\":\"411001\"}}");
        JSONObject edited = new JSONObject(
                "{\"name\":\"Ram\",\"age\":31,\"crops\":[\"rice\",\"cotton\"],\"addr\":{\"city\":\"Nashik\",\"pin\":\"411001\"},\"phone\":\"98\"}");

        // Trace: "name" is unchanged, so it is dropped; "age" 30→31 is kept; "crops" becomes
        // crops_a with the item only in the edited list and crops_d with the item only in the
        // stored one; "addr" is compared key by key and keeps only "city"; "phone" is new, so it
        // is kept whole.
        JSONObject diff = AppUtils.mergeJsonObjects(stored, edited, null, null);

        assertEquals("{\"age\":31,\"crops_a\":[\"cotton\"],\"crops_d\":[\"wheat\"],"
                + "\"addr\":{\"city\":\"Nashik\"},\"phone\":\"98\"}", diff.toString());
        // A field that must never be merged is sent even when unchanged.
        assertEquals("Ram", AppUtils.mergeJsonObjects(stored, edited, null, Collections.singleton("name")).get("name"));
        // A number edited into text is a change; an item inside another item's text is still added or deleted.
        JSONObject retyped = AppUtils.mergeJsonObjects(new JSONObject("{\"age\":30,\"crops\":[\"rice\"]}"),
                new JSONObject("{\"age\":\"31\",\"crops\":[\"ice\"]}"), null, null);
        // Both arrays are split even though each has a single item: the old one goes to crops_d
        // and the new one to crops_a.
        assertEquals("{\"age\":\"31\",\"crops_a\":[\"ice\"],\"crops_d\":[\"rice\"]}", retyped.toString());
    }

    /** [1, hole, 3, 4] */
    private static ArrayValue holey() {
        // Index 1 is never set, so it is a hole.
        ArrayValue arr = new ArrayValue();
        arr.set(0, new NumberValue(1));
        arr.set(2, new NumberValue(3));
        arr.set(3, new NumberValue(4));
        return arr;
    }

    @Test
    public void reduceSkipsHolesInBothDirections() {
        List<Integer> visited = new ArrayList<>();
        FunctionValue sum = new FunctionValue() {
            @Override public Value call(Interpreter interpreter, List<Value> args) {
                // args.get(2) is the index the callback was invoked for, so visited records which
                // slots the reduce touched.
                visited.add((int) ((NumberValue) args.get(2)).value);
                // Returns the accumulator (args 0) plus the current value (args 1).
                return new NumberValue(((NumberValue) args.get(0)).value + ((NumberValue) args.get(1)).value);
            }
        };
        ArrayValue arr = holey();

        // Forward with no initial value: index 0's 1 seeds the accumulator, so the callback runs
        // at index 2 (1+3=4) and index 3 (4+4=8) and never at the hole.
        Value forward = AppUtils.reduceArray(arr, new Interpreter(), Arrays.<Value>asList(sum), true);
        assertEquals(8.0, ((NumberValue) forward).value, 0);
        assertEquals(Arrays.asList(2, 3), visited);

        visited.clear();
        // Backward from 10: index 3 gives 14, index 2 gives 17, hole 1 is skipped, and index 0
        // gives 18.
        Value backward = AppUtils.reduceArray(arr, new Interpreter(), Arrays.<Value>asList(sum, new NumberValue(10)), false);
        assertEquals(18.0, ((NumberValue) backward).value, 0);
        assertEquals(Arrays.asList(3, 2, 0), visited);
    }

    @Test
    public void filterKeepsMatchingResultsAtTheirIndices() {
        FunctionValue above2 = new FunctionValue() {
            @Override public Value call(Interpreter interpreter, List<Value> args) {
                // Returns the number 1 or 0, so filterArray must treat a nonzero number as a
                // match.
                return new NumberValue(((NumberValue) args.get(0)).value > 2 ? 1 : 0);
            }
        };

        // Value 1 fails and the hole is skipped; 3 and 4 stay at indices 2 and 3 instead of being
        // compacted, so length() still reports 4.
        ArrayValue result = AppUtils.filterArray(holey(), new Interpreter(), above2, null, true);

        assertFalse(result.has(0));
        assertFalse(result.has(1));
        assertTrue(result.has(2) && result.has(3));
        assertEquals(4, result.length());
        assertEquals(4.0, ((NumberValue) result.get(3)).value, 0);
    }
}
