package task;

import android.content.Intent;

import java.util.ArrayList;

import app.decode.util.AbstractDecoder;
import epglayout.EpgCell;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.epg.EpgEvent;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;

/**
 * A UI-thread task picked by kind. Kind 25: a programme cell of the guide was tapped; value is the
 * cell id (the EBIS id, or the content id of a CSP/radiko cell outside the custom guide) and the
 * programme's detail screen is opened.
 */
public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final Object owner;
    public final Object value;
    public final int kind;

    public TaggedRunnable(Object target, Object owner, Object value, int kind) {
        this.target = target;
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                EpgPresenter presenter = (EpgPresenter) target;
                EpgActivity activity = (EpgActivity) owner;
                String id = (String) value;
                if (id == null || presenter.schedule == null) {
                    return;
                }
                // The cell is looked up in the drawn schedule by the same id the page was given.
                for (Object column : presenter.schedule.columns) {
                    for (Object item : (ArrayList) column) {
                        EpgCell cell = (EpgCell) item;
                        EpgEvent event = cell.event;
                        boolean byContentId = (event.getSiType() == SiType.CSP || event.getSiType() == SiType.RADIKO)
                                && !cell.isCustom;
                        if (id.equals(byContentId ? event.getContentId() : event.getEbisId())) {
                            openDetail(activity, event);
                            return;
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /** Opens the detail screen with the extras it reads; without an EBIS id only the content id. */
    private static void openDetail(EpgActivity activity, EpgEvent event) {
        EventCore core = event.createEventCore();
        Intent intent = new Intent(activity, EventDetailActivity.class);
        String ebisId = event.getEbisId();
        String contentId = event.getContentId();
        if (ebisId != null) {
            if (contentId != null) {
                intent.putExtra("CONTENT_ID", contentId);
            }
            intent.putExtra("EBIS_ID", ebisId);
            intent.putExtra("SI_TYPE", core.getSiType().getValue());
            intent.putExtra("SERVICE_ID", core.getServiceId());
            intent.putExtra("EVENT_ID", core.getEventId());
            intent.putExtra("PROGRAM_DATE", core.getProgramDateString());
        } else {
            intent.putExtra("CONTENT_ID", contentId);
            intent.putExtra("SI_TYPE", core.getSiType().getValue());
        }
        intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity));
        activity.startActivity(intent);
    }
}
