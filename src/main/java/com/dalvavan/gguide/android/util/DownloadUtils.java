/*
 * Runs HTTP GET or POST downloads on AsyncTask worker threads and reports each step to one
 * DownloadListner. Each start call builds a DownloadTask, registers it in mTasks under the
 * caller's tag and executes it on a list of urls. The task tries each url up to a set number of
 * times, publishes every 200 body as a Bitmap for tag "img" or else as a UTF-8 string, and ends
 * with one status code. cancel and cancelAll interrupt the worker and set a flag the task polls,
 * and cleanUp cancels everything before shutting down the client's connections, so it must come
 * last.
 */
package com.dalvavan.gguide.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.EpgStatusCode;
import com.dalvavan.gguide.android.interfaces.Download;
import com.dalvavan.gguide.android.interfaces.DownloadListner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class DownloadUtils implements Download{

    /**
     * Pause between attempts, in milliseconds (2000 ms).
     */
    private static final int RETRY_WAIT_TIME = 2*1000;
    private static final String TAG = DownloadUtils.class.getSimpleName();
    private final HttpClient mClient;
    private final String mAndroidID;
    private DownloadListner mListener;
    /**
     * Tasks keyed by caller tag so cancel(tag) can reach them; Hashtable synchronizes each single
     * call.
     */
    private final Hashtable<String, DownloadTask> mTasks;
    
    private final boolean mDebugModeEnabled;
	
    private static final int DEFAULT_CAPACITY = 30;//Initial capacity of the task table
    private String mAppVersion = null;
    
    public DownloadUtils(String androidID, String appver, boolean isDebugMode){
        this.mAndroidID = androidID;
        this.mAppVersion = appver;
        this.mDebugModeEnabled = isDebugMode;
        this.mTasks = new Hashtable<String, DownloadUtils.DownloadTask>(DEFAULT_CAPACITY);

        // Timeouts come from AppConstants; the user agent "GGM" is set on the client's params, so
        // every request from this instance carries it.
        this.mClient = HttpClientFactory.getInstance(true, AppConstants.CONNECTION_TIMEOUT, AppConstants.SOCKET_TIMEOUT);
        this.mClient.getParams().setParameter(HttpProtocolParams.USER_AGENT, "GGM");

    }
    
    public void setListner(DownloadListner listener) {
        this.mListener = listener;
    }
    
    @Override
    public void startDownload(ArrayList<String> urls, String tag, int maxRetryCountForEachUrl) {
        DownloadTask task = new DownloadTask();
        task.setTag(tag);
        task.setRetryCount(maxRetryCountForEachUrl);
        this.mTasks.put(tag, task);
        task.execute(urls);
        LogUtils.d(TAG, "Task Started for Tag:"+tag);
    }
    
    public void startPostDownload(ArrayList<String> urls, String tag, ArrayList<NameValuePair> params, int maxRetryCountForEachUrl) {
        DownloadTask task = new DownloadTask();
        task.setTag(tag);
        task.setRetryCount(maxRetryCountForEachUrl);
        // Parameters go out as a UTF-8 form body; without setPostMethod the same list would be
        // appended to each url as a query string.
        task.setPostMethod();
        task.setParameters(params);
        this.mTasks.put(tag, task);
        task.execute(urls);
        LogUtils.d(TAG, "Task Started for Tag:"+tag);
    }
    
    @Override
    public boolean cancel(String tag) {
        boolean returnValue = false;
        DownloadTask task = this.mTasks.get(tag);
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
            task.setCancelled(true);
            this.mTasks.remove(tag);
            returnValue = true;
            LogUtils.d(TAG, "Task cancelled for Tag:"+tag);
        }
        return returnValue;
    }

    @Override
    public void cancelAll() {
    	String key = null;
        DownloadTask task;
        for (Iterator<String> iter = mTasks.keySet().iterator(); iter.hasNext();) {
            key = iter.next();
            task = this.mTasks.get(key);
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
                task.setCancelled(true);
            }
        }
        this.mTasks.clear();
    	
    }

    @Override
    public void cleanUp() {
    	
    	this.cancelAll();
    	
        try {
        	
            this.mClient.getConnectionManager().shutdown();
        	
        }catch (Exception e) {
        	
  			LogUtils.w(TAG, "Error while shutting down connection pool -> "+e.getMessage());
        }
    }
            
    /**
     * statusCode holds the last outcome and is reported in onPostExecute. 0 is OK, -3 a blank url,
     * -5 an I/O error, -8 a 404, -9 a protocol error, -10 cancelled, -11 an illegal state, -12 a
     * 500, -100 any other status. It stays -100 if nothing completed.
     */
    private class DownloadTask extends AsyncTask<ArrayList<String>, Object, Void> {
        private String tag;
        /**
         * Attempts allowed per url; 0 or less means no url is ever requested.
         */
        private int maxRetryCount;
        /**
         * Written from the UI thread by cancel and read on the worker thread, hence volatile.
         */
        private volatile boolean cancelled; //default value is false
        /**
         * Starting at -100 means an empty url list reports unknown failure.
         */
        private int statusCode = EpgStatusCode.FAILURE_UNKNOWN_ERROR;
        private boolean dopost = false;
        /**
         * Sent as a form body when dopost is set, as a query string otherwise; null means no
         * parameters.
         */
        private ArrayList<NameValuePair> parameters = null;

        @Override
        public void onPostExecute(Void nothing) {
            if (mListener != null) {
                mListener.asyncDownloadEnded(this.tag, this.statusCode);
            }
            if (mTasks.get(this.tag) == this) {
                mTasks.remove(this.tag);
            }
        }

        @Override
        public void onPreExecute() {
            if (mListener != null) {
                mListener.asyncDownloadStarted(this.tag);
            }
        }

        //Object = tag, http data, url
        @Override
        public void onProgressUpdate(Object... details) {
            if (mListener != null) {
                mListener.asyncDownloadProgress((String)details[0], details[1], (String)details[2]);
            }
        }

        public void setTag(String tag){
            this.tag = tag;
        }

        public void setRetryCount(int count) {
            this.maxRetryCount = count;
        }

        public void setCancelled(boolean cancel) {
            this.cancelled = cancel;
        }

        public void setParameters(ArrayList<NameValuePair> p){
        	this.parameters = p;
        }

        public void setPostMethod(){
        	this.dopost = true;
        }
        
        @Override
        public Void doInBackground(ArrayList<String>... urls) {
            ArrayList<String> urlList = urls[0];
            if (urlList == null || urlList.size() == 0) {
                return null;
            }
            for (String url : urlList){
                // Checked before each url, so a cancelled task stops between urls.
                if (this.cancelled) {
                    this.statusCode = EpgStatusCode.FAILURE_THREAD_INTERRUPTED;
                    LogUtils.w(TAG, "Thread Interrputed!");
                    break;
                }
                // A blank url stops the whole list, not just this url; later urls are never
                // requested.
                if (url == null || url.trim().length() == 0) {
                    //None URL case
                    this.statusCode = EpgStatusCode.FAILURE_INVALID_PARAM;
                    break;
                }
                for (int c = 0; c < this.maxRetryCount; c++) {
                    // Checked before each attempt, so a cancel during the wait stops the task
                    // before another request is made.
                    if (this.cancelled) {
                        this.statusCode = EpgStatusCode.FAILURE_THREAD_INTERRUPTED;
                        LogUtils.w(TAG, "Thread Interrputed!");
                        return null;
                    }

                    HttpUriRequest httpRequest;
                	if(this.dopost){
                		httpRequest = new HttpPost(url);
                		try {
            				((HttpPost)httpRequest).setEntity(new UrlEncodedFormEntity(this.parameters, "UTF-8"));
                		} catch (UnsupportedEncodingException e) {
            				Log.e(TAG, e.getMessage());
                			// Returning here ends the whole task; statusCode keeps whatever the
                			// previous url left.
                			return null;
                		}
                	}else{
                		if(this.parameters != null){
                			// The encoded query is appended with no separator, so url must already
                			// end in "?" or "&": a url ending "/list?" with a=1 and b=2 becomes
                			// "/list?a=1&b=2".
                			String reqWithParam = url + URLEncodedUtils.format(this.parameters, "UTF-8");
                			httpRequest = new HttpGet(reqWithParam);
                		}else{
                			httpRequest = new HttpGet(url);
                		}
                	}
                    
                    // Device headers are added only when an id was given; the same id goes out
                    // under two header names.
                    if(mAndroidID != null){
                        httpRequest.addHeader("X-Dcmtv-AndroidId", mAndroidID);
                        httpRequest.addHeader("X-Ggm-DeviceName", AppConstants.OS_DEVICE_NAME);
                        httpRequest.addHeader("X-Ggm-BuildNumber", AppConstants.OS_BUILDNUMBER);
                        httpRequest.addHeader("X-Ggm-ModelName", AppConstants.OS_MODEL_NAME);
                        httpRequest.addHeader("X-Ggm-AppVer", mAppVersion);
                        httpRequest.addHeader("X-DeviceID", mAndroidID);
                    }
                    
                    HttpResponse httpResponse;
                    try {
                        httpResponse = mClient.execute(httpRequest);
                        if(httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                            // Set before reading; a read failure below overwrites it.
                            this.statusCode = EpgStatusCode.SUCCESS;
                            HttpEntity resEntity = httpResponse.getEntity();
                            // a read error leads to another attempt for the same url
                            boolean readFailed = false;
                            try{
                                // The tag "img" decides the body type: the whole body is buffered
                                // in memory and decoded, and BitmapFactory gives null for
                                // undecodable data, which is still published.
                                if (this.tag.equals("img")) {
                                    
                                    Bitmap bitmap = 
                                        BitmapFactory.decodeStream((new BufferedHttpEntity(resEntity)).getContent());
                                    this.publishProgress(this.tag, bitmap, url);
                                    
                                }else {
                                    // UTF-8 String
                                	Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
                                	// Only a gzip Content-Encoding is unpacked here; any other
                                	// encoding falls to EntityUtils, which reads the body as
                                	// received.
                                	if(contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")){
                                		InputStream stream = resEntity.getContent();
                                		stream = new GZIPInputStream(stream);
                                		
                                		Reader reader = new InputStreamReader(stream, "UTF-8");
                                		BufferedReader buffreader = new BufferedReader(reader, AppConstants.DEFAULT_BUF_SIZE);
                                		StringBuilder builder = new StringBuilder();
                                		String line;
                                		// readLine drops line terminators, so the lines are joined
                                		// with no line breaks between them.
                                		while((line = buffreader.readLine()) != null){
                                			builder.append(line);
                                		}
                                		String strResult = builder.toString();
                                		buffreader.close();
                                		this.publishProgress(this.tag, strResult, url);
                                	}else{
                                		// EntityUtils uses the charset named in the response
                                		// Content-Type if there is one, UTF-8 otherwise; line
                                		// breaks are kept.
                                		String strResult = EntityUtils.toString(resEntity, "UTF-8");
                                        this.publishProgress(this.tag, strResult, url);
                                	}
                                    
                                }
                            }catch (IOException e) {
                                this.statusCode = EpgStatusCode.FAILURE_HTTP_IO_EXCEPTION;
                                // Marks the attempt for a retry of the same url instead of
                                // breaking out.
                                readFailed = true;
                            } finally {
                                try {
                                    // Releases the connection back to the client; an error here
                                    // sets -5 but causes no retry, so a published result can still
                                    // end with status -5.
                                    resEntity.consumeContent();
                                } catch (IOException e) {
                                    this.statusCode = EpgStatusCode.FAILURE_HTTP_IO_EXCEPTION;
                                }
                            }
                            if (!readFailed) {
                                break;
                            }
                        }else if(httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND){
                        	this.statusCode = EpgStatusCode.FAILURE_HTTP_NOT_FOUND;
                        	break;
                        }else if(httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_INTERNAL_SERVER_ERROR){
                        	this.statusCode = EpgStatusCode.FAILURE_HTTP_INTERNAL_SERVER_ERROR;
                        	break;
                        }else if(httpResponse != null && httpResponse.getEntity() != null){
                        	this.statusCode = EpgStatusCode.FAILURE_UNKNOWN_ERROR;
                        	httpResponse.getEntity().consumeContent();
                        }
                    } catch (ClientProtocolException e) {
                        // None of these exceptions ends the retry loop; the next attempt follows
                        // the wait below.
                        this.statusCode = EpgStatusCode.FAILURE_HTTP_CLIENT_PROTO_EXCEPTION;
                    } catch (IOException e) {
                        this.statusCode = EpgStatusCode.FAILURE_HTTP_IO_EXCEPTION;
                    } catch (IllegalStateException e) {
                        this.statusCode = EpgStatusCode.FAILURE_HTTP_ILLEGAL_STATE_EXCEPTION;
                    } 

                    try {
                        // Reached after each attempt that did not break out, the final one
                        // included, so the task waits 2000 ms and the listener hears
                        // asyncDownloadRetrying even when no further attempt follows.
                        LogUtils.d(TAG, "downloadTask - sleeping..." + RETRY_WAIT_TIME + " seconds - TAG:" + this.tag);
                        // cancel(true) interrupts this sleep; the interrupt is swallowed and the
                        // cancelled check at the top of the loop stops the task.
                        Thread.sleep(RETRY_WAIT_TIME);
                        if (mListener != null) {
                            mListener.asyncDownloadRetrying(this.tag);
                        }
                    } catch (InterruptedException e) {
                        // nothing to do
                    }
                }
            }
            return null;
        }
    }

}
