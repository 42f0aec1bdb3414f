package app.header;

/**
 * Marks the object a NormalHeader reports its actions to. The back button hands it to the header's
 * OnClickDispatcher, which expects a TypedDelegate whose target is an ActivityBase.
 */
public interface HeaderActionHolder {
}
