package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.ImageView;

import com.dalvavan.gguide.android.R;
import com.mbridge.msdk.foundation.b.a.b_2;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Section headers of the favourites edit screen: kind 0 single programmes, 1 series, 2 talents.
 * A tap collapses an open list or opens a closed one, with the arrow icon to match; the state is
 * kept on the activity for onStop to save.
 */
public final class FavoriteEditClickListener implements View.OnClickListener {
    public final FavoriteEditActivity activity;
    public final int kind;

    public FavoriteEditClickListener(FavoriteEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ExpandableLayout layout;
        ImageView toggle;
        boolean expanded;
        switch (kind) {
            case 0:
                layout = activity.binding.siExpandable;
                toggle = activity.binding.siToggle;
                expanded = activity.siListExpanded = !activity.siListExpanded;
                break;
            case 1:
                layout = activity.binding.seriesExpandable;
                toggle = activity.binding.seriesToggle;
                expanded = activity.seriesListExpanded = !activity.seriesListExpanded;
                break;
            default:
                layout = activity.binding.talentExpandable;
                toggle = activity.binding.talentToggle;
                expanded = activity.talentListExpanded = !activity.talentListExpanded;
                break;
        }
        b_2.x(activity, expanded ? R.drawable.favorite_extend : R.drawable.favorite_shrink, toggle);
        layout.setExpanded(expanded, true);
    }
}
