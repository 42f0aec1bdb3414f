package jp.co.d2c.advertise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Advertisement display class
 */
class D2CAdBanner extends D2CAdParts{
	
	/*COLOR HEADER(Use on changing character color)*/
	public final String COLOR_HEAD = "#";
	
	/*Ad switch animation speed*/
	private int gAnimationSpeed = 1000;
	
	/*Ad switch animation type*/
	private int gAnimationType = Integer.MAX_VALUE;
	
	/*Ad polling interval*/
	private int gPollingInterval = 1000;

	/*ImageAd access tracking URL*/
	private String gAdvertiseBcnURL = null;
	
	/*Drawing completion flag*/
	private boolean gIsDraw = false;
	
	/*Ad tracking access execution completion decision flag*/
	private boolean gIsBCNAccess = false;
	
	/*Advertising design information management*/
	private ArrayList<HashMap<String, Object>> gElementList = null;
	
	/*Advertising displays position(ceiling:0,the bottom:1)*/
	private int gPosition = 0;
	
	/*Screen size*/
	private int gDispW = 0;
	private int gDispH = 0;
	
	/*The context*/
	private Context gContext = null;
	
	/*The background image(when a server design data are acquired)*/
	private Bitmap gBnBackBmp = null;
	
	/*Tap linking URL(when a server design data are acquired)*/
	private String gUrl = null;
	
	/*Right- and leftpadding for the advertising placed position correction*/
	private int gLeftPadding = 0;
	/**
	 * gLeftPadding is the x cursor where the next element is drawn. Each element advances it, and
	 * it is reset to 0 after every draw. gRightPosition is the side margin of the centred 480-unit
	 * area.
	 */
	private int gRightPosition = 0;
	
	/*Draw image management class*/
	private Rect gSourceRect = new Rect();
	private Rect gDestinationRect = new Rect();
	Paint gPaint = new Paint();
	
	/*Constructor*/
	D2CAdBanner(Context context, ArrayList<HashMap<String, Object>> elementList, int position){
		super(context);
		
		gContext = context;
		gPosition = position;
		initAdBanner(elementList);
	}

