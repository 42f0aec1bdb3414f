/*
 * Turns app request types into downloads run by a DownloadUtils that it owns and registers itself
 * with, and relays each DownloadUtils callback to a single DataLoadListner. Cache checks run
 * synchronously inside loadRequest, so a cache hit reaches the listener before the method returns,
 * and no started or ended callback follows for it. After cleanup, the destroyed flag drops every
 * relayed callback. The listener must be set before loadRequest for cache hits to arrive, because
 * a hit with no listener is dropped and no download is started in its place.
 */
package com.dalvavan.gguide.android.net;

import android.content.SharedPreferences;

import com.dalvavan.gguide.android.interfaces.DataLoadListner;
import com.dalvavan.gguide.android.interfaces.DownloadListner;
import com.dalvavan.gguide.android.util.DataCache;
import com.dalvavan.gguide.android.util.DownloadUtils;
import com.dalvavan.gguide.android.util.EventDetailCache;
import com.dalvavan.gguide.android.util.FileUtils;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Routes each request type to a download tag and retry count. Before downloading, station, event and
 * event-detail requests check the in-memory cache and then the file cache. Progress results are 0
 * for network data, 1 for JSON read from a file and 2 for an in-memory hit.
 */
public class DataLoader implements DownloadListner {
    /**
     * Request types for the three request methods. The single-URL loadRequest handles 0 to 4, 7
     * and 10, and INIT does nothing there. postRequest handles only SET_CHANNEL and
     * SET_CHANNEL_STARTUP. The list overload handles only CHANNEL_LOGOS and EVT_DETAIL.
     */
    public static final int REQUEST_TYPE_DEVICE_CAPABILITY = 0;
    public static final int REQUEST_TYPE_ACTIVE_URL = 1;
    public static final int REQUEST_TYPE_STATION_DATA = 2;
    public static final int REQUEST_TYPE_EVENT_DATA = 3;
    public static final int REQUEST_TYPE_INIT = 4;
    public static final int REQUEST_TYPE_CHANNEL_LOGOS = 5;
    public static final int REQUEST_TYPE_EVT_DETAIL = 6;
    public static final int REQUEST_TYPE_GET_CHANNEL = 7;
    public static final int REQUEST_TYPE_SET_CHANNEL_STARTUP = 8;
    public static final int REQUEST_TYPE_SET_CHANNEL = 9;
    public static final int REQUEST_TYPE_NOTIFICATION = 10;

    /**
     * Sent to the listener as progressResult. An OBJECT hit passes null as progressData, so the
     * listener must read DataCache or EventDetailCache itself under the same URL. A JSON hit
     * passes the file contents as a String.
     */
    public static final int CACHE_TYPE_NONE = 0;
    public static final int CACHE_TYPE_JSON = 1;
    public static final int CACHE_TYPE_OBJECT = 2;

    private static final String TAG = DataLoader.class.getSimpleName();

    /**
     * A single listener that setDataLoadListner replaces rather than adds to. It may be null:
     * cache hits are then dropped, and download callbacks only log a warning.
     */
    private DataLoadListner mListner;
    private final String mCacheDirAbsPath;
    private final DownloadUtils mDownloadUtils;

    /**
     * Set by cleanup and never reset. Once true, every download callback is dropped, but
     * loadRequest can still start downloads and deliver cache hits.
     */
    private boolean mDestroyed;

    /**
     * @param cacheDirAbsPath The directory used to cache the downloded data
     */
    public DataLoader(String cacheDirAbsPath, SharedPreferences preference, String androidId, String appVer, boolean isDebug) {
        mCacheDirAbsPath = cacheDirAbsPath;
        mDownloadUtils = new DownloadUtils(androidId, appVer, isDebug);
        // Registering here routes DownloadUtils callbacks into the asyncDownload methods below,
        // which forward them to mListner.
        mDownloadUtils.setListner(this);
    }
    
    public void setDataLoadListner(DataLoadListner listner) {
        mListner = listner;
    }
    
