package talent;

/**
 * What the talent detail screen shows for its loads: the load error and the favourite button in
 * its unregistered state.
 */
public interface TalentDetailHeaderListener {
    /** Shows the network error dialog; closing it finishes the screen. */
    void showLoadError();

    /** Shows the favourite button ready to register the talent. */
    void showRegisterPrompt();
}
