/*
 * Builds and launches an ACTION_DTV_RESERVATION_DETAILS intent describing a broadcast event for a
 * reservation app. Both methods read ids, channel, times and title from the event and the
 * broadcaster. They convert the compact start and end times to display form in the Asia/Tokyo
 * zone, then start the activity. startOneSegReservation sends only the one-seg service id, while
 * startReservation also sends the full-seg service id and the event id.
 */
package app.reservation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.model.Broadcaster;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;

public abstract class ReservationIntents {
    /**
     * Both formats are pinned to Asia/Tokyo in the static block, so parsing and re-formatting keep
     * the same wall-clock time; the conversion drops the seconds field.
     */
    public static final SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    static {
        compactFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        displayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    public static void startReservation(Activity activity, EbisEventDetail ebisEventDetail, Broadcaster broadcaster, boolean isRecord) {
        // A null event or broadcaster returns without launching anything.
        if (ebisEventDetail == null) {
            return;
        }
        if (broadcaster == null) {
            return;
        }
        String onesegIdString = broadcaster.getOnesegServiceId();
        String fullSegIdString = broadcaster.getServiceId();
        String eventIdString = ebisEventDetail.getEid();
        int ch = broadcaster.getOnesegPhysicalCh();
        String startDateString = ebisEventDetail.getS();
        String endDateString = ebisEventDetail.getE();
        String programName = StringUtils.normalize(ebisEventDetail.getTitle());
        Intent intent = new Intent();
        intent.setAction("ACTION_DTV_RESERVATION_DETAILS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A recording request is sent as 1, and any other reservation as 0.
        intent.putExtra("EXTRA_RESERVATION_TYPE", isRecord ? 1 : 0);
        // Integer.decode accepts hex and octal prefixes, so "0x10" becomes 16 and "010" becomes 8.
        // A non-numeric or null id throws, and this method does not catch that exception.
        intent.putExtra("EXTRA_RESERVATION_SERVICE_ID", Integer.decode(onesegIdString));
        intent.putExtra("EXTRA_RESERVATION_FULLSEG_SERVICE_ID", Integer.decode(fullSegIdString));
        // The event id goes through Integer.valueOf, which reads plain decimal only, unlike the
        // decoded service ids.
        intent.putExtra("EXTRA_RESERVATION_FULLSEG_EVENT_ID", Integer.valueOf(eventIdString));
        intent.putExtra("EXTRA_RESERVATION_CHANNEL_NO", ch);
        try {
            // If the compact pattern cannot parse the start or end string, the method returns
            // before the activity starts and the intent is never sent.
            Date startDate = ReservationIntents.compactFormat.parse(startDateString);
            Date endDate = ReservationIntents.compactFormat.parse(endDateString);
            intent.putExtra("EXTRA_RESERVATION_START_DATE", ReservationIntents.displayFormat.format(startDate));
            intent.putExtra("EXTRA_RESERVATION_END_DATE", ReservationIntents.displayFormat.format(endDate));
        } catch (ParseException pe) {
            return;
        }
        intent.putExtra("EXTRA_RESERVATION_PROGRAM_NAME", programName);
        intent.putExtra("EXTRA_RESERVATION_SERVICE_NO", 0);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no reservation app installed; ignore
        }
    }

    /**
     * Applies the same null checks, flags and time conversion as startReservation.
     */
    public static void startOneSegReservation(Activity activity, EbisEventDetail ebisEventDetail, Broadcaster broadcaster, boolean isRecord) {
        if (ebisEventDetail == null) {
            return;
        }
        if (broadcaster == null) {
            return;
        }
        String onesegIdString = broadcaster.getOnesegServiceId();
        int ch = broadcaster.getOnesegPhysicalCh();
        String startDateString = ebisEventDetail.getS();
        String endDateString = ebisEventDetail.getE();
        String programName = StringUtils.normalize(ebisEventDetail.getTitle());
        Intent intent = new Intent();
        intent.setAction("ACTION_DTV_RESERVATION_DETAILS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_RESERVATION_TYPE", isRecord ? 1 : 0);
        // The decode rules are the same as in startReservation; this one-seg variant adds no
        // full-seg service id and no event id.
        intent.putExtra("EXTRA_RESERVATION_SERVICE_ID", Integer.decode(onesegIdString));
        intent.putExtra("EXTRA_RESERVATION_CHANNEL_NO", ch);
        try {
            Date startDate = ReservationIntents.compactFormat.parse(startDateString);
            Date endDate = ReservationIntents.compactFormat.parse(endDateString);
            intent.putExtra("EXTRA_RESERVATION_START_DATE", ReservationIntents.displayFormat.format(startDate));
            intent.putExtra("EXTRA_RESERVATION_END_DATE", ReservationIntents.displayFormat.format(endDate));
        } catch (ParseException pe) {
            return;
        }
        intent.putExtra("EXTRA_RESERVATION_PROGRAM_NAME", programName);
        intent.putExtra("EXTRA_RESERVATION_SERVICE_NO", 0);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no reservation app installed; ignore
        }
    }
}