    /**
     * Wraps the one URL in a list because DownloadUtils takes lists. The tag and retry count
     * depend on requestType; for example, STATION_DATA uses tag station with 3 retries.
     */
    public void loadRequest(int requestType, String url) {
        ArrayList<String> fetchUrlList = new ArrayList<String>();
        fetchUrlList.add(url);
        LogUtils.d(TAG, "loadRequest for URL:" + url);

        switch(requestType) {
            case REQUEST_TYPE_DEVICE_CAPABILITY: {
                // The tag string comes back unchanged in every callback, so listeners must match
                // on these exact strings. The last argument is the retry count.
                mDownloadUtils.startDownload(fetchUrlList, "device", 3);
                break;
            }
            
            case REQUEST_TYPE_ACTIVE_URL: {
                mDownloadUtils.startDownload(fetchUrlList, "activeurl", 2);
                break;
            }
                
            case REQUEST_TYPE_STATION_DATA: {                
                // In-memory hit: the listener gets one progress call with null data, and no
                // download or started/ended callbacks happen.
                if (null != DataCache.getInstance().get(url)) {
                    if (mListner != null) {
                        mListner.asyncDataLoadProgress("station", null, url, CACHE_TYPE_OBJECT);
                    }
                } else {
                    String jsonStr = null;
                    try {
                        // The file cache lookup uses only the last path component of the URL as
                        // the file name.
                        jsonStr = FileUtils.readStationDataFromCache(mCacheDirAbsPath, Utils.getLastPathComponent(url));
                    } catch (IOException e) {
                        LogUtils.w(TAG, "IOException when reading station data from file cache...");
                    }
                    // Null covers both a missing cache file and a read error; either way the data
                    // is downloaded with tag station.
                    if (jsonStr != null) {
                        if (mListner != null) {
                            mListner.asyncDataLoadProgress("station", jsonStr, url, CACHE_TYPE_JSON);
                        }
                    } else {
                        mDownloadUtils.startDownload(fetchUrlList, "station", 3);
                    }                
                }
                break;
            }
            case REQUEST_TYPE_EVENT_DATA: {
                String key = url;
                // Same memory, then file, then network order as station data, keyed by the full
                // URL and reported with tag evt.
                if (null != DataCache.getInstance().get(key)) {
                    if (mListner != null) {
                        mListner.asyncDataLoadProgress("evt", null, url, CACHE_TYPE_OBJECT);
                    }                
                } else {
                    String jsonStr = null;
                    try {
                        jsonStr = FileUtils.readEventDataFromCache(mCacheDirAbsPath, Utils.getLastPathComponent(url));
                    } catch (IOException e) {
                        LogUtils.w(TAG, "IOException when reading event data from file cache...");
                    }
                    if (jsonStr != null) {
                        if (mListner != null) {
                            mListner.asyncDataLoadProgress("evt", jsonStr, url, CACHE_TYPE_JSON);
                        }
                    } else {
                        mDownloadUtils.startDownload(fetchUrlList, "evt", 3);
                    }    
                }           
                break;
            }
            // Accepted without a download or any callback.
            case REQUEST_TYPE_INIT:
                break;
            // Channel lists bypass both caches and always go to the network.
            case REQUEST_TYPE_GET_CHANNEL:
                mDownloadUtils.startDownload(fetchUrlList, "getchannel", 3);
                break;
            case REQUEST_TYPE_NOTIFICATION: {
                mDownloadUtils.startDownload(fetchUrlList, "notification", 3);
                break;
            }
            // Types this overload does not handle, including the POST-only and list-only ones,
            // only log a warning; the listener hears nothing.
            default:
                LogUtils.w(TAG, "Invalid Request Type:" + requestType);    
        }
    }

    /**
     * Only the two set-channel types are sent as a POST carrying params; any other type only logs
     * a warning.
     */
    public void postRequest(int requestType, String url, ArrayList<NameValuePair> params) {
        ArrayList<String> fetchUrlList = new ArrayList<String>();
        fetchUrlList.add(url);
        LogUtils.d(TAG, "postRequest for URL:" + url);

        switch(requestType) {
            case REQUEST_TYPE_SET_CHANNEL:
            case REQUEST_TYPE_SET_CHANNEL_STARTUP:
                // Despite its name, this variable holds the download tag, setchannel or
                // setchannel_startup, which listeners receive in every callback.
                String date = (REQUEST_TYPE_SET_CHANNEL == requestType) ? "setchannel" : "setchannel_startup";
                mDownloadUtils.startPostDownload(fetchUrlList, date,  params, 3);
                break;
            default:
                LogUtils.w(TAG, "Invalid Request Type:" + requestType);    
        }
    }
    
