/*
 * The private constructor leaves VALUE as the only instance.
 */
package results;

// What a callback returns when it has no result.
public final class Done {
    public static final Done VALUE = new Done();

    private Done() {
    }
}
