/*
 * Does the package's HTTP work, logging failures and reporting them as null or false instead of
 * throwing. getHttpResponceData gets a connection from connect, which builds the address by
 * formatting the stored template with carrier and rpid and sets 5-second connect and read
 * timeouts. It then reads the body as SHIFT-JIS text. getBitmapFromURL downloads and decodes an
 * image with retries, and the static getBitmapForCountAd only checks that a URL answers with a
 * readable stream.
 */
package jp.co.d2c.advertise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

class AdvertiseHttpManeger {
    String gRpid=null;
    String gUrl=null;
    String gCarrier=null;
    int count=1;
    HashMap<String, Bitmap> gBmpMap;
    
    private static final int HTTP_CONNECT_OUT=5000;

    AdvertiseHttpManeger(String url,String rpid,String carrier){
        gRpid=rpid;
        gUrl=url;
        gCarrier=carrier;
    }

    /**
     * Lines are appended without separators because readLine drops line endings. If connect
     * returned null, getInputStream throws NullPointerException, which the generic catch turns
     * into a null result. The finally block closes the reader and disconnects on every path.
     */
    String getHttpResponceData(){
        String result=null;
        StringBuffer response=new StringBuffer();
        HttpURLConnection conn=null;
        BufferedReader in=null;
        try{
            conn=connect();
            in=new BufferedReader(new InputStreamReader(conn.getInputStream(),"SHIFT-JIS"));
            String tempResult;
            while(true){
                if((tempResult=in.readLine())!=null){
                    response.append(tempResult);
                }else{
                    break;
                }
            }
            in.close();
            result=response.toString();
        }catch (IOException e) {
            Log.e(AdvertiseInfo.TAG,"[IOException]Failed in HTTP Connection!");
            result=null;
        }catch(Exception e){
            Log.e(AdvertiseInfo.TAG,"[Exeption]Failed in HTTP Connection!");
            result=null;
        }finally{
            if(in!=null){
                try{ in.close(); }catch(IOException e){}
            }
            if(conn!=null){
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Only configures the connection; nothing is sent until getInputStream is called on the
     * result. Returns null when the address cannot be built or the connection cannot be opened.
     */
    HttpURLConnection connect(){
        HttpURLConnection urlconnection=null;
        URL url=null;
        try {
            url = createUrl(gUrl,gRpid,gCarrier);
            if(url!=null){
                urlconnection = (HttpURLConnection)url.openConnection();
                urlconnection.setConnectTimeout(HTTP_CONNECT_OUT);
                urlconnection.setReadTimeout(HTTP_CONNECT_OUT);
            }
        } catch (MalformedURLException e) {
            Log.e(AdvertiseInfo.TAG,"[MalformedURLException]Failed in HTTP Connection!");
            urlconnection=null;
        } catch (IOException e) {
            Log.e(AdvertiseInfo.TAG,"[IOException]Failed in HTTP Connection!");
            urlconnection=null;
        }catch (Exception e) {
            Log.e(AdvertiseInfo.TAG,"[Exception]Failed in HTTP Connection!");
            urlconnection=null;
        }
        return urlconnection;
    }

    void desConnect(HttpURLConnection urlconnection){
        urlconnection.disconnect();
    }

    private URL createUrl(String url,String rpid,String carrier) throws MalformedURLException,IOException{
        URL connectUrl=null;
        // The template's first %s receives carrier and the second receives rpid, and %% becomes a
        // literal percent sign. For example, "u=%s&r=%s" with carrier "A" and rpid "7" yields
        // "u=A&r=7". The values are inserted exactly as given.
        url=String.format(url,carrier,rpid);
        connectUrl = new URL(url);
        return connectUrl;
    }
    
    /**
     * Repeats the whole request up to MAX_REQ (10) times, back to back, for as long as no bitmap
     * has been obtained. decodeStream returns null for data it cannot decode, so a non-image reply
     * is retried just like a network failure. Each attempt closes its stream and disconnects
     * before the next one, and null comes back after the tenth failure.
     */
    Bitmap getBitmapFromURL(String src) {  
    	Bitmap bmp=null;
    	int reqCount=0;
    	final int MAX_REQ=10;
    	while (bmp==null && reqCount<MAX_REQ) {
    		reqCount++;
    		HttpURLConnection connection = null;
    		InputStream input = null;
            try {  
                    URL url = new URL(src);  
                    connection = (HttpURLConnection) url  
                                    .openConnection();  
                    connection.setConnectTimeout(HTTP_CONNECT_OUT);
                    connection.setDoInput(true);  
                    connection.connect();  
                    input = connection.getInputStream();  
                    bmp = BitmapFactory.decodeStream(input); 
            } catch (IOException e) {  
                Log.e(AdvertiseInfo.TAG,"[IOException]Failed in HTTP Connection!");  
            }catch(Exception e){  
                Log.e(AdvertiseInfo.TAG,"[Exception]Failed in HTTP Connection!");  
            }finally{
                if(input!=null){
                    try{ input.close(); }catch(IOException e){}
                }
                if(connection!=null){
                    connection.disconnect();
                }
            }
    	}
        return bmp;  
    }  
    
    /**
     * The body is never read: success means getInputStream returned a stream. HttpURLConnection
     * throws from getInputStream for error status codes, so such replies give false.
     */
    static boolean getBitmapForCountAd(String src) {   
    	boolean countSucess = false;
    	HttpURLConnection connection = null;
    	InputStream input = null;
        try {  
                URL url = new URL(src);  
                connection = (HttpURLConnection) url  
                                .openConnection();  
                connection.setConnectTimeout(HTTP_CONNECT_OUT);
                connection.setDoInput(true);  
                connection.connect();  
                input = connection.getInputStream();  
                if (input != null) {
                	countSucess=true;
                }
        } catch (IOException e) {  
            Log.e(AdvertiseInfo.TAG,"[IOException]Failed in HTTP Connection!");  
        }catch(Exception e){  
            Log.e(AdvertiseInfo.TAG,"[Exception]Failed in HTTP Connection!");  
        }finally{
            if(input!=null){
                try{ input.close(); }catch(IOException e){}
            }
            if(connection!=null){
                connection.disconnect();
            }
        }
        return countSucess;  
    } 
    
}
