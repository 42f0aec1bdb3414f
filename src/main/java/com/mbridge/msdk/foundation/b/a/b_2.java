package com.mbridge.msdk.foundation.b.a;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;

/**
 * App helpers kept under this name: log-parameter maps, intent extras, layout inflation, images,
 * the clock and string building.
 */
public final class b_2 {
    private b_2() {
    }

    /** A map of two entries in the given order, e.g. the "category"/"action" pair of a behaviour log. */
    public static <K, V> LinkedHashMap<K, V> p(K key1, V value1, K key2, V value2) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Copies the string extra extraKey of the intent into the map under mapKey. */
    public static void s(Intent intent, String extraKey, Map<String, String> map, String mapKey) {
        map.put(mapKey, intent.getExtras().getString(extraKey));
    }

    /** The SI type of an event detail. */
    public static SiType q(EbisEventDetail detail) {
        return SiType.get(detail.getSiType());
    }

    /** Shows the drawable in the image view. */
    public static void x(Context context, int drawableRes, ImageView view) {
        view.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    /** Inflates a layout with the parent's context, as LayoutInflater.inflate(res, root, attach). */
    public static View c(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /** The current time in milliseconds. */
    public static long b() {
        return System.currentTimeMillis();
    }

    /** Takes a value only to use it; does nothing, and accepts null. */
    public static void t(Object value) {
    }

    /** Appends the four texts to the builder and returns the whole text. */
    public static String j(StringBuilder builder, String text1, String text2, String text3, String text4) {
        return builder.append(text1).append(text2).append(text3).append(text4).toString();
    }
}
