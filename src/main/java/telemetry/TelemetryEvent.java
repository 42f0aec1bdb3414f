package telemetry;

/**
 * One telemetry record: a level, a name, a message and two free detail fields.
 */
public class TelemetryEvent {
    public final int level;
    public final String name;
    public final String message;
    public final String detail1;
    public final String detail2;

    public TelemetryEvent(int level, String name, String message, String detail1, String detail2) {
        this.level = level;
        this.name = name;
        this.message = message;
        this.detail1 = detail1;
        this.detail2 = detail2;
    }

    @Override
    public String toString() {
        return name + "(" + level + "): " + message + " " + detail1 + " " + detail2;
    }
}
