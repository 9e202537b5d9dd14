// WorkManager internal (its worker wrapper), as named by the branch of the app's TaskRunnable that
// served it: only the future field whose state that branch reads. Nothing creates one here.
package i2;

public class f0_2 {
    public State v = new State();

    public static class State {
        public Object a;
    }
}
