/*
 * One DialogFragment class serves four favorite-related dialogs, chosen by the type fixed at
 * construction: 0 lists registration choices, 1 lists notification choices, 2 confirms removing a
 * favorite, and 3 or any other value is the offline-switch prompt. Three untyped fields carry
 * per-type state that onCreateDialog, onCancel and the click listeners cast back to concrete
 * types. binding holds a view holder or the offline listener, action the caller's controller or
 * the positive listener, and extra the event title or the negative listener. Because setArguments
 * branches on type, arguments can only be set after construction, which is how the static show
 * methods use it.
 */
package app.dialog;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;

import java.util.ArrayList;

import ad.unit.TaggedHolder;
import app.delegate.TaggedDelegate;
import app.favorite.ui.FavoriteMessageAdapter;
import app.view.ItemClickDispatcher;
import connection.ConnectionHolder;
import cache.CacheBase;
import jp.co.miletro.ggm.android.activity.ActivityFinisher;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;

public final class FavoriteDialogFragment extends DialogFragment {

    public static final int DEFAULT_TYPE = 0;
    /**
     * For the offline prompt, holds the listener set by showOfflineDialog and read by
     * OfflineDialogClickListener. For types 0 to 2, onCreateDialog replaces it with a holder built
     * around the inflated layout.
     */
    public Object binding;
    /**
     * Holds, by type: an ActivityFinisher read by onCancel (0), a TaggedDelegate (1), the
     * CacheBase of the item to remove, read by FavoriteDialogClickListener (2), or the positive
     * offline listener (3).
     */
    public Object action;
    /**
     * Holds the EVENT_TITLE string stored by setArguments for types 0 to 2, and the negative
     * offline listener for type 3.
     */
    public Object extra;
    public final int type;
    /**
     * The caller picks the dialog kind here. action and the arguments must still be filled in
     * before the fragment is shown.
     */
    public FavoriteDialogFragment(final int type){
        super();
        this.type = type;
    }

    // オフライン切替ダイアログ
    public FavoriteDialogFragment(){
        // The framework recreates fragments through the public no-arg constructor, so a restored
        // instance comes back as the offline prompt (type 3) with binding unset; onCreate removes it.
        super();
        this.type = 3;
        // Listener 0 loads the offline page and listener 1 reports refusal. Both capture this
        // fragment and read binding only when clicked, so the listener can be assigned after
        // construction.
        this.action = new OfflineDialogClickListener(this, 0);
        this.extra = new OfflineDialogClickListener(this, 1);
    }

    public static void showOfflineDialog(final Activity activity, final OfflineListener listener) {

        // A missing or finishing activity skips the prompt, and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final FavoriteDialogFragment frag = new FavoriteDialogFragment();
        frag.binding = listener;

        // Not cancelable, so back presses and outside taps are ignored. The prompt closes only
        // through its two buttons, and each of them dismisses it.
        frag.setCancelable(false);
        final FragmentManager fm = activity.getFragmentManager();
        final FragmentTransaction trans = fm.beginTransaction();
        trans.add(frag, "Offline");
        // commitAllowingStateLoss lets the prompt be added even after the activity has saved its
        // state, where commit() would throw IllegalStateException.
        trans.commitAllowingStateLoss();
    }

    public static void showFavoriteDialog(final FavoriteEditActivity activity,
            final String eventTitle, final CacheBase action) {

        if (activity == null) {
            return;
        }

        // Type 2 is the unregister confirmation. Arguments are set after construction so
        // setArguments sees type 2 and copies eventTitle into extra, which onCreateDialog shows as
        // the program title. action becomes the CacheBase that the OK button later deletes.
        final FavoriteDialogFragment favoriteDialogFragment = new FavoriteDialogFragment(2);
        final Bundle bundle = new Bundle();
        bundle.putString("EVENT_TITLE", eventTitle);
        favoriteDialogFragment.setArguments(bundle);
        favoriteDialogFragment.action = action;
        final FragmentManager fm = activity.getFragmentManager();
        final FragmentTransaction trans = fm.beginTransaction();
        trans.add(favoriteDialogFragment, "FavoriteFragment");
        trans.commitAllowingStateLoss();
    }

