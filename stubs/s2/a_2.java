// WorkManager internal (its abstract future), as named by the branch of the app's TaskRunnable that
// served it: the cancelled state that branch tests for. Nothing creates one here.
package s2;

public class a_2 {
    public static class b_2 {
    }
}
