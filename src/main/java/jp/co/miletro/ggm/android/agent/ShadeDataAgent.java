/*
 * Downloads a tab-separated program listing from a URL, turns each usable line into a
 * ProgramRecord, and keeps the last parsed list in memory. loadShade cancels any pending load and
 * sends one Volley string request with a long timeout and retries. On success it replaces
 * mShadeDataList before calling back. getShadeDataList, getShadeDataString and isEventDetailExists
 * all read that cached list and treat null as nothing loaded yet. A line is skipped on its own,
 * without failing the whole load, when it has the wrong field count, bad times, a bad key
 * combination, or fails ProgramRecord.isValid().
 */
package jp.co.miletro.ggm.android.agent;

import android.net.Uri;

import app.guide.ProgramRecord;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.epg.EpgEvent;
import jp.co.miletro.ggm.android.network.StringResponseRequest;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;


public class ShadeDataAgent {
    /**
     * Volley's DefaultRetryPolicy grows the timeout by the multiplier after each failed try. So
     * the three tries wait about 60 s, 150 s and 375 s: 60000 + 60000 × 1.5 = 150000, then 150000
     * + 150000 × 1.5 = 375000.
     */
    private static final int TIMEOUT_MILLISEC = 60000; // 60[sec]
    private static final int MAX_NUM_RITRIES = 2;
    private static final float BACKOFF_MULTIPLIER = 1.5f;

    public interface IShadeDataHolderCallbacks {
        void onLoaded(ArrayList<ProgramRecord> frontVector);
        void onFailed(DEPRECATED_GgmError error);
    }

    private static final ShadeDataAgent sInstance = new ShadeDataAgent();
    /**
     * Null until a load returns a non-empty body. Each such load replaces it whole, with an empty
     * list when no line passed.
     */
    private ArrayList<ProgramRecord> mShadeDataList;
    /**
     * The pending loadShade request, or null. Either listener clears it, and so does cancelLoad.
     */
    private Request mLoadRequest;


    private ShadeDataAgent() {
    }

    public static ShadeDataAgent getInstance() {
        return sInstance;
    }

    public void cancelLoad() {
        if (mLoadRequest != null) {
            mLoadRequest.cancel();
            mLoadRequest = null;
        }
    }

    // accessor
    public ArrayList<ProgramRecord> getShadeDataList() {
        return (mShadeDataList);
    }

