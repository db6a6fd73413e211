/*
 * Identity evaluator: evaluate returns its argument unchanged, so helpers see values exactly as
 * passed.
 */
package v1;

import e6.Value;

/**
 * The script interpreter the array helpers evaluate their arguments with. Arguments reach the helpers
 * already computed, so a value evaluates to itself.
 */
public class Interpreter {

    public Value evaluate(Value value) {
        return value;
    }
}
