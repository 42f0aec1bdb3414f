/*
 * Single no-argument action that its caller runs.
 */
package splittest;

public interface SessionAction {
    void execute();
}
