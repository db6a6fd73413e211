/*
 * Holds the failure's message in a final field, beside its fixed false truth value.
 */
package e6;

/**
 * The value an evaluation or a call gives when it fails; it is false in a condition.
 */
public final class ErrorValue extends Value {
    public final String message;

    public ErrorValue(String message) {
        this.message = message;
    }

    @Override
    public Boolean toBoolean() {
        return false;
    }
}
