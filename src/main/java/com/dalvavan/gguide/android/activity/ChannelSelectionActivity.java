/*
 * Builds a checklist of TV stations and saves the user's chosen station IDs back to shared
 * preferences as a comma-separated string. The IDs to show come from the STATION_IDS intent extra
 * or, without extras, from a stored preference; each is resolved against the shared
 * StationDataCache into a ChannelDataHolder row. mCheckedChannels maps row index to station ID and
 * is shared by reference with the adapter, so taps in the list and later redraws see the same
 * state. The apply buttons, the D-pad handler and the menu all call updateMyChannels, which builds
 * the string, checks it against per-type rules and commits it. If the cache is empty or no IDs are
 * given, only an error dialog is shown.
 */
package com.dalvavan.gguide.android.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.data.StationData;
import com.dalvavan.gguide.android.interfaces.DialogEventListener;
import com.dalvavan.gguide.android.ui.Dialogs;
import com.dalvavan.gguide.android.util.ImageCache;
import com.dalvavan.gguide.android.util.StationDataCache;
import com.dalvavan.gguide.android.widget.ToastMaster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity class for a list of TV stations. 設定ページ
 * 
 */
public class ChannelSelectionActivity extends ListActivity {

    private static final String TAG = ChannelSelectionActivity.class
            .getSimpleName();
    
    /**
     * Starting capacity for mChannelLists and mCheckedChannels; both grow past it when more
     * stations are listed.
     */
    private static final int DEFAULT_CAPACITY = 25; 

    /**
     * Intent extra key; an empty string under this key is treated the same as a missing one.
     */
    public static final String STATION_IDS = "station_ids";
    private String mStationIDs;
    /**
     * Selection saved by an earlier run; updateMyChannels compares its new string against this to
     * skip an unchanged write.
     */
    private String mMyStationIDs;
    private Button mApplyButton;
    private View mFooter;
    private Dialogs mDialogs;

