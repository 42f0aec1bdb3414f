/*
 * Builds a flat behavior record for one screen event: the content map is turned into a JSON string
 * with Gson, and user ID, region index, OS release, model and a per-process session ID are filled
 * in at construction.
 */
package jp.co.miletro.ggm.android.log.entity;

import android.os.Build;

import app.decode.util.AbstractDecoder;

import app.epg.EpgUtils;

import com.google.gson.Gson;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.HashMap;
import java.util.UUID;

public class BehaviorLog {
    /**
     * Computed once when the class loads, so every record in the process shares it until
     * reassigned; it is the user ID followed directly by a random UUID.
     */
    public static String staticSessionId = AbstractDecoder.getOrCreateUserId() + UUID.randomUUID().toString();



    public BehaviorLog(String screen,HashMap content){
        this.content = new Gson().toJson(content);
        this.userId = AbstractDecoder.getOrCreateUserId();
        this.screen = screen;
        this.content = this.content;
        this.area = EpgUtils.getRegionIndex(GGMApplication.instance);
        this.appVer = "11.0.6";
        this.osVer = Build.VERSION.RELEASE;
        this.sessionId = staticSessionId != null ? staticSessionId : AbstractDecoder.getOrCreateUserId() + UUID.randomUUID().toString();
        this.carrierId = 1;
        // Unix time in whole seconds, with milliseconds dropped, e.g. 12345 ms becomes 12.
        this.time = System.currentTimeMillis() / 1000;
        this.model = Build.MODEL;
    }
    public String userId;
    public String screen;
    public String content;
    public int area;
    public String appVer;
    public String osVer;
    public String sessionId;
    public int carrierId;
    public long time;
    public String model;
}
