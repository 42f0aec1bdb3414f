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

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

import logging.ErrorLogger;

/**
 * Process-wide recorder that queues behavior logs on disk. Creating INSTANCE reads
 * GGMApplication.instance, so this class must not be touched before that is set.
 */
public final class BehaviorLogRecorder {

    public static final BehaviorLogRecorder INSTANCE = new BehaviorLogRecorder();
    public final CognitoCachingCredentialsProvider credentialsProvider;
    public final KinesisRecorder recorder;

    public BehaviorLogRecorder() {
        Context context = GGMApplication.instance.getApplicationContext();
        CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider = new CognitoCachingCredentialsProvider(context, "YOUR_BEHAVIOR_LOG_IDENTITY_POOL_ID", Regions.AP_NORTHEAST_1);
        this.credentialsProvider = cognitoCachingCredentialsProvider;
        // The directory name differs from AggregatorLogRecorder's, so the two recorders never
        // share a queue. Mode 0 is Context.MODE_PRIVATE.
        File file = context.getDir("ver-2-kinesis-production", 0);
        this.recorder = new KinesisRecorder(file, Regions.AP_NORTHEAST_1, cognitoCachingCredentialsProvider);
    }

    public final void logBehavior(BehaviorLog log) {
        String string;
        if (log == null) {
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        // Null fields are left out of the JSON instead of being written as null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Order matters: unescape first, then strip the quotes around braces. "d":"{\"id\":1}"
        // becomes "d":"{"id":1}" and then "d":{"id":1}.
        try {
            // Turn nested JSON that was written as escaped strings back into objects
            string = objectMapper
                    .writeValueAsString(log)
                    .replaceAll("[\\\\][\"]", "\"").replaceAll("[\"][{]", "{")
                    .replaceAll("[}][\"]", "}");
        } catch (JsonProcessingException throwable) {
            ErrorLogger.log(throwable);
            string = null;
        }
        if (string == null) {
            return;
        }
        // saveRecord only stores the bytes in the local queue directory under this stream name.
        recorder.saveRecord(string.getBytes(), "prd-action-log-fs-stream");
    }

}
