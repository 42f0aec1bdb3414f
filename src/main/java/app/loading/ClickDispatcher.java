/*
 * One click listener whose kind, fixed at construction, decides what a click does with the
 * payload. It can finish an ActivityIntentStarter's activity, run the Runnable in a Pair's second
 * slot, call a ChoiceListView's stored helper, handle ExoPlayer settings-menu clicks, or pass the
 * click on to a static SDK method. The payload must be the type its kind expects, or the cast
 * throws ClassCastException. Any kind above 8 falls to the default branch.
 */
package app.loading;

import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.c0_2;
import com.google.android.exoplayer2.ui.z_2;
import com.google.android.exoplayer2.util.Util;
import com.inmobi.media.O6;
import com.inmobi.media.k2;
import com.inmobi.media.o8;
import com.ogury.ed.internal.bl;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ((ActivityIntentStarter) obj).finishActivity();
                return;
            case 1:
                Pair pair = (Pair) obj;
                int i = ChoiceListView.defaultKind;
                ((Runnable) pair.second).run();
                return;
            case 2:
                ((androidx.core.view.inputmethod.a) ((ChoiceListView) obj).cancelHelper).b();
                return;
            case 3:
                // Audio "auto" choice. It acts only if a player is attached and allows setting
                // track selection parameters (command 29). It clears audio (type 1) overrides and
                // re-enables audio, relabels the settings row at index 1 as auto and closes the
                // menu; otherwise the click does nothing.
                com.google.android.exoplayer2.ui.v_2 audioAdapter = (com.google.android.exoplayer2.ui.v_2) obj;
                StyledPlayerControlView styledPlayerControlView = audioAdapter.k;
                if (styledPlayerControlView.player != null && styledPlayerControlView.player.isCommandAvailable(29)) {
                    TrackSelectionParameters trackSelectionParameters = styledPlayerControlView.player.getTrackSelectionParameters();
                    ((Player) Util.castNonNull(styledPlayerControlView.player)).setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    styledPlayerControlView.settingsAdapter.j[1] = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    styledPlayerControlView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 4:
                // Forwards the holder's current adapter position to the control view's
                // settings-row handler.
                z_2 viewHolder = (z_2) obj;
                viewHolder.e.onSettingViewClicked(viewHolder.getAdapterPosition());
                return;
            case 5:
                // Text track choice under the same player and command check: it clears text (type
                // 3) overrides. -3 has every bit set except 2, so every text selection flag but 2
                // is ignored. Unlike the audio case, no row label is updated.
                c0_2 textAdapter = (c0_2) obj;
                StyledPlayerControlView styledPlayerControlView2 = textAdapter.k;
                if (styledPlayerControlView2.player != null && styledPlayerControlView2.player.isCommandAvailable(29)) {
                    TrackSelectionParameters trackSelectionParameters2 = styledPlayerControlView2.player.getTrackSelectionParameters();
                    styledPlayerControlView2.player.setTrackSelectionParameters(trackSelectionParameters2.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
                    styledPlayerControlView2.settingsWindow.dismiss();
                    return;
                }
                return;
            // Kinds 6 to 8 and the default pass the payload and the clicked view to a static
            // method of an SDK class.
            case 6:
                O6.a((O6) obj, view);
                return;
            case 7:
                k2.a((k2) obj, view);
                return;
            case 8:
                o8.a((o8) obj, view);
                return;
            default:
                bl.c((bl) obj, view);
                return;
        }
    }
}
