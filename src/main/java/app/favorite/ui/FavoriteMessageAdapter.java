/*
 * Feeds a list view with short text messages taken from a list of CharSequence values, one row per
 * element. The viewType given at construction picks one of three styling schemes in getView, and
 * in isEnabled it decides whether the first row takes taps. Every row is inflated from the same
 * layout resource. Its holder and the position it was styled for are stored as view tags, so a
 * convertView is reused only for that same position.
 */
package app.favorite.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteMessageAdapter extends BaseAdapter {
    /**
     * Raw list read by index in getView; each element is cast to CharSequence there, so an element
     * of another type fails only when its row is bound.
     */
    public final List items;
    public final int layoutResId;
    public final int viewType;

    public final LayoutInflater inflater;

    public FavoriteMessageAdapter(Context context, int layoutResId, ArrayList items, int viewType) {
        super();
        this.viewType = viewType;
        // Every branch stores the same inflater, list and layout, so viewType changes nothing
        // during construction; it matters only in isEnabled and getView.
        switch (viewType) {
            case 0: {
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                this.layoutResId = layoutResId;
                break;
            }
            case 1: {
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                this.layoutResId = layoutResId;
                break;
            }
            case 2: {
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                this.layoutResId = layoutResId;
                break;
            }
            default: {
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                this.layoutResId = layoutResId;
                break;
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // For viewType 0 and 2 the first row is disabled and does not take taps; any other
        // viewType keeps BaseAdapter's default, which enables every row.
        return switch (viewType) {
            case 0 -> position != 0;
            case 2 -> position != 0;
            default -> super.isEnabled(position);
        };
    }

    @Override
    public int getCount() {
        // Every branch returns the list size, so an empty list shows no rows whatever the
        // viewType.
        int result;
        switch (viewType) {
            case 0: {
                result = items.size();
                break;
            }
            case 1: {
                result = items.size();
                break;
            }
            default: {
                result = items.size();
                break;
            }
        }
        return result;
    }

    @Override
    public Object getItem(int position) { return null; }

    @Override
    public long getItemId(int position) { return 0L; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (viewType) {
            case 0: {
                FavoriteMessageViewHolder holder;
                // Styling is applied only when a row view is first inflated, so a recycled
                // convertView is reused only for the position it was first created for.
                if (view == null || !Integer.valueOf(position).equals(view.getTag(R.id.favorite_message_text))) {
                    // Because a view is tied to one position, a recycled view made for another
                    // position is dropped and a new one is inflated in its place.
                    view = inflater.inflate(layoutResId, parent, false);
                    holder = new FavoriteMessageViewHolder();
                    holder.messageText = view.findViewById(R.id.favorite_message_text);
                    view.setTag(holder);
                    // The position is stored under the text view's id as a key, separate from the
                    // holder tag, so the reuse check can tell which position this view was styled
                    // for.
                    view.setTag(R.id.favorite_message_text, position);

                    // Styling for viewType 0: row 0 is black at 12sp, rows 1 and 2 are
                    // rgb(0,153,153) at 15sp, and row 3 is red at the layout's size, all centered.
                    // Rows from 4 on keep the layout's own styling.
                    switch (position) {
                        case 3:
                            holder.messageText.setTextColor(Color.RED);
                            holder.messageText.setGravity(Gravity.CENTER);
                            break;
                        case 0:
                            holder.messageText.setTextColor(Color.BLACK);
                            holder.messageText.setTextSize(12);
                            holder.messageText.setGravity(Gravity.CENTER);
                            break;
                        case 1:
                        case 2:
                            holder.messageText.setTextColor(Color.rgb(0, 153, 153));
                            holder.messageText.setTextSize(15);
                            holder.messageText.setGravity(Gravity.CENTER);
                            break;
                    }
                } else {
                    holder = (FavoriteMessageViewHolder) view.getTag();
                }
                // The text is set on every call, for new and reused views alike, so a reused row
                // still shows the current element for its position.
                CharSequence messageText = (CharSequence) items.get(position);
                holder.messageText.setText(messageText);
                break;
            }
            case 1: {
                TitleOnlyHolder holder;
                // Same reuse rule as viewType 0, with the position tag stored under the same key.
                if (view == null || !Integer.valueOf(position).equals(view.getTag(R.id.favorite_message_text))) {
                    view = inflater.inflate(layoutResId, parent, false);
                    holder = new TitleOnlyHolder();
                    holder.titleView = view.findViewById(R.id.favorite_message_text);
                    view.setTag(holder);
                    view.setTag(R.id.favorite_message_text, position);

                    // viewType 1 styles only row 0 (rgb(0,153,153) at 15sp) and row 1 (red), both
                    // centered; later rows keep the layout defaults.
                    switch (position) {
                        case 0:
                            holder.titleView.setTextColor(Color.rgb(0, 153, 153));
                            holder.titleView.setTextSize(15);
                            holder.titleView.setGravity(Gravity.CENTER);
                            break;
                        case 1:
                            holder.titleView.setTextColor(Color.RED);
                            holder.titleView.setGravity(Gravity.CENTER);
                            break;
                    }
                } else {
                    holder = (TitleOnlyHolder) view.getTag();
                }
                CharSequence titleText = (CharSequence) items.get(position);
                holder.titleView.setText(titleText);
                break;
            }
            default: {
                TextOnlyHolder holder;
                // Any viewType other than 0 and 1 ends up here, including 2, which isEnabled also
                // treats specially.
                if (view == null || !Integer.valueOf(position).equals(view.getTag(R.id.favorite_message_text))) {
                    view = inflater.inflate(layoutResId, parent, false);
                    holder = new TextOnlyHolder();
                    holder.titleView = view.findViewById(R.id.favorite_message_text);
                    view.setTag(holder);
                    view.setTag(R.id.favorite_message_text, position);

                    // Row 0 is black and row 1 is rgb(0,153,153), both at 15sp; row 2 is red at
                    // the layout's size; all three are centered.
                    switch (position) {
                        case 2:
                            holder.titleView.setTextColor(Color.RED);
                            holder.titleView.setGravity(Gravity.CENTER);
                            break;
                        case 0:
                            holder.titleView.setTextColor(Color.BLACK);
                            holder.titleView.setTextSize(15);
                            holder.titleView.setGravity(Gravity.CENTER);
                            break;
                        case 1:
                            holder.titleView.setTextColor(Color.rgb(0, 153, 153));
                            holder.titleView.setTextSize(15);
                            holder.titleView.setGravity(Gravity.CENTER);
                            break;
                    }
                } else {
                    holder = (TextOnlyHolder) view.getTag();
                }
                CharSequence titleText = (CharSequence) items.get(position);
                holder.titleView.setText(titleText);
                break;
            }
        }

        return view;
    }
}
