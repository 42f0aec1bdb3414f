// Stand-in for the AWS Mobile SDK Kinesis recorder (not served here): queues records on disk; submitting sends them nowhere.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Queues records for Kinesis streams in a directory, one file per stream ({@code <stream>.queue},
 * each record as a 4-byte length and its bytes). There is no Kinesis here, so
 * {@link #submitAllRecords()} hands the queued records to no one and empties the queue, as after a
 * delivery.
 */
public class KinesisRecorder {

    private static final String SUFFIX = ".queue";

    private final File directory;

    public KinesisRecorder(File directory, Regions region, CognitoCachingCredentialsProvider credentialsProvider) {
        this.directory = directory;
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        try {
            directory.mkdirs();
            try (DataOutputStream out = new DataOutputStream(
                    new FileOutputStream(new File(directory, streamName + SUFFIX), true))) {
                out.writeInt(data.length);
                out.write(data);
            }
        } catch (IOException e) {
            throw new AmazonClientException("Could not save the record", e);
        }
    }

    public synchronized void submitAllRecords() {
        File[] queues = directory.listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (queues == null) {
            return;
        }
        for (File queue : queues) {
            if (!queue.delete()) {
                throw new AmazonClientException("Could not clear " + queue.getName());
            }
        }
    }
}
