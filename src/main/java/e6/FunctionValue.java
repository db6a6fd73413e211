/*
 * Subclasses define call, which gets the interpreter and the argument list and returns a Value.
 */
package e6;

import java.util.List;

import v1.Interpreter;

/**
 * A callable value: the callback that reduceArray and filterArray apply to each element.
 */
public abstract class FunctionValue extends Value {

    /** Calls the function with the given arguments and returns its result. */
    public abstract Value call(Interpreter interpreter, List<Value> args);

    /**
     * A function is always true in a condition.
     */
    @Override
    public Boolean toBoolean() {
        return true;
    }
}
