/*
 * Serves several dialogs through one click listener class, with the int given at construction
 * choosing the behaviour and the Object being cast to the type that behaviour expects. Variant 0
 * passes the target to an external static helper and cancels the dialog, and variants 1 and 4
 * ignore the click. Variant 2 and any variant above 4 run the owning dialog's dismiss callback
 * before dismissing it. Variant 3 treats the click as a choice from the one-seg launch list: it
 * either starts the TV app on the event's channel or starts a record or watch reservation, then
 * logs the launch.
 */
package app.guide2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import app.dialog.AlertDialogHelper;
import app.dialog.ActivityBinder;
import app.dialog.DismissCallback;
import app.dialog.DismissCallback2;
import app.dialog.OneSegLaunchDialogFragment;
import app.dialog.StoreJumpDialogFragment;
import app.reservation.ReservationIntents;
import app.tvevent.TvEventTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.log.entity.content.event.TvAppLaunchContent;
import jp.co.miletro.ggm.android.model.Broadcaster;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.presenter.EventDetailBinder;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 4 have their own cases and every other value
     * takes the store-jump branch.
     */
    public final int variant;
    /**
     * Its runtime type must match the variant: AlertDialogHelper for 2, OneSegLaunchDialogFragment
     * for 3 and StoreJumpDialogFragment for the default branch, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.variant) {
            case 0:
                // The target goes to the helper first, and only then is the dialog cancelled.
                com.mbridge.msdk.foundation.b.a.b_2.t(obj);
                dialogInterface.cancel();
                return;
            case 1:
                return;
            case 2:
                AlertDialogHelper alertDialogHelper = (AlertDialogHelper) obj;
                // The callback runs before the static suppressErrorDialog flag is raised and
                // before the dialog is dismissed, so it still sees the dialog open.
                DismissCallback dismissCallback = alertDialogHelper.dismissCallback;
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                // The flag is set through the class, so it is shared by every AlertDialogHelper
                // and not just this one.
                AlertDialogHelper.suppressErrorDialog = true;
                alertDialogHelper.dismiss();
                return;
            case 3:
                OneSegLaunchDialogFragment oneSegLaunchDialogFragment = (OneSegLaunchDialogFragment) obj;
                ArrayList list = oneSegLaunchDialogFragment.launchTypes;
                // The click index i is used as a position in launchTypes, so a null list, or a
                // position equal to or past its size, does nothing; for example, with two launch
                // types, i == 2 is ignored.
                if (list != null && i < list.size()) {
                    OneSegLaunchDialogFragment.LaunchType launchType = (OneSegLaunchDialogFragment.LaunchType) oneSegLaunchDialogFragment.launchTypes.get(i);
                    switch (launchType) {
                        case LAUNCH: {
                            ActivityBinder activityBinder = oneSegLaunchDialogFragment.listener;
                            if (activityBinder != null) {
                                // The fragment's listener is assumed to be an EventDetailBinder,
                                // which supplies both the presenter holding the event data and the
                                // activity used to start intents.
                                EventDetailBinder eventDetailBinder = (EventDetailBinder) activityBinder;
                                // Full-seg support decides which intent is built: with it, the
                                // full-seg service id is added alongside the one-seg one; without
                                // it, only the one-seg service id is sent.
                                boolean isFullSegAvailable = DeviceInfoAgent.getInstance().isFullSegAvailable();
                                EventDetailPresenter eventDetailPresenter = eventDetailBinder.presenter;
                                Activity activity = eventDetailBinder.activity;
                                if (isFullSegAvailable) {
                                    EbisEventDetail ebisEventDetail = eventDetailPresenter.eventDetail;
                                    Broadcaster broadcaster = eventDetailPresenter.broadcaster;
                                    SimpleDateFormat simpleDateFormat = ReservationIntents.compactFormat;
                                    // Without both an event detail and a broadcaster no intent is
                                    // sent, but the launch is still logged afterwards.
                                    if (ebisEventDetail != null && broadcaster != null) {
                                        String onesegServiceId = broadcaster.getOnesegServiceId();
                                        String serviceId = broadcaster.getServiceId();
                                        int onesegPhysicalCh = broadcaster.getOnesegPhysicalCh();
                                        Intent intent = new Intent();
                                        intent.setAction("ACTION_DTV_VIEW");
                                        // NEW_TASK lets the TV app start as its own task, and
                                        // CLEAR_TOP clears any activities above an existing
                                        // instance of it.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // Integer.decode accepts decimal, 0x-prefixed hex or
                                        // leading-zero octal, so "0x10" becomes 16 and "010"
                                        // becomes 8; a string that fits none of these throws
                                        // NumberFormatException, which is not caught here.
                                        intent.putExtra("EXTRA_VIEW_SERVICE_ID", Integer.decode(onesegServiceId));
                                        intent.putExtra("EXTRA_VIEW_FULLSEG_SERVICE_ID", Integer.decode(serviceId));
                                        intent.putExtra("EXTRA_VIEW_CHANNEL_NO", onesegPhysicalCh);
                                        // The service number extra is always 0 in both the
                                        // full-seg and one-seg intents.
                                        intent.putExtra("EXTRA_VIEW_SERVICE_NO", 0);
                                        try {
                                            // ActivityNotFoundException is swallowed, so a device
                                            // with no handler for the action simply stays on this
                                            // screen.
                                            activity.startActivity(intent);
                                        } catch (ActivityNotFoundException unused) {
                                            // no TV app installed to handle the intent
                                        }
                                    }
                                } else {
                                    EbisEventDetail ebisEventDetail2 = eventDetailPresenter.eventDetail;
                                    Broadcaster broadcaster2 = eventDetailPresenter.broadcaster;
                                    SimpleDateFormat simpleDateFormat2 = ReservationIntents.compactFormat;
                                    if (ebisEventDetail2 != null && broadcaster2 != null) {
                                        String onesegServiceId2 = broadcaster2.getOnesegServiceId();
                                        int onesegPhysicalCh2 = broadcaster2.getOnesegPhysicalCh();
                                        Intent intent2 = new Intent();
                                        intent2.setAction("ACTION_DTV_VIEW");
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The one-seg intent carries the same extras as the
                                        // full-seg one except the full-seg service id.
                                        intent2.putExtra("EXTRA_VIEW_SERVICE_ID", Integer.decode(onesegServiceId2));
                                        intent2.putExtra("EXTRA_VIEW_CHANNEL_NO", onesegPhysicalCh2);
                                        intent2.putExtra("EXTRA_VIEW_SERVICE_NO", 0);
                                        try {
                                            activity.startActivity(intent2);
                                        } catch (ActivityNotFoundException unused2) {
                                            // no TV app installed to handle the intent
                                        }
                                    }
                                }
                                // The launch is logged whether or not an intent was built or an
                                // activity was found.
                                TvEventTracker.sendTvAppLaunch(activity, eventDetailPresenter.eventDetail, TvAppLaunchContent.LaunchType.LAUNCH);
                            }
                            break;
                        }
                        case RESERVE_REC: {
                            ActivityBinder activityBinder = oneSegLaunchDialogFragment.listener;
                            if (activityBinder != null) {
                                EventDetailBinder eventDetailBinder = (EventDetailBinder) activityBinder;
                                boolean isFullSegAvailable = DeviceInfoAgent.getInstance().isFullSegAvailable();
                                EventDetailPresenter eventDetailPresenter = eventDetailBinder.presenter;
                                Activity activity = eventDetailBinder.activity;
                                if (isFullSegAvailable) {
                                    // The final argument is true for a record reservation and
                                    // false for a watch reservation (see the RESERVE_WATCH case);
                                    // full-seg support picks between the full reservation and the
                                    // one-seg reservation.
                                    ReservationIntents.startReservation(activity, eventDetailPresenter.eventDetail, eventDetailPresenter.broadcaster, true);
                                } else {
                                    ReservationIntents.startOneSegReservation(activity, eventDetailPresenter.eventDetail, eventDetailPresenter.broadcaster, true);
                                }
                                // As with LAUNCH, logging follows the reservation call and is
                                // tagged with the matching launch type.
                                TvEventTracker.sendTvAppLaunch(activity, eventDetailPresenter.eventDetail, TvAppLaunchContent.LaunchType.RESERVE_REC);
                            }
                            break;
                        }
                        case RESERVE_WATCH: {
                            ActivityBinder activityBinder = oneSegLaunchDialogFragment.listener;
                            if (activityBinder != null) {
                                EventDetailBinder eventDetailBinder = (EventDetailBinder) activityBinder;
                                boolean isFullSegAvailable = DeviceInfoAgent.getInstance().isFullSegAvailable();
                                EventDetailPresenter eventDetailPresenter = eventDetailBinder.presenter;
                                Activity activity = eventDetailBinder.activity;
                                if (isFullSegAvailable) {
                                    ReservationIntents.startReservation(activity, eventDetailPresenter.eventDetail, eventDetailPresenter.broadcaster, false);
                                } else {
                                    ReservationIntents.startOneSegReservation(activity, eventDetailPresenter.eventDetail, eventDetailPresenter.broadcaster, false);
                                }
                                TvEventTracker.sendTvAppLaunch(activity, eventDetailPresenter.eventDetail, TvAppLaunchContent.LaunchType.RESERVE_WATCH);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            case 4:
                return;
            default:
                // Every variant other than 0 to 4 lands here, and the callback is told about the
                // dismissal before the fragment is dismissed.
                StoreJumpDialogFragment storeJumpDialogFragment = (StoreJumpDialogFragment) obj;
                DismissCallback2 dismissCallback2 = storeJumpDialogFragment.callback;
                if (dismissCallback2 != null) {
                    dismissCallback2.onDismissed();
                }
                storeJumpDialogFragment.dismiss();
                return;
        }
    }
}
