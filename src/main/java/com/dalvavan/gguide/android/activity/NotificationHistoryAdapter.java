/*
 * Binds notification history items to recycled list rows. When a row is inflated, its three views
 * are looked up once and kept in a NotificationHistoryViewHolder stored as the view's tag; later
 * binds reuse that holder. Each bind formats the date with NotificationHistoryActivity's shared
 * dateFormat and toggles the new icon.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.List;

import app.notification.NotificationHistoryItem;

public final class NotificationHistoryAdapter extends ArrayAdapter<NotificationHistoryItem> {
    /**
     * This is the same list given to ArrayAdapter, so getView and the superclass read one shared
     * list.
     */
    public final List<NotificationHistoryItem> items;
    public final LayoutInflater inflater;

    public NotificationHistoryAdapter(Context context, ArrayList<NotificationHistoryItem> notificationHistoryItems) {
        super(context, 0, notificationHistoryItems);
        this.items = notificationHistoryItems;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final NotificationHistoryViewHolder holder;

        if (view == null) {
            // With a null parent, the row's root layout params are not applied.
            view = inflater.inflate(R.layout.item_notification_history, null);
            holder = new NotificationHistoryViewHolder();
            holder.date = (TextView) view.findViewById(R.id.notification_date);
            holder.message = (TextView) view.findViewById(R.id.notification_message);
            holder.newIcon = (ImageView) view.findViewById(R.id.new_icon);
            view.setTag(holder);
        } else {
            holder = (NotificationHistoryViewHolder) view.getTag();
        }
        final NotificationHistoryItem item = items.get(position);
        holder.date.setText(NotificationHistoryActivity.dateFormat.format(item.date));
        holder.message.setText(item.message);
        if (item.isNew) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so an old item must hide the icon that an earlier new item may
            // have left visible.
            holder.newIcon.setVisibility(View.GONE);
        }

        return view;
    }
}
