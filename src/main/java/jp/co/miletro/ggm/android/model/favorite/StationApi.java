/*
 * Describes one API request: result class, API version, path, method code, headers, query and body
 * parameters, body, extra arguments and URL. Two static factories create an instance with only
 * class, version and path set, after which addParameter chains query parameters into the default
 * empty map. The public constructor and setters let every part be supplied or replaced. Getters
 * return the stored maps and array themselves, so changes made through them alter this request.
 */
package jp.co.miletro.ggm.android.model.favorite;

import android.net.Uri;

import java.util.HashMap;

public class StationApi<T> {
    private Class<T> mClassType;
    private String mApiVersion;
    private String mPath;
    /**
     * Stays 0 unless a caller passes or sets another method code.
     */
    private int mMethod = 0;
    /**
     * These maps start empty; the public constructor and the map setters replace them with the
     * caller's instances.
     */
    private HashMap<String, String> mHeaders = new HashMap<>();
    private HashMap<String, Object> mParameters = new HashMap<>();
    private HashMap<String, Object> mBodyParameters = new HashMap<>();
    private Object mBody;
    private Object[] mArgs;
    private Uri mUrl;

    public StationApi(Class<T> mClassType, String mApiVersion, String mPath, int mMethod, HashMap<String, String> mHeaders, HashMap<String, Object> mParameters, HashMap<String, Object> mBodyParameters, Object mBody, Object[] mArgs, Uri mUrl) {
        this.mClassType = mClassType;
        this.mApiVersion = mApiVersion;
        this.mPath = mPath;
        this.mMethod = mMethod;
        this.mHeaders = mHeaders;
        this.mParameters = mParameters;
        this.mBodyParameters = mBodyParameters;
        this.mBody = mBody;
        this.mArgs = mArgs;
        this.mUrl = mUrl;
    }

    private StationApi(Class<T> mClassType, String mApiVersion, String mPath) {
        this.mClassType = mClassType;
        this.mApiVersion = mApiVersion;
        this.mPath = mPath;
    }

    /**
     * Returns a raw StationApi, so the caller loses the type argument; it builds the same object
     * as newStaitonApi.
     */
    public static StationApi newBuilder(Class classType, String apiVersion, String mPath) {
        return new StationApi<>(classType, apiVersion, mPath);
    }

    /**
     * A null key or value is skipped without error, and a repeated key replaces the earlier value.
     * Returns this so calls can chain, e.g. newBuilder(...).addParameter(k1, v1).addParameter(k2,
     * v2).
     */
    public StationApi<T> addParameter(String key, Object values) {

        if (key == null || values == null) return this;
        mParameters.put(key, values);
        return this;
    }

    /**
     * Same construction as newBuilder, also returning a raw type.
     */
    public static StationApi newStaitonApi(Class classType, String apiVersion, String mPath) {
        return new StationApi<>(classType, apiVersion, mPath);
    }

    public Class<T> getmClassType() {
        return mClassType;
    }

    public void setmClassType(Class<T> mClassType) {
        this.mClassType = mClassType;
    }

    public String getmApiVersion() {
        return mApiVersion;
    }

    public void setmApiVersion(String mApiVersion) {
        this.mApiVersion = mApiVersion;
    }

    public String getmPath() {
        return mPath;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public int getmMethod() {
        return mMethod;
    }

    public void setmMethod(int mMethod) {
        this.mMethod = mMethod;
    }

    public HashMap<String, String> getmHeaders() {
        return mHeaders;
    }

    public void setmHeaders(HashMap<String, String> mHeaders) {
        this.mHeaders = mHeaders;
    }

    public HashMap<String, Object> getmParameters() {
        return mParameters;
    }

    public void setmParameters(HashMap<String, Object> mParameters) {
        this.mParameters = mParameters;
    }

    public HashMap<String, Object> getmBodyParameters() {
        return mBodyParameters;
    }

    public void setmBodyParameters(HashMap<String, Object> mBodyParameters) {
        this.mBodyParameters = mBodyParameters;
    }

    public Object getmBody() {
        return mBody;
    }

    public void setmBody(Object mBody) {
        this.mBody = mBody;
    }

    public Object[] getmArgs() {
        return mArgs;
    }

    public void setmArgs(Object[] mArgs) {
        this.mArgs = mArgs;
    }

    public Uri getmUrl() {
        return mUrl;
    }

    public void setmUrl(Uri mUrl) {
        this.mUrl = mUrl;
    }
}
