/*
 * Has one method, call, which returns the task's result of type V.
 */
package e6;

/**
 * A task AppUtils.runAsSystem runs, retrying it under the process's own identity when the caller's
 * identity is refused.
 */
public interface SystemTask<V> {
    V call();
}
