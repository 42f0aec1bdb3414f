/*
 * Shows rotating ads in a RelativeLayout that holds up to two ad parts, kept in gPartsMap under a
 * front key and a back key, with isFrontView telling which one is current. Setup reads placement
 * and request settings from the app's manifest meta-data. An HTTP manager and polling controller
 * are created only when the display is at least 480 in both dimensions. initParts and
 * makeNewAdvertiseView build a banner or expandable part from a parsed result list into a slot,
 * and startAnimation transitions from the current part to the other and swaps the flag. Visibility
 * changes stop or resume polling.
 */
package jp.co.d2c.advertise;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class D2CAdView extends RelativeLayout {
	
	/**
	 * Static, so every instance shares these and the values read from meta-data overwrite them for
	 * all views.
	 */
	private static String gRpid = "12345";
	private static String gCarrier = "KDDI-ANDROID";
	AdvertiseHttpManeger gHttpMrg;
	HashMap<String,Bitmap> gBmpMap;
	AdvertiseUpdatePollingContlor gPollingCon;
	Context gContext;
	HashMap<Integer,D2CAdParts> gPartsMap = new HashMap<Integer,D2CAdParts>();
	private final int VIEW_ID_FRONT = 0;
	private final int VIEW_ID_BACK = 1;
	private int DispW = 0;
	private int DispH = 0;
	private float multiNum = 0.0f;
	int gPosition = 0;
	int gExpand = 0;
	AdvertiseInfo info;
	AdvertiseInfo nextInfo;
	private boolean isFrontView = true;
	Animation anime = null;
	
	public D2CAdView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initD2CAdPartsGroup(context);
	}
	public D2CAdView(Context context) {
		super(context);
		initD2CAdPartsGroup(context);
	}
	
	private void initD2CAdPartsGroup(Context context){
		this.gContext = context;
		try {
			// A missing "position" key yields null, so the matches call below throws and the catch
			// logs and abandons setup.
			ApplicationInfo AI = gContext.getPackageManager().getApplicationInfo(gContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle BMD = AI.metaData;
			if(BMD != null){
				//Position Setting
				String tempPosition = BMD.getString("position");
				if(tempPosition.matches("TOP")){
					gPosition = 0;
				}else if(tempPosition.matches("BOTTOM")){
					gPosition = 1;
				}else if(tempPosition.matches("OTHER")){
					gPosition = 2;
				}else{
					gPosition = 0;
				}
				//Expand Setting
				String tempExpand = BMD.getString("expand");
				// Expand direction comes from meta-data only for OTHER; TOP forces 1 and BOTTOM
				// forces 0, so tempExpand is dereferenced only in the OTHER case.
				if(gPosition == 0){
					gExpand = 1;
				}else if(gPosition == 1){
					gExpand = 0;
				}else{
					if(tempExpand.matches("UP")){
						gExpand = 0;
					}else if(tempExpand.matches("DOWN")){
						gExpand = 1;
					}else{
						gExpand = 0;
					}
				}
				gRpid = BMD.getString("rpid");
				gCarrier = BMD.getString("user_agent");
			}
		} catch (Exception e) {
			Log.e("D2CView","[Error]meta-data is not right!");
			return;
		}
		// getString returns null for an absent key, so a missing rpid or user_agent ends setup
		// here and leaves gPollingCon null.
		if(gRpid == null || gCarrier == null){
			Log.e("D2CView","[Error]meta-data is not right!");
			return;
		}
		WindowManager wm = (WindowManager)this.gContext.getSystemService(Context.WINDOW_SERVICE);
    	Display disp = wm.getDefaultDisplay();
		DispW = disp.getWidth();
		DispH = disp.getHeight();
		// On smaller displays no manager, controller or placeholder part is created, so the view
		// stays empty.
		if(this.isAdWindowSize(DispH,DispW)){
			// %% produces a literal percent sign after formatting, so the URL keeps the escape %20
			// between the two inserted values.
			gHttpMrg = new AdvertiseHttpManeger("http://adserver.example/ad?ver=3.0&ua=%s%%20caspar.ua&uid=0&rpid=%s&type=1", gRpid, gCarrier);
			gPollingCon = new AdvertiseUpdatePollingContlor(gHttpMrg,this);
	        D2CAdParts patrs = new D2CAdParts(gContext);
	        // multiNum later sizes the page and cube animations as multiNum * 50, e.g. 1.5 gives a
	        // height of 75.
	        multiNum = patrs.getMultiNum(patrs.getWindowType(DispH, DispW) ,DispH, DispW);
	        gPartsMap.put(VIEW_ID_FRONT, patrs);
	        this.addView(gPartsMap.get(VIEW_ID_FRONT));
	        //Connect to Server and Get ad info.
	        gPollingCon.sleep(1L, 0L);
		}
        
	}
	
	private boolean isAdWindowSize(int h,int w){
		return (h >= 480 && w >= 480)? true:false;
	}
	
	void initParts(ArrayList<HashMap<String,Object>> parseResult){
		if(parseResult == null){
			return;
		}
		int newViewKind = 0;
		for(int i=0; i<parseResult.size(); i++){
			// Each CONF entry overwrites newViewKind, so the last one in the list decides; the tag
			// is used as the pattern matched against the literal "CONF".
			if("CONF".matches((String)parseResult.get(i).get("tag"))){
				newViewKind = (Integer)parseResult.get(i).get("ad_style");
				// The sentinel MAX_VALUE falls back to 0, which picks a banner.
				if(newViewKind == Integer.MAX_VALUE){
					newViewKind = 0;
				}
			}
		}
		if(gPartsMap.get(VIEW_ID_FRONT) != null){
			this.removeView(gPartsMap.get(VIEW_ID_FRONT));
		}
		D2CAdParts tempParts;
		if(newViewKind == 1 || newViewKind ==2){
			tempParts = new D2CAdExpand(this.gContext,parseResult,gPosition,gExpand);
		}else{
			tempParts = new D2CAdBanner(this.gContext,parseResult,gPosition);
		}
		tempParts.setVisibility(View.VISIBLE);
		// The first real ad goes into the back slot already visible, and isFrontView is set false
		// so that slot counts as current.
		gPartsMap.put(VIEW_ID_BACK, tempParts);
		this.addView(gPartsMap.get(VIEW_ID_BACK));
		isFrontView = false;
		
	}
	void startAnimation() {
		D2CAdParts oldView;
		D2CAdParts newView;
		if(isFrontView){
			oldView = gPartsMap.get(VIEW_ID_FRONT);
			newView = gPartsMap.get(VIEW_ID_BACK);
		}else{
			oldView = gPartsMap.get(VIEW_ID_BACK);
			newView = gPartsMap.get(VIEW_ID_FRONT);
		}
		if(oldView == null || newView ==null ){
			return;
		}
		int animationTime = newView.getAnimationSpeed();
		int animationType = newView.getAnimationType();
		// Out-of-range types pick randomly from 1 to 4, so the slider type 5 is used only when
		// requested explicitly.
		if(animationType == Integer.MAX_VALUE || animationType <= 0 || animationType > 5){
			animationType = (new Random().nextInt(4))+1;
		}
		// MAX_VALUE acts as "unset" for speed as well, giving a one-second default.
		if(animationTime == Integer.MAX_VALUE){
			animationTime = 1000;
		}
		int dispHeight = 0;
		switch (animationType) {
		case 1:
			new AnimationFlipper(oldView,newView,animationTime,DispW);
			break;
		case 2:
			dispHeight = (int)(multiNum * 50.0f);
			new AnimationPage(oldView,newView,animationTime,dispHeight);
			break;	
		case 3:
			new AnimationFade(oldView,newView,animationTime);
			break;
		case 4:
			dispHeight = (int)(multiNum * 50.0f);
			new AnimationCube(oldView,newView,animationTime,dispHeight);
			break;
		case 5:
			new AnimationSlider(oldView,newView,animationTime);
			break;
		default:
			new AnimationFlipper(oldView,newView,animationTime,DispW);
			break;
		}
		// Swaps the flag so the part just animated in is reported as current by getCurrentView.
		isFrontView = !isFrontView?true:false;

	}
	
	/**
	 * Builds the next ad hidden in whichever slot is not current, replacing the part that was
	 * there, so startAnimation can reveal it; it returns false only for a null list.
	 */
	boolean makeNewAdvertiseView(ArrayList<HashMap<String,Object>> parseResult){
		if(parseResult == null){
			return false;
		}
		int newViewKind = 0;
		for(int i=0; i<parseResult.size(); i++){
			if("CONF".matches((String)parseResult.get(i).get("tag"))){
				// Unlike initParts there is no MAX_VALUE check, but that value is neither 1 nor 2
				// and still selects a banner.
				newViewKind = (Integer)parseResult.get(i).get("ad_style");
			}
		}
		D2CAdParts tempParts;
		if(isFrontView){
			if(gPartsMap.get(VIEW_ID_BACK) != null){
				this.removeView(gPartsMap.get(VIEW_ID_BACK));
			}
			if(newViewKind == 1 || newViewKind == 2){
				tempParts = new D2CAdExpand(this.gContext,parseResult,gPosition,gExpand);
			}else{
				tempParts = new D2CAdBanner(this.gContext,parseResult,gPosition);
			}
			tempParts.setVisibility(View.GONE);
			gPartsMap.put(VIEW_ID_BACK, tempParts);
			this.addView(gPartsMap.get(VIEW_ID_BACK));
		}else{
			if(gPartsMap.get(VIEW_ID_FRONT) != null){
				this.removeView(gPartsMap.get(VIEW_ID_FRONT));
			}
			if(newViewKind == 1 || newViewKind == 2){
				tempParts = new D2CAdExpand(this.gContext,parseResult,gPosition,gExpand);
			}else{
				tempParts = new D2CAdBanner(this.gContext,parseResult,gPosition);
			}
			tempParts.setVisibility(View.GONE);
			gPartsMap.put(VIEW_ID_FRONT, tempParts);
			this.addView(gPartsMap.get(VIEW_ID_FRONT));
		}

		return true;
	}
	
	D2CAdParts getCurrentView(){
		return (isFrontView)? gPartsMap.get(VIEW_ID_FRONT):gPartsMap.get(VIEW_ID_BACK);
	}
	D2CAdParts getNextView(){
		return (isFrontView)? gPartsMap.get(VIEW_ID_BACK):gPartsMap.get(VIEW_ID_FRONT);
	}
	
	void reStartPolling(boolean isExpand){
		// Polling resumes only when it is stopped and no expanded ad is involved.
		if(!gPollingCon.isPolling() && !isExpand){
			gPollingCon.pollingStart();
		}
	}
	void reStartPollingForExpand(){
		if(!gPollingCon.isPolling()){
			// makeView is called before polling restarts.
			gPollingCon.makeView();
			gPollingCon.pollingStart();
		}
	}
	void stopPolling(){
		gPollingCon.pollingStop();
	}

	public void setVisibility(int visibility){
		super.setVisibility(visibility);
		// The controller is absent when setup stopped early or the display was too small, so
		// visibility changes then only affect the layout.
		if(gPollingCon != null){
			if(visibility == View.GONE || visibility == View.INVISIBLE){
				this.stopPolling();
			}else if(visibility == View.VISIBLE){
				this.reStartPolling(false);
			}
		}
	}
}
