package com.dalvavan.gguide.android.util;

import android.graphics.Bitmap;

import com.dalvavan.gguide.android.AppConstants;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation for caching images
 *
 */
public class ImageCache  {
	// Implementation for referring to class from multi threads
	private ConcurrentHashMap<String, Bitmap> mCache;

	private ImageCache(){
		// ConcurrentHashMap rejects null, so a null tag or image makes these methods throw
		// NullPointerException.
		mCache = new ConcurrentHashMap<String, Bitmap>(AppConstants.IMAGE_CACHE_CAPACITY);
	}

	/**
	 * The holder class is initialised on the first call, so the instance is created lazily and
	 * only once, without locking.
	 */
	public static ImageCache getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	
	/**
	 * Hold class which apply InitiationOnDemand-Holder idiom
	 */
	private static class SingletonHolder{
		public static final ImageCache INSTANCE = new ImageCache();
	}

	/**
	 * Cache specified image
	 * @param tag image URL
	 * @param image cacheable image
	 */
	public void addImage(String tag, Bitmap image){
		// The first image stored for a tag is kept; call removeImage before adding a replacement.
		if(!mCache.containsKey(tag)){
			mCache.put(tag, image);
		}
	}

	/**
	 * delete image with specified image URL
	 * @param tag image URL
	 */
	public void removeImage(String tag){
		mCache.remove(tag);
	}

	/**
	 * Retrieve image with specified URL
	 * @param tag image URL
	 */
	public Bitmap getImage(String tag){
		Bitmap bitmap = mCache.get(tag);
		return bitmap;
	}

	/**
	 * check if there is image specified in URL
	 * @param tag image URL
	 * @return contained：true　uncontained : false
	 */
	public boolean containsKey(String tag){
		return mCache.containsKey(tag);
	}

	/**
	 * look up number of caches
	 * @return number of caches
	 */
	public int size(){
		return mCache.size();
	}

	/**
	 * delete all caches
	 */
	public void clear(){
		mCache.clear();
	}

	/**
	 * Same as clear(); the singleton stays usable afterwards.
	 */
	public void destroy(){
		mCache.clear();
	}
}
