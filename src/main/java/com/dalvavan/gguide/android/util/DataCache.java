/*
 * Holds one process-wide ConcurrentHashMap from string keys to any objects, created on the first
 * getInstance call through a holder class the JVM initializes once.
 */
package com.dalvavan.gguide.android.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Store objects on a ConcurrentHashMap
 */
public class DataCache {
    private static final int DEFAULT_CAPACITY = 10;
    
    private static class SingletonHolder {
        public static final ConcurrentHashMap<String, Object> INSTANCE =
            new ConcurrentHashMap<String, Object>(DEFAULT_CAPACITY);
    }
    
    private DataCache() {}
        

    public static ConcurrentHashMap<String, Object> getInstance(){
        return SingletonHolder.INSTANCE;
    }
}
