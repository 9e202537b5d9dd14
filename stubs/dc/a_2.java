// Stand-in for an internal class of Firebase's component runtime (an event that its event bus
// hands to subscribers, under a shrunk name), which no package registry serves under this name;
// app/callbacks/DispatchRunnable's default branch names it. Smallest declaration: the type alone.
package dc;

public class a_2 {
}
