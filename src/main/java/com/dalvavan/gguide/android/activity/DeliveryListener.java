package com.dalvavan.gguide.android.activity;

import java.io.File;
import java.io.IOException;

import app.guide2.StationIdMapper;
import fileio.FileUtils;
import jp.co.miletro.ggm.android.agent.OfflineFileAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;

/**
 * Receives the result of the offline HTML download started in ActivityBase.onStart. A new set of
 * files brings a new mapping.json, which is read into the station id map.
 */
public final class DeliveryListener implements OfflineFileAgent.IOfflineFileManagerCallbacks {

    @Override
    public void onDownloaded(String fileDir) {
        // A null directory means the download held no HTML, so there is no mapping to read.
        if (fileDir == null) {
            return;
        }
        try {
            StationIdMapper.instance.loadStationMap(FileUtils.readText(new File(fileDir, "mapping.json")));
        } catch (IOException e) {
        }
    }

    @Override
    public void onFailed(DEPRECATED_GgmError error) {
    }
}
