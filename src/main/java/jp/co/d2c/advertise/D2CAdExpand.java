/*
 * Shows an expandable advertisement as a custom view built from a list of tagged element maps. The
 * constructor reads settings, the link, the expand size and speed, the background bitmap and the
 * beacon address from that list. Each onDraw paints the background, banner images, the expand
 * image and text from left to right by advancing a shared horizontal cursor. After the first full
 * draw it requests the beacon once in the background and grows the view from 1x1 to full banner
 * size. A tap starts a Handler-driven animation that grows the view in steps; a later tap closes
 * it and may open the link.
 */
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
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

class D2CAdExpand extends D2CAdParts {
	  
	private static final int DEFAULT_EXPAND_TIME = 1000; // Default時の広告アニメーション時間
	  
	private static final int DEFAULT_EXPAND_SIZE = 250; //Default時の広告展開サイズ
	  
	public  final String COLOR_HEAD = "#"; // RGB カラー
	  
	private  final static int DEFAULT_ANIME_SPEED = 1000; //アニメーション速度デフォルト値(ミリ秒)

	/**
	 * Integer.MAX_VALUE is the "not given" marker used throughout this class for numeric element
	 * values and for the animation type.
	 */
	private  final static int DEFAULT_ANIME_TYPE = Integer.MAX_VALUE; //アニメーションタイプ

	private  final static int DEFAULT_POLLING_INTERVAL = 1000;

	private final static String DEFAULT_ADVERTISE_BCN_URL = null;//Default時のBCN_URL
	
	private  int gAnimationSpeed = DEFAULT_ANIME_SPEED;
	  
	private  int gAnimationType = DEFAULT_ANIME_TYPE;
	  
	private  int gPollingInterval = DEFAULT_POLLING_INTERVAL;
	  
	private String gAdvertiseBcnURL = DEFAULT_ADVERTISE_BCN_URL;
	
	/**
	 * Set true at the end of each onDraw and cleared by initIsDraw; while true, the next onDraw
	 * reports to the parent D2CAdView before painting.
	 */
	private boolean gIsDraw = false; //onDraw呼び出し後、True
	  
	/**
	 * Once true the beacon task is never started again; it starts true when no element list is
	 * given, so such a view never sends it.
	 */
	private boolean gIsBCNAccess = false; // BCNへのアクセスがTrue、Defaultはfalse;

	private int gPosition = 0;//広告表示位置の指定
	
	private int gExpand = 0;//広告展開方向の指定
	
	private int gDispW = 0; //横幅
	
	private int gDispH = 0; //縦幅
		
	private String gUrl = null;//リンク先

	ExpandAnimation gExAnime;//アニメーション実装
	
	private int gExTime = DEFAULT_EXPAND_TIME;//広告展開時間
	  
	/**
	 * Vertical band of the expand image, written only by ExpandAnimation; both are 0 while closed.
	 */
	private int gExTopOffsetY = 0;
	  
	private int gExEndOffsetY = 0;
	
	private int gBnTopOffsetY = 0;//広告バナーTop座標
	
	private Rect gImgRect = new Rect();
	  
	private Rect gWorkRect = new Rect();//描画用ワークRect

	/**
	 * Running x position of the next banner item, reset to the centred start at the beginning of
	 * each draw and to 0 afterwards.
	 */
	private int gLeftPadding = 0;
	  
	/**
	 * Holds the centred start x so right-aligned images are placed relative to it rather than to
	 * the moving cursor.
	 */
	private int gRightPosition = 0;
	  
	private int gExtendLeftPadding = 0;
	
	private Paint gPaint = new Paint();//描画ツール
	
	private Bitmap gBnBackBmp = null; //広告背景バナー用 
	
	private Context gContext = null;
	
	private int gExpandHeight = 0; //拡張時サイズ
	
	//element情報
	private ArrayList<HashMap<String, Object>> gElementList = null;
	
	/**
	 * When false, onTouchEvent swallows every event without expanding or closing.
	 */
	private boolean isTouchValid = true;
	
