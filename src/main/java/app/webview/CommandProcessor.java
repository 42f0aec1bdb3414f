/*
 * Processes one command string with its payload object and returns a boolean outcome.
 */
package app.webview;

import kotlinx.serialization.json.t_2;

public interface CommandProcessor {
    boolean processCommand(String command, t_2 payload);
}
