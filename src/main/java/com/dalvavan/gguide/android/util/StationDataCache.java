package com.dalvavan.gguide.android.util;

import com.dalvavan.gguide.android.data.StationData;

import java.util.concurrent.ConcurrentHashMap;

public class StationDataCache {

	private static final int DEFAULT_CAPACITY = 50;

	private StationDataCache() {
	}

	/**
	 * Returns one process-wide concurrent map with Integer keys, built on first use through the
	 * holder class and shared by every caller.
	 */
	public static ConcurrentHashMap<Integer, StationData> getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
	    public static final ConcurrentHashMap<Integer, StationData> INSTANCE = new ConcurrentHashMap<Integer, StationData>(DEFAULT_CAPACITY);
	}
}
