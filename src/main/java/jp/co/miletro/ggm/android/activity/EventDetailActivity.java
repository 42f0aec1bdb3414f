package jp.co.miletro.ggm.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.environment.j_2;

import app.favorite.ui.EventTalentAdapter;
import databinding.ActivityEventDetailBinding;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.EventDetailAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.params.EventDetailFromParams;
import jp.co.miletro.ggm.android.model.Broadcaster;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.presenter.EventDetailCallback;
import jp.co.miletro.ggm.android.presenter.EventDetailLoadCallback;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;

/**
 * Programme detail screen. The event comes from the intent extras (CONTENT_ID, EBIS_ID, SI_TYPE,
 * SERVICE_ID, EVENT_ID, PROGRAM_DATE, FROM_TALENT_ID) or, for push and PJ opens, from the query of
 * the data URI (ebis_id, contents_id, si_type, service_id, event_id, program_date). An EBIS id loads
 * the newer detail, else a contents id, else the four-part event key the older one.
 */
public class EventDetailActivity extends ActivityBase {

    /** Request code of the screens this one starts for a result. */
    public static final int REQUEST_CODE = 1100;

    /** Number of detail screens alive, counted from onCreate to onDestroy. */
    public static int EVENT_COUNT = 0;

    public ActivityEventDetailBinding binding;
    public EventDetailPresenter presenter;
    public EventDetailRenderer renderer;
    public EventDetailWidgetHolder widgetHolder;
    public EventTalentAdapter talentAdapter;
    public EventDetailCallbacks vodHost;
    public EventDetailCallbacks adPositionCallback;
    public EventDetailCallbacks videoPositionCallback;
    public EventDetailCallbacks relatedEventListener;
    public EventDetailRenderer campaignLinkListener;
    public FirebaseAnalytics analytics;
    /** Progress dialog of a favourite request; the add callbacks dismiss it. */
    public Dialog dialog;
    /** Dialog state; the favourite dialogs reset dialogShowing when cancelled. */
    public final ViewState viewState = new ViewState();
    /** Where the last favourite tap came from, logged as its source. */
    public String favoriteFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVENT_COUNT++;
        analytics = FirebaseAnalytics.getInstance(this);
        inflateContent(R.layout.activity_event_detail);
        binding = ActivityEventDetailBinding.bind(findViewById(R.id.content_layout));
        // The screen has its own header with back, share, favourite and TV-app buttons.
        headerView.setVisibility(View.GONE);

        renderer = new EventDetailRenderer(this);
        campaignLinkListener = renderer;
        widgetHolder = new EventDetailWidgetHolder(this);
        vodHost = new EventDetailCallbacks(this);
        adPositionCallback = new EventDetailCallbacks(this);
        videoPositionCallback = new EventDetailCallbacks(this);
        relatedEventListener = new EventDetailCallbacks(this);
        binding.header.setOnHeaderActionListener(new EventDetailCallbacks(this));
        binding.favoriteButton.setOnClickListener(new EventDetailTapListener(this, 0));
        binding.shareButton.setOnClickListener(new EventDetailTapListener(this, 1));
        binding.reminderButton.setOnClickListener(new EventDetailTapListener(this, 2));
        binding.talentRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.subImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        presenter = new EventDetailPresenter();
        presenter.eventScreen = renderer;
        loadEvent(getIntent());
    }

    @Override
    public void onDestroy() {
        EVENT_COUNT--;
        super.onDestroy();
    }

    /**
     * Reads the event key and the log sources from intent and starts the matching load.
     */
    private void loadEvent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        String ebisId;
        String contentId;
        String siTypeValue;
        String serviceId;
        String eventId;
        String programDate;
        if (data != null) {
            ebisId = data.getQueryParameter("ebis_id");
            contentId = data.getQueryParameter("contents_id");
            siTypeValue = data.getQueryParameter("si_type");
            serviceId = data.getQueryParameter("service_id");
            eventId = data.getQueryParameter("event_id");
            programDate = data.getQueryParameter("program_date");
        } else {
            ebisId = intent.getStringExtra("EBIS_ID");
            contentId = intent.getStringExtra("CONTENT_ID");
            siTypeValue = intent.hasExtra("SI_TYPE") ? String.valueOf(intent.getExtras().get("SI_TYPE")) : null;
            serviceId = intent.getStringExtra("SERVICE_ID");
            eventId = intent.getStringExtra("EVENT_ID");
            programDate = intent.getStringExtra("PROGRAM_DATE");
        }
        EventDetailPresenter presenter = this.presenter;
        presenter.siType = siTypeValue != null ? SiType.get(Integer.parseInt(siTypeValue)) : null;
        presenter.serviceId = serviceId;
        presenter.eid = eventId;
        presenter.programDate = programDate;
        presenter.pending = true;

        // Behaviour logs name the opening screen; a favourite push names itself.
        presenter.fromSource = "INTENT_ACTION_GCM_FAVORITE".equals(action)
                ? "favorite_push" : intent.getStringExtra("NEW_LOG_FROM_SCREEN");
        presenter.eventFromParams = presenter.fromSource != null && !"favorite_push".equals(presenter.fromSource)
                ? new EventDetailFromParams(presenter.fromSource, intent.getExtras()) : null;
        presenter.hint = intent.getStringExtra("OLD_LOG_FROM_SCREEN");
        String fromTalentId = intent.getStringExtra("FROM_TALENT_ID");
        if (fromTalentId != null) {
            presenter.savedFromParams = EventDetailFromParams.fromTalentId(fromTalentId);
        } else if (data != null) {
            presenter.savedFromParams = new EventDetailFromParams(data);
        } else {
            presenter.savedFromParams = presenter.eventFromParams;
        }

        if (ebisId != null) {
            // Without a known type the first answer's type builds the query and the request is
            // made again.
            SiType siType = presenter.siType;
            presenter.m(this, ebisId, intent, j_2.d0(siType, null, ebisId), siType == null);
        } else if (contentId != null) {
            binding.overlayView.setVisibility(View.VISIBLE);
            EventDetailAgent.getInstance().loadEventDetail(contentId, new EventDetailLoadCallback(this, intent, presenter));
        } else if (siTypeValue != null && serviceId != null && eventId != null && programDate != null) {
            binding.overlayView.setVisibility(View.VISIBLE);
            EventCore core = new EventCore(Integer.parseInt(siTypeValue), serviceId, eventId, programDate);
            EventDetailAgent.getInstance().loadEventDetail(core, new EventDetailCallback(presenter, core, this, intent));
        } else {
            // Nothing names a programme (a series favourite with no broadcast date).
            renderer.showServerError();
        }
    }

    /**
     * The header's back button.
     */
    public void performAction() {
        exitActivity();
    }

    /**
     * Shows what depends on the station: the TV-app button, for terrestrial events of a station
     * with a one-seg service, on a device with a TV tuner.
     */
    public void bindBroadcaster(EbisEventDetail eventDetail, Broadcaster broadcaster) {
        DeviceInfoAgent device = DeviceInfoAgent.getInstance();
        boolean tuner = device.isFullSegAvailable() || device.isOneSegAvailable();
        boolean terrestrial = eventDetail != null && eventDetail.getSiType() != null
                && SiType.get(eventDetail.getSiType().intValue()) == SiType.DTTB;
        binding.header.setOneSegIconStatus(tuner && terrestrial && broadcaster != null
                && broadcaster.getOnesegServiceId() != null);
    }

    public static final class ViewState {
        public Boolean dialogShowing = Boolean.FALSE;
    }
}
