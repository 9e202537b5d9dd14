package app.animation;

/**
 * The source MultiActionCallable's default kind is given; its callers name no member of it.
 */
public interface RequestSource {
}
