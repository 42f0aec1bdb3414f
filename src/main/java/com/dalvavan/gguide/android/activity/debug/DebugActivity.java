/*
 * Shows a list of diagnostic values (memory figures, device constants, stored preferences, the
 * WebView user agent and built URLs), or, when started with the unlock action, stores a device
 * capability value and closes at once. onCreate picks one of the two paths from the intent action.
 * On the list path, createDebugDataList walks the title array and asks getDebugDataForIndex for
 * each row's value, so the index constants and the title order must stay matched. Both paths use
 * the same private preferences file held in mPreferences, which must be opened before any row is
 * built.
 */
package com.dalvavan.gguide.android.activity.debug;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SimpleAdapter;

import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.Utils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Debug Activity 
 *
 */
public class DebugActivity extends ListActivity {

    private static final String TAG = DebugActivity.class.getSimpleName();
    private SharedPreferences mPreferences;

    /**
     * Row indexes into DebugItemTitles: each constant must equal the position of its title in that
     * array, because getDebugDataForIndex switches on the loop index. Adding a row means adding a
     * title at the matching position and a case with the same number.
     */
    private static final int MAX_MEMORY = 0;
    private static final int USED_MEMORY = 1;
    private static final int FREE_MEMORY = 2;
    private static final int DEVICE_BRAND = 3;
    private static final int DEVICE_NAME = 4;
    private static final int DEVICE_BUILD_NUM = 5;
    private static final int AREA_CODE = 6;
    private static final int AREA_NAME = 7;
    private static final int ACTIVE_URL = 8;
    private static final int SEARCH_URL = 9;
    private static final int STATION_DATA_URL = 10;
    private static final int ANDROID_ID = 11;
    private static final int FORMAT_VERSION = 12;
    private static final int MODEL_VERSION = 13;
    private static final int DEVICE_CAPABILITY = 14;
    private static final int STATION_DATA_VERSION = 15;
    private static final int EPG_DATA_VERSION = 16;
    private static final int LOGO_VERSION = 17;
    private static final int STATION_IDS = 18;
    private static final int MY_STATION_IDS = 19;
    private static final int EPG_DETAIL_VISIBILITY = 20;
    private static final int WEBVIEW_USER_AGENT = 21;
    private static final int ANDROID_ID_RAW = 22;
    private static final int UPDATE_URL = 23;
    private static final int HELP_URL = 24;
    
    /**
     * Intent extra holding the int that the unlock path stores as the device capability; when the
     * extra is missing, -1 is stored.
     */
    private static final String EXTRA_DEVICE_CAPABILITY = "com.dalvavan.gguide.android.device.capability";

    /**
     * First-line text of each row, in index order; its length alone decides how many rows are
     * built.
     */
    private static final String[] DebugItemTitles = new String[] {
        "Max Application Memory(KB)",
        "Memory Used(KB)",
        "Free Memory(KB)",
        "DEVICE_BRAND",
        "DEVICE_NAME",
        "DEVICE_BUILD_NUM",
        "AreaCode",
        "AreaName",
        "ActiveUrl",
        "SearchUrl",
        "StationDataUrl",
        "AndroidID(SHA-1)",
        "Format Version",
        "Model Version",
        "Device Capability",
        "StationDataVersion",
        "EpgDataVersion",
        "LogoVersion",
        "StationIDs",
        "MyStationIDs",
        "EPG Detail Visibility",
        "WebView's User Agent",
        "AndroidID",
        "UpdateUrl",
        "HelpUrl",
    };

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        LogUtils.d(TAG, "onCreate() Called");

