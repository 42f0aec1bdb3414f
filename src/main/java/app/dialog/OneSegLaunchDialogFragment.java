/*
 * Builds the TV-app launch menu. Launch is always offered. When the FUTURE argument is true,
 * recording and viewing reservation are added if the device supports them for full-seg or one-seg.
 * The row labels and launchTypes are filled in the same order, so a row index passed to the shared
 * itemClickListener corresponds to its LaunchType.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.guide2.ActionClickListener;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;

public final class OneSegLaunchDialogFragment extends DialogFragment {

    /**
     * What a row of the dialog does in the TV app: watch now, reserve a recording, reserve viewing.
     */
    public enum LaunchType {
        LAUNCH, RESERVE_REC, RESERVE_WATCH
    }

    public static final int DEFAULT_TYPE = 0;
    /**
     * Rebuilt on each onCreateDialog call, and null until the dialog is first created.
     */
    public ArrayList<LaunchType> launchTypes;
    public ActivityBinder listener;
    public boolean futureEnabled;

    public final ActionClickListener itemClickListener = new ActionClickListener(this, 3);

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String title;
        // The title depends only on full-seg availability.
        if (DeviceInfoAgent.getInstance().isFullSegAvailable()) {
            title = "テレビアプリ連携";
        } else {
            title = "ワンセグ連携";
        }

        final ArrayList<String> items = new ArrayList<>();
        final ArrayList<LaunchType> types = new ArrayList<>();

        items.add("起動");
        types.add(LaunchType.LAUNCH);

        // Example: FUTURE is true, nothing supports recording, and one-seg viewing is reservable.
        // The rows are launch and viewing reservation, launchTypes is [LAUNCH, RESERVE_WATCH], and
        // row 1 maps to RESERVE_WATCH.
        if (this.futureEnabled) {
            if (DeviceInfoAgent.getInstance().isFullSegRecordingReservable() ||
                    DeviceInfoAgent.getInstance().isOneSegRecordingReservable()) {
                items.add("録画予約");
                types.add(LaunchType.RESERVE_REC);
            }

            final boolean isFSWR =
                    DeviceInfoAgent.getInstance().isFullSegWatchReservable();
            if (isFSWR || DeviceInfoAgent.getInstance().isOneSegWatchReservable()) {
                items.add("視聴予約");
                types.add(LaunchType.RESERVE_WATCH);
            }
        }

        final CharSequence[] charSequence = items.toArray(new String[items.size()]);
        this.launchTypes = types;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme);
        builder.setTitle(title);
        builder.setItems(charSequence, this.itemClickListener);

        return builder.create();
    }

    @Override
    public void setArguments(final Bundle bundle) {
        // Only the FUTURE flag is kept. A missing key reads as false, and a null bundle leaves the
        // previous value.
        if (bundle != null) {
            this.futureEnabled = bundle.getBoolean("FUTURE");
        }
    }
}