    /**
     * Rows in display order; row i sits at ListView position i + 1 because a header view is added
     * first.
     */
    private ArrayList<ChannelDataHolder> mChannelLists;
    private ConcurrentHashMap<Integer, StationData> mStationDataCache;
    /**
     * Key is the row index, value the station ID; a row counts as checked exactly when its index
     * is a key.
     */
    private HashMap<Integer, Integer> mCheckedChannels;
    protected GGMApplication mApplication;
    private SharedPreferences mPreferences;
    
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ch_selection_list);
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        mApplication = (GGMApplication) getApplication();
        mPreferences = getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE);
        
        // 予めセットされていた選局IDを取得
        mMyStationIDs = mPreferences.getString("uiej.android.epg.my.station.ids",null);
                
        // When extras exist but lack STATION_IDS, mStationIDs stays null and the error dialog
        // below is shown; the preference fallback is used only when there are no extras at all.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            mStationIDs = extras.getString(STATION_IDS);
            if (mStationIDs != null && mStationIDs.length() == 0)
                mStationIDs = null;    
        }
        else{
            mStationIDs = mPreferences.getString("uiej.android.epg.station.ids", null);
        }

        // 使用する情報を保持するコレクションの生成
        mChannelLists = new ArrayList<ChannelDataHolder>(DEFAULT_CAPACITY);
        mCheckedChannels = new HashMap<Integer, Integer>(DEFAULT_CAPACITY);
        
        mStationDataCache = StationDataCache.getInstance();
        // Any of these three conditions means there is nothing to build rows from, so the list is
        // never set up.
        if (mStationDataCache == null || mStationDataCache.size() == 0
                || mStationIDs == null) {
            // Show error dialog.
            mDialogs = new Dialogs(this);
            mDialogs.setListener(new DialogEventListener() {

                @Override
                public void onDialogEvent(int what, Object arg) {
                    // Event code 0 from the dialog closes the activity.
                    if (what == 0) {
                        finish();
                    }
                }

            });
            mDialogs.showErrorDialog(
                    getString(R.string.invalid_data_error_title),
                    getString(R.string.invalid_data_error_message));
            // Returning here leaves the list without an adapter; mDialogs being non-null is what
            // makes onResume, onPause and onDestroy manage the dialog.
            return;
        } else {
            // キャッシュしてある局一覧の情報から、表示させる局一覧に対応するものを取得
            if (mStationDataCache != null && mStationIDs != null) {
                String[] id_items = mStationIDs.split(",");
        
                for (String id : id_items) {
                    int id_int = -1;
                    try {
                        // A token that fails to parse keeps id_int at -1, and -1 is then looked up
                        // in the cache like any other key.
                        id_int = Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "NumberFormatException");
                    }
        
                    StationData data = mStationDataCache.get(id_int);
                    // Stations missing from the cache or without a name get no row, so row indexes
                    // need not match positions in mStationIDs.
                    if (data != null) {
                        String ch_name = data.getmStationName();
                        if (ch_name != null) {
                            String url = data.getmChImageFilePath();
                            String s = "";
                            // Keeps only the file name after the last slash, e.g.
                            // "logos/ch/101.png" gives "101.png"; with no slash, lastIndexOf
                            // returns -1 and the whole string is kept.
                            if (url != null)
                            	s = url.substring(url.lastIndexOf("/")+1);
                            
                            mChannelLists.add(new ChannelDataHolder(data.getmCategoryID(), id_int, ch_name, s));
                        }
                    }
                }
            }
        
            int ch_count = mChannelLists.size();
            // すでに登録されている選局IDをチェック状態にする
            if (mMyStationIDs != null) {
                // The saved IDs are parsed once up front so the nested match below compares ints
                // only.
                String[] myStationIDs = mMyStationIDs.split(",");
                int myStationCount = myStationIDs.length;
                boolean bFound = false;
                if (myStationCount > 0) {
                    int[] myStations_int = new int[myStationCount];
                    int i, j;
                    
                    // 事前に選択用の局IDを数値にしておく
                    for (i = 0; i < myStationCount; i++) {
                        try {
                            myStations_int[i] = Integer.parseInt(myStationIDs[i]);
                        } catch (NumberFormatException e) {
                            Log.w(TAG, "NumberFormatException - " + myStationIDs[i]);
                            // -1 stands for an unparsable saved ID so the array stays aligned with
                            // myStationIDs.
                            myStations_int[i] = -1;
                        }
                    }
                     
                    // Each row is checked when its station ID appears anywhere in the saved list;
                    // the cost is rows times saved IDs.
                    for (i = 0; i < ch_count; i++){
                        bFound = false;
                        int targetStationID = mChannelLists.get(i).channnel_id;
                        for(j = 0; j < myStationCount; j++){
                            if(myStations_int[j] == targetStationID){
                                bFound = true;
                                break;
                            }
                        }
                        if(bFound)
                            mCheckedChannels.put(i, mChannelLists.get(i).channnel_id);
                    }
                }
                // 選択された局IDが1つも存在しない場合は 全て選択状態にする
                else{
                    // Reached when split returns no tokens, as for a saved value made only of
                    // commas such as ",".
                    for (int i = 0; i < ch_count; i++)
                          mCheckedChannels.put(i, mChannelLists.get(i).channnel_id);
                }
            } else {
                // 初回起動時は全選択
                for (int i = 0; i < ch_count; i++)
                    mCheckedChannels.put(i, mChannelLists.get(i).channnel_id);
            }
    
            // The footer is added first, then the header, both before setAdapter, which older
            // Android releases require for header and footer views.
            ListView listView = getListView();
            // getFooterView() caches one view, so the header gets its own copy of the footer
            // layout with its own apply button.
            listView.addFooterView(getFooterView(), null, true);
            View header = getLayoutInflater().inflate(
                    R.layout.ch_selection_list_footer, null);
            header.findViewById(R.id.ch_list_selection_button).setOnClickListener(
                    new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    updateMyChannels();
                }
            });
            listView.addHeaderView(header, null, true);
            listView.setAdapter(new ChannelListAdapter(this, mChannelLists, mCheckedChannels));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Position 0 is the header row
                    int i = position-1;
                    // Position 0 gives -1 and the footer gives mChannelLists.size(), so both fall
                    // outside the range and are ignored.
                    if (i < 0 || i >= mChannelLists.size()) {
                        return;
                    }
                    ChannelDataHolder chdata = mChannelLists.get(i);
                    if (chdata == null){
                        return;}
                    // Both the visible check mark and mCheckedChannels are toggled, so a recycled
                    // row redrawn by the adapter shows the same state.
                    CheckedTextView tv = (CheckedTextView) view.findViewById(R.id.selection_ch_name);
                    if (tv != null) {
                        // チェック状態になっている場合は 選択状態を解除
                        if (tv.isChecked()) {
                            tv.setChecked(false);
                            mCheckedChannels.remove(i);
                        } else {
                            tv.setChecked(true);
                            mCheckedChannels.put(i,
                                    chdata.channnel_id);
                        }
                    }
                }
            });

            listView.setItemsCanFocus(false);

            mApplication.trackEvent("ggmapp.channelset", "", "", 0);
        }
    }

    /**
     * Inflates the footer on the first call and returns the same view afterwards; the first call
     * also installs the list's key listener.
     */
    private View getFooterView() {
        if (mFooter == null) {
            mFooter = getLayoutInflater().inflate(
                    R.layout.ch_selection_list_footer, null);
            mApplyButton = (Button) mFooter
                    .findViewById(R.id.ch_list_selection_button);
            mApplyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v == mApplyButton) {
                        updateMyChannels();
                    }
                }
            });

            getListView().setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    ListView lv = (ListView) v;
                    // Only presses while the footer is the selected row are handled; both key down
                    // and key up are consumed, but only key down applies, so one press saves once.
                    if (lv.getSelectedView() == mFooter) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                                || keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                updateMyChannels();
                            }
                            return true;
                        }
                    }
                    return false;
                }

            });
        }
        return mFooter;
    }

    /**
     * Saves the checked station IDs when at least one row is checked and the type rule passes;
     * otherwise shows a toast explaining why nothing was saved.
     */
    private void updateMyChannels() {
        // 最低地上波または
        // BSのチャンネル選択が含まれていなければ更新しない
    	// BSデジタル（４）、地上デジタル（１）
    	int checkStationType = -1;
    	// Both flags default to true; with the first false the check type is 1, else with the
    	// second false it is 4, and when both are false the type is 1.
    	if(mPreferences.getBoolean("uiej.android.epg.channel.tideji.check", true) == false)
    		checkStationType = 1;
    	else if(mPreferences.getBoolean("uiej.android.epg.channel.bs.check", true) == false)
    		checkStationType = 4;
    	
        // The order matters for the toasts below: an empty selection is reported before any type
        // rule.
        if (mCheckedChannels.size() > 0 
        		&& checkAllInvalidStaitionn(checkStationType)) {
            StringBuilder builder = new StringBuilder();
            int ch_count = mChannelLists.size();
            // Every checked row but the last is written followed by a comma. For rows with IDs
            // 101, 102, 103, checking rows 0 and 2 gives "101,103", while checking only row 0
            // gives "101,".
            for (int i = 0; i < ch_count - 1; i++) {
                if (mCheckedChannels.get(i) != null) {
                    builder.append(mChannelLists.get(i).channnel_id);
                    builder.append(",");
                }
            }

            if (mCheckedChannels.get(ch_count - 1) != null)
                builder.append(mChannelLists.get(ch_count - 1).channnel_id);

            // コンマで区切られた局IDを取得
            String newValue = builder.toString();
            
            // 選局IDの変更が無ければ何もせずActivityを閉じる
            if (mMyStationIDs != null && mMyStationIDs.equals(newValue)) {
                finish();
                return;
            }
            
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("uiej.android.epg.my.station.ids", newValue);
            // commit writes synchronously and returns false on failure; in that case the activity
            // stays open so the user can try again.
            if (editor.commit()) {
                showToast(getString(R.string.toast_ch_settings_updated),
                        Toast.LENGTH_SHORT);
                finish();
            } else {
                showToast(getString(R.string.toast_ch_settings_update_failure),
                        Toast.LENGTH_LONG);
            }
        } else {
            // 全くチェックを入れていない場合は警告を表示
            if (mCheckedChannels.size() <= 0)
            	showToast(getString(R.string.toast_ch_settings_not_done), Toast.LENGTH_SHORT);
            else if (checkStationType == 1){
                // Reached when terrestrial checking is off and no checked station falls outside
                // category 1.
                showToast("最低１つ、BSのチャンネルを設定して下さい。", Toast.LENGTH_SHORT);
            }
            else if (checkStationType == 4){
                // Reached when BS checking is off and no checked station falls outside category 4.
                showToast("最低１つ、地デジのチャンネルを設定して下さい。", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows the toast at the bottom of the screen and hands it to ToastMaster before showing it.
     */
    private void showToast(String msg, int display_length) {
        Toast toast = Toast.makeText(getApplicationContext(), msg,
                display_length);

        toast.setGravity(Gravity.BOTTOM, 0, 0);

        ToastMaster.setToast(toast);

        toast.show();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single menu item with ID 0x01 that applies the settings.
        menu.add(0, 0x01, 0, "設定を反映");
        return super.onCreateOptionsMenu(menu);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection runs updateMyChannels, whatever the item ID.
        updateMyChannels();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows one checkable row per ChannelDataHolder and reads check state from the map shared with
     * the activity, so it never keeps its own copy of the selection.
     */
    private static class ChannelListAdapter extends BaseAdapter {

        private final Context m_Context;
        private final LayoutInflater m_Inflater;
        private final ArrayList<ChannelDataHolder> m_ChannelList;
        private final HashMap<Integer, Integer> m_CheckedChannels;

        public ChannelListAdapter(Context context,
                ArrayList<ChannelDataHolder> list, HashMap<Integer, Integer> hash) {
            m_Context = context;
            m_Inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            m_ChannelList = list;
            m_CheckedChannels = hash;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // Counts only station rows; the ListView adds the header and footer around them.
            return m_ChannelList != null ? m_ChannelList.size() : 0;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ChannelViewHolder holder = null;
            // Only a freshly inflated row looks up its child views; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                view = m_Inflater.inflate(R.layout.ch_selection_list_item,
                        null);

                ImageView iv = (ImageView) view
                        .findViewById(R.id.selection_ch_icon);
                CheckedTextView tv = (CheckedTextView) view
                        .findViewById(R.id.selection_ch_name);

                holder = new ChannelViewHolder();
                holder.channnel_icon = iv;
                holder.channnel_name = tv;

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ChannelViewHolder) view.getTag();
            }

            if (m_ChannelList != null) {
                ChannelDataHolder chdata = m_ChannelList.get(position);
                // Check state is set on every call because a recycled row may still carry the
                // state of another station.
                if (m_CheckedChannels.get(position) != null){
                    holder.channnel_name.setChecked(true);
                }else
                    holder.channnel_name.setChecked(false);
                
                holder.channnel_name.setText(chdata.channnel_name);
                // Category 1 rows use the terrestrial text color; every other category uses the BS
                // color.
                if(chdata.channel_category == 1)
                	holder.channnel_name.setTextColor(m_Context.getResources().getColor(R.color.textTBColor));
                else
                	holder.channnel_name.setTextColor(m_Context.getResources().getColor(R.color.textBSColor));
                
                // The logo is fetched from ImageCache by the file name cut out in onCreate.
                holder.channnel_icon.setImageBitmap(ImageCache.getInstance()
                        .getImage(chdata.ch_logo_fileName));
            }
            return view;
        }
    }

    /**
     * Immutable-in-practice row data: station category, ID, display name and logo file name,
     * filled once in onCreate.
     */
    static final class ChannelDataHolder {
        public int channel_category;   // TS=1,BS=4
        public int channnel_id;
        public String channnel_name; 
        public String ch_logo_fileName;

        ChannelDataHolder(int channel_category, int channel_id, String channel_name,
                String ch_logo_fileName) {
        	this.channel_category = channel_category;
            this.channnel_id = channel_id;
            this.channnel_name = channel_name;
            this.ch_logo_fileName = ch_logo_fileName;
        }
    }

    /**
     * Caches a row's child views in its tag so getView avoids repeated findViewById calls.
     */
    static final class ChannelViewHolder {
        public CheckedTextView channnel_name;
        public ImageView channnel_icon;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Shows the error dialog again on each resume, since onPause hides it.
        if (mDialogs != null)
            mDialogs.show();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mDialogs != null)
            mDialogs.hide();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDialogs != null)
            mDialogs.destroy();
    }

    /**
     * Returns true when no type is being checked (-1). Otherwise it counts stations whose category
     * differs from st_copy and whose ID is among the checked values, and returns true only if that
     * count is non-zero. For example, with st_copy 1 and only category 1 stations checked, the
     * count is 0, so it returns false and the BS toast is shown.
     */
    private boolean checkAllInvalidStaitionn(int st_copy) {

        if (st_copy != -1) {
            int count = 0;

            Collection<Integer> checks = mCheckedChannels.values();
            // 選択されている局が全て無効な局であるかをカウントする
            for (ChannelDataHolder data : mChannelLists) {
                // 無効な局であるかチェック
                int station_id = data.channnel_id;
                // Matching uses the map's values, i.e. station IDs, not row indexes.
                if (data.channel_category != st_copy && checks.contains(station_id)) {
                    count++;
                }
            }
            // 選ばれた局が全て無効局であるかチェック
            return count != 0;
        }

        return true;// 除外地域なしの場合はtrue
    }

}
