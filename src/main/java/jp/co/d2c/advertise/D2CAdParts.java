/*
 * Base view for ad parts: it classifies the screen, derives a scale factor from it and converts
 * 480-wide design sizes and the 50-unit banner height to pixels. It starts each part at 1x1 layout
 * size and gives default answers for animation, polling, draw and expand state that subclasses
 * override. Its own onDraw only tells the parent D2CAdView to restart polling and marks itself
 * drawn.
 */
package jp.co.d2c.advertise;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

class D2CAdParts extends View {
	//デバイスの画面サイズ補正係数
	float multiNum = 0f;
	  
	//デバイスのウインドウサイズタイプ
	int windowType = WINDW_TYPE_BASE;
	  
	//広告の基本バナーの高さ
	static final int BASE_BN_H = 50;
	  	  
	//画面サイズタイプ_低(縦横いずれかが480未満)
	static final int WINDW_TYPE_LOW = 0;
	  
	//画面サイズタイプ_基本タイプ(480*800 or 480*854)
	static final int WINDW_TYPE_BASE = 1;
	  
	//画面サイズタイプ_中(540*960)
	static final int WINDW_TYPE_MIDDLE = 2;
	  
	//画面サイズタイプ_高(720*1280)
	static final int WINDW_TYPE_HIGH = 3;
	  
	//画面サイズタイプ_イレギュラー(それ以外)
	static final int WINDW_TYPE_IRREGULAR = 4;

	/**
	 * Starts true, so the first draw already reports to the parent.
	 */
	private boolean gIsDraw = true;
	
	D2CAdParts(Context context) {
		super(context);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
		  
		setLayoutParams(params);
	}

	int getAnimationSpeed() {
		return Integer.MAX_VALUE;
	}

	int getAnimationType() {
		return Integer.MAX_VALUE;
	}

	int getPollingInterval() {
		return 1000;
	}

	boolean getIsDraw() {
		return gIsDraw;
	}

	boolean getIsExpandOpen() {
		return false;
	}

	void setTouchEventValid(boolean flag) {
	}

	void initIsDraw() {
		gIsDraw = false;
	}

	/**
	 * オーバライドメソッド(onDraw実装）
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// Viewが正常にdrawされ内部ResourceにAnimation終了を連絡
		if (gIsDraw && getParent() != null) {
			((D2CAdView) getParent()).reStartPolling(false);
		}
		gIsDraw = true;
	}

	/**
	 * 画面サイズタイプを返す
	 */
	protected int getWindowType(int h, int w) {
		// Later checks overwrite earlier ones; 540x960 skips the first chain, stays irregular,
		// then becomes middle. Width and height are treated alike, so 800x480 is also base.
		int returnNo = WINDW_TYPE_IRREGULAR;

		if (h < 480 || w < 480) {// 低
			returnNo = WINDW_TYPE_LOW;
		} else if (h == 480) {
			if (w == 800 || w == 854) {
				returnNo = WINDW_TYPE_BASE;
			}
		} else if (w == 480) {
			if (h == 800 || h == 854) {
				returnNo = WINDW_TYPE_BASE;
			}
		}

		if (h == 540) {
			if (w == 960) {
				returnNo = WINDW_TYPE_MIDDLE;
			}
		} else if (w == 540) {
			if (h == 960) {
				returnNo = WINDW_TYPE_MIDDLE;
			}
		}

		if (h == 720) {
			if (w == 1280) {
				returnNo = WINDW_TYPE_HIGH;
			}
		} else if (w == 720) {
			if (h == 1280) {
				returnNo = WINDW_TYPE_HIGH;
			}
		}

		return returnNo;
	}

	/**
	 * 文字サイズ倍率変更処理
	 */
	boolean isChangeFontSize() {

		boolean isChange = false;

		// Only high screens (1.5) and irregular screens whose shorter side is at least 720 reach
		// this.
		if (multiNum >= 1.5f) {// 補正係数が1.5以上の場合
			isChange = true;
		}

		return isChange;
	}

	/**
	 * AdvertiseViewSize補正係数を返す
	 */
	protected float getMultiNum(int windowType, int h, int w) {
		float multiNum = 0f;

		// A low screen gets 0, so every corrected size, including banner height, becomes 0.
		switch (windowType) {
		case WINDW_TYPE_LOW:// 低
			multiNum = 0f;
			break;

		case WINDW_TYPE_BASE:// 基本
			multiNum = 1.0f;
			break;

		case WINDW_TYPE_MIDDLE:// 中
			multiNum = 1.1f;
			break;

		case WINDW_TYPE_HIGH:// 高
			multiNum = 1.5f;
			break;

		case WINDW_TYPE_IRREGULAR:// イレギュラー
			multiNum = getMultiNum(h, w);
			break;

		default:
			multiNum = 1.0f;
			break;
		}

		return multiNum;
	}

	/**
	 * 倍率計算
	 */
	float getMultiNum(int h, int w) {

		int num;
		  
		if(h < w){
		    num = h;
		}else{
		    num = w;
		}
		  // Irregular screens scale by their shorter side; 600x1024 gives 600 / 480 = 1.25.
		  return (float)num / 480;//480位の作りがBaseです
	}

	/**
	 * 倍率により補正された値を計算
	 */
	int getRivisionSize(int size) {
		// Truncates toward zero; 5 at 1.1 gives 5.
		return (int) (size * multiNum);
	}

	/**
	 * 倍率により補正された値を計算(高さ)
	 */
	int getRivisionHeightSize() {
		// Banner height in pixels; 50 at 1.5 gives 75.
		return (int) (BASE_BN_H * multiNum);
	}

}
