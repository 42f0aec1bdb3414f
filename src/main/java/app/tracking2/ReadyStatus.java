package app.tracking2;

/**
 * A tracker's readiness together with its priority.
 */
public interface ReadyStatus {
    boolean isReady();
    int getPriority();
}