    // ################################
    // ### DialogFragment オーバーライド
    // ################################

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from saved state (e.g. rotation): type, action and listener are lost, so the
        // dialog is closed rather than shown as the offline prompt in place of the original.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Type 0 clears dialogShowing on the activity reached through the ActivityFinisher in
        // action, so the flag does not stay set after a back press or outside tap. Types other
        // than 0 and 1 use the base handler.
        switch (type) {
            case 0:
                final ActivityFinisher presenter = (ActivityFinisher) this.action;
                presenter.holder.activity.viewState.dialogShowing = Boolean.FALSE;
                break;
            case 1:
                ((TaggedDelegate) action).getClass();
                break;
            default:
                super.onCancel(dialog);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog;
        // Each list or confirm branch inflates its layout, checks the required views and stores a
        // holder in binding before building the AlertDialog. A missing view throws
        // NullPointerException naming the resource.
        switch (type) {
            case 0:
                // Rows in display order: register message, SI, series, cancel. The item-click
                // position follows this order.
                final ArrayList<String> strings = new ArrayList<>();
                strings.add(getResources().getString(R.string.favorite_register_message));
                strings.add(getResources().getString(R.string.favorite_register_si));
                strings.add(getResources().getString(R.string.favorite_register_series));
                strings.add(getResources().getString(R.string.dialog_cancel));

                final View regiViews = LayoutInflater.from(getActivity()).
                        inflate(R.layout.dialog_favorite_list, null);
                final ListView boundRegiListView =
                        (ListView) ViewBindings.findChildViewById(regiViews, R.id.favorite_list_item);
                if (boundRegiListView == null) {
                    final String regiResourceName =
                            regiViews.getResources().getResourceName(R.id.favorite_list_item);
                    throw new NullPointerException("Missing required view with ID: ".concat(regiResourceName));
                }
                this.binding = new ConnectionHolder(16, (LinearLayout) regiViews, boundRegiListView);
                // Looks up the same list again from the root view. It is the view already checked
                // above, so it is non-null here.
                final ListView regiListView = (ListView) regiViews.findViewById(R.id.favorite_list_item);

                // An empty view is added as a list footer. ListView then wraps the adapter, and
                // position 4, after the four rows, belongs to the footer.
                View headerView = new View(getActivity(), null, 20);
                regiListView.addFooterView(headerView);

                final FavoriteMessageAdapter registerAdapter =
                        new FavoriteMessageAdapter(getActivity().getApplicationContext(),
                                R.layout.item_favorite_choice, strings, 0);
                regiListView.setAdapter(registerAdapter);

                // A plain TextView replaces the standard title so its color, size and centring can
                // be set directly; only the top gets padding.
                final TextView regiTitle = new TextView(getActivity());
                regiTitle.setText(R.string.favorite_register_title);
                regiTitle.setTextColor(Color.DKGRAY);
                regiTitle.setTextSize(18);
                regiTitle.setPadding(0, 40, 0, 0);
                regiTitle.setGravity(Gravity.CENTER);

                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                        R.style.GgmReminderDialogTheme);
                builder.setCustomTitle(regiTitle);
                builder.setView(regiViews);

                // Clicks and touches go through shared dispatchers built with this fragment and a
                // code. Each list uses its own codes.
                regiListView.setOnItemClickListener(new ItemClickDispatcher( this, 2));
                regiListView.setOnTouchListener(new ActivityTouchListener(this, 4));

                dialog = builder.create();
                break;
            case 1:
                // Rows: message, turn on, cancel.
                final ArrayList<String> notificationMessages = new ArrayList<>();
                notificationMessages.
                        add(getResources().getString(R.string.favorite_notification_message));
                notificationMessages.
                        add(getResources().getString(R.string.favorite_notification_on));
                notificationMessages.
                        add(getResources().getString(R.string.favorite_notification_cancel));

                final View notifiViews = LayoutInflater.from(getActivity()).
                        inflate(R.layout.dialog_favorite_notification, null);
                final ListView boundNotifiListView = (ListView) ViewBindings.findChildViewById(notifiViews,
                        R.id.favorite_notification_list_item);
                if (boundNotifiListView == null) {
                    final String notifiResourceName =
                            notifiViews.getResources().getResourceName(R.id.favorite_notification_list_item);
                    throw new NullPointerException("Missing required view with ID: ".concat(notifiResourceName));
                }
                this.binding = new TaggedHolder((LinearLayout) notifiViews, boundNotifiListView, 14);
                final ListView notificationListView =
                        (ListView) notifiViews.findViewById(R.id.favorite_notification_list_item);

                // Footer view as in type 0, created with a different style argument.
                View footerView = new View(getActivity(), null, 0);
                notificationListView.addFooterView(footerView);

                final FavoriteMessageAdapter notificationAdapter = new FavoriteMessageAdapter(
                        getActivity().getApplicationContext(),
                        R.layout.item_favorite_notification, notificationMessages, 2);
                notificationListView.setAdapter(notificationAdapter);

                // Notification
                final AlertDialog.Builder notificationBuilder = new AlertDialog.Builder(
                        getActivity(), R.style.GgmReminderDialogTheme);
                notificationBuilder.setView(notifiViews);

                notificationListView.setOnItemClickListener(new ItemClickDispatcher( this, 3));
                notificationListView.setOnTouchListener(new ActivityTouchListener(this, 5));

                dialog = notificationBuilder.create();
                break;
            case 2:
                final View view = LayoutInflater.from(getActivity()).
                        inflate(R.layout.dialog_favorite_unregister, null);
                // missingId tracks which lookup failed. It starts at program_message and moves to
                // program_title only once the message view is found. For example, if the layout
                // has the message view but not the title, the error names program_title.
                int missingId = R.id.program_message;
                final TextView messageView =
                        (TextView) ViewBindings.findChildViewById(view, R.id.program_message);
                if (messageView != null) {
                    missingId = R.id.program_title;
                    final TextView regiInfo =
                            (TextView) ViewBindings.findChildViewById(view, R.id.program_title);
                    // Both views were found, so build the holder and the dialog, then break out of
                    // the switch. Any failed lookup falls through to the throw below.
                    if (regiInfo != null) {
                        this.binding = new com.google.common.reflect.z_2((LinearLayout) view,
                                messageView, regiInfo, 15);

                        // extra holds the EVENT_TITLE copied by setArguments. If no title was set
                        // it is null, and the title view shows empty text.
                        final String eventTitle = (String) extra;
                        regiInfo.setText(eventTitle);
                        // The holder's secondary view receives the fixed unregister message, while
                        // regiInfo shows the program title.
                        final TextView regiInfo2 =
                                (TextView) ((com.google.common.reflect.z_2) this.binding).secondary;
                        regiInfo2.setText(R.string.favorite_unregister_message);

                        final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity(),
                                R.style.GgmDialogTheme);
                        builder2.setView(view);
                        // OK deletes through a listener built with UNREGISTER_OK, and cancel only
                        // dismisses through one built with UNREGISTER_NG. AlertDialog buttons also
                        // close the dialog after their listener runs.
                        builder2.setPositiveButton(R.string.dialog_ok,
                                new FavoriteDialogClickListener( this,
                                FavoriteDialogClickListener.UNREGISTER_OK));
                        builder2.setNegativeButton(R.string.dialog_cancel,
                                new FavoriteDialogClickListener( this,
                                FavoriteDialogClickListener.UNREGISTER_NG));

                        dialog = builder2.create();
                        break;
                    }
                }
                // 必須ビューが見つからない
                final String unregiResourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(unregiResourceName));
            // Offline prompt with title and text from resources. Its buttons cast action and extra
            // to DialogInterface listeners, so any fragment that reaches this branch needs
            // listeners there, as the no-arg constructor provides.
            default:
                final String title =
                        getResources().getString(R.string.dialog_switch_offline_title);
                final String message =
                        getResources().getString(R.string.dialog_switch_offline_text);

                final AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity(),
                        R.style.GgmDialogTheme);
                builder3.setIcon(R.drawable.icon);
                builder3.setTitle(title);
                builder3.setMessage(message);

                builder3.setPositiveButton("はい", (DialogInterface.OnClickListener) action);
                builder3.setNegativeButton("いいえ", (DialogInterface.OnClickListener) extra);

                dialog = builder3.create();
                break;
        }

        return dialog;
    }

    @Override
    public void setArguments(final Bundle bundle) {
        // Types 0 to 2 keep only EVENT_TITLE in extra and do not hand the bundle to the base
        // class, so getArguments() is not set for them. Other types store the bundle normally. A
        // bundle without the key yields null.
        switch (type) {
            case 0:
                if (bundle != null) {
                    this.extra = bundle.getString("EVENT_TITLE");
                }
                break;
            case 1:
                if (bundle != null) {
                    this.extra = bundle.getString("EVENT_TITLE");
                }
                break;
            case 2:
                if (bundle != null) {
                    this.extra = bundle.getString("EVENT_TITLE");
                }
                break;
            default:
                super.setArguments(bundle);
        }
    }
}
