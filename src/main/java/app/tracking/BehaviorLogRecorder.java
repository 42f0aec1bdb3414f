/*
 * Builds a singleton that serializes behavior logs to JSON, replaces string fields holding JSON
 * objects with real nested objects, and queues the result on disk for a Kinesis stream. Its
 * Cognito pool and queue directory are separate from AggregatorLogRecorder's.
 * AggregatorLogRecorder.sendPending also starts a task for this instance.
 */
package app.tracking;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

import logging.ErrorLogger;

public final class BehaviorLogRecorder {

    /**
     * Created on first class load, so GGMApplication.instance must already be set by then.
     */
    public static final BehaviorLogRecorder INSTANCE = new BehaviorLogRecorder();
    public final CognitoCachingCredentialsProvider credentialsProvider;
    public final KinesisRecorder recorder;

    public BehaviorLogRecorder() {
        Context context = GGMApplication.instance.getApplicationContext();
        CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider = new CognitoCachingCredentialsProvider(context, "YOUR_BEHAVIOR_LOG_IDENTITY_POOL_ID", Regions.AP_NORTHEAST_1);
        this.credentialsProvider = cognitoCachingCredentialsProvider;
        // The directory name differs from AggregatorLogRecorder's, so the two recorders never
        // share a queue.
        File file = context.getDir("ver-2-kinesis-production", Context.MODE_PRIVATE);
        this.recorder = new KinesisRecorder(file, Regions.AP_NORTHEAST_1, cognitoCachingCredentialsProvider);
    }

    public final void logBehavior(BehaviorLog log) {
        String string;
        // A null log is skipped silently, with no error reported.
        if (log == null) {
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // String values that hold a JSON object are parsed into the tree, so "d":"{\"id\":1}"
        // becomes "d":{"id":1}; other text is left as it is.
        try {
            // Turn nested JSON that was written as escaped strings back into objects
            string = objectMapper.writeValueAsString(unwrapNestedJson(objectMapper,
                    objectMapper.readTree(objectMapper.writeValueAsString(log))));
        } catch (IOException throwable) {
            // IOException covers both the serializing and the readTree step, so a failure in
            // either drops the log after reporting it.
            ErrorLogger.log(throwable);
            string = null;
        }
        if (string == null) {
            return;
        }
        recorder.saveRecord(string.getBytes(), "prd-action-log-fs-stream");
    }

    /**
     * Returns the node its parent should hold: a parsed object for qualifying text, otherwise the
     * same node, with objects and arrays changed in place. For example, the text {"a":"{\"b\":1}"}
     * is parsed, and then its field a is parsed too, because each parsed object is walked again,
     * giving {"a":{"b":1}}.
     */
    private static JsonNode unwrapNestedJson(ObjectMapper mapper, JsonNode node) {
        if (node.isTextual()) {
            String text = node.textValue();
            // Only text wrapped in braces is tried, so arrays written as strings and plain text
            // are never parsed, while "{}" becomes an empty object.
            if (text.startsWith("{") && text.endsWith("}")) {
                try {
                    JsonNode parsed = mapper.readTree(text);
                    if (parsed != null && parsed.isObject()) {
                        return unwrapNestedJson(mapper, parsed);
                    }
                } catch (IOException ignored) {
                    // Not JSON; keep the text as it is.
                }
            }
        } else if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            // Names are copied first so the set calls below never change the object while its
            // field iterator is in use.
            List<String> names = new ArrayList<String>();
            Iterator<String> iterator = object.fieldNames();
            while (iterator.hasNext()) {
                names.add(iterator.next());
            }
            for (String name : names) {
                object.set(name, unwrapNestedJson(mapper, object.get(name)));
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            // set replaces an element in place, so the size read on each pass stays the same.
            for (int i = 0; i < array.size(); i++) {
                array.set(i, unwrapNestedJson(mapper, array.get(i)));
            }
        }
        return node;
    }

}
