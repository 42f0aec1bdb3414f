package ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

import jp.co.miletro.ggm.android.activity.EventDetailRenderer;
import jp.co.miletro.ggm.android.model.event.EventTalent;

/**
 * Marks a talent name in an event description (AppUtils.applyTalentSpans). A tap opens that
 * talent's detail screen through the renderer.
 */
public final class TalentClickSpan extends ClickableSpan {
    public final int type;
    public final Context context;
    public final Map.Entry<String, EventTalent> talent;
    public final EventDetailRenderer renderer;

    public TalentClickSpan(int type, Context context, Map.Entry<String, EventTalent> talent,
            EventDetailRenderer renderer) {
        this.type = type;
        this.context = context;
        this.talent = talent;
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        renderer.openTalentDetail(talent.getValue(), "description");
    }
}
