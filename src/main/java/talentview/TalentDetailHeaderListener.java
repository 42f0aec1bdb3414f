package talentview;

/**
 * Receives the taps on the talent detail header's buttons.
 */
public interface TalentDetailHeaderListener {
    void onBackButtonClick();

    void onShareButtonClick();

    void onReminderButtonClick();
}
