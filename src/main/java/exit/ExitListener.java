/*
 * Two callbacks, one for each button, and a press calls only one of them.
 */
package exit;

/** The answer given in an ExitDialog. */
public interface ExitListener {
    void onConfirm();

    void onCancel();
}
