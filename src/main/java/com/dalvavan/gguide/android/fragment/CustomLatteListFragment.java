/*
 * Shows a drag-sortable list. onCreateView inflates a DragSortListView and gives it a drag
 * controller, which serves as both its float view manager and its touch listener.
 * onActivityCreated adds the drop and remove listeners, the click handlers and an empty-state
 * label. onResume starts a custom station load through StationDataAgent, with
 * CustomLatteStationCallbacks holding this fragment.
 */
package com.dalvavan.gguide.android.fragment;

import android.app.ListFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.dalvavan.gguide.android.R;

import app.view.AlwaysConsumeLongClickListener;
import app.view.CustomLatteDragController;
import app.view.CustomLatteListenerOne;
import app.view.CustomLatteListenerTwo;
import app.view.CustomLatteStationCallbacks;
import app.view.ItemClickDispatcher;

import station.StationData;

import app.search.SearchSuggestion;

import app.startup.StationListHolder;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.StationDataAgent;

public class CustomLatteListFragment
  extends ListFragment
{
  public DragSortListView dragListView;
  public ArrayAdapter adapter;
  public final ArrayList customItems = new ArrayList<>();

  /**
   * Both listeners are built once per fragment instance and attached to the list in
   * onActivityCreated.
   */
  public final CustomLatteListenerOne dropListener = new CustomLatteListenerOne(this);

  public final CustomLatteListenerTwo removeListener = new CustomLatteListenerTwo(this);

  public void onResume() {
    super.onResume();


    // Runs on every resume, not only the first, so the load is requested again each time the
    // fragment returns.
    StationDataAgent.getInstance().loadCustomEpgStation(new CustomLatteStationCallbacks(this));
  }

  // Builds the list rows from the stations currently held by StationListHolder.
  public static ArrayList createItemList(CustomLatteListFragment fragment)
  {
    ArrayList list = new ArrayList();
    for (StationData station : StationListHolder.instance.getStations()) {
      // Builds one SearchSuggestion per station, in the order getStations() returns them; no
      // stations gives an empty list.
      list.add(new SearchSuggestion(station.name, station.imageUrl, station.channelNumber));
    }
    return list;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the framework attaches the view this method returns.
    this.dragListView = ((DragSortListView)inflater.inflate(R.layout.dslv_fragment_main, container, false));

    CustomLatteDragController controller = new CustomLatteDragController(this, this.dragListView);

    this.dragListView.setFloatViewManager(controller);
    this.dragListView.setOnTouchListener(controller);
    this.dragListView.setDragEnabled(true);

    return this.dragListView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // The list created in onCreateView is the fragment's root, so getListView returns that same
    // object and the field keeps its value.
    DragSortListView listView = this.dragListView = (DragSortListView)getListView();
    listView.setDropListener(this.dropListener);
    listView.setRemoveListener(this.removeListener);

    listView.setOnItemClickListener(new ItemClickDispatcher(this, 0));

    listView.setOnItemLongClickListener(new AlwaysConsumeLongClickListener());
    DragSortListView list = this.dragListView;
    TextView textView = new TextView(getActivity());
    textView.setText("カスタム番組表は0件です");
    textView.setGravity(Gravity.CENTER);
    textView.setBackgroundColor(Color.WHITE);
    textView.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // The label must be in the view hierarchy for setEmptyView to show it, so it is added to the
    // list's parent, which must already exist at this point.
    ViewGroup root = (ViewGroup)list.getParent();
    root.addView(textView);

    list.setEmptyView(textView);
  }
}
