package talentview;

import android.view.View;

import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;

/**
 * Click handler of the talent detail header: type 0 is the back button, 1 the share icon and any
 * other value the reminder icons. Taps before a listener is set do nothing.
 */
public final class TalentDetailHeaderClickListener implements View.OnClickListener {
    public final TalentDetailHeader header;
    public final int type;

    public TalentDetailHeaderClickListener(TalentDetailHeader header, int type) {
        this.header = header;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        TalentDetailHeaderListener listener = header.listener;
        if (listener == null) {
            return;
        }
        switch (type) {
            case 0:
                listener.onBackButtonClick();
                return;
            case 1:
                listener.onShareButtonClick();
                return;
            default:
                listener.onReminderButtonClick();
        }
    }
}
