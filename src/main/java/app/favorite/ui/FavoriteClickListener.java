/*
 * Handles a tap on a favorite program row by recording a behavior log and then opening
 * EventDetailActivity for that event. The event identity (SI type, event id, service id and
 * program date) is read from the EventCore. It goes into both the log parameters and the intent
 * extras, alongside the content and ebis ids and the bangumi's favorite types. The activity that
 * starts the screen comes from the adapter's programActionListener.
 */
package app.favorite.ui;

import android.content.Intent;
import android.view.View;

import com.mbridge.msdk.foundation.b.a.b_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.decode.util.AbstractDecoder;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteErrorDismissListener;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;

public final class FavoriteClickListener implements View.OnClickListener {

	public final FavoriteProgramAdapter2 screen;
	public final String contentId;
	public final Bangumi bangumi;
	public final String ebisId;
	public final EventCore eventCore;
	public final String title;

	public FavoriteClickListener(final FavoriteProgramAdapter2 screen, final EventCore eventCore, final int requestCode, final String contentId, final String ebisId, final String title, final Bangumi bangumi) {
		this.screen = screen;
		this.eventCore = eventCore;
		this.contentId = contentId;
		this.ebisId = ebisId;
		this.title = title;
		this.bangumi = bangumi;
	}

	@Override
	public void onClick(View v) {
		// screen, its listener and bangumi must all be non-null here, or onClick throws before
		// anything is logged.
		FavoriteErrorDismissListener listener = screen.programActionListener;
		ArrayList<String> favoritePrograms = bangumi.getFavoriteTypes();

		FavoriteActivity activity = listener.activity;

		final int type = eventCore.getSiType().getValue();
		final String eventId = eventCore.getEventId();
		final String serviceId = eventCore.getServiceId();
		final String program = eventCore.getProgramDateString();

		final LinkedHashMap<String, String> params = b_2.p("category", "event", "action", "si_tap");
		// These puts add to the map that already holds the category and action pairs; a key
		// already present would be overwritten.
		params.put("title", title);
		params.put("siType", String.valueOf(type));
		params.put("eventId", eventId);
		params.put("serviceId", serviceId);
		params.put("program_date", program);

		final BehaviorLog log = new BehaviorLog("favorite", params);
		// The log is recorded before the screen starts, so it is already written if startActivity
		// then throws.
		BehaviorLogRecorder.INSTANCE.logBehavior(log);

		final Intent intent = new Intent(activity, EventDetailActivity.class);
		intent.putExtra("CONTENT_ID", contentId);
		intent.putExtra("EBIS_ID", ebisId);
		intent.putExtra("SI_TYPE", eventCore.getSiType().getValue());
		intent.putExtra("SERVICE_ID", eventCore.getServiceId());
		intent.putExtra("EVENT_ID", eventCore.getEventId());
		intent.putExtra("PROGRAM_DATE", eventCore.getProgramDateString());
		// The source screen name is taken from the hosting activity.
		intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity)); // お気に入り
		intent.putExtra("EXTRA_KEY_FAVORITE_TYPES", favoritePrograms);

		activity.startActivity(intent);
	}
}
