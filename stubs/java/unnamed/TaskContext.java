// Stand-in for Play Core's TaskCompletionSource a service task carries.
package unnamed;

public class TaskContext {
}
