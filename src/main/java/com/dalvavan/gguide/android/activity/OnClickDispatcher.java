/*
 * Routes clicks for many screens through one listener class: the case id fixed at construction
 * picks a handler, and each handler casts the stored host to one particular screen or widget type
 * and works on that object's fields. The handlers toggle expandable sections and their labels,
 * open other activities or external links, and record behavior logs and session analytics through
 * the BehaviorLogRecorder and AppSessionTracker singletons. The station case also edits the saved
 * station lists held by the StationListHolder and RegionStationSource singletons and refreshes
 * adapter rows. Id and host must be paired correctly when the listener is created, because nothing
 * checks the host's type before casting.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.dalvavan.gguide.android.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;

import app.ad.bridge.ContextHolder;
import app.ad.bridge.MoreInfoViewHolder;
import app.webview.util.PushWebUtils;
import app.core.TypedDelegate;
import app.decode.util.AbstractDecoder;
import app.dialog.BirthdayPickerDialog;
import app.event.ui.ExternalLinkView;
import app.event.ui.SubEventDescriptionView;
import app.consent.AppInfoPanelListener;
import app.consent.ClickListener;
import app.epg.EpgUtils;
import app.favorite.ui.ActivityListAdapter;
import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.view.SearchKeywordListFragment;
import jp.co.miletro.ggm.android.activity.CityRegistrationActivity;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.ActivityFinisher;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteInheritingStartSettingsActivity;
import jp.co.miletro.ggm.android.activity.HoroscopeBirthdayRegistrationActivity;
import jp.co.miletro.ggm.android.activity.PolicyAgreementActivity;
import jp.co.miletro.ggm.android.activity.PrefectureRegistrationActivity;
import jp.co.miletro.ggm.android.activity.SettingsMenuClickListener2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.fragment.CustomEpgStationFragment;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.event.RadikoTapContent;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentBasicContent;
import jp.co.miletro.ggm.android.model.AreaData;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventRadiko;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;
import jp.co.miletro.ggm.android.widget.FavoriteEditHeader;
import jp.co.miletro.ggm.android.widget.NormalHeader;
import jp.co.miletro.ggm.android.widget.event.EventDescriptionView;
import jp.co.miletro.ggm.android.widget.event.EventVodHeaderIcon;
import jp.co.miletro.ggm.android.widget.event.RadikoContentView;
import jp.co.miletro.ggm.android.widget.settings.SettingAppInfoPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;
import jp.co.miletro.ggm.android.widget.station.StationSettingsItemPanel;
import jp.co.miletro.ggm.android.widget.talent.TalentDescriptionView;

import net.cachapa.expandablelayout.ExpandableLayout;

import com.mbridge.msdk.foundation.b.a.b_2;
import station.StationItemData;
import station.StationData;

public final class OnClickDispatcher implements View.OnClickListener {
  /**
   * Chooses the branch in onClick: 1 to 16 and 0 have their own cases, and every other value,
   * negative ones included, falls to the talent description handler.
   */
  public final int caseId;
  /**
   * Object the chosen branch casts to its expected type; a mismatched id and host fail with
   * ClassCastException on the first click, not at construction.
   */
  public final Object host;
public OnClickDispatcher(Object host, int caseId){
this.caseId =caseId;
this.host =host;
}
/**
 * The clicked view is read only by branches 2 and 5, which use its tag, and by branch 3, which
 * hands it to the input method manager.
 */
