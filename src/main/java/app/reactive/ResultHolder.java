/*
 * Carries one value, set once at construction and never reassigned; null is accepted.
 */
package app.reactive;

/**
 * A result handed from a background computation to its observer.
 */
public final class ResultHolder<T> {
    public final T value;

    public ResultHolder(T value) {
        this.value = value;
    }
}