    /**
     * Writes one line per record with thirteen comma-joined values in file column order, times as
     * epoch milliseconds, and values appended as they are. An empty list gives "" and no load
     * gives null.
     */
    public String getShadeDataString() {
        if (mShadeDataList == null) {
            return (null);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (ProgramRecord programRecord : mShadeDataList) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("" + programRecord.startTime);
            stringBuffer.append(",");
            stringBuffer.append("" + programRecord.endTime);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.station);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.title);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.summary);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.mainTag);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagOne);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagTwo);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagThree);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagFour);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagFive);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagSix);
            stringBuffer.append(",");
            stringBuffer.append(programRecord.tagSeven);
            stringBuffer.append("\n");
            stringBuilder.append(stringBuffer.toString());
        }
        return (stringBuilder.toString());
    }

    // Loads the tab-separated shade data from the given URL
    public void loadShade(final String url, final IShadeDataHolderCallbacks shadeDataHolderCallbacks) {
        // A null URL answers onLoaded(null) at once and leaves any pending load and the cache
        // untouched.
        if (url == null) {
            if (shadeDataHolderCallbacks != null) {
                shadeDataHolderCallbacks.onLoaded(null);
            }
            return;
        }

        // The URL goes through f_2.X before parsing, and the request is sent to the parsed Uri's
        // string form.
        String url_sApfix = f_2.X(url);
        Uri uri = Uri.parse(url_sApfix);
        if (uri == null) {
            if (shadeDataHolderCallbacks != null) {
                shadeDataHolderCallbacks.onLoaded(null);
            }
            return;
        }
        // A newer load replaces one still running, so only the latest caller's callback arrives.
        cancelLoad();
        Request request = new StringResponseRequest(uri.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mLoadRequest = null;
                // An empty or null body reports onLoaded(null), and unlike a parsed result it
                // keeps the previous cache.
                if ((response == null) || (response.length() == 0)) {
                    if (shadeDataHolderCallbacks != null) {
                        shadeDataHolderCallbacks.onLoaded(null);
                    }
                    return;
                }
                ArrayList<ProgramRecord> programRecordList = new ArrayList<ProgramRecord>();
                String[] lineDataAll = response.split("\n");
                for (String lineData : lineDataAll) {
                    try {
                        // The -1 limit keeps trailing empty fields. A line whose seven tag columns
                        // are all blank still splits into 13 fields, while a plain split would
                        // drop them and the line would be rejected.
                        String[] fields = lineData.split("\t", -1);
                        if (fields.length != 13) {
                            continue;
                        }
                        String startTimeString = fields[0].trim();
                        String endTimeString = fields[1].trim();
                        // After trimming, both times must be exactly 14 characters, matching the
                        // yyyyMMddHHmmss layout parsed below, and must pass
                        // ProgramRecord.digitsPattern.
                        if ((startTimeString.length() != 14) || (endTimeString.length() != 14)
                                || !ProgramRecord.digitsPattern.matcher(startTimeString).find()
                                || !ProgramRecord.digitsPattern.matcher(endTimeString).find()) {
                            continue;
                        }
                        ProgramRecord programRecord = new ProgramRecord();
                        // Times are read as Asia/Tokyo time whatever the device's zone, and stored
                        // as epoch milliseconds. A value that fails to parse throws, and the catch
                        // below skips the line.
                        DateFormat startTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        startTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
                        programRecord.startTime = startTimeFormat.parse(startTimeString).getTime();
                        DateFormat endTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        endTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
                        programRecord.endTime = endTimeFormat.parse(endTimeString).getTime();
                        programRecord.station = fields[2].trim();
                        programRecord.title = fields[3].trim();
                        programRecord.summary = fields[4].trim();
                        programRecord.mainTag = fields[5].trim();
                        programRecord.tagOne = fields[6].trim();
                        programRecord.tagTwo = fields[7].trim();
                        programRecord.tagThree = fields[8].trim();
                        programRecord.tagFour = fields[9].trim();
                        programRecord.tagFive = fields[10].trim();
                        programRecord.tagSix = fields[11].trim();
                        // trim() on the last column also removes a trailing carriage return, so
                        // lines ending in CRLF still parse.
                        programRecord.tagSeven = fields[12].trim();
                        // either station alone, or both title and summary, must be set
                        boolean hasStation = (programRecord.station != null) && (programRecord.station.length() > 0);
                        boolean hasTitle = (programRecord.title != null) && (programRecord.title.length() > 0);
                        boolean hasSummary = (programRecord.summary != null) && (programRecord.summary.length() > 0);
                        // By this rule, a row with both station and title set is skipped, and so
                        // is a row with only a title or with none of the three.
                        boolean isKeyValid = hasStation ? (!hasTitle && !hasSummary) : (hasTitle && hasSummary);
                        if (!isKeyValid || !programRecord.isValid()) {
                            continue;
                        }
                        programRecordList.add(programRecord);
                    } catch (Exception e) {
                        continue;
                    }
                }
                // The list is stored before the callback runs, so getShadeDataList already returns
                // it inside onLoaded.
                mShadeDataList = programRecordList;
                if (shadeDataHolderCallbacks != null) {
                    shadeDataHolderCallbacks.onLoaded(programRecordList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the pending request is cleared, and the cache keeps its previous
                // list.
                mLoadRequest = null;
                if (shadeDataHolderCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    shadeDataHolderCallbacks.onFailed(ggmError);
                }
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLISEC, MAX_NUM_RITRIES, BACKOFF_MULTIPLIER));
        // Stored before it is queued, so a later cancelLoad or loadShade can reach it.
        mLoadRequest = request;
        // Add the request to the RequestQueueManager
        RequestQueueManager
                .getInstance(GGMApplication.instance.getApplicationContext())
                .requestQueue.add(request);
    }

    /**
     * Mirrors the two key kinds loadShade accepts. A record matches by station against the event's
     * program id, or by title and summary against its service id and event id. Gives false when
     * nothing has been loaded.
     */
    public boolean isEventDetailExists(EpgEvent epgEvent) {
        if (mShadeDataList == null) {
            return (false);
        }
        for (ProgramRecord programRecord : mShadeDataList) {
            String programId = epgEvent.getProgramId();
            // The first matching record ends the search with true.
            if ((programId != null) && (programId.equals(programRecord.station) == true)) {
                return (true);
            }
            String serviceId = epgEvent.getServiceId();
            String eventId = epgEvent.getEventId();
            if ((serviceId != null) && (eventId != null)
                    && (serviceId.equals(programRecord.title) == true) && (eventId.equals(programRecord.summary) == true)) {
                return (true);
            }
        }
        return (false);
    }
}
