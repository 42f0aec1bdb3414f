/*
 * Static helpers for the app: reading the package's debuggable flag, version name and a
 * digits-only build number, building two query-string URLs from brand, device name and the encoded
 * OS build number, taking the last segment of a slash path, hex-encoding a message digest, and
 * resetting stored area data. No method keeps state, and the context-based ones fall back to false
 * or "Unknown" on a null context or a failed package lookup.
 */
package com.dalvavan.gguide.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dalvavan.gguide.android.AppConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** アプリケーション全般に対するutilityメソッドクラス */
public final class Utils {
	private static final String TAG = Utils.class.getSimpleName();

	/** context appがdebuggableかを調べます。
	 *
	 * @param context Context オブジェクト
	 * @return context appがdebuggableの場合 true
	 */
	public static boolean isDebuggable(Context context) {
		// Starts false, so a null context and a failed lookup both report not debuggable.
		boolean debuggable = false;
		if(null == context) {
			LogUtils.w(TAG, "isDebuggable - context is null.");
		} else {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo;
			try {
				appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				/* ちゃんとコンテキストが取れていれば発生しない筈
				 * 取れなかった場合はdebuggableでないとみなす
				 */
				return debuggable;
			}
			// Masks one bit out of all application flags; the equality holds only when that bit is
			// set.
			debuggable = (ApplicationInfo.FLAG_DEBUGGABLE == (appInfo.flags
			        & ApplicationInfo.FLAG_DEBUGGABLE));
		}
		return debuggable;
	}

	/** エミュレーター上でデバッグ動作かどうかを調べます。
	 *
	 * @param context Context オブジェクト
	 * @return エミュレーター上でデバッグ動作の場合 true
	 */
	public static boolean checkIfEmulatorDebuggable(Context context)
	{
		// True only when the app is debuggable and the device name is exactly "generic"; the null
		// test comes first so equals is never called on null.
		return (isDebuggable(context)
		        && (null != AppConstants.OS_DEVICE_NAME)
		        && (AppConstants.OS_DEVICE_NAME.equals("generic")));
	}

