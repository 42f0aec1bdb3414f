package com.dalvavan.gguide.android.util;

import com.dalvavan.gguide.android.AppConstants;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ManagedClientConnection;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.net.URI;

public final class HttpClientFactory {

	
	private HttpClientFactory(){
	}
	
	
	/**
	 * Get specified HttpClient.
	 * @param isMultiThreadedClient flag for decision of thread specification
	 * TRUE : Multi threaded, FALSE : Single threaded .
	 * @param connTimeOut connection Timeout
	 * @param socketTimeOut socket Timeout
	 * @return Client object which specified socket-timeout and by time multi-thread connection
	 */
	public static HttpClient getInstance(boolean isMultiThreadedClient, int connTimeOut, int socketTimeOut){
	    HttpParams params = new BasicHttpParams();

	    // Only http on port 80 and https on port 443 are registered, so requests with any other
	    // scheme are rejected.
	    SchemeRegistry schemeRegistry = new SchemeRegistry();
	    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
	    
        // Both timeouts are in milliseconds, and 0 means wait without limit.
        HttpConnectionParams.setConnectionTimeout(params, connTimeOut);
        HttpConnectionParams.setSoTimeout(params, socketTimeOut);
	    
	    ClientConnectionManager cm = null;
	    // The pooled client allows at most 4 connections per route and 10 in total. A request
	    // waits up to 8000 ms for a free pooled connection before failing.
	    if(isMultiThreadedClient){
		    ConnPerRoute connPerRoute = new ConnPerRouteBean(AppConstants.MAX_HTTP_CONNECTIONS_PER_ROUTE);
		    ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		    ConnManagerParams.setMaxTotalConnections(params, AppConstants.MAX_TOTAL_HTTP_CONNECTIONS);
		    ConnManagerParams.setTimeout(params, AppConstants.CONNECTION_MANAGER_TIMEOUT);
		    cm = new ThreadSafeClientConnManager(params, schemeRegistry);
	    }else{
	    	// This manager holds a single connection, so the client must be used from one thread
	    	// at a time.
	    	cm = new SingleClientConnManager(params, schemeRegistry) {
	    	    // As on Android's HttpClient: a request still holding the connection (a search that
	    	    // was cancelled) loses it to the next request instead of making that one fail.
	    	    @Override
	    	    public ManagedClientConnection getConnection(HttpRoute route, Object state) {
	    	        if (managedConn != null) {
	    	            revokeConnection();
	    	            managedConn = null;
	    	        }
	    	        return super.getConnection(route, state);
	    	    }
	    	};
	    }
	    
	    DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
	    // With the ggm.server.base property set (the setting behind ApiRequest2.BASE_URL), every
	    // request goes to that server with its own path, so runs and tests use the stand-in server.
	    String base = System.getProperty("ggm.server.base");
	    if (base != null) {
	        URI uri = URI.create(base);
	        final HttpRoute route = new HttpRoute(new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme()));
	        httpClient.setRoutePlanner(new HttpRoutePlanner() {
	            public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context) {
	                return route;
	            }
	        });
	    }
	    return httpClient;
	}
	
}
