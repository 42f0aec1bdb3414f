package app.log;

/**
 * Holds the shared {@link Logger2} instance.
 */
public abstract class LoggerHolder {
    /**
     * Created once at class initialisation and shared by all callers.
     */
    public static final Logger2 logger = new Logger2();
}
