/*
 * Builds a singleton that queues legacy behavior logs as JSON records on disk for a Kinesis
 * stream, using Cognito credentials in the AP_NORTHEAST_1 region. saveLegacyLog serializes and
 * queues one record. sendPending starts a PushNotificationTask for this recorder and another for
 * BehaviorLogRecorder.INSTANCE.
 */
package app.tracking;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.File;

import jp.co.miletro.ggm.android.log.entity.DEPRACATED_BehaviorLog;

import logging.ErrorLogger;

public final class AggregatorLogRecorder {

    /**
     * Created when the class is first loaded, so GGMApplication.instance must already be set by
     * then or the constructor fails.
     */
    public static final AggregatorLogRecorder INSTANCE = new AggregatorLogRecorder();
    public final KinesisRecorder recorder;
    public final CognitoCachingCredentialsProvider credentialsProvider;

    public AggregatorLogRecorder() {
        Context context = GGMApplication.instance.getApplicationContext();
        CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider = new CognitoCachingCredentialsProvider(context, "YOUR_AGGREGATOR_IDENTITY_POOL_ID", Regions.AP_NORTHEAST_1);
        this.credentialsProvider = cognitoCachingCredentialsProvider;

        // Queued records are stored in this private app directory, one directory per recorder.
        File file = context.getDir("kinesis-production", Context.MODE_PRIVATE);
        this.recorder = new KinesisRecorder(file, Regions.AP_NORTHEAST_1, cognitoCachingCredentialsProvider);
    }


    public final void saveLegacyLog(DEPRACATED_BehaviorLog log) {
        String string;

        ObjectMapper objectMapper = new ObjectMapper();
        // Null fields are left out of the JSON rather than written as null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        try {
            string = objectMapper.writeValueAsString(log);
        } catch (JsonProcessingException throwable) {
            // A log that cannot be serialized is reported and dropped, so nothing is queued for
            // it.
            ErrorLogger.log(throwable);
            string = null;
        }
        if (string == null) {
            return;
        }
        // The bytes use the platform default charset, and the record is only queued under this
        // stream name, not sent here.
        recorder.saveRecord(string.getBytes(), "ggm-android-aggregator");
    }


    public final void sendPending() {
        new PushNotificationTask(this).execute();
        new PushNotificationTask(BehaviorLogRecorder.INSTANCE).execute();
    }

}
