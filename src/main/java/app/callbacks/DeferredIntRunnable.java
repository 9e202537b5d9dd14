/*
 * Holds an int argument and an opcode for a later run. Opcode 0 scrolls a template activity's list
 * to that position; any other opcode passes the target and the int to an external static method.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.TemplateActivity;

public final class DeferredIntRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final int intArg;

    /**
     * Argument order is (int, opcode, target); swapping the two ints swaps the action and its
     * argument.
     */
    public DeferredIntRunnable(int n, int n2, Object object) {
        this.opcode = n2;
        this.target = object;
        this.intArg = n;
    }

    @Override
    public final void run() {
        int n = this.opcode;
        int n2 = this.intArg;
        Object owner = this.target;
        switch (n) {
            default: {
                com.applovin.impl.adview.b_2.o((com.applovin.impl.adview.b_2) owner, n2);
                return;
            }
            case 0: {
                ((TemplateActivity) owner).templateList.scrollToPosition(n2);
                return;
            }
        }
    }
}