	/**
	 * Application version nameを返却する。
	 * @return app version name
	 */
	public static String getVersion(Context context)
	{
	    String _ret = "Unknown";
	    try {
			// A null context short-circuits to "Unknown"; a lookup failure leaves the initial
			// "Unknown" in place.
			_ret = (null == context) ? "Unknown"
			        : context.getPackageManager().getPackageInfo(
			                context.getPackageName(),
			                0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			/* ちゃんとコンテキストが取れていれば発生しない筈
			 * "Unknown"を返す
			 */
		}
		return _ret;
	}

	/**
	 * Application のbuild-number文字列を返却する。
	 * Debug／Releaseの判定としたい場合は、本メソッド返却値が"LocalBuild"かを判定する。
	 * @param context Context オブジェクト
	 * @return build-number
	 */
	public static String getAppBuildNumber(Context context)
	{
		String _ret = "Unknown";
		if (null == context) {
	    	_ret = "Unknown";
		} else {
		    try {
				ApplicationInfo info = context.getPackageManager().
				        getApplicationInfo(context.getPackageName(),
				                PackageManager.GET_META_DATA);
				// The key is the package name plus ".buildNumber"; GET_META_DATA above is what
				// fills the metaData bundle.
				String dirtyBuildNumberStr = info.metaData.getString(
				        context.getPackageName() + ".buildNumber");

				StringBuilder cleanBuildNumberStr = new StringBuilder();
				int length = dirtyBuildNumberStr.length();

				// Keeps digits only, so "build-0123a" becomes "0123".
				for (int i = 0; i < length; i++) {
				    char c = dirtyBuildNumberStr.charAt(i);
					if (Character.isDigit(c)) {
						cleanBuildNumberStr.append(c);
					}
				}
				_ret = cleanBuildNumberStr.toString();

				// A value with no digits at all, such as "dev", yields "LocalBuild", the marker
				// the Javadoc names for debug builds.
				if (_ret.length() == 0) {
					_ret = "LocalBuild";
				}
			} catch (PackageManager.NameNotFoundException e) {
				LogUtils.w(TAG, "NameNotFoundException in getAppBuildNumber");
				_ret = "Unknown";
			}
		}
		return _ret;
	}

	/** "アプリ更新確認URL"をバージョン、OEM、機種名
	 * などの情報を組み込んで構成した文字列を返す。
	 *
	 * @return iEPG-G(b) update用URL文字列
	 */
	public static String constructUpdateUrl() {
		StringBuilder updateUrl = new StringBuilder(
		        "http://epg.example/V3_0/update.cgi?c=");
		String eString = null;
		try {
			// Only the build number is URL-encoded; brand and device name are appended as they
			// are.
			eString = URLEncoder.encode(AppConstants.OS_BUILDNUMBER, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtils.e(TAG, "UnsupportedEncodingException in constructUpdateUrl()");
		}
		// Produces "...?c=<brand>&d=<device>&b=<encoded build>".
		updateUrl.append(AppConstants.OS_BRAND_NAME).append("&d=").append(AppConstants.OS_DEVICE_NAME)
		    .append("&b=").append(eString);

		LogUtils.d(TAG, "UpdateUrl:" + updateUrl.toString());
		return updateUrl.toString();
	}

	/** "Help URL"をバージョン、OEM、機種名
	 * などの情報を組み込んで構成した文字列を返す。
	 *
	 * @return iEPG-G(b) help用URL文字列
	 */
	public static String constructHelpUrl() {
		StringBuilder helpUrl = new StringBuilder(
		        "http://epg.example/V3_0/help.cgi?c=");
		String eString = null;
		try {
			eString = URLEncoder.encode(AppConstants.OS_BUILDNUMBER, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtils.w(TAG, "UnsupportedEncodingException");
		}
		// Reads brand and device from Build directly, where the update URL uses the AppConstants
		// values.
		helpUrl.append(Build.BRAND).append("&d=").append(Build.DEVICE)
		    .append("&b=").append(eString);

		return helpUrl.toString();
	}

	/**
	 * Path文字列の最後の要素文字列を返す。
	 * @param path パス
	 * @return 最後の要素文字列
	 */
	public static String getLastPathComponent(String path)
	{
		String _ret = null;
		try {
			// lastIndexOf gives -1 when there is no slash, so the whole string is returned;
			// "a/b/c.txt" gives "c.txt", "a/b/" gives "".
			_ret = path.substring(path.lastIndexOf('/') + 1);
		} catch (IndexOutOfBoundsException e) {
			LogUtils.w(TAG, "IndexOutOfBounds in getLastPathComponent");
		}
		return _ret;
	}

	/**
	 * MD5/SHA1等で暗号化した文字列に変換する
	 * @param plain 暗号化する文字列
	 * @param algorithm "MD5"/"SHA-1"
	 * @return 暗号化された文字列
	 */
	public static String getEncryptedString(String plain, String algorithm) {
		String _ret = null;
		MessageDigest md  = null;

	    try {
			// An unknown algorithm leaves md null, and the method then returns null instead of
			// throwing.
			md = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			Log
			        .w(TAG, "Specified Algorithm was not found!");
		}

		if (null != md) {
			byte[] encryptedBytes = md.digest(plain.getBytes());
			_ret = toEncryptedString(encryptedBytes);
		}

	    return _ret;
	}

	/**
	 * 暗号化したバイト配列をStringに変換する
	 * @param input 暗号化データ
	 * @return 変換後のString
	 */
	private static String toEncryptedString(byte[] input) {
	    StringBuilder  sb = new StringBuilder();

	    for(byte b : input)
	    {
            // Two zero-padded lowercase hex digits per byte, so a 16-byte MD5 digest gives 32
            // characters and a byte of -1 gives "ff".
            sb.append(String.format("%02x", b));
	    }
        String result = sb.toString();

	    return result;
	}

	/***********************************************************************
	  * [function]
	  *   ・選択エリア変更判定を行う。変更された時のみ反映させる。
	  * [parameter]
	  *   ・context, pref, mAreaCodeIdx（新しいエリアコード）
	  * [return]
	  *　  boolean : エリア変更判定Flag
	  ***********************************************************************/
	public static boolean resetAreaCodeIdx(Context context,
	                            SharedPreferences pref,
	                            int mAreaCodeIdx) {
		boolean isAreaChanged = false;

		// A missing value reads as INVALID_AREA_CODE_IDX, so the first call with a real index
		// counts as a change; the stored index again does nothing and returns false.
		if (pref.getInt("uiej.android.epg.area.code", AppConstants.INVALID_AREA_CODE_IDX) != mAreaCodeIdx) {
			Log.d(TAG, "Area code changed. Cache cleared.");
			// ストアに保存
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("uiej.android.epg.area.code", mAreaCodeIdx);
			// Both data versions become "NG" and the station lists and URL are dropped in one
			// commit, so later loads start over for the new area.
			editor.putString("uiej.android.epg.station.data.version", "NG");
			editor.putString("uiej.android.epg.epg.data.version", "NG");
			editor.remove("uiej.android.epg.station.ids");
			editor.remove("uiej.android.epg.my.station.ids");
			editor.remove("uiej.android.epg.station.url");
			if(!editor.commit()) {
				Log.e(TAG, "Region Update failed coz the preference was not successfully saved!", new Throwable());
			}
			// Memory caches and the cache directory are cleared whether or not the commit
			// succeeded.
			StationDataCache.getInstance().clear();
			EventDetailCache.getInstance().clear();
			FileUtils.clearCacheAll(context.getCacheDir().getAbsolutePath());
			isAreaChanged = true;
	    }
	    return isAreaChanged;
	}

} ///end of class