        // Opened before the action check because both the unlock path and every list row read or
        // write this file.
        mPreferences = getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        
        final String action = getIntent().getAction();
        // Unlock path: saves the extra and finishes without ever setting a content view.
        if (action != null && action.equals("gguide.android.intent.action.UNLOCK")) {
            SharedPreferences.Editor editor = mPreferences.edit();
            // A missing extra is stored as -1, the same default the Device Capability row shows
            // when nothing has been stored.
            editor.putInt("uiej.android.epg.device.capability", getIntent().getIntExtra(EXTRA_DEVICE_CAPABILITY, -1));
            // commit writes synchronously and reports failure, which is only logged; the activity
            // finishes in either case.
            if (!editor.commit()) {
                LogUtils.w(TAG, "Failed saving device capability");
            } else {
                Log.d(TAG, "DeviceCapability Successfully Updated");
            }
            finish();
        } else {
            setContentView(R.layout.debug_page);
    
            List<Map<String, String>> dataList = createDebugDataList();
            
            // Binds each row map's "title" key to the first text line and "data" to the second
            // line of the platform two-line list item.
            SimpleAdapter adapter = new SimpleAdapter(this,
                    dataList,
                    android.R.layout.simple_list_item_2,
                    new String[] {"title", "data"},
                    new int[] {android.R.id.text1, android.R.id.text2});
            
            setListAdapter(adapter); 
        }
    }
    
    /**
     * Builds one map per title, in title order. For example, index 0 yields the title "Max
     * Application Memory(KB)" with the data from getDebugDataForIndex(0).
     */
    private List<Map<String, String>> createDebugDataList() {
        List<Map<String, String>> debugDataList = new ArrayList<Map<String, String>>();
        int numItems = DebugItemTitles.length;
        for (int i = 0; i < numItems; i++) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("title", DebugItemTitles[i]);
            data.put("data", getDebugDataForIndex(i));
            
            debugDataList.add(data);
        }
        return debugDataList;
    }
    
    /**
     * Returns the display text for one row. String preferences give null when the key is absent,
     * and number and boolean preferences show their defaults (-1, false) as text. The default
     * branch is reached only if the title array grows past the last case.
     */
    private String getDebugDataForIndex(int index) {
        String data;

        switch (index) {
        case MAX_MEMORY:
            // Runtime figures are in bytes and are divided down to KB with integer truncation; for
            // example, 67108864 bytes shows as 65536.
            data = String.valueOf(Runtime.getRuntime().maxMemory() / 1024);
            break;
        case USED_MEMORY:
            // Used memory is the heap the runtime currently holds minus its free part; for
            // example, a total of 20480 KB with 5120 KB free shows 15360.
            data = String.valueOf((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024);
            break;
        case FREE_MEMORY:
            data = String.valueOf(Runtime.getRuntime().freeMemory() / 1024);
            break;
        case DEVICE_BRAND:
            data = AppConstants.OS_BRAND_NAME;
            break;
        case DEVICE_NAME:
            data = AppConstants.OS_DEVICE_NAME;
            break;
        case DEVICE_BUILD_NUM:
            data = AppConstants.OS_BUILDNUMBER;
            break;
        case AREA_CODE:
            // The preference holds an index into the province arrays, not the code itself;
            // getAreaCode maps it to the code, and a missing value (-1) shows as -1.
            data = String.valueOf(getAreaCode(mPreferences.getInt("uiej.android.epg.area.code", -1)));
            break;
        case AREA_NAME:
            data = getAreaName(mPreferences.getInt("uiej.android.epg.area.code", -1));
            break;
        case ACTIVE_URL:
            data = mPreferences.getString("uiej.android.epg.active.url", null);
            break;
        case SEARCH_URL:
            data = mPreferences.getString("uiej.android.epg.search.url", null);
            break;
        case STATION_DATA_URL:
            data = mPreferences.getString("uiej.android.epg.station.url", null);
            break;
        case ANDROID_ID:
            data = mPreferences.getString("uiej.android.epg.device.android.id", null);
            break;
        case FORMAT_VERSION:
            data = mPreferences.getString("uiej.android.epg.data.format.version", null);
            break;
        case MODEL_VERSION:
            data = String.valueOf(mPreferences.getLong("uiej.android.epg.model.version", -1L));
            break;
        case DEVICE_CAPABILITY:
            data = String.valueOf(mPreferences.getInt("uiej.android.epg.device.capability", -1));
            break;
        case STATION_DATA_VERSION:
            data = mPreferences.getString("uiej.android.epg.station.data.version", null);
            break;
        case EPG_DATA_VERSION:
            data = mPreferences.getString("uiej.android.epg.epg.data.version", null);
            break;
        case LOGO_VERSION:
            data = String.valueOf(mPreferences.getLong("uiej.android.epg.chlogo.version", -1L));
            break;
        case STATION_IDS:
            data = mPreferences.getString("uiej.android.epg.station.ids", null);
            break;
        case MY_STATION_IDS:
            data = mPreferences.getString("uiej.android.epg.my.station.ids", null);
            break;
        case EPG_DETAIL_VISIBILITY:
            data = String.valueOf(mPreferences.getBoolean("uiej.android.epg.detail.visibility", false));
            break;
        case WEBVIEW_USER_AGENT:
            data = getUserAgentString();
            break;
        case ANDROID_ID_RAW:
            // Unlike the ANDROID_ID row, which shows the value stored under the preference key,
            // this reads the value straight from the system secure settings.
            data = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            break;
        case UPDATE_URL:
            data = Utils.constructUpdateUrl();
            break;
        case HELP_URL:
            data = Utils.constructHelpUrl();
            break;
        default:
            data = "Unexpected Index";
            break;
        }
        return data;
    }

    /**
     * Builds a WebSettings through its declared (Context, WebView) constructor by reflection,
     * passing no WebView, only to read the default user agent. Any exception, including the
     * constructor not being found, yields "Unknown".
     */
    private String getUserAgentString() {
        Constructor<WebSettings> constructor;
        try {
            constructor = WebSettings.class.getDeclaredConstructor(new Class[]
                    { Context.class, WebView.class });
            constructor.setAccessible(true);
            try {
                WebSettings settings = constructor.newInstance(this, null);
                return settings.getUserAgentString();
            } finally {
                // Runs in finally so accessibility is switched back off whether newInstance
                // succeeds or throws.
                constructor.setAccessible(false);
            }
        } catch (Exception e) {
            return "Unknown";
        }
    }

    /**
     * Parses the code stored at the given index of the entry-values array; an index outside the
     * array gives -1. For example, index 2 returns the third entry as an int. Every entry must be
     * numeric text, because parseInt throws otherwise.
     */
    private int getAreaCode(int areaIndex) {
        String[] entryAreaCodes = getResources().getStringArray(R.array.entryvalues_provinces);

        int numAreas = entryAreaCodes.length;
        
        if (areaIndex < 0 || areaIndex >= numAreas) {
            return -1;
        }
        return Integer.parseInt(entryAreaCodes[areaIndex]);
    }

    /**
     * Uses the same index rule as getAreaCode but reads the display-name array, so a row's code
     * and name match only if both arrays list areas in the same order; an out-of-range index gives
     * "Unknown".
     */
    private String getAreaName(int areaIndex) {
        String[] entryProvinces = getResources().getStringArray(R.array.entries_list_provinces);
        
        int numProvinces = entryProvinces.length;
        
        if (areaIndex < 0 || areaIndex >= numProvinces) {
            return "Unknown";
        }
        return entryProvinces[areaIndex];
    }

}
