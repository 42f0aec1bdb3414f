/*
 * Lets one class act as a Gson object constructor, an Android view binding, a jsoup node visitor
 * and a thread-safe parameter map, with mode and three untyped slots deciding which role applies.
 * As an object constructor it passes the Type in secondary to the InstanceCreator in primary. As a
 * binding it returns primary as the root view. As a visitor it collects, into the Elements in
 * secondary, each element that the Evaluator in instance matches against the root in primary. The
 * casts assume each slot holds the type its role needs; otherwise they throw ClassCastException.
 */
package com.google.common.reflect;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.ConfigHolder;
import app.webview.util.PushWebUtils;
import ad.unit.TaggedHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

// Behaviour depends on mode; the three object slots hold the state of the selected mode.
public final class z_2 implements ObjectConstructor, ViewBinding, NodeVisitor {
    /**
     * Only getRoot and getLinearRoot read mode; equals, hashCode and toString have only a default
     * branch, so mode leaves them unchanged.
     */
    public int mode;
    /**
     * Set only by a constructor: an Evaluator in the visitor role, an AtomicBoolean after the
     * no-argument constructor.
     */
    public final Object instance;
    public Object primary;
    public Object secondary;

    @Override
    public final Object construct() {
        // Each call asks the creator again, so the instance it returns comes from that creator
        // alone.
        return ((InstanceCreator) this.primary).createInstance((Type) this.secondary);
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.mode) {
            default:
                return super.equals(other);
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so pairs with a null are dropped here
     * instead of throwing; any other failure, such as primary not being a ConcurrentHashMap, is
     * printed and swallowed.
     */
    public final void putParam(String key, Object value) {
        if (key != null && value != null) {
            try {
                if (value instanceof Boolean) {
                    // Booleans are stored as the Integer 1 or 0, so putParam("on", true) stores 1.
                    value = ((Boolean) value).booleanValue() ? 1 : 0;
                }

                ((ConcurrentHashMap) this.primary).put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final View getRoot() {
        // Mode 17 casts primary to RelativeLayout; every other mode goes through getLinearRoot,
        // which casts the same slot to LinearLayout.
        switch (this.mode) {
            case 13:
                return this.getLinearRoot();
            case 14:
                return this.getLinearRoot();
            case 15:
                return this.getLinearRoot();
            case 16:
                return this.getLinearRoot();
            case 17:
                return (RelativeLayout) this.primary;
            case 18:
                return this.getLinearRoot();
            case 19:
                return this.getLinearRoot();
            case 20:
                return this.getLinearRoot();
            default:
                return this.getLinearRoot();
        }
    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            default:
                return super.hashCode();
        }
    }

    @Override
    public final void head(Node node, int depth) {
        // jsoup calls this before visiting a node's children, so matches are appended in document
        // order; text and other non-element nodes are skipped.
        if (node instanceof Element) {
            Element element = (Element) node;
            if (((Evaluator) this.instance).matches((Element) this.primary, element)) {
                ((Elements) this.secondary).add(element);
            }

        }
    }

    /**
     * Every branch casts primary to LinearLayout, whatever the mode, so callers in mode 17 go
     * through getRoot instead.
     */
    public final LinearLayout getLinearRoot() {
        switch (this.mode) {
            case 13:
                return (LinearLayout) this.primary;
            case 14:
                return (LinearLayout) this.primary;
            case 15:
                return (LinearLayout) this.primary;
            case 16:
                return (LinearLayout) this.primary;
            case 17:
            default:
                return (LinearLayout) this.primary;
            case 18:
                return (LinearLayout) this.primary;
            case 19:
                return (LinearLayout) this.primary;
            case 20:
                return (LinearLayout) this.primary;
        }
    }

    /**
     * Collection happens entirely in head, so nothing is needed once children are done.
     */
    @Override
    public final void tail(Node node, int depth) {
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            default:
                return super.toString();
        }
    }

    /**
     * Mode 11 marks the parameter-map role.
     */
    public z_2() {
        this.mode = 11;
        // Primary holds the parameter map that putParam fills.
        this.secondary = new AtomicBoolean(false);
        this.instance = new AtomicBoolean(false);
        this.primary = new ConcurrentHashMap();
    }

    /**
     * Both four-argument constructors take the same values in different orders; since the slots
     * are typed Object, swapped arguments compile and only fail at a later cast.
     */
    public z_2(Object instance, int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.instance = instance;
        this.primary = primary;
        this.secondary = secondary;
    }

    public z_2(Object primary, Object secondary, Object instance, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.instance = instance;
    }


    // Rethrows any throwable without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the erased type T lets a checked exception escape undeclared; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

}