	/**
	 * position selects the top (0) or bottom (1) alignment rule in makeLayoutParam; expand 1 grows
	 * downward, any other value upward.
	 */
	D2CAdExpand(Context context, ArrayList<HashMap<String, Object>> elementList, int position, int expand) {
		super(context);
		gContext = context;
		this.gPosition = position;
		this.gExpand = expand;
		
	    initAdExpand(elementList);
	    
	}
	
	//初期化処理
	private void initAdExpand(ArrayList<HashMap<String, Object>> elementList) {
		
		// Display size in pixels drives the window type and scale factor, so every getRivisionSize
		// call afterward depends on it.
		WindowManager wm = (WindowManager)gContext.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		gDispW = disp.getWidth();
		gDispH = disp.getHeight();
		
		//デバイスウィンドウタイプ取得
		this.windowType = this.getWindowType(this.gDispW, this.gDispH);
		
		//デバイスウィンドウ補正係数取得
		this.multiNum = this.getMultiNum(this. windowType, this.gDispW, this.gDispH);
		  
		setBackgroundColor(Color.WHITE);
		
		
		// A null list leaves the view at 1x1 and marks it drawn and beaconed, so it takes part in
		// polling but shows nothing.
		if(elementList == null) {
			gExAnime = new ExpandAnimation(this);
			gIsDraw = true;
			gIsBCNAccess = true;
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
			setLayoutParams(params);
			return;
		}
		
		this.gElementList = elementList;
		
		String tagName = null;
		
		try {
			
			//Elementリスト検索
			for(int i = 0; i <this.gElementList.size(); i++){
				tagName = (String)gElementList.get(i).get("tag");
				// The tag is used as the regular expression and "CONF" as the input, so the match
				// succeeds only when the tag pattern matches that literal text; a null tag throws
				// and is caught below.
				if("CONF".matches(tagName)) {
					gAnimationSpeed = (Integer)gElementList.get(i).get("animation_speed");
					gAnimationType = (Integer)gElementList.get(i).get("animation_type");
					gPollingInterval = (Integer)gElementList.get(i).get("polling_interval");
				}else if("LINK".matches(tagName)) {
					gUrl = gElementList.get(i).get("href").toString();	
				}else if("IMG_EXPAND".matches(tagName)) {
						
					//展開サイズ
					gExpandHeight = (Integer)gElementList.get(i).get("expand_size");
					// Example: at scale 1.0 a missing size becomes 250 px; at scale 1.5 a given
					// 100 becomes 150 px.
					if(gExpandHeight == Integer.MAX_VALUE) {//Default値適用
						gExpandHeight = getRivisionSize(DEFAULT_EXPAND_SIZE);
					}else {//補正
						gExpandHeight = getRivisionSize(gExpandHeight);
					}

					//展開した画面サイズが画面からはみ出さないように
					if(gExpandHeight > (gDispH - getRivisionHeightSize())) {
						gExpandHeight = gDispH - getRivisionHeightSize();
					}
					
					//展開時間
					gExTime = (Integer)gElementList.get(i).get("expand_speed");
					if(gExTime == Integer.MAX_VALUE) {
						gExTime = DEFAULT_EXPAND_TIME;
					}
					
				}else if("IMG_BG".matches(tagName)){
					// The background bitmap is scaled once here by the scale factor, not on every
					// draw like the other images.
					if((Bitmap)gElementList.get(i).get("bitmap") != null) {
						
						int bitmapHeight = getRivisionSize(((Bitmap)gElementList.get(i).get(
						        "bitmap")).getHeight());
						
						int bitmapWidth = getRivisionSize(((Bitmap)gElementList.get(i).get(
						        "bitmap")).getWidth());

						this.gBnBackBmp = Bitmap.createScaledBitmap
						        ((Bitmap)this.gElementList.get(i).get("bitmap")
						        ,bitmapWidth, bitmapHeight, true);
					}
				}else if("IMG_BCN".matches(tagName)) {
					gAdvertiseBcnURL = gElementList.get(i).get("src").toString();
				}
			}
			
		}catch(Exception e) {
			// Any missing key or wrong type drops the whole element list, so onDraw returns early
			// and the beacon and resize are never reached, keeping the view at 1x1.
			Log.e("D2CView","[Exeption]Advertisement data are not right!");
			//エラーの場合、その記事の広告は表示させないスタイルとする
			gElementList = null;
		}
		
		// Created after parsing because its constructor reads gExpandHeight to fix the maximum
		// animated height.
		gExAnime = new ExpandAnimation(this);//アニメーションを実装
	}
	
