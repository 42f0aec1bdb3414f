/*
 * Review request dialog with three buttons. Their listeners are built once in the constructor, and
 * all three share this fragment. Their action codes 0, 1 and 2 match the switch in
 * ReviewButtonListener for declining, rating and postponing.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.core.TypedDelegate;

import com.dalvavan.gguide.android.R;

final public class ReviewDialogFragment extends DialogFragment {
    public static final int NO_ACTION = 0;

    public final ReviewButtonListener negativeListener;
    public final ReviewButtonListener positiveListener;
    public final ReviewButtonListener neutralListener;
    /**
     * Must be set before the rate button is pressed for the in-app review to start. When it is
     * null, pressing that button only writes the preference.
     */
    public TypedDelegate host;

    public ReviewDialogFragment() {
        negativeListener = new ReviewButtonListener(this, 0);
        positiveListener = new ReviewButtonListener(this, 1);
        neutralListener = new ReviewButtonListener(this, 2);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent. The layout must contain a TextView with id textView, or setText
        // throws on the null lookup result.
        View layout = inflater.inflate(R.layout.dialog_review_popup, null);
        TextView messageTextView = (TextView) layout.findViewById(R.id.textView);
        messageTextView.setText("いつもご利用いただきありがとうございます。よろしければ当アプリのレビューをしていただけませんか？");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme);
        builder.setTitle("評価のお願い");
        builder.setView(layout);
        builder.setPositiveButton("評価する", positiveListener);
        builder.setNegativeButton("評価しない", negativeListener);
        builder.setNeutralButton("あとでする", neutralListener);

        return builder.create();
    }

    @Override
    public void setArguments(Bundle bundle) {
        if (bundle != null) {
            bundle.getInt("TRIAL_COUNT");
        }
    }
}
