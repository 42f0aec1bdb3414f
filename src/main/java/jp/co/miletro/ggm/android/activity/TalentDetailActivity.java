package jp.co.miletro.ggm.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import databinding.ActivityTalentDetailBinding;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.model.event.EventTalent;
import jp.co.miletro.ggm.android.presenter.FavoriteDataLoadCallback2;
import jp.co.miletro.ggm.android.presenter.TalentDetailPresenter;
import jp.co.miletro.ggm.android.presenter.TalentProfileCallback;
import jp.co.miletro.ggm.android.widget.event.EventErrorView;
import jp.co.miletro.ggm.android.widget.talent.TalentDescriptionView;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;
import talentview.TalentDetailHeaderListener;

/**
 * Talent (performer) detail screen: profile, favourite registration, share, and the talent's
 * upcoming TV and radiko programmes in two tabs. The talent comes from the EVENT_TALENT extra (cast
 * list, favourites edit), the TALENT_ID extra (deep link) or the GGM_URL extra of a talent push
 * (ggm://ggm/talent/&lt;id&gt;). RADIKO_FIRST opens the radiko tab and loads it first; SI_TYPE,
 * SERVICE_ID, EVENT_ID and PROGRAM_DATE name the programme it was opened from, for the logs.
 */
public class TalentDetailActivity extends ActivityBase implements TalentDetailHeaderListener {

    /** Request code of the screens this one starts for a result. */
    public static final int REQUEST_CODE = 1200;

    public NestedScrollView mScrollView;
    public NetworkImageView mTopImage;
    public View mSpaceView1;
    public TextView mKanaText;
    public TextView mNameText;
    public TextView mProfileText;
    public TextView mKindText;
    public TextView mYoshimotoText;
    public View mSpaceView2;
    public View mReminderPanel;
    public ImageView mReminderOnIcon;
    public ImageView mReminderOffIcon;
    public TextView mReminderText;
    public View mSharePanel;
    public TalentDescriptionView mTalentDescriptionView;
    public TalentEventView mTalentEventView;
    public TalentDetailHeader mTalentDetailHeader;
    public EventErrorView mTalentErrorView;
    public ProgressBar mProgressBar;

    public ActivityTalentDetailBinding binding;
    public TalentDetailPresenter presenter;
    /** Progress dialog of a favourite registration; the add callback dismisses it. */
    public Dialog progressDialog;
    /** Target of the TV programme rows' taps. */
    public CallbackDispatcher programCallbacks;
    /** Host of the radiko programme rows' taps. */
    public TalentDetailCallbacks radikoCallbacks;
    /** Listener of the programme tabs. */
    public TalentDetailCallbacks eventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_talent_detail);
        View content = findViewById(R.id.content_layout);
        new TalentDetailActivity_ViewBinding(this, content);
        binding = ActivityTalentDetailBinding.bind(content);
        // The screen has its own header with back, share and favourite buttons.
        headerView.setVisibility(View.GONE);

        presenter = new TalentDetailPresenter();
        presenter.controller = new TalentDetailCallbacks(this);
        eventListener = new TalentDetailCallbacks(this);
        radikoCallbacks = new TalentDetailCallbacks(this);
        programCallbacks = new CallbackDispatcher(this, 8);

        binding.header.setOnHeaderActionListener(this);
        mKindText.setOnClickListener(new TalentDetailTapListener(this, 0));
        mYoshimotoText.setOnClickListener(new TalentDetailTapListener(this, 1));
        mSharePanel.setOnClickListener(new TalentDetailTapListener(this, 2));
        mReminderPanel.setOnClickListener(new TalentDetailTapListener(this, 3));
        loadTalent(getIntent());
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the talent id and the log sources from intent, then loads the profile, the favourite
     * state and the programmes (the first tab's list first; it starts the other when it ends).
     */
    private void loadTalent(Intent intent) {
        String talentId = intent.getStringExtra("TALENT_ID");
        EventTalent eventTalent = (EventTalent) intent.getSerializableExtra("EVENT_TALENT");
        if (eventTalent != null) {
            talentId = eventTalent.getTalentId();
        }
        String ggmUrl = intent.getStringExtra("GGM_URL");
        if (talentId == null && ggmUrl != null) {
            List<String> segments = Uri.parse(ggmUrl).getPathSegments();
            if (segments.size() > 1) {
                talentId = segments.get(1);
            }
        }
        presenter.eventId = talentId;
        presenter.flag = intent.getBooleanExtra("RADIKO_FIRST", false);
        if (intent.hasExtra("SI_TYPE")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("siType", intent.getStringExtra("SI_TYPE"));
            params.put("serviceId", intent.getStringExtra("SERVICE_ID"));
            params.put("eventId", intent.getStringExtra("EVENT_ID"));
            params.put("programDate", intent.getStringExtra("PROGRAM_DATE"));
            presenter.params = params;
        }
        if (talentId == null) {
            // Nothing names a talent.
            binding.progressBar.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
            return;
        }

        if (presenter.flag) {
            ((TabLayout) binding.talentEventView.binding.third).getTabAt(1).select();
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        TalentAgent.getInstance().loadTalent(talentId, new TalentProfileCallback(presenter, this));
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback2(presenter));
        if (presenter.flag) {
            presenter.loadRadikoPrograms2(this);
        } else {
            presenter.loadTvPrograms2(this);
        }
    }

    @Override
    public void onBackButtonClick() {
        exitActivity();
    }

    /** The header's share icon shares like the share button. */
    @Override
    public void onShareButtonClick() {
        new TalentDetailTapListener(this, 2).onClick(binding.header);
    }

    /** The header's reminder icons register or remove the favourite like the favourite button. */
    @Override
    public void onReminderButtonClick() {
        new TalentDetailTapListener(this, 3).onClick(binding.header);
    }
}