	  /**
	   * オーバライドメソッド(onDraw実装）
	   */
	  @Override
	  protected void onDraw(Canvas canvas) { 
		  
		  //Viewが正常にdrawされ内部ResourceにAnimation終了を連絡
		  if(gIsDraw && getParent() != null) {
			  ((D2CAdView)getParent()).reStartPolling(gExAnime.isExpandOpen());
		  }
		  
		  // The view is cleared to black before the background bitmap and elements are painted
		  // over it.
		  canvas.drawColor(Color.rgb(0, 0, 0));
		  
		  // No drawing, beacon or resize happens without parsed elements.
		  if(this.gElementList == null) {
			  gIsDraw = true;
			  return;
		  }
		  
		  //Canvasにリソースで読み込んだ情報を表示
	    try {
	    	
	    	int shiftPadding = 0;
	    	
	    	if(this.gBnBackBmp != null) {//背景バナー表示
	    		// Centres a 480-unit design width on the display; at 720 px wide with scale 1.5
	    		// this is (720 - 720) / 2 = 0.
	    		shiftPadding = (this.gDispW - getRivisionSize(480)) / 2;
				
				gImgRect.set(0, 0, gBnBackBmp.getWidth(), gBnBackBmp.getHeight());
				 
				gWorkRect.set(shiftPadding, gBnTopOffsetY ,
						gBnBackBmp.getWidth() + shiftPadding, gBnBackBmp.getHeight() + gBnTopOffsetY);
					 
				canvas.drawBitmap(this.gBnBackBmp, gImgRect, gWorkRect, null);
	    	}
	    	
	    	//広告間の中央揃え処理
  			int shiftLeftPadding = getRivisionSize(480);
  			// All three cursors start at the same centred x; drawCanvasBitmap and drawCanvasText
  			// move gLeftPadding as they place items.
  			gLeftPadding = (this.gDispW - shiftLeftPadding) / 2;
	  			
  			gExtendLeftPadding = gLeftPadding;
	  			
  			gRightPosition = gLeftPadding;
	    	
	    	// Items are laid out in list order, so the list order decides the left-to-right order
	    	// on screen.
	    	for(int i = 0; i <gElementList.size(); i++){
	    		String tagName = (String)gElementList.get(i).get("tag");
	    		if("IMG".matches(tagName)) {
	    			drawCanvasBitmap(canvas, gElementList.get(i));
	    		}else if("IMG_EXPAND".matches(tagName)) {
	    			drawCanvasExpandBitmap(canvas, gElementList.get(i));
	    		}else if("FONT".matches(tagName)) {
	    			drawCanvasText(canvas, gElementList.get(i));
	    		}
	    	}
	    	
		}catch(Exception e) {
			//最悪表示をなくす
			setLayoutParams(makeLayoutParam(1,1));
			// A draw failure shrinks the view to 1x1 and marks it as drawn and beaconed so polling
			// can continue without a beacon for this ad.
			Log.e("D2CView","[Exeption]Advertisement data are not right!");
		    gIsDraw = true; //次のbcn送信を可能にするため
		    gIsBCNAccess = true; //詳しくは上と同じ理由
		}
		
		// Cleared so values from this pass cannot leak into the next one.
		gExtendLeftPadding = 0;
		gLeftPadding = 0;
		gRightPosition = 0;
	    
		//＃Viewへの描画完了後、全てのパーツの描画完了しだい、Viewサイズを再設定
		//＋BCNへのアクセス準備(既アクセスは避ける)
		if(!gIsBCNAccess)
	    {
			//BCN処理
			new CountAdId().execute();
	        // Runs only on the first successful pass: the beacon task is started, then the view
	        // grows from 1x1 to display width by banner height, which makes the ad visible.
	        gIsBCNAccess = true;
	      
	      //全て描画完了後にサイズ変更して広告表示許可状態にする
	        setLayoutParams(makeLayoutParam(this.gDispW, getRivisionHeightSize()));
	    }
	    // Signals the next onDraw, and D2CAdView through getIsDraw, that a draw has finished.
	    gIsDraw = true; //次のbcn送信を可能にするため
	  }
	  
