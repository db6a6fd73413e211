/*
 * Wraps one double in a final field.
 */
package e6;

/**
 * A number value; zero and NaN are false, every other number is true.
 */
public final class NumberValue extends Value {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Boolean toBoolean() {
        // Negative zero equals 0, so -0.0 is false, while 0.5 and -1 are true.
        return value != 0 && !Double.isNaN(value);
    }
}
