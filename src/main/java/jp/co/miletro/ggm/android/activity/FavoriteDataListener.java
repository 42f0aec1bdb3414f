/*
 * Fills FavoriteActivity's eight day sections (today plus the next seven days) with favourite
 * programs, then wires and labels them and reports load errors. The presenter calls one bind
 * method per day, then bindRecyclerAdapters and updateDateLabels. The state lives in the
 * activity's fields: counts, program lists, adapters, and the restoring, skipNextScroll and
 * per-day added flags. FavoriteScrollListener later reads those flags to decide whether to load
 * more rows.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.favorite.ui.FavoriteProgramAdapter2;
import app.user.AppUtils;
import app.dialog.AlertDialogHelper;
import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.widget.FavoriteUrgeNoticeHeader;
import shared.ui.view.binding.header.views.NotificationHeaderViews;
import ui.BaseView;

/**
 * Writes every result into the FavoriteActivity it holds and keeps no state of its own.
 */
public final class FavoriteDataListener implements BaseView {
    public final FavoriteActivity activity;

    public FavoriteDataListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindToday(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        // This count is shown by updateDateLabels, so today's label is correct only when that
        // method runs after this one.
        activity.todayCount = tempSize;

        if (arrayLists.size() > 0) {
            activity.todayPrograms = new ArrayList<>();
            activity.todayPrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.todayList;
            activity.todayAdapter = new FavoriteProgramAdapter2(context);
            // The adapter reports item actions through the activity's shared
            // programActionListener.
            activity.todayAdapter.programActionListener = activity.programActionListener;
            // A list of 10 or fewer programs is shown in full. For example, 8 programs go straight
            // to showAllPrograms, while 12 programs take the branch below.
            if (activity.todayPrograms.size() <= 10) {
                activity.showAllPrograms(activity.todayPrograms, activity.todayAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_TODAY");
            } else {
                // While the activity is restoring, a list over 10 is shown in full only if
                // hasAddAction reports ADD_ACTION_TODAY for it. Otherwise it goes to
                // showLimitedPrograms.
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_TODAY");
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.todayPrograms, activity.todayAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_TODAY");
                        // Setting skipNextScroll makes FavoriteScrollListener ignore the next
                        // downward scroll. todayAdded stops that listener from adding today's
                        // programs again.
                        activity.skipNextScroll = true;
                        activity.todayAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.todayPrograms, activity.todayAdapter);
                    }
                } else {
                    // When not restoring, a list over 10 always goes to showLimitedPrograms.
                    FavoriteActivity.showLimitedPrograms(activity, activity.todayPrograms, activity.todayAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusOne(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusOneCount = tempSize;

        // With an empty outer list, plusOneCount becomes 0 and plusOneAdapter keeps its earlier
        // value.
        if (arrayLists.size() > 0) {
            activity.plusOnePrograms = new ArrayList<>();
            activity.plusOnePrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusOneList;
            activity.plusOneAdapter = new FavoriteProgramAdapter2(context);
            activity.plusOneAdapter.programActionListener = activity.programActionListener;
            // At 10 or fewer programs the whole day is shown.
            if (activity.plusOnePrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusOnePrograms, activity.plusOneAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_ONE_TODAY");
            } else {
                // When restoring, the full list is shown only if this day's add action is
                // recorded. Otherwise the list is limited.
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_ONE_TODAY");
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusOnePrograms, activity.plusOneAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_ONE_TODAY");
                        // Marks this day as already expanded so the scroll listener neither
                        // expands it again nor reacts to the next downward scroll.
                        activity.skipNextScroll = true;
                        activity.plusOneAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusOnePrograms, activity.plusOneAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusOnePrograms, activity.plusOneAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusTwo(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusTwoCount = tempSize;
        // An empty outer list only sets the count to 0 and leaves the adapter unchanged.
        if (arrayLists.size() > 0) {
            activity.plusTwoPrograms = new ArrayList<>();
            activity.plusTwoPrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusTwoList;
            activity.plusTwoAdapter = new FavoriteProgramAdapter2(context);
            activity.plusTwoAdapter.programActionListener = activity.programActionListener;
            // Lists of 10 or fewer skip the restore check.
            if (activity.plusTwoPrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusTwoPrograms, activity.plusTwoAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_TWO_TODAY");
            } else {
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_TWO_TODAY");
                    // A recorded add action while restoring shows all programs and sets both flags
                    // that FavoriteScrollListener checks.
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusTwoPrograms, activity.plusTwoAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_TWO_TODAY");
                        activity.skipNextScroll = true;
                        activity.plusTwoAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusTwoPrograms, activity.plusTwoAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusTwoPrograms, activity.plusTwoAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusThree(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusThreeCount = tempSize;

        // Nothing is built for an empty outer list, and plusThreeCount stays 0.
        if (arrayLists.size() > 0) {
            activity.plusThreePrograms = new ArrayList<>();
            activity.plusThreePrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusThreeList;
            activity.plusThreeAdapter = new FavoriteProgramAdapter2(context);
            activity.plusThreeAdapter.programActionListener = activity.programActionListener;
            // 10 is the threshold for showing the whole list at once.
            if (activity.plusThreePrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusThreePrograms, activity.plusThreeAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_THREE_TODAY");
            } else {
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_THREE_TODAY");
                    // Restoring with a recorded add action shows the full list and marks it added.
                    // Without one, the list stays limited.
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusThreePrograms, activity.plusThreeAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_THREE_TODAY");
                        activity.skipNextScroll = true;
                        activity.plusThreeAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusThreePrograms, activity.plusThreeAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusThreePrograms, activity.plusThreeAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusFour(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusFourCount = tempSize;

        // The adapter is rebuilt only when there is data, so bindRecyclerAdapters may attach an
        // earlier adapter or null for an empty day.
        if (arrayLists.size() > 0) {
            activity.plusFourPrograms = new ArrayList<>();
            activity.plusFourPrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusFourList;
            activity.plusFourAdapter = new FavoriteProgramAdapter2(context);
            activity.plusFourAdapter.programActionListener = activity.programActionListener;
            // 10 or fewer programs are shown in full.
            if (activity.plusFourPrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusFourPrograms, activity.plusFourAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_FOUR_TODAY");
            } else {
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_FOUR_TODAY");
                    // A full restore of this day sets plusFourAdded, so the scroll listener will
                    // not call addMorePrograms for it.
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusFourPrograms, activity.plusFourAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_FOUR_TODAY");
                        activity.skipNextScroll = true;
                        activity.plusFourAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusFourPrograms, activity.plusFourAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusFourPrograms, activity.plusFourAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusFive(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusFiveCount = tempSize;

        // No adapter is created when the outer list is empty.
        if (arrayLists.size() > 0) {
            activity.plusFivePrograms = new ArrayList<>();
            activity.plusFivePrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusFiveList;
            activity.plusFiveAdapter = new FavoriteProgramAdapter2(context);
            activity.plusFiveAdapter.programActionListener = activity.programActionListener;
            // Lists of 10 or fewer are shown without the restore check.
            if (activity.plusFivePrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusFivePrograms, activity.plusFiveAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_FIVE_TODAY");
            } else {
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_FIVE_TODAY");
                    // Restoring with a recorded add action shows every program, skips the next
                    // scroll and marks plusFiveAdded.
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusFivePrograms, activity.plusFiveAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_FIVE_TODAY");
                        activity.skipNextScroll = true;
                        activity.plusFiveAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusFivePrograms, activity.plusFiveAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusFivePrograms, activity.plusFiveAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusSix(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusSixCount = tempSize;

        // An empty outer list leaves plusSixAdapter unchanged and the count at 0.
        if (arrayLists.size() > 0) {
            activity.plusSixPrograms = new ArrayList<>();
            activity.plusSixPrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusSixList;
            activity.plusSixAdapter = new FavoriteProgramAdapter2(context);
            activity.plusSixAdapter.programActionListener = activity.programActionListener;
            // 10 or fewer programs are shown in full.
            if (activity.plusSixPrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusSixPrograms, activity.plusSixAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_SIX_TODAY");
            } else {
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_SIX_TODAY");
                    // This branch expands the list during a restore and sets the flags the scroll
                    // listener reads.
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusSixPrograms, activity.plusSixAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_SIX_TODAY");
                        activity.skipNextScroll = true;
                        activity.plusSixAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusSixPrograms, activity.plusSixAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusSixPrograms, activity.plusSixAdapter);
                }
            }
        }
    }

    @Override
    public final void bindDayPlusSeven(ArrayList arrayLists) {
        int tempSize = arrayLists.size() > 0 ? ((ArrayList) arrayLists.get(0)).size() : 0;
        activity.plusSevenCount = tempSize;
        // Nothing is built when the outer list is empty.
        if (arrayLists.size() > 0) {
            activity.plusSevenPrograms = new ArrayList<>();
            activity.plusSevenPrograms = (ArrayList) arrayLists.get(0);
            Context context = activity.getApplicationContext();
            RecyclerView recyclerView = activity.binding.plusSevenList;
            activity.plusSevenAdapter = new FavoriteProgramAdapter2(context);
            activity.plusSevenAdapter.programActionListener = activity.programActionListener;
            // Lists of 10 or fewer are shown in full.
            if (activity.plusSevenPrograms.size() <= 10) {
                activity.showAllPrograms(activity.plusSevenPrograms, activity.plusSevenAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_SEVEN_TODAY");
            } else {
                if (activity.restoring) {
                    boolean tempCheckIsAddDone = activity.hasAddAction("ADD_ACTION_PLUS_SEVEN_TODAY");
                    // A recorded add action while restoring expands this last day and marks it
                    // added.
                    if (tempCheckIsAddDone) {
                        activity.showAllPrograms(activity.plusSevenPrograms, activity.plusSevenAdapter, "SHOW_ACTION_FIRST", "ADD_ACTION_PLUS_SEVEN_TODAY");
                        activity.skipNextScroll = true;
                        activity.plusSevenAdded = true;
                    } else {
                        FavoriteActivity.showLimitedPrograms(activity, activity.plusSevenPrograms, activity.plusSevenAdapter);
                    }
                } else {
                    FavoriteActivity.showLimitedPrograms(activity, activity.plusSevenPrograms, activity.plusSevenAdapter);
                }
            }
        }
    }

    @Override
    public final void bindRecyclerAdapters() {
        activity.binding.todayList.setAdapter(activity.todayAdapter);

        activity.binding.plusOneList.setAdapter(activity.plusOneAdapter);
        activity.binding.plusTwoList.setAdapter(activity.plusTwoAdapter);
        activity.binding.plusThreeList.setAdapter(activity.plusThreeAdapter);
        activity.binding.plusFourList.setAdapter(activity.plusFourAdapter);
        activity.binding.plusFiveList.setAdapter(activity.plusFiveAdapter);
        activity.binding.plusSixList.setAdapter(activity.plusSixAdapter);
        activity.binding.plusSevenList.setAdapter(activity.plusSevenAdapter);
        // Both handlers are created fresh on each call, replacing any earlier ones.
        activity.handler = new Handler();
        activity.delayHandler = new Handler();
        // The presenter's favoriteReceiver runs once after 60000 ms, that is one minute.
        activity.handler.postDelayed(activity.presenter.favoriteReceiver, 60000);

        // Each list gets its own pre-draw listener, with codes 8 to 15 in day order from today to
        // seven days ahead.
        activity.binding.todayList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 8));
        activity.binding.plusOneList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 9));
        activity.binding.plusTwoList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 10));
        activity.binding.plusThreeList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 11));
        activity.binding.plusFourList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 12));
        activity.binding.plusFiveList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 13));
        activity.binding.plusSixList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 14));
        activity.binding.plusSevenList.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(activity, 15));
    }

    @Override
    public final void updateDateLabels() {
        EpgGenreCore genreCore = UserSettingAgent.getInstance().getStartupEpgGenreCore();
        int prefecture = UserSettingAgent.getInstance().getAreaCode();
        // The genre's SI type and the area code pick the date parameters.
        final String[] dspVerDataVersions = VersionInfoAgent.getInstance().getCurrentDateParams(genreCore.getSiType(), prefecture, null).dates;

        Date currentDate = VersionInfoAgent.getInstance().getCurrentDate();
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();
        Calendar calendar4 = Calendar.getInstance();
        Calendar calendar5 = Calendar.getInstance();
        Calendar calendar6 = Calendar.getInstance();
        Calendar calendar7 = Calendar.getInstance();

        calendar.setTime(currentDate);
        calendar1.setTime(currentDate);
        calendar2.setTime(currentDate);
        calendar3.setTime(currentDate);
        calendar4.setTime(currentDate);
        calendar5.setTime(currentDate);
        calendar6.setTime(currentDate);
        calendar7.setTime(currentDate);
        // Calendar.add rolls over month and year ends. For example, from the 31st, one day ahead
        // gives the 1st of the next month, and MONTH changes with it.
        calendar1.add(Calendar.DATE, 1);
        calendar2.add(Calendar.DATE, 2);
        calendar3.add(Calendar.DATE, 3);
        calendar4.add(Calendar.DATE, 4);
        calendar5.add(Calendar.DATE, 5);
        calendar6.add(Calendar.DATE, 6);
        calendar7.add(Calendar.DATE, 7);
        // Only today's label starts with 本日. Each label joins the month name for the zero-based
        // MONTH, the day with 日, the weekday name with 曜日, and the count with 件.
        activity.binding.todayLabel.setText("本日 " + EpgUtils.getMonthName(calendar.get(Calendar.MONTH)) + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.todayCount + "件");
        activity.binding.plusOneLabel.setText(EpgUtils.getMonthName(calendar1.get(Calendar.MONTH)) + calendar1.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar1.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusOneCount + "件");
        activity.binding.plusTwoLabel.setText(EpgUtils.getMonthName(calendar2.get(Calendar.MONTH)) + calendar2.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar2.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusTwoCount + "件");
        activity.binding.plusThreeLabel.setText(EpgUtils.getMonthName(calendar3.get(Calendar.MONTH)) + calendar3.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar3.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusThreeCount + "件");
        activity.binding.plusFourLabel.setText(EpgUtils.getMonthName(calendar4.get(Calendar.MONTH)) + calendar4.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar4.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusFourCount + "件");
        activity.binding.plusFiveLabel.setText(EpgUtils.getMonthName(calendar5.get(Calendar.MONTH)) + calendar5.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar5.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusFiveCount + "件");
        activity.binding.plusSixLabel.setText(EpgUtils.getMonthName(calendar6.get(Calendar.MONTH)) + calendar6.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar6.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusSixCount + "件");
        activity.binding.plusSevenLabel.setText(EpgUtils.getMonthName(calendar7.get(Calendar.MONTH)) + calendar7.get(Calendar.DAY_OF_MONTH) + "日 " + AppUtils.getDayOfWeekName(calendar7.get(Calendar.DAY_OF_WEEK)) + "曜日 " + activity.plusSevenCount + "件");
    }

    @Override
    public final void showLoadError(GgmError2 ggmError2) {
        if (ggmError2 == GgmError2.NETWORK) {
            String title = activity.getResources().getString(R.string.error_text_network);
            String message = activity.getResources().getString(R.string.error_text_load_data_failed);
            AlertDialogHelper.show(activity, title, message, new FavoriteErrorDismissListener(activity));
        } else if (ggmError2 == GgmError2.TIMEOUT) {
            String title = activity.getResources().getString(R.string.favorite_error_text_timeout_title);
            String message = activity.getResources().getString(R.string.favorite_error_text_timeout_description);
            AlertDialogHelper.show(activity, title, message, new FavoriteErrorDismissListener(activity));
        }
    }

    @Override
    public final void showUrgeNotice() {
        View header = activity.binding.urgeNoticeHeader;
        if (header == null) {
            return;
        }
        header.setVisibility(View.VISIBLE);
        FavoriteUrgeNoticeHeader noticeHeader = activity.binding.urgeNoticeHeader;
        NotificationHeaderViews views = noticeHeader.binding;
        ((TextView) views.titleText).setText(R.string.favorite_notification_urge_title);
        ((TextView) views.descriptionText).setText(R.string.favorite_notification_urge_description);
        ((LinearLayout) views.backgroundView).setOnClickListener(noticeHeader.primaryClickListener);
        ((ImageView) views.borderView).setOnClickListener(noticeHeader.secondaryClickListener);
    }
}
