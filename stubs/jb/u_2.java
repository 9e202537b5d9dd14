// Firebase components internal (a lazily provided dependency), as named by the default branch of
// the app's DeferredAction that served it: the handler, the provider and the empty marker that
// branch reads and sets. Nothing creates one here.
package jb;

public class u_2 {
    public static final gc.b_2 d = () -> null;
    public gc.a_2.a_3 a;
    public gc.b_2 b = d;
}
