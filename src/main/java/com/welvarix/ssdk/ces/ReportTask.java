/*
 * Background job that builds a report payload and sends it through a PacketSender bound to the
 * reporter's context. When debugging is on, it logs how long encoding took.
 */
package com.welvarix.ssdk.ces;

import android.util.Log;

import com.welvarix.ssdk.ces.transport.PacketSender;

import java.util.Calendar;

class ReportTask implements Runnable {
    final Reporter reporter;
    final String reportEnabled;

    @Override
    public void run() {
        byte[] meta;
        try {
            long endTime = 0;
            long startTime = this.reporter.debugEnabled ? Calendar.getInstance().getTimeInMillis() : 0;
            meta = (byte[]) PayloadEncoder.meta(222, this.reporter.context, this.reportEnabled);
            if (this.reporter.debugEnabled) {
                endTime = Calendar.getInstance().getTimeInMillis();
            }
            if (this.reporter.debugEnabled) {
                Log.d("CZL_Efficient", "[Efficient] report : " + (endTime - startTime));
            }
            // A null or empty payload clears Reporter.ready and nothing is sent.
            if (meta == null || meta.length <= 0) {
                Reporter.ready = false;
                return;
            }
            // Any throwable from encoding or sending is swallowed, so the thread running this
            // never sees a failure.
            new PacketSender(this.reporter.context, null).send(1, 2, meta);
        } catch (Throwable ignored) {
        }
    }

    public ReportTask(Reporter reporter, String str) {
        this.reporter = reporter;
        this.reportEnabled = str;
    }
}
