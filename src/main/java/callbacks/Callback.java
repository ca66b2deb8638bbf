/*
 * Implementations cast the argument themselves; EnvironmentSwitchCallback expects a String.
 */
package callbacks;

// A one-argument callback; the result is Done.VALUE when there is nothing to return.
public interface Callback {
    Object call(Object obj);
}
