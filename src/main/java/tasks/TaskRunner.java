/*
 * An abstract base with no state; subclasses pass flags upward.
 */
package tasks;

// The base of the app's task runners.
public abstract class TaskRunner {

    public TaskRunner(int flags) {
    }
}
