/*
 * Shows one of three dialogs chosen by type. Types 0 and 1 list a single registration choice (SI
 * or series) plus cancel; 2 or any other value shows a titled message with an OK button.
 * showStoreJumpDialog builds the message form through the no-arg constructor and passes title and
 * text as arguments, which setArguments copies into fields. It also stores a DismissCallback2 that
 * onCancel notifies. Types 0 and 1 expect okListener to hold an ActivityFinisher, and
 * onCreateDialog replaces callback with ConfigHolder.bind on the inflated view.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;

import java.util.ArrayList;

import app.favorite.ui.FavoriteMessageAdapter;
import app.guide2.ActionClickListener;
import app.util.ConfigHolder;
import app.view.ItemClickDispatcher;
import jp.co.miletro.ggm.android.activity.ActivityFinisher;

public final class StoreJumpDialogFragment extends DialogFragment {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Fixed at construction. setArguments, onCancel, onDismiss and onCreateDialog all branch on
     * it, so arguments must be set after the constructor has run.
     */
    public final int type;

    /**
     * Positive-button listener for the message form. For types 0 and 1, onCancel casts it to
     * ActivityFinisher instead.
     */
    public Object okListener;
    /**
     * The framework recreates fragments through this constructor, so a restored instance comes back
     * as type 2 without title, message or callback; onCreate removes it.
     */
    public StoreJumpDialogFragment(){
        super();
        this.type = 2;
        this.okListener = new ActionClickListener(this, 5);
    }
    /**
     * menuId becomes type directly. 0 and 1 select the list dialogs; anything else selects the
     * message form, which has no okListener unless the caller sets one, so its OK button then only
     * closes the dialog.
     */
    public StoreJumpDialogFragment(final int menuId){
        super();
        this.type = menuId;
    }
    /**
     * Displayed only by the message form; the list types read them but never show them.
     */
    public String title;
    public String message;

    /**
     * Notified on cancel in the message form. Types 0 and 1 overwrite it in onCreateDialog.
     */
    public DismissCallback2 callback;

    public static void showStoreJumpDialog(
            final AppCompatActivity activity, final String errorTitle,
            final String message, final DismissCallback2 callback
    ) {
        // A missing or finishing activity shows nothing, and the callback is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Example: showStoreJumpDialog(a, "Error", "Try later", cb) creates a type 2 fragment.
        // setArguments stores "Error" and "Try later" from ERROR_TITLE and ERROR_MESSAGE, and a
        // later back press or outside tap calls cb.onCanceled().
        final StoreJumpDialogFragment frag = new StoreJumpDialogFragment();
        final Bundle arg = new Bundle();
        arg.putString("ERROR_TITLE", errorTitle);
        arg.putString("ERROR_MESSAGE", message);
        frag.setArguments(arg);

        frag.callback = callback;
        // Cancelable, so back presses and outside taps reach onCancel, the only path that notifies
        // the callback.
        frag.setCancelable(true);
        final FragmentManager fm = activity.getFragmentManager();
        final FragmentTransaction trans = fm.beginTransaction();

        trans.add(frag, "StoreJump");
        // commitAllowingStateLoss allows adding after the activity has saved its state instead of
        // throwing IllegalStateException.
        trans.commitAllowingStateLoss();
    }

    @Override
    public void setArguments(final Bundle bundle) {
        // The list types read EVENT_TITLE and INFO_TEXT, and every other type reads ERROR_TITLE
        // and ERROR_MESSAGE. Missing keys leave the fields null. The bundle is not handed to the
        // base class.
        switch (type) {
            case 0:
                if (bundle != null) {
                    this.title = bundle.getString("EVENT_TITLE");
                    this.message = bundle.getString("INFO_TEXT");
                }
                break;
            case 1:
                if (bundle != null) {
                    this.title = bundle.getString("EVENT_TITLE");
                    this.message = bundle.getString("INFO_TEXT");
                }
                break;
            default:
                if (bundle != null) {
                    this.title = bundle.getString("ERROR_TITLE");
                    this.message = bundle.getString("ERROR_MESSAGE");
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from saved state (e.g. rotation): type, texts and listeners are lost, so the
        // dialog is closed rather than shown as an empty type 2 message in place of the original.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Types 0 and 1 only clear the activity's dialogShowing flag. Other types run the base
        // handler, notify the callback if one is set, then dismiss the fragment.
        switch (type) {
            case 0:
                ((ActivityFinisher) this.okListener).holder.activity.viewState.dialogShowing = Boolean.FALSE;
                break;
            case 1:
                ((ActivityFinisher) this.okListener).holder.activity.viewState.dialogShowing = Boolean.FALSE;
                break;
            default:
                super.onCancel(dialog);
                if (this.callback != null) {
                    this.callback.onCanceled();
                }
                this.dismiss();
                break;
        }

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // For type 2, closing the dialog also removes the fragment through dismiss() after the
        // base handling; other types use only the base handling.
        switch (type) {
            case 2:
                super.onDismiss(dialog);
                this.dismiss();
                break;
            default:
                super.onDismiss(dialog);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog;
        switch (type) {
            case 0:
                // Rows: SI registration, then cancel. Adapter mode 1 is shared with the series
                // list, but the dispatcher codes differ.
                final ArrayList<String> strings = new ArrayList<>();
                strings.add(getResources().getString(R.string.favorite_register_si));
                strings.add(getResources().getString(R.string.dialog_cancel));
                final View view1 = LayoutInflater.from(getActivity()).
                        inflate(R.layout.dialog_favorite_single_series, null);

                // callback now holds the result of binding the inflated view, replacing any
                // callback the caller set.
                this.callback = ConfigHolder.bind(view1);
                final ListView listView1 = (ListView) view1.findViewById(R.id.favorite_single_list_item);
                final FavoriteMessageAdapter adapter1 = new FavoriteMessageAdapter(
                        getActivity().getApplicationContext(),
                        R.layout.item_favorite_choice, strings, 1);
                listView1.setAdapter(adapter1);

                final TextView title1 = new TextView(getActivity());
                title1.setText(R.string.favorite_register_title);
                title1.setTextColor(Color.DKGRAY);
                title1.setTextSize(18);
                title1.setPadding(0, 40, 0, 0);
                title1.setGravity(Gravity.CENTER);

                final AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(),
                        R.style.GgmReminderDialogTheme);
                builder1.setCustomTitle(title1);
                builder1.setView(view1);

                listView1.setOnItemClickListener(new ItemClickDispatcher( this, 4));
                listView1.setOnTouchListener(new ActivityTouchListener(this, 6));

                dialog = builder1.create();
                break;
            case 1:
                // Same as type 0, but listing series registration and using its own dispatcher
                // codes.
                final ArrayList<String> strings1 = new ArrayList<>();
                strings1.add(getResources().getString(R.string.favorite_register_series));
                strings1.add(getResources().getString(R.string.dialog_cancel));

                final View view2 = LayoutInflater.from(getActivity()).
                        inflate(R.layout.dialog_favorite_single_series, null);

                this.callback = ConfigHolder.bind(view2);

                final ListView listView2 = (ListView) view2.findViewById(R.id.favorite_single_list_item);
                final FavoriteMessageAdapter adapter2 = new FavoriteMessageAdapter(
                        getActivity().getApplicationContext(),
                        R.layout.item_favorite_choice, strings1, 1);
                listView2.setAdapter(adapter2);

                final TextView title2 = new TextView(getActivity());
                title2.setText(R.string.favorite_register_title);
                title2.setTextColor(Color.DKGRAY);
                title2.setTextSize(18);
                title2.setPadding(0, 40, 0, 0);
                title2.setGravity(Gravity.CENTER);

                final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity(),
                        R.style.GgmReminderDialogTheme);
                builder2.setCustomTitle(title2);
                builder2.setView(view2);

                listView2.setOnItemClickListener(new ItemClickDispatcher( this, 5));
                listView2.setOnTouchListener(new ActivityTouchListener(this, 7));

                dialog = builder2.create();
                break;
            default:
                // Message form: the title and message come from setArguments. OK uses okListener,
                // which the no-arg constructor sets to an ActionClickListener for this fragment.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme);
                builder.setIcon(R.drawable.icon);
                builder.setTitle(this.title);
                builder.setMessage(this.message);
                builder.setPositiveButton("OK", (DialogInterface.OnClickListener) this.okListener);
                dialog = builder.create();
                break;
        }
        return dialog;
    }
}
