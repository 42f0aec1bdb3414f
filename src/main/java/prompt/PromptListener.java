package prompt;

/**
 * Marks a listener of a prompt shown over a screen (CallbackDispatcher is one); nothing calls
 * through this type, the prompts call the listener types they were given.
 */
public interface PromptListener {
}