@Override public final void onClick(android.view.View view){
int id =caseId;
Object target =host;
switch(id){
// Ids 0 and 9 return without reading the view or the host.
case 0: {
    // no action for this id
    break;
}
// The fragment's keywordListener must already be set when this runs.
case 1: {
    ((SearchKeywordListFragment) target).keywordListener.onClickDelete();
    return;
}
// Toggles one of eight day sections of the favorites screen; the clicked view's tag, an Integer 0
// to 7, picks today or today plus one to seven. Each block flips that section's expanded flag,
// animates its ExpandableLayout and stores a scroll offset for the section. The blocks are
// separate ifs, but a tag equals at most one value, so at most one runs; an Integer outside 0 to
// 7, or a tag of another type such as a Long, changes nothing.
case 2: {
    if(view.getTag().equals(0)){
				if(((FavoriteActivity)target).todayExpanded){
					// On collapse the stored offset is only the bar height plus 21, so a bar 60
					// high gives 81.
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayExpandView);
					((FavoriteActivity)target).binding.todayExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).todayExpanded = false;
					((FavoriteActivity)target).todayScrollY = ((FavoriteActivity)target).binding.todayListBar.getHeight() + 21;
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayExpandView);
					((FavoriteActivity)target).binding.todayExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).todayExpanded = true;
					// On expand the list height is read right after setExpanded, and the offset is
					// bar plus list plus 21: a bar of 60 and a list of 400 give 481.
					int expandedHeight = ((FavoriteActivity)target).binding.todayList.getHeight();
					((FavoriteActivity)target).todayScrollY = ((FavoriteActivity)target).binding.todayListBar.getHeight() + expandedHeight + 21;
				}
			}
			// Tags 1 to 7 repeat the tag 0 pattern with each day's own flag, views and scroll
			// field, so a change to one block usually has to be made in all eight.
			if(view.getTag().equals(1)){
				if(((FavoriteActivity)target).plusOneExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusOneExpandView);
					((FavoriteActivity)target).binding.plusOneExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusOneExpanded = false;
					((FavoriteActivity)target).plusOneScrollY = ((FavoriteActivity)target).binding.todayPlusOneListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusOneExpandView);
					((FavoriteActivity)target).binding.plusOneExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusOneExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusOneList.getHeight();
					((FavoriteActivity)target).plusOneScrollY = ((FavoriteActivity)target).binding.todayPlusOneListBar.getHeight() + expandedHeight + 21; 
				}
			}
			if(view.getTag().equals(2)){
				if(((FavoriteActivity)target).plusTwoExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusTwoExpandView);
					((FavoriteActivity)target).binding.plusTwoExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusTwoExpanded = false;
					((FavoriteActivity)target).plusTwoScrollY = ((FavoriteActivity)target).binding.todayPlusTwoListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusTwoExpandView);
					((FavoriteActivity)target).binding.plusTwoExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusTwoExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusTwoList.getHeight();
					((FavoriteActivity)target).plusTwoScrollY = ((FavoriteActivity)target).binding.todayPlusTwoListBar.getHeight() + expandedHeight + 21; 
				}
			}
			if(view.getTag().equals(3)){
				if(((FavoriteActivity)target).plusThreeExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusThreeExpandView);
					((FavoriteActivity)target).binding.plusThreeExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusThreeExpanded = false;
					((FavoriteActivity)target).plusThreeScrollY = ((FavoriteActivity)target).binding.todayPlusThreeListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusThreeExpandView);
					((FavoriteActivity)target).binding.plusThreeExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusThreeExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusThreeList.getHeight();
					((FavoriteActivity)target).plusThreeScrollY = ((FavoriteActivity)target).binding.todayPlusThreeListBar.getHeight() + expandedHeight + 21; 
				}
			}
			if(view.getTag().equals(4)){
				if(((FavoriteActivity)target).plusFourExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusFourExpandView);
					((FavoriteActivity)target).binding.plusFourExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusFourExpanded = false;
					((FavoriteActivity)target).plusFourScrollY = ((FavoriteActivity)target).binding.todayPlusFourListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusFourExpandView);
					((FavoriteActivity)target).binding.plusFourExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusFourExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusFourList.getHeight();
					((FavoriteActivity)target).plusFourScrollY = ((FavoriteActivity)target).binding.todayPlusFourListBar.getHeight() + expandedHeight + 21; 
				}
			}
			if(view.getTag().equals(5)){
				if(((FavoriteActivity)target).plusFiveExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusFiveExpandView);
					((FavoriteActivity)target).binding.plusFiveExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusFiveExpanded = false;
					((FavoriteActivity)target).plusFiveScrollY = ((FavoriteActivity)target).binding.todayPlusFiveListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusFiveExpandView);
					((FavoriteActivity)target).binding.plusFiveExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusFiveExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusFiveList.getHeight();
					((FavoriteActivity)target).plusFiveScrollY = ((FavoriteActivity)target).binding.todayPlusFiveListBar.getHeight() + expandedHeight + 21; 
				}
			}
			if(view.getTag().equals(6)){
				if(((FavoriteActivity)target).plusSixExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusSixExpandView);
					((FavoriteActivity)target).binding.plusSixExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusSixExpanded = false;
					((FavoriteActivity)target).plusSixScrollY = ((FavoriteActivity)target).binding.todayPlusSixListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusSixExpandView);
					((FavoriteActivity)target).binding.plusSixExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusSixExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusSixList.getHeight();
					((FavoriteActivity)target).plusSixScrollY = ((FavoriteActivity)target).binding.todayPlusSixListBar.getHeight() + expandedHeight + 21; 
				}
			}
			if(view.getTag().equals(7)){
				if(((FavoriteActivity)target).plusSevenExpanded){
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_shrink,((FavoriteActivity)target).binding.todayPlusSevenExpandView);
					((FavoriteActivity)target).binding.plusSevenExpandableLayout.setExpanded(false,true);
					((FavoriteActivity)target).plusSevenExpanded = false;
					((FavoriteActivity)target).plusSevenScrollY = ((FavoriteActivity)target).binding.todayPlusSevenListBar.getHeight() + 21; 
				}else{
					b_2.x(((FavoriteActivity)target),R.drawable.favorite_extend,((FavoriteActivity)target).binding.todayPlusSevenExpandView);
					((FavoriteActivity)target).binding.plusSevenExpandableLayout.setExpanded(true,true);
					((FavoriteActivity)target).plusSevenExpanded = true;
					int expandedHeight = ((FavoriteActivity)target).binding.plusSevenList.getHeight();
					((FavoriteActivity)target).plusSevenScrollY = ((FavoriteActivity)target).binding.todayPlusSevenListBar.getHeight() + expandedHeight + 21; 
				}
			}
    return;
}
case 3: {
                FavoriteInheritingStartSettingsActivity activity = (FavoriteInheritingStartSettingsActivity) target;
                // Only a tap while the field cannot take focus does anything; later taps skip this
                // block. Focus must be enabled before requestFocus, which fails on a view that
                // cannot be focused, and the soft keyboard is requested last.
                if (!activity.passwordInput.isFocusable()) {
                    activity.passwordInput.setFocusableInTouchMode(true); 
                    activity.passwordInput.setFocusable(true);
                    activity.passwordInput.requestFocus();
                    activity.inputMethodManager.showSoftInput(view, 0);
                }

    return;
}
case 4: {
                // The behavior log is recorded before the dialog opens, so the tap is counted even
                // if the dialog is then dismissed.
                HashMap metaList4 = ContextHolder.mapOf("category", "event", "action", "fortune_button_tap");

                BehaviorLog behaviorLog = new BehaviorLog("fortune_birthday", metaList4);
                BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
                HoroscopeBirthdayRegistrationActivity activity = (HoroscopeBirthdayRegistrationActivity) target;
                BirthdayPickerDialog dialog = new BirthdayPickerDialog(activity, activity.dateSetListener, 1990, 0, 1);
                dialog.show();

    return;
}
case 5: {
                PrefectureRegistrationActivity activity = (PrefectureRegistrationActivity) target;
                // The tag must be an Integer, used as the row's index in the area list from
                // AbstractDecoder.getAreaListWithGps; the chosen item supplies both the code and
                // the name used below.
                AreaData item = (AreaData) AbstractDecoder.getAreaListWithGps().get((Integer) view.getTag());
                final int areaCode = item.getCode();
                String areaName = item.getName();

                String title = areaName;
        int route;
        // Picks a route from the area name: hashCode narrows to a candidate and equals confirms
        // it, because different strings can share a hash. A name matching none of the three fixed
        // strings, or only sharing a hash with one, gets route -1.
        switch (title.hashCode()) {
            case -963344287:
                if (title.equals("GPS\u3067\u73fe\u5728\u5730\u306b\u8a2d\u5b9a\u3059\u308b")) {
                    route = 0;
                    break;
                }
                route = -1;
                break;
            case 21347091:
                if (title.equals("\u5317\u6d77\u9053")) {
                    route = 2;
                    break;
                }
                route = -1;
                break;
            case 988402:
                if (title.equals("\u798f\u5ca1")) {
                    route = 1;
                    break;
                }
                route = -1;
                break;
            default:
                route = -1;
                break;
        }
        switch (route) {
            case 0:
                // Route 0 asks for fine location permission with request code 99, which comes back
                // with the user's answer in the activity's onRequestPermissionsResult; no screen
                // is opened here.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 99);
                HashMap metaList5 = ContextHolder.mapOf("category", "event", "action", "gps_tap");

                BehaviorLog behaviorLog2 = new BehaviorLog("on_boarding_area_select", metaList5);
                BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog2);
                return;
            // Routes 1 and 2 both open CityRegistrationActivity and pass the area's name rather
            // than its code.
            case 1:
            case 2:
                Intent intent = new Intent(activity, CityRegistrationActivity.class);
                intent.putExtra("AREA_NAME", areaName);
                activity.startActivity(intent);
                return;
            // Every other area goes straight to PolicyAgreementActivity with its numeric code
            // under AREA_CODE.
            default:
                Intent intent2 = new Intent(activity, PolicyAgreementActivity.class);
                intent2 = intent2.putExtra("AREA_CODE", areaCode);
                activity.startActivity(intent2);
                BehaviorLog behaviorLog3 = null;
                // A code of -1 leaves the log null, and that null is still passed to logBehavior;
                // for any other code the metadata map also gets an area entry holding the code.
                if (areaCode != -1) {
                    HashMap metaList6 = ContextHolder.mapOf("category", "event", "action", "area_tap");
                    metaList6.put("area", areaCode);

                    behaviorLog3 = new BehaviorLog("on_boarding_area_select", metaList6);
                }
                BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog3);
                return;
        }
}
case 6: {
    FavoriteEditHeader header = (FavoriteEditHeader) target;
    // While editing, the click opens FavoriteActivity instead of finishing; the Intent is built
    // from the application context but started from the edit activity.
    if (header.editing) {
      FavoriteEditActivity activity = header.activity;

      Context context = activity.getApplicationContext();
      Intent intent = new Intent(context, FavoriteActivity.class);
      activity.startActivity(intent);
    } else {
      header.activity.finish();
    }
    return;
}
case 7: {
    NormalHeader header = (NormalHeader) target;
    // With no listener the click does nothing; otherwise the listener must be a TypedDelegate
    // whose target is an ActivityBase, and exitActivity is called on that activity.
    if (header.actionListener != null) {
        ((ActivityBase) ((TypedDelegate) header.actionListener).target).exitActivity();
    }
    return;
}
case 8: {
    EventDescriptionView descriptionView = (EventDescriptionView) target;
    // The new state is stored first and every later check reads the field, so sub items, label and
    // main section all follow the toggled value.
    boolean isExpanded = !descriptionView.expanded;

    descriptionView.expanded = isExpanded;
    ArrayList<SubEventDescriptionView> items = descriptionView.items;
    // A null items list skips only the sub items; the label and the main section still change.
    if (items != null) {
      for (SubEventDescriptionView item : items) {
        if (descriptionView.expanded) {
          ((ExpandableLayout) item.binding.fourth).setExpanded(true, true);
        } else {
          ((ExpandableLayout) item.binding.fourth).setExpanded(false, true);
        }
      }
    }
    // The label shows one fixed text while expanded and another while collapsed, the same two
    // strings the talent branch at the end uses.
    if (descriptionView.expanded) {
      ((TextView) descriptionView.binding.adController).setText("閉じる");
      ((ExpandableLayout) descriptionView.binding.itemMap).setExpanded(true, true);
    } else {
      ((TextView) descriptionView.binding.adController).setText("すべての情報を表示");
      ((ExpandableLayout) descriptionView.binding.itemMap).setExpanded(false, true);
    }
    return;
}
case 9: {
    return;
}
case 10: {
ExternalLinkView linkView = (ExternalLinkView) target;
    EventDetailCallbacks callbacks = linkView.host;
    // With no host nothing happens and externalUrl is never read.
    if (callbacks != null) {
      String url = linkView.externalUrl.getUrl();
      callbacks.openLink(url);
    }
    return;
}
case 11: {
EventVodHeaderIcon vodIcon = (EventVodHeaderIcon) target;
    // The host must be set before this icon is clicked; launchVod receives the icon's vod and the
    // fixed source string "header".
    vodIcon.host.launchVod(vodIcon.vod, "header"); 
    return;
}
case 12: {
RadikoContentView radikoView = (RadikoContentView) target;
    ActivityFinisher holder = radikoView.host;
    if (holder != null) {
      EventRadiko radiko = radikoView.radiko;
      EventDetailActivity activity = holder.holder.activity;
      EventDetailPresenter presenter = activity.presenter;

      // The startup URL is opened with ACTION_VIEW, and FLAG_ACTIVITY_NEW_TASK starts the handling
      // app's activity in a new task.
      Uri uri = Uri.parse(radiko.getStartupUrl());
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // startActivity runs before logging, so if no app can handle the URL the
      // ActivityNotFoundException it throws also skips the log.
      activity.startActivity(intent);

      EbisEventDetail detail = presenter.eventDetail;
      String url = radiko.getStartupUrl();

      // The tap is logged as TapRadikoApp only when the presenter already holds an event detail;
      // the content carries that detail, the URL and a false flag, plus the activity's page name.
      if (detail != null) {
        RadikoTapContent content = new RadikoTapContent(detail, url, false);
        String pageName = AbstractDecoder.getPageName(activity);

        AppSessionTracker.INSTANCE.logAction("TapRadikoApp", pageName, null, content);
      }
    }
    return;
}
case 13: {
SettingAppInfoPanel infoPanel = (SettingAppInfoPanel) target;
    AppInfoPanelListener listener = infoPanel.listener;
    // The listener must be a SettingsMenuClickListener2, or the cast fails.
    if (listener != null) {
      ((SettingsMenuClickListener2) listener).onClick();
    }
    return;
}
case 14: {
SettingsItemPanel itemPanel = (SettingsItemPanel) target;
    // A disabled panel ignores the click, and an enabled panel with no listener does nothing
    // either.
    if (itemPanel.enabled) {
      ClickListener panelListener = itemPanel.listener;
      if (panelListener != null) {
        panelListener.onClick();
      }
    }
    return;
}
case 15: {
SettingsSwitchPanel switchPanel = (SettingsSwitchPanel) target;
    if (switchPanel.enabled) {
      SwitchCompat switchView = (SwitchCompat) switchPanel.binding.settingsSwitch;

      boolean isChecked = switchView.isChecked();

      // The click flips the switch itself; setChecked notifies the switch's checked-change
      // listener, if one is set, whenever the state actually changes.
      switchView.setChecked(!isChecked);
    }
    return;
}
case 16: {
StationSettingsItemPanel itemPanel = (StationSettingsItemPanel) target;
    StationItemData item = itemPanel.itemData;
    // Nothing changes unless the panel has both item data and a date select holder, and the
    // holder's adapter must be an ActivityListAdapter.
    if (item != null) {
      DateSelectHolder holder = itemPanel.dateSelectHolder;

      if (holder != null) {
        StationData station = item.station;
        int position = itemPanel.position;
        final ActivityListAdapter adapter = (ActivityListAdapter) holder.adapter;
        // Adapter type 0 edits the custom guide list in StationListHolder; every other type edits
        // the sets keyed by SiType in RegionStationSource. The two read isSelected the opposite
        // way: type 0 removes a selected station, the others add it.
        switch (adapter.type) {
          case 0: {
            if (item.isSelected()) {
              StationListHolder stationList = StationListHolder.instance;
              String stationId = station.stationId;
              if (stationId != null) {
                // The id is removed and saved only if present, so tapping an id that is already
                // gone writes nothing.
                if (stationList.stationIdList.contains(stationId) && stationList.stationIdList.remove(stationId)) {
                  stationList.saveStationIds();
                }
              }
              // getSectionItemIndex maps the row position to its section, and headerPositions.get
              // turns that section index into the header's adapter position, so both the section
              // header and the tapped row are rebound.
              adapter.notifyItemChanged(adapter.headerPositions.get(adapter.headerPositions.getSectionItemIndex(position).sectionIndex).intValue());
              adapter.notifyItemChanged(position);
              break;
            }
            StationListHolder stationList = StationListHolder.instance;
            // at most 30 stations fit in the custom program guide
            if (stationList.stationIdList.size() + 1 <= 30) {
              String stationId = station.stationId;
              // Null ids and duplicates are skipped, and saveStationIds runs only when add
              // actually changed the list.
              if (stationId != null && !stationList.stationIdList.contains(stationId) && stationList.stationIdList.add(stationId)) {
                stationList.saveStationIds();
              }
              adapter.notifyItemChanged(adapter.headerPositions.get(adapter.headerPositions.getSectionItemIndex(position).sectionIndex).intValue());
              adapter.notifyItemChanged(position);
              break;
            }
            // Over the limit, the adapter's data must be a CallbackDispatcher whose target is a
            // CustomEpgStationFragment; the toast uses that fragment's activity and sits at the
            // bottom with no offset.
            CallbackDispatcher callbackDispatcher = (CallbackDispatcher) adapter.data;

            if (callbackDispatcher != null) {
              Toast toast = Toast.makeText(((CustomEpgStationFragment) callbackDispatcher.target).getActivity(), "カスタム番組表で設定できるチャンネルは30までです", Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.BOTTOM, 0, 0);

              toast.show();
            }

            // Only the tapped row is rebound here, not the section header, because the list was
            // left unchanged.
            adapter.notifyItemRangeChanged(position, 1);
            break;
          }
          default: {
            if (item.isSelected()) {
              RegionStationSource source = RegionStationSource.instance;
              String stationId = station.stationId;
              if (stationId != null) {
                // The set is chosen by EpgUtils.parseSiType on the station id; with no set for
                // that type nothing is stored, and save runs only when add changed the set, as
                // remove does below.
                SiType type = EpgUtils.parseSiType(stationId);
                AbstractCollection collection = source.stationIdSets.get(type);
                if (collection != null && collection.add(stationId)) {
                  source.save();
                }
              }
            } else {
              RegionStationSource source = RegionStationSource.instance;
              String stationId = station.stationId;
              if (stationId != null) {
                SiType type = EpgUtils.parseSiType(stationId);
                AbstractCollection collection = source.stationIdSets.get(type);
                if (collection != null && collection.remove(stationId)) {
                  source.save();
                }
              }
            }

            // The station log is recorded on every tap in this branch, whether or not the set
            // changed or the id was null.
            BehaviorLog log = PushWebUtils.createStationLog(station.broadcaster);
            BehaviorLogRecorder.INSTANCE.logBehavior(log);

            adapter.notifyItemChanged(adapter.headerPositions.get(adapter.headerPositions.getSectionItemIndex(position).sectionIndex).intValue());
            adapter.notifyItemChanged(position);

            break;
          }
        }
      }
    }
    return;
}
default: {
// Reached for every id not handled above; the host must be a TalentDescriptionView whose talent is
// set.
TalentDescriptionView descriptionView = (TalentDescriptionView) target;
    boolean isExpanded = !descriptionView.expanded;

    descriptionView.expanded = isExpanded;

    MoreInfoViewHolder holder = descriptionView.binding;

    // Expanding logs ShowMoreInfo and collapsing logs CloseMoreInfo, each with the talent id as
    // text and the page name of the view's activity; label and section follow the toggled state as
    // in branch 8.
    if (descriptionView.expanded) {
      ((TextView) holder.fourth).setText("閉じる");
      ((ExpandableLayout) holder.second).setExpanded(true, true);

      String talentId = String.valueOf(descriptionView.talent.getId());

      if (talentId != null) {
        TalentBasicContent content = new TalentBasicContent(talentId);
        String analyticsPageName = AbstractDecoder.getPageName(descriptionView.activity);

        AppSessionTracker.INSTANCE.logAction("ShowMoreInfo", analyticsPageName, null, content);
      }
    } else {
      ((TextView) holder.fourth).setText("すべての情報を表示");
      ((ExpandableLayout) holder.second).setExpanded(false, true);

      String talentId = String.valueOf(descriptionView.talent.getId());

      if (talentId != null) {
        TalentBasicContent content = new TalentBasicContent(talentId);
        String analyticsPageName = AbstractDecoder.getPageName(descriptionView.activity);

        AppSessionTracker.INSTANCE.logAction("CloseMoreInfo", analyticsPageName, null, content);
      }
    }
    return;
}
}
}}
