/*
 * Caches one notification row's views so findViewById runs only when the row is inflated.
 */
package com.dalvavan.gguide.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class NotificationHistoryViewHolder {
    public TextView date;
    public ImageView newIcon;
    public TextView message;
}
