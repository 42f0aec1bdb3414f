/*
 * Mutable holder for a single Intent, null until assigned.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;

public final class IntentHolder {
    public Intent intent;
}