	  /**
		 * 展開画像(IMG_EXPAND)描画メソッド
		 * @throws Exception
		 */
		private void drawCanvasExpandBitmap(Canvas canvas,
				HashMap<String, Object> elementMap) throws Exception {
			
			// The bitmap is rescaled on every draw by the scale factor before the padding values
			// are applied.
			int bitmapHeight = getRivisionSize(((Bitmap)elementMap.get(
			        "bitmap")).getHeight());
			
			int bitmapWidth = getRivisionSize(((Bitmap)elementMap.get(
			        "bitmap")).getWidth()); 
				
			Bitmap tempBitmap = Bitmap.createScaledBitmap(
			        (Bitmap)elementMap.get("bitmap")
			        ,bitmapWidth, bitmapHeight, true);
			
			//余白システム
			//※RIGHT_PADのみ個別処理、Expand時にRIGHT_PADが多い画像はLEFT＿PADのみ
			int TopPadding 		= (Integer)elementMap.get("top_padding");
			int LeftPadding 	= (Integer)elementMap.get("left_padding");
			int RightPadding 	= (Integer)elementMap.get("right_padding");
			  
			// A missing top or left padding is 0 here, unlike banner images and text, which
			// default to 5 scaled units.
			if(TopPadding == Integer.MAX_VALUE) {//TopPaddingがない場合は0とする
				TopPadding = 0;
			}else {
				TopPadding = getRivisionSize(TopPadding);
			}
			  
			if(LeftPadding == Integer.MAX_VALUE) {
				LeftPadding = 0;
			}else {
				LeftPadding = getRivisionSize(LeftPadding);
			}
			
			if(RightPadding != Integer.MAX_VALUE) {//右はRightPading値を取得
				RightPadding = getRivisionSize(RightPadding);
			}
				
			//中央寄せ処理のPadding移動を考慮して描画上、元位置から左へ移動させたい距離を設定
			gImgRect.set(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
				
			//展開画像はリサイズが起こり得ないケース (元々が画面以上なら使うサイズもそうなっているはずなので)
			gWorkRect.set(gExtendLeftPadding + LeftPadding, gExTopOffsetY + TopPadding,
					tempBitmap.getWidth() + gExtendLeftPadding, gExEndOffsetY);
					 
			// The destination runs from the expand band top plus top padding down to the band end,
			// and from cursor plus left padding to cursor plus bitmap width, so left padding
			// narrows the image rather than shifting it.
			canvas.drawBitmap(tempBitmap, gImgRect, gWorkRect, null);
			
		}
		
		/**
		 * 広告バナー(IMG)描画メソッド
		 * @throws Exception
		 */
		private void drawCanvasBitmap(Canvas canvas ,HashMap<String, Object> elementMap) throws Exception {
			  
			// The scaled size is the default drawn size; the padding branches below may stretch
			// its width or clamp its height.
			int bitmapHeight = getRivisionSize(((Bitmap)elementMap.get(
			        "bitmap")).getHeight());
			  
			int bitmapWidth = getRivisionSize(((Bitmap)elementMap.get(
			        "bitmap")).getWidth());
			
			Bitmap tempBitmap = Bitmap.createScaledBitmap((Bitmap)elementMap.get(
			        "bitmap")
			        ,bitmapWidth, bitmapHeight, true);
			
			//余白システム ※RIGHT_PADのみ個別処理、Expand時にRIGHT_PADが多い画像はLEFT＿PADのみ
			//広告画像
			int TopPadding 		= (Integer)elementMap.get("top_padding");
			int LeftPadding 	= (Integer)elementMap.get("left_padding");
			int RightPadding 	= (Integer)elementMap.get("right_padding");
			
			int right_Size = tempBitmap.getWidth();
			int bottom_Size = tempBitmap.getHeight();
			  
			// Example: a missing top padding at scale 1.5 becomes (int)(5 * 1.5) = 7 px.
			if(TopPadding == Integer.MAX_VALUE) {//TopPaddingがない場合は余白5とする
				TopPadding = getRivisionSize(5);
			}else {
				TopPadding = getRivisionSize(TopPadding);
			}
			  
			if(  LeftPadding != Integer.MAX_VALUE ) LeftPadding = getRivisionSize(LeftPadding);
			if( RightPadding != Integer.MAX_VALUE ) RightPadding = getRivisionSize(RightPadding);
			
			  //両サイドの余白指定がある場合は余白に合わせて伸縮
			if(RightPadding != Integer.MAX_VALUE && LeftPadding != Integer.MAX_VALUE) {
				
				// With both side paddings the image is stretched to fill the centred design width
				// between them; at scale 1.0 on a 480 px screen with paddings 10 and 10 it becomes
				// 460 px wide starting at x 10, and its height is clamped to the banner height
				// minus twice the top padding.
				int shiftPadding = (this.gDispW - getRivisionSize(480)) / 2;
			    right_Size =  getRivisionSize(480) - LeftPadding - RightPadding;
			    
			    if(bottom_Size > (getRivisionHeightSize() - (TopPadding * 2))) {
				    
			    	bottom_Size = getRivisionHeightSize() - (TopPadding * 2);
			    }
			    
			    gLeftPadding = shiftPadding + LeftPadding;
			    
			}else if(RightPadding != Integer.MAX_VALUE && LeftPadding == Integer.MAX_VALUE) {
				//右寄せ
				gLeftPadding = getRivisionSize(480) - right_Size - RightPadding + gRightPosition;
			  
			}else if(LeftPadding == Integer.MAX_VALUE) {
				  
				// Only a right padding makes the image right-aligned, ending right padding short
				// of the design width measured from gRightPosition; with no side padding it is
				// placed 5 scaled units after the cursor.
				LeftPadding = getRivisionSize(5);//左寄せ余白幅
				  
				gLeftPadding = gLeftPadding + LeftPadding;  
			}else if(LeftPadding != Integer.MAX_VALUE) {  
				  
				gLeftPadding = gLeftPadding + LeftPadding;
			}
			  
			// The full scaled bitmap is the source; the destination may differ in width and
			// height, so drawBitmap stretches it.
			gImgRect.set(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
			  
			gWorkRect.set(gLeftPadding, gBnTopOffsetY + TopPadding,
					gLeftPadding + right_Size, gBnTopOffsetY + TopPadding + bottom_Size);
					 
			canvas.drawBitmap(tempBitmap, gImgRect, gWorkRect, null);
			  
			//右寄せではないときのみ座標を変更
			if(RightPadding == Integer.MAX_VALUE) {
				// Only items without a right padding move the cursor, by the scaled bitmap width
				// rather than the stretched width.
				gLeftPadding = gLeftPadding + tempBitmap.getWidth();
			}
		}
		
		/**
		 * ＴＥＸＴ描画メソッド
		 * @throws Exception
		 */
		private void drawCanvasText(Canvas canvas,HashMap<String, Object> elementMap) throws Exception {
			
			// Keys str, top_padding, left_padding, right_padding, bold and size must all be
			// present with the right types, or the cast throws and onDraw's catch shrinks the
			// view.
			String str 			= elementMap.get("str").toString();
			  
			int TopPadding 		= (Integer)elementMap.get("top_padding");
			int LeftPadding 	= (Integer)elementMap.get("left_padding");
			int RightPadding 	= (Integer)elementMap.get("right_padding");
			int TextBold 		= (Integer)elementMap.get("bold");
			int FontSize 		= (Integer)elementMap.get("size");
		 	String FontColorStr	= elementMap.get("color") == null ? null : elementMap.get("color").toString();
			  
			// Missing top and left paddings default to 5 scaled units.
			if(TopPadding == Integer.MAX_VALUE) {// top_paddingがない場合は余白5とする
				 TopPadding = getRivisionSize(5);
			}else {
				TopPadding = getRivisionSize(TopPadding);
			}
			
			if(LeftPadding == Integer.MAX_VALUE) {
				LeftPadding = getRivisionSize(5);
			}else {
				LeftPadding = getRivisionSize(LeftPadding);
			}
			
			// Font size is in pixels and is not scaled by the factor except for the enlargement
			// below.
			if(FontSize == Integer.MAX_VALUE) {
				FontSize =16; //文字サイズ DEFAULTは１６
			}
			
			//補正係数が大きい場合はFontSizeを拡大
			if(isChangeFontSize()) {
				// Example: size 16 on a 720x1280 screen (factor 1.5) becomes (int)(16 * 1.125) =
				// 18.
				FontSize = (int)(FontSize*1.125f);
			}
			
			if(FontColorStr == null) FontColorStr = "ffffff";//文字色/その他
			
			//カラーコードの整理
			FontColorStr = COLOR_HEAD + FontColorStr;
			
			//文字色が不正な場合は白で表示
			int FontColor = 0;
			try{
				// The colour is expected as hex digits without a leading '#'; anything parseColor
				// rejects falls back to white.
				FontColor=Color.parseColor(FontColorStr);
			}catch(IllegalArgumentException e) {
				FontColor=Color.parseColor("#ffffff");
			}
			
			// Text starts left padding after the current cursor.
			gLeftPadding = gLeftPadding + LeftPadding;//左余白をゲット
			
			gPaint.setAntiAlias(true);
			gPaint.setTextSize(FontSize);
			gPaint.setColor(FontColor);
			
			if (TextBold == 1 ) {//bold
				gPaint.setFakeBoldText(true);
			}else {
				gPaint.setFakeBoldText(false);
			}
				
			//'\n'対応のため、Dataを'\n'毎にArray＃に格納し巡回させる
			String[] tempStr = str.split("\\Q\\n\\E|\\n");
			
			// The pattern splits on either a literal backslash-n pair or a real newline; line i
			// has its baseline at (i + 1) font sizes below the top padding.
			int linePointY = FontSize;
			int widthIndex =0;
			  
			for(int i = 0; i < tempStr.length; i++) {
				  
				canvas.drawText(tempStr[i], gLeftPadding,
				        gBnTopOffsetY + TopPadding + (linePointY * (i+1)), gPaint);
				
				// The widest line is chosen by character count, not by measured width, and only
				// that line is measured below.
				if(tempStr[widthIndex].length() < tempStr[i].length()) {
					widthIndex = i;
				}
			}
			//最長幅を計算⇒次の項目の座標に進める
			int TextWidth =  (int)gPaint.measureText(tempStr[widthIndex]); 
			// The cursor moves past the text by that width; the right padding is raw at this point
			// and is scaled as it is added.
			gLeftPadding = gLeftPadding + TextWidth;
			
			//MEMO:テキスト部分は右寄せできない
			if(RightPadding != Integer.MAX_VALUE) {
				gLeftPadding = gLeftPadding + getRivisionSize(RightPadding);
			}
		}
		  
		/**
		 * ImageExpand初期座標設定メソッド
		 */
		private void setExImgTopOffset(int y) {
			// Called only by ExpandAnimation on each frame and on close; onDraw reads these
			// offsets.
			gExTopOffsetY = y;
		}
		
		/**
		 * ImageExpand位置設定メソッド
		 */
		private void setExImgEndOffset(int y) {
			gExEndOffsetY = y;
		}
		
		/**
		 * バナー画像Top位置設定メソッド
		 */
		private void setBnImgTopOffset(int y) {
			gBnTopOffsetY = y;
		}
		
		/**
		 * Expandを開けたかどうかのstatus通知
		 */
		boolean getIsExpandOpen() {
		    	// Delegates to the animation handler, which is the single owner of the open state.
		    	return gExAnime.isExpandOpen();
		}
		  
		/**
		 * Animation速度取得
		 */
		int getAnimationSpeed() {
		    	return gAnimationSpeed;
		}
		
		/**
		 * Animationタイプ取得
		 */
		int getAnimationType() {
		    	return gAnimationType;
		}
			
		/**
		 * polling間隔取得
		 */
		int getPollingInterval() {
		    	return gPollingInterval;
		};
		
		/**
		 * 描画完了通知
		 */
		boolean getIsDraw(){
			// Overrides the base class flag with this class's own one.
			return gIsDraw;
		}
		
		/**
		 * 描画完了通知を初期化
		 */
		void initIsDraw() {
			gIsDraw = false;
		}
		
		void setTouchEventValid(boolean flag) {
			isTouchValid = flag;
		}
		
		
		 /**
		* onTouchEvent
		 */
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			
			// Coordinates are relative to this view, so they already include any expansion.
			float x = e.getX();
			float y = e.getY();
			
			if(isTouchValid) {
				switch(e.getAction()){
				case MotionEvent.ACTION_UP:
				  // A tap while open always closes; it also opens the link when it lands outside
				  // the banner area.
				  if(gExAnime.isExpandOpen()) { 
					
					if(this.gExpand == 1) {
						// Downward expansion keeps the banner in the top banner-height strip; x is
						// compared with the display width because the view spans it.
						if((y <= getRivisionHeightSize()) && (x < gDispW)) {
							gExAnime.cleanExpand();//展開を閉じる
							
						}else {
							gExAnime.cleanExpand();//展開を閉じる
							
							if (gUrl != null) {
								Uri uri = Uri.parse(gUrl);
			         	  		Intent i = new Intent(Intent.ACTION_VIEW,uri);
			         	  		gContext.startActivity(i);
							}
				         }
					}else {
						// Upward expansion puts the banner below gBnTopOffsetY, so a tap there
						// only closes.
						if((y > gBnTopOffsetY) && (x< gDispW)) {
							gExAnime.cleanExpand();//展開を閉じる
						}else {
							gExAnime.cleanExpand();//展開を閉じる
							 //リンク先を開く
			         	   if (gUrl != null) {
								Uri uri = Uri.parse(gUrl);
								Intent i = new Intent(Intent.ACTION_VIEW,uri);
								gContext.startActivity(i);
			         	   }
						}
					}
				  } else {//展開を開始
					  // The speed is recomputed from the expand time each time, resetting height
					  // and the run flag before the first frame is posted with no delay.
					  gExAnime.setAnimationSpeed(gExTime);
					  gExAnime.startAnimation(0);
				  }
				  break;
				case MotionEvent.ACTION_DOWN:
				   // Consuming ACTION_DOWN is what makes Android deliver the following ACTION_UP
				   // to this view.
				   return true;
				}  
				return super.onTouchEvent(e);
			}
			
			// Touches are consumed even when disabled, so they do not pass to views underneath.
			return true;
		}
		
		  /**
		   * BCNデータ送信用クラス
		   */
		  private class CountAdId extends AsyncTask<Void, Void, Void> {
			  	@Override
			  	protected Void doInBackground(Void... params) {
			  		// The response is discarded; the request itself is the count.
			  		AdvertiseHttpManeger.getBitmapForCountAd(gAdvertiseBcnURL);
			  		return null;
			  	}
		  }
		  
		  /**
		   * 広告展開アニメーション用クラス
		   */
		  private class ExpandAnimation extends Handler {
			  	
			  /**
			   * Grows the view one step per message, every drawInterval milliseconds, until the
			   * full expanded height is reached.
			   */
			  D2CAdExpand d2CAdExpand = null;
			  
			private final long drawInterval = 50;

			private boolean runAnime = true;

			private int expandMaxH = 0;

			private boolean gExpandOpen = false;

			float width = 0f;

			float height = 0f;

			/**
			 * Pixels added to the height per frame.
			 */
			private float speedHeigth = 0;
			
			/**
			 * Taken from the outer view when the handler is created; width is already at this
			 * value, so only height decides when the animation ends.
			 */
			private float maxWidth = gDispW;

			 private ExpandAnimation(D2CAdExpand tempExpand) {
				 this.d2CAdExpand = tempExpand;
				 // Full height is banner height plus expansion; with 250 and 50 this is 300.
				 this.expandMaxH = this.d2CAdExpand.gExpandHeight + getRivisionHeightSize();
			 }
			 
			 private void setAnimationSpeed( long speed ) {
				 
				 runAnime = true;
				 height = getRivisionHeightSize();
				 width = gDispW;
				 
				 if(speed <= 0) {//初期値と同じ展開速度に設定
					 speedHeigth = this.d2CAdExpand.gExpandHeight;
				 }else {
					 // Expansion divided by the frame count; 1000 ms at 50 ms per frame gives 20
					 // frames, so 250 px grows by 12.5 px per frame. Speeds below 50 ms count as
					 // one frame.
					 speedHeigth = (float)(this.expandMaxH - getRivisionHeightSize()) /  (float)Math.max(1L, speed / drawInterval);
				 }
					 
				 // Keeps the step positive so the animation always finishes.
				 if(speedHeigth <= 0.1f) { 
						 speedHeigth = 0.1f;
				 }
			 }
			 
			  /**
			   * Each frame marks the ad open, adds one step, recomputes banner and expand offsets,
			   * resizes the view and requests a redraw, then schedules the next frame until the
			   * full height is reached.
			   */
			  public void handleMessage(Message msg) {
				 
				try {
					 
					if(runAnime) {
						 
						gExpandOpen = true;
							 
						//高さを展開速度分だけ広げる
				    	if(this.height < this.expandMaxH) {
				    		// The last step can overshoot the maximum by less than one step; the
				    		// layout uses the truncated height.
				    		this.height = this.height + speedHeigth;
				    	}
				    		
				    	//広告関連座標を設定
				    	if(d2CAdExpand.gExpand == 1) {//下へ展開
				    		d2CAdExpand.setBnImgTopOffset(0);
				    		d2CAdExpand.setExImgTopOffset(getRivisionHeightSize());
				    		d2CAdExpand.setExImgEndOffset((int)this.height);
				    	}else{//上へ展開
				    		// Upward expansion keeps the banner at the bottom; at height 175 with
				    		// a 50 px banner the banner starts at 125 and the expand image fills 0
				    		// to 125.
				    		int bannerTop  = (int)this.height - getRivisionHeightSize();
				    		
				    		d2CAdExpand.setBnImgTopOffset(bannerTop);
				    		d2CAdExpand.setExImgTopOffset(0);
				    		d2CAdExpand.setExImgEndOffset(bannerTop);
				    	}
				    		
				    	//リサイズ
				    	d2CAdExpand.setLayoutParams(makeLayoutParam((int)this.width, (int)this.height));
				    	//描画
				    	d2CAdExpand.invalidate();
				    		
				    	//展開Animation終了
				    	  if(this.width >= this.maxWidth &&  this.height >= this.expandMaxH) {
				    		// Ends the loop by posting no further message.
				    		runAnime = false;
				    	  }else {
				    		startAnimation(this.drawInterval);
				    	  }
				    }
				 }catch(Exception e) {
					 
					 Log.e("D2CView","[Exeption]Advertisement data are not right!");
				 }
			  	}
			  
				  private void startAnimation(long delayMills){
					  // Removing pending frames first stops a second tap from running two frame
					  // loops at once.
					  removeMessages(0);
					  sendMessageDelayed(obtainMessage(0), delayMills);
				  }
				  
				  //アニメーションを終了
				  private void cleanExpand() {
					  
					  try {
						  // Clearing runAnime makes any frame still queued do nothing.
						  gExpandOpen = false;  
						  runAnime = false;
						  
						  //オフセットを戻す
						  d2CAdExpand.setBnImgTopOffset(0);
						  d2CAdExpand.setExImgTopOffset(0);
						  d2CAdExpand.setExImgEndOffset(0);
						  
						  // Returns to banner size with all offsets at 0.
						  d2CAdExpand.setLayoutParams(makeLayoutParam( gDispW, getRivisionHeightSize() ));
						  //再描画
						  d2CAdExpand.invalidate();
						  
						  // The parent must be a D2CAdView, or the cast fails and the error is
						  // only logged.
						  if(d2CAdExpand.getParent() != null) {
							  ((D2CAdView)d2CAdExpand.getParent()).reStartPollingForExpand();
						  }
						  
					  }catch(Exception e) {
						  Log.e("D2CView","[Exeption]Advertisement data are not right!");
					  }
				  }
				  	  	
				  	private boolean isExpandOpen() {
				  		return gExpandOpen;
				  	}
				  
		 }
		  
		/**
		 * レイアウト整理関数(ExpandAnimationからも呼び出す)
		 */
		private RelativeLayout.LayoutParams makeLayoutParam(int w , int h) {
		    // Position 0 aligns to the parent top, 1 to the bottom; any other value adds no rule.
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		    if(gPosition == 0){
		    	params.addRule(RelativeLayout.ALIGN_PARENT_TOP,1);
		    }else if(gPosition == 1){
		    	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
		    }
		    return params;
		}
}