	/*Initialization process*/
	private void initAdBanner(ArrayList<HashMap<String, Object>> elementList){
		WindowManager wm = (WindowManager)gContext.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		
		gDispW = disp.getWidth();
		gDispH = disp.getHeight();
	
		windowType = getWindowType(gDispW, gDispH);
		multiNum = getMultiNum(windowType, gDispW, gDispH);
		
		setBackgroundColor(Color.WHITE);
		
		/*If advertising data are missing, shrink the view to minimal size*/
		if(elementList == null){
			// Without data, the banner counts as already drawn and tracked. Polling goes on, but
			// the tracking URL is never accessed.
			gIsDraw = true;
			gIsBCNAccess = true;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
			setLayoutParams(params);
			return;
		}
		else{
			gElementList = elementList;
		}
		
		for(int i=0; i<gElementList.size(); i++){
			String tagName = (String)gElementList.get(i).get("tag");
			// The tag is used as the regex pattern and the literal as its input. A null tag throws
			// here, outside any catch.
			if("CONF".matches(tagName)){
				// These keys must hold Integers. A missing key throws NullPointerException during
				// construction.
				gAnimationSpeed = (Integer)gElementList.get(i).get("animation_speed");
				gAnimationType = (Integer)gElementList.get(i).get("animation_type");
				gPollingInterval = (Integer)gElementList.get(i).get("polling_interval");
			}
			else if("LINK".matches(tagName)){
				gUrl = gElementList.get(i).get("href").toString();
			}
			else if("IMG_BG".matches(tagName)){
				if(((Bitmap)gElementList.get(i).get("bitmap")) != null){
					int bitmapHeight = getRivisionSize(((Bitmap)gElementList.get(i).get("bitmap")).getHeight());
					int bitmapWidth = getRivisionSize(((Bitmap)gElementList.get(i).get("bitmap")).getWidth());
					gBnBackBmp = Bitmap.createScaledBitmap((Bitmap)gElementList.get(i).get("bitmap"), bitmapWidth, bitmapHeight, true);
				}
			}
			else if("IMG_BCN".matches(tagName)){
				gAdvertiseBcnURL = gElementList.get(i).get("src").toString();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas){
		// Only draws after a completed one ask the parent to restart polling. The parent must be a
		// D2CAdView, or the cast fails.
		if(gIsDraw == true && getParent() != null){
			((D2CAdView)this.getParent()).reStartPolling(false);
		}
		
		/*The back ground displays in black*/
		canvas.drawColor(Color.rgb(0, 0, 0));
		
	    if(gElementList != null){
			try{
    			/*Background image drawing(if there is design data)*/
	    		if(gBnBackBmp != null){
        			// This centres the 480-unit layout area. If getRivisionSize(480) returns 480
        			// on a 720-wide display, the shift is 120.
        			int shiftPadding = (gDispW - getRivisionSize(480))/2;
	    			gSourceRect.set(0, 0, gBnBackBmp.getWidth(), gBnBackBmp.getHeight());
	    			gDestinationRect.set(shiftPadding, 0, gBnBackBmp.getWidth() + shiftPadding, gBnBackBmp.getHeight());
	    			canvas.drawBitmap(gBnBackBmp, gSourceRect, gDestinationRect, null);
	    		}
	    		
	    		int shiftLeftPadding  = getRivisionSize(480);
    			gRightPosition = (gDispW - shiftLeftPadding) / 2;
    			// The cursor starts at the left edge of the centred area.
    			gLeftPadding += gRightPosition;
	    		
		    	/*Draw each component to the canvas*/
	    	    for(int index = 0; index < gElementList.size(); index ++){
					String tagName = (String)gElementList.get(index).get("tag");
	    			if("IMG".matches(tagName)){
			    	    /*Draw the bitmap*/
	    				drawCanvasBitmap(canvas, gElementList.get(index));
	    			}
	    			else if("FONT".matches(tagName)){
			    	    /*Draw the text*/
	    				drawCanvasText(canvas, gElementList.get(index));
	    			}
	    		}
	    	}
    	    /*If advertising data are not right, shrink the view to minimal size*/
    		catch(Exception e){
    			// Any bad element collapses the view to 1x1 and marks it as counted, so this ad
    			// never hits its tracking URL.
    			setLayoutParams(makeLayoutParam(1, 1));
    			gIsDraw = true;
    			gIsBCNAccess = true;
    			Log.e("D2CView", "[Exeption]Advertisement data are not right!");
    		}
    		gRightPosition = 0;
    		gLeftPadding = 0;

    		// The tracking URL is hit at most once per banner, on the first good draw. Only then
    		// does the view take its full size.
    		if(gIsBCNAccess == false){
        	    /*Access the tracking URL*/
    			new CountAdId().execute();
    			gIsBCNAccess = true;
    			setLayoutParams(makeLayoutParam(gDispW, getRivisionHeightSize()));
    		}
    	}
		gIsDraw = true;
	}
	
	/*Image drawing*/
	private void drawCanvasBitmap(Canvas canvas, HashMap<String, Object> elementMap) throws Exception{
		int bitmapHeight = getRivisionSize(((Bitmap)elementMap.get("bitmap")).getHeight());
		int bitmapWidth = getRivisionSize(((Bitmap)elementMap.get("bitmap")).getWidth());
		Bitmap tempBitmap = Bitmap.createScaledBitmap((Bitmap)elementMap.get("bitmap"), bitmapWidth, bitmapHeight, true);
		
		// Integer.MAX_VALUE in a padding means the side is not specified.
		int TopPadding = (Integer)elementMap.get("top_padding");
		int LeftPadding = (Integer)elementMap.get("left_padding");
		int RightPadding = (Integer)elementMap.get("right_padding");
		
		/*Image size*/
		int width = tempBitmap.getWidth();
		int height = tempBitmap.getHeight();
		
		/*Padding resampling*/
		if(TopPadding == Integer.MAX_VALUE)
			TopPadding = getRivisionSize(5);
		else
		 	TopPadding = getRivisionSize(TopPadding);
		if(LeftPadding != Integer.MAX_VALUE){
			LeftPadding = getRivisionSize(LeftPadding);
		}
		if(RightPadding != Integer.MAX_VALUE){
			RightPadding = getRivisionSize(RightPadding);
		}
		
		/*There are padding both sides*/
		if(RightPadding != Integer.MAX_VALUE && LeftPadding != Integer.MAX_VALUE){
			// With both sides given, the image is stretched between them. With display 480, shift
			// 0, left 10 and right 10, width is 460. Height is capped so the top padding also fits
			// below the image.
			int shiftPadding = (gDispW - getRivisionSize(480))/2;
			width = gDispW - shiftPadding * 2 - LeftPadding - RightPadding;
			if(height > getRivisionHeightSize() - TopPadding * 2)
				height = getRivisionHeightSize() - TopPadding * 2;
			gLeftPadding = shiftPadding + LeftPadding;
		}
		/*There are only right side padding*/
		else if(RightPadding != Integer.MAX_VALUE && LeftPadding == Integer.MAX_VALUE){
			// Right-aligned images are placed from the right edge of the centred area. The cursor
			// is set here rather than advanced.
			gLeftPadding = getRivisionSize(480) - width - RightPadding + gRightPosition;
		}
		/*Both sides are not specified*/
		else if(LeftPadding == Integer.MAX_VALUE){
			LeftPadding = getRivisionSize(5);
			gLeftPadding += LeftPadding;
		}
		/*There are only the left side padding*/
		else if(LeftPadding != Integer.MAX_VALUE){
			gLeftPadding += LeftPadding;
		}
		
		gSourceRect.set(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
		gDestinationRect.set(gLeftPadding, TopPadding, gLeftPadding + width, height + TopPadding);
		
		/*IconImage drawing*/
		canvas.drawBitmap(tempBitmap, gSourceRect, gDestinationRect, null);
		
		/*If the right side padding is not specified, the left side padding changes*/
		if(RightPadding == Integer.MAX_VALUE){
			// Only left-anchored images advance the cursor by their width.
			gLeftPadding += tempBitmap.getWidth();
		}
	}
	
	/*CharacterDrawing*/
	private void drawCanvasText(Canvas canvas, HashMap<String, Object> elementMap) throws Exception{
		String str = elementMap.get("str").toString();
		
		int TopPadding = (Integer)elementMap.get("top_padding");
		int LeftPadding = (Integer)elementMap.get("left_padding");
		int RightPadding = (Integer)elementMap.get("right_padding");
		
		int TextBold = (Integer)elementMap.get("bold");
		int FontSize = (Integer)elementMap.get("size");
		int FontColor;
		String FontColorStr = elementMap.get("color") == null ? null : elementMap.get("color").toString();
		
		/*Right- and leftpadding for the advertising placement value adjustment*/
		if(TopPadding == Integer.MAX_VALUE)
			TopPadding = getRivisionSize(5);
		else
			TopPadding = getRivisionSize(TopPadding);
			
		if(LeftPadding == Integer.MAX_VALUE)
			LeftPadding = getRivisionSize(5);
		else
			LeftPadding = getRivisionSize(LeftPadding);

		if(FontSize == Integer.MAX_VALUE){
			FontSize = 16;
		}
		if(isChangeFontSize()){
			// For example, 16 becomes 18.
			FontSize = (int)((float)FontSize * 1.125f);
		}

		if(FontColorStr == null){
			FontColorStr = "ffffff";
		}
		
		FontColorStr = COLOR_HEAD + FontColorStr;

		/*Conversion to an integer color code*/
		try{
			FontColor = Color.parseColor(FontColorStr);
		}
		catch (IllegalArgumentException e) {
			// Colour codes that fail to parse fall back to white.
			FontColor = Color.parseColor(COLOR_HEAD + "ffffff");
		}
		
		gLeftPadding += LeftPadding;
		
		gPaint.setAntiAlias(true);
		gPaint.setTextSize(FontSize);
		gPaint.setColor(FontColor);
		if(TextBold == 1){
			gPaint.setFakeBoldText(true);
		}else{
			gPaint.setFakeBoldText(false);
		}

		/*Split the string into lines*/
		String[] tempStr = str.split("\\Q\\n\\E|\\n");
		// Line i has its baseline at FontSize*(i+1)+TopPadding. Size 16 with top 5 gives baselines
		// 21 and 37.
		int linePointY = FontSize;
		int widthIndex = 0;
		for(int i=0; i<tempStr.length; i++){
			/*Draw each line, remembering the longest one*/
			canvas.drawText(tempStr[i], gLeftPadding , linePointY * (i + 1) + TopPadding, gPaint);
			// The longest line is picked by character count. Its pixel width is measured after the
			// loop.
			if(tempStr[widthIndex].length() < tempStr[i].length()){
				widthIndex = i;
			}
		}
		
		int TextWidth = (int)gPaint.measureText(tempStr[widthIndex]);
		// The cursor advances by the widest line plus the scaled right padding, if one is given.
		gLeftPadding += TextWidth;
		
		if(RightPadding != Integer.MAX_VALUE){
			gLeftPadding += getRivisionSize(RightPadding);
		}
	}
	
	/*wipeAnimationspeedgetter*/
	@Override
	int getAnimationSpeed(){
		return gAnimationSpeed;
	}
	
	/*wipeAnimationtypegetter*/
	@Override
	int getAnimationType(){
		return gAnimationType;
	}
	
	/*pollingInterval time getter*/
	@Override
	int getPollingInterval(){
		return gPollingInterval;
	}

	/*DrawingEnd judgment*/
	@Override
	boolean getIsDraw(){
		return gIsDraw;
	}
	
	/*Drawing end judgment flaginitialization*/
	@Override
	void initIsDraw(){
		gIsDraw = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
	    switch (e.getAction())
	    {
	        // Consuming DOWN makes the matching UP come to this view.
	        case MotionEvent.ACTION_DOWN:
	            return true;
	        case MotionEvent.ACTION_UP:
			    // The link opens on any UP, wherever the touch ended.
			    if(gUrl != null){
					/*Open the link URL in the browser*/
				    Uri uri = Uri.parse(gUrl);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					gContext.startActivity(i);
			    }
	    }
	    return super.onTouchEvent(e);
	}
	
	/*Generation of layout information matching the advertising placement*/
	private RelativeLayout.LayoutParams makeLayoutParam(int w, int h){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		// Positions other than 0 or 1 get no alignment rule.
		if(gPosition == 0){
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}
		else if(gPosition == 1){			
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		}
		return params;
	}
	
	/*Access the tracking URL to count the ad impression*/
	private class CountAdId extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
        	// The result is ignored. The call only registers the impression, off the UI thread.
        	AdvertiseHttpManeger.getBitmapForCountAd(gAdvertiseBcnURL);
        	return null;
        }
    }
}
