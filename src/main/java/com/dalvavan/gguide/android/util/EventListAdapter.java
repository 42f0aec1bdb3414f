/*
 * Backs a list view of SearchResult rows, each showing the title, the station name coloured by
 * station category, and an air date line in Tokyo time. getView reuses recycled rows through
 * ViewHolder, reads the result at the given position, and looks up station name and colour in
 * StationDataCache, while formatAirDate turns the raw date and time strings into the displayed
 * text. setData only stores the list, so the caller must notify the adapter for the view to
 * refresh.
 */
package com.dalvavan.gguide.android.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.data.SearchResult;
import com.dalvavan.gguide.android.data.StationData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class EventListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<SearchResult> mData;

    private static final String TAG = "EventListAdapter";

    

    /**
     * Keeps a row's three TextViews in the row's tag so recycled rows skip findViewById.
     */
    static final class ViewHolder {

        public TextView title;
        public TextView station_name;
        public TextView airdate;


    }
    
    public EventListAdapter(Context context){
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    
    public void setData(final ArrayList<SearchResult> data){
        this.mData = data;
    }

    public ArrayList<SearchResult> getData(){
        return mData;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before setData.
        return (mData != null)? mData.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View view = convertView;
        ViewHolder viewHolder;
        
        // A row is inflated only when there is no recycled view; no parent is passed, so the
        // layout root's own layout params are not applied.
        if (view == null) {
            // Event Row View
            view = this.mInflater.inflate(R.layout.search_result_item, null);

            //TextView      
            TextView title = (TextView)view.findViewById(R.id.event_list_title);
            TextView station_name = (TextView)view.findViewById(R.id.event_list_station_name);
            TextView airdate = (TextView)view.findViewById(R.id.event_list_date);


            viewHolder = new ViewHolder();
            viewHolder.title = title;
            viewHolder.station_name = station_name;
            viewHolder.airdate = airdate;
            

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }

        SearchResult sr;
        // With no data the row is returned as inflated or recycled, unfilled.
        if (this.mData != null) {

            sr = this.mData.get(position);

            //番組タイトル
            viewHolder.title.setText(sr.getmTitle());
            //放送局名
            
            viewHolder.station_name.setText(getStationName(sr.getmStationID()));
            viewHolder.station_name.setTextColor(getStationNameColor(sr.getmStationID()));
            //放送時間
            viewHolder.airdate.setText(formatAirDate(sr.getmAirDate(), sr.getmStartTime(), sr.getmEndTime()));
            
        }
        
        return view;
    }

    
    /**
     * Pads minutes to two digits: 5 becomes "05".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");
    /**
     * airDate is read as yyyyMMdd; startDate and endDate from index 8 on as HHmmss, divided by 100
     * to drop seconds: "193000" gives 1930, shown as 19:30. A string too short for its substring
     * stops formatting there and the text built so far is returned, ending in "-" if only endDate
     * is short; non-digit text throws NumberFormatException, which is not caught here.
     */
    private static String formatAirDate(String airDate, String startDate, String endDate){
        StringBuilder formatDate = new StringBuilder("");
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        try{
            //放送日をCalendarに
            int year = Integer.parseInt(airDate.substring(0, 4));
            int month = Integer.parseInt(airDate.substring(4, 6));
            int day = Integer.parseInt(airDate.substring(6, 8));
            // Calendar months are zero-based, hence month - 1. DAY_OF_WEEK then runs from 1
            // (Sunday) to 7 (Saturday) and indexes AppConstants.YOUBI directly.
            cal.set(year, month - 1, day);
            //放送曜日
            int youbi = cal.get(Calendar.DAY_OF_WEEK);
            
            //放送日日付と曜日
            formatDate.append(month).append("月").append(day).append("日（").append(AppConstants.YOUBI[youbi]).append("） ");
            
            //放送開始時刻
            int startTime = Integer.parseInt(startDate.substring(8)) / 100;
            // startTime/100 is the unpadded hour and startTime % 100 the minute.
            formatDate.append(startTime/100)
                              .append(":")
                              .append(DECIMAL_FORMAT.format(startTime % 100))
                              .append("-");
            
            //放送終了時刻
            int endTime = Integer.parseInt(endDate.substring(8)) / 100 ;
            formatDate.append(endTime/100)
                              .append(":")
                              .append(DECIMAL_FORMAT.format(endTime % 100));
            
        }catch (IndexOutOfBoundsException e) {
            logE("formatAirDate - IndexOufOfBounds");

        }
       
        
        return formatDate.toString();
        
    }
    
    
    private String getStationName(final int stationID){
        final StationData station = StationDataCache.getInstance().get(stationID);
        return (station != null) ? station.getmStationName() : "";
    }
    private int getStationNameColor(final int stationID){
        final StationData station = StationDataCache.getInstance().get(stationID);
        // An unknown station falls back to the TB category and gets the TB colour; any category
        // other than TB gets the BS colour.
        final int stationCategory = (station != null) ? station.getmCategoryID() : StationData.STATION_TYPE_TB;
        
        return (stationCategory == StationData.STATION_TYPE_TB)? mContext.getResources().getColor(R.color.textTBColor): mContext.getResources().getColor(R.color.textBSColor);
        
    }
    
    private static void logE(final String message) {
        Log.e(TAG, message);
    }

}//End of the class