    public void loadRequest(int requestType, ArrayList<String> urlList) {
        ArrayList<String> fetchUrlList = null;
        
        switch(requestType) {
            case REQUEST_TYPE_CHANNEL_LOGOS:
                // Logos skip every cache check and download with one retry, and retrying callbacks
                // for tag img are not forwarded.
                mDownloadUtils.startDownload(urlList, "img", 1);
                break;
            case REQUEST_TYPE_EVT_DETAIL: {
                // Collects only the URLs missed by both caches, so one batched download covers all
                // of them.
                fetchUrlList = new ArrayList<String>();
                for (String  url : urlList) {
                    if (null != EventDetailCache.getInstance().get(url)) {
                        if (mListner != null) {
                            mListner.asyncDataLoadProgress("evtdetail", null, url, CACHE_TYPE_OBJECT);
                        }
                    } else {
                        String jsonStr = null;
                        String jsonFileName = Utils.getLastPathComponent(url);
                        // A URL with no last path component is skipped entirely, with no callback
                        // and no download.
                        if (jsonFileName != null) {
                            try {
                                jsonStr = FileUtils.readEventDataDetailFromCache(mCacheDirAbsPath, jsonFileName);
                            } catch (IOException e) {
                                LogUtils.w(TAG, "IOException when reading event detail data from cache...");
                            }
                            if (jsonStr != null) {
                                if (mListner != null) {
                                    mListner.asyncDataLoadProgress("evtdetail", jsonStr, url, CACHE_TYPE_JSON);
                                }
                            } else {
                                fetchUrlList.add(url);
                            }
                        }
                    }
                }
                // If every URL hit a cache, no download starts and the listener gets no started or
                // ended call. For example, 3 URLs with 2 in memory and 1 on disk give three
                // progress calls and nothing more.
                if (fetchUrlList.size() > 0) {
                    mDownloadUtils.startDownload(fetchUrlList, "evtdetail", 1);
                }
                break;
            }
            default:
                LogUtils.w(TAG, "Invalid Request Type:" + requestType);    
        }
    }

    /**
     * Cancels downloads but leaves callback relaying on, unlike cleanup.
     */
    public void cancelAll() {
        if (mDownloadUtils != null)
            mDownloadUtils.cancelAll();
    }
    
    /**
     * Cleans up the downloader and sets mDestroyed so later callbacks are dropped; no method here
     * clears the flag again.
     */
    public void cleanup() {
        if (mDownloadUtils != null) 
            mDownloadUtils.cleanUp();
        mDestroyed = true;
    }
    
    /**
     * Cancel if we are downloading the detail of an event.
     * 
     * @return true if an outstanding download has been canceled.
     */
    public boolean cancelEventDetailDownload() {
        // Passes the tag evtdetail to DownloadUtils.cancel and returns its result unchanged.
        if (mDownloadUtils != null) {
            return mDownloadUtils.cancel("evtdetail");
        } else {
            return false;
        }
    }

    /**
     * A null tag is dropped without a callback or a log line. The warning below is logged both
     * when no listener is set and after cleanup.
     */
    @Override
    public void asyncDownloadEnded(String tag,  int resultCode) {
        if (mListner != null && !mDestroyed) {
            LogUtils.d(TAG, "asyncDownloadEnded - Tag:" + tag);
            if (tag != null) {
                mListner.asyncDataLoadEnded(tag, resultCode);
            } 
        } else {
            LogUtils.w(TAG, "dataload listner is not set");
        }
    }

    /**
     * Network data is always sent as CACHE_TYPE_NONE, so listeners can tell it from cache hits by
     * progressResult alone.
     */
    @Override
    public void asyncDownloadProgress(String tag, Object progressData,  String url) {
        if (mListner != null && !mDestroyed) {
            mListner.asyncDataLoadProgress(tag, progressData, url, CACHE_TYPE_NONE);
        } else {
            LogUtils.w(TAG, "dataload listner is not set");
        }
    }

    @Override
    public void asyncDownloadStarted(String tag) {
        if (mListner != null && !mDestroyed) {
            mListner.asyncDataLoadStarted(tag);
        } else {
            LogUtils.w(TAG, "dataload listner is not set");
        }
    }

    /**
     * Tags other than evtdetail and img are forwarded unchanged as asyncDataLoadRetrying.
     */
    @Override
    public void asyncDownloadRetrying(String tag) {
        if (mListner != null && !mDestroyed) {
            if(tag.equals("evtdetail") || tag.equals("img")){
                // We ignore retries for event details and logos.
                return;
            }
            mListner.asyncDataLoadRetrying(tag);
        } else {
            LogUtils.w(TAG, "dataload listner is not set");
        }
    }
}
