/*
 * Each default method calls the next, from run() down to resetState(), which does nothing.
 * Overriding one link stops the chain there, so run() reaches that override. With no override,
 * run() does nothing.
 */
package actions;

/**
 * One-method callback run when an ad, dialog or task is done. Implementers override the one name
 * their package used; invokers call run(), and the chain below reaches whichever was overridden.
 */
public interface ActionCallback {
    default void run() {
        onAction();
    }

    default void onAction() {
        onConfirm();
    }

    default void onConfirm() {
        onProceed();
    }

    default void onProceed() {
        onFinish();
    }

    default void onFinish() {
        onFinished();
    }

    default void onFinished() {
        onDone();
    }

    default void onDone() {
        onComplete();
    }

    default void onComplete() {
        onDismiss();
    }

    default void onDismiss() {
        onDismissed();
    }

    default void onDismissed() {
        onCancel();
    }

    default void onCancel() {
        onCaptureDone();
    }

    default void onCaptureDone() {
        resetState();
    }

    default void resetState() {
    }
}
