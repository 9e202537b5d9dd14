/*
 * Generic holder that keeps one RequestSource in a final field set at construction.
 */
package app.animation;

/**
 * Holds the RequestSource that MultiActionCallable's default kind hands back.
 */
public final class SourceWrapper<T extends RequestSource> {
    public final T source;

    public SourceWrapper(T source) {
        this.source = source;
    }
}
