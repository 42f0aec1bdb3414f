package com.dalvavan.gguide.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    /**
     * TAG is not read by any method in this class.
     */
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Return JSON which contains a list of internal URL.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @return JSON String. If cached File does not exist or cached directory can not be created, return null.
     * @exception IOException If can not access cached file.
     */
    public static String readActiveUrlsFromCache(String cacheFileDirectoryPath) throws IOException {
        String cachedActiveUrl = null;

        File directory = new File(cacheFileDirectoryPath);

        // If the directory specified by the parameter does not exist, try to create it
        if (directory.exists() || directory.mkdirs()) {
            File cachedFile = new File(directory, "activeurl.json");

            cachedActiveUrl = FileUtils.readFromCache(cachedFile, "ActiveUrlCachedFile");
        }

        return cachedActiveUrl;
    }

    /**
     * Return JSON which contains a list of station information.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @param fileName Specify cached file name.
     * @return JSON String. If cached File does not exist, return null.
     * @exception IOException If can not access cached file.
     */
    public static String readStationDataFromCache(String cacheFileDirectoryPath, String fileName) throws IOException {
        // The station subdirectory must match the one used by writeStationDataToCache,
        // listStationDataCache and clearStationDataCache.
        cacheFileDirectoryPath = cacheFileDirectoryPath + "/station";
        File cachedFile = new File(cacheFileDirectoryPath, fileName);

        return FileUtils.readFromCache(cachedFile, "StationDataCachedFile");
    }

    /**
     * Return JSON which contains a list of events.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @param fileName Specify cached file name.
     * @return JSON String. If cached File does not exist, return null.
     * @exception IOException If can not access cached file.
     */
    public static String readEventDataFromCache(String cacheFileDirectoryPath, String fileName) throws IOException {
        cacheFileDirectoryPath = cacheFileDirectoryPath + "/event";
        File cachedFile = new File(cacheFileDirectoryPath, fileName);

        return FileUtils.readFromCache(cachedFile, "EventDataCachedFile");
    }

    /**
     * Return JSON which contains an event detail.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @param fileName Specify cached file name.
     * @return JSON String. If cached File does not exist, return null.
     * @exception IOException If can not access cached file.
     */
    public static String readEventDataDetailFromCache(String cacheFileDirectoryPath, String fileName) throws IOException {
        String readFile = null;

        // Unlike readActiveUrlsFromCache, this creates no directory; a missing directory just
        // yields null.
        cacheFileDirectoryPath = cacheFileDirectoryPath + "/event_detail";
        File cachedDirectory = new File(cacheFileDirectoryPath);

        readFile = FileUtils.readFromCache(new File(cachedDirectory, fileName), "EventDetailDataCachedFile");

        return readFile;
    }

    /**
     * Return JSON which is specified file name.
     * @param readFile A cached File.
     * @param cachedFileName Label of the cached data kind.
     * @return JSON String. If cached File does not exist, return null.
     * @exception IOException If can not access cached file.
     */
    private static String readFromCache(File readFile, String cachedFileName) throws IOException {
        String readData = null;

        // Null means the file is absent; an empty file yields an empty string, not null.
        if (readFile != null) {
            if (readFile.exists()) {
                FileInputStream fis = new FileInputStream(readFile.getAbsolutePath());
                try {
                    byte[] readBuff = new byte[fis.available()];
                    fis.read(readBuff);

                    // Decodes with the platform default charset, the same one the write methods
                    // use for getBytes().
                    readData = new String(readBuff);
                } finally {
                    fis.close();
                }
            }
        }

        return readData;
    }

    /**
     * Walk the cached event data files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void listEventDataCache(String cacheFileDirectoryPath) {
        // A child starting with a slash still resolves under the parent, so a path of cache gives
        // cache/event, the directory the read and write methods build by concatenation.
        File directory = new File(cacheFileDirectoryPath, "/event");

        listCache(directory, "EventDataCachedFile");
    }

    /**
     * Walk the cached station data files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void listStationDataCache(String cacheFileDirectoryPath) {
        File directory = new File(cacheFileDirectoryPath, "/station");

        listCache(directory, "StationDataCachedFile");
    }

    /**
     * Walk the cached event detail data files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void listEventDataDetailCache(String cacheFileDirectoryPath) {
        File directory = new File(cacheFileDirectoryPath, "/event_detail");

        listCache(directory, "EventDataDetailCachedFile");
    }

    private static void listCache(File directory, String cachedFileName) {
        // Walk the files which cache directory contains
        if ((directory != null) && (directory.exists()) && (directory.isDirectory())) {
            File[] fileList = directory.listFiles();
            if (fileList != null) {
                for (int j = 0; j < fileList.length; j++) {
                    File fl = fileList[j];
                }
            }
        }
    }

    /**
     * Clear all cache files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void clearCacheAll(String cacheFileDirectoryPath){
        // Channel logo files are not cleared here; clearChLogoImageCache removes them separately.
        clearStationDataCache(cacheFileDirectoryPath);
        clearEventDataCache(cacheFileDirectoryPath);
        clearEventDataDetailCache(cacheFileDirectoryPath);
    }

    /**
     * Clear all station data cache files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void clearStationDataCache(String cacheFileDirectoryPath){
        File directory = new File(cacheFileDirectoryPath, "/station");

        clearCache(directory);
    }

    /**
     * Clear all event data cache files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void clearEventDataCache(String cacheFileDirectoryPath){
        File directory = new File(cacheFileDirectoryPath, "/event");

        clearCache(directory);
    }

    /**
     * Clear all event details data cached files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void clearEventDataDetailCache(String cacheFileDirectoryPath){
        File directory = new File(cacheFileDirectoryPath, "/event_detail");

        clearCache(directory);
    }

    /**
     * Clear all channel logo image data cache files.
     * @param cacheFileDirectoryPath Specify cached file directory.
     */
    public static void clearChLogoImageCache(String cacheFileDirectoryPath){
        File directory = new File(cacheFileDirectoryPath, "/chlogo");

        clearCache(directory);
    }

    /**
     * Only the direct entries are deleted and the directory itself stays. File.delete returns
     * false for a subdirectory that still holds files, and that result is ignored. A missing
     * directory or a null listing is a no-op.
     */
    private static void clearCache(File directory){
        // Delete the files which cache directory contains
        if ((directory != null) && (directory.exists()) && (directory.isDirectory())) {
            File[] fileList = directory.listFiles();
            if (fileList != null) {
                for (int j = 0; j < fileList.length; j++) {
                    File fl = fileList[j];
                    if(fl != null){
                        fl.delete();
                    }
                }
            }
        }
    }

    /**
     * True only when a direct entry's name equals cachedFileName exactly, case included; false
     * when the event_detail directory is missing.
     */
    public static boolean findEventDataDetailCache(String cacheFileDirectoryPath, String cachedFileName){
        boolean findFlag = false;

        File directory = new File(cacheFileDirectoryPath, "/event_detail");

        // Look for the file name among the files which cache directory contains
        if ((directory != null) && (directory.exists()) && (directory.isDirectory())) {
            File[] fileList = directory.listFiles();
            if (fileList != null) {
                for (int j = 0; j < fileList.length; j++) {
                    File fl = fileList[j];
                    if((fl != null) && (fl.getName().equals(cachedFileName))){
                        findFlag = true;
                        break;
                    }
                }
            }
        }

        return findFlag;
    }

    /**
     * Write json string which accquired from GGuide internal url as a cache
     * @param cacheFileDirectoryPath Caching file directory
     * @param newFileName Specified new file name
     * @param data JSON string :This string is saved as cached file
     * @return success:true, fail:false
     */
    public static boolean writeActiveUrlsToCache(String cacheFileDirectoryPath, String newFileName, String data) {
        boolean succedded = false;

        File directory = new File(cacheFileDirectoryPath);
        File newCacheFile;
        FileOutputStream foCache;

        // Returns false when the directory cannot be created, the file cannot be opened, or
        // writing throws; no exception reaches the caller.
        if (directory.exists() || directory.mkdirs()) {
            newCacheFile = new File(directory, newFileName);

            try {
                // Unlike the other write methods, this opens the file directly, so an existing
                // file is truncated and replaced. readActiveUrlsFromCache finds it only when
                // newFileName is activeurl.json.
                foCache = new FileOutputStream(newCacheFile.getAbsolutePath());
                if (foCache == null) {
                    return succedded;
                }
            } catch (FileNotFoundException e) {
                return succedded;
            }

            try {
                foCache.write(data.getBytes());
                foCache.close();

                succedded = true;

            } catch (IOException e) {
                try {
                    foCache.close();
                } catch (IOException ignored) {
                }
            }
        }


        return succedded;
    }

    /**
     * Save station data JSON as cached file.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @param newFileName Specify cached file name.
     * @param data writed data.
     * @return on success : true 　on failure : false
     */
    public static boolean writeStationDataToCache(String cacheFileDirectoryPath, String newFileName, String data){
        boolean succedded = false;

        File directory = new File(cacheFileDirectoryPath + "/station");
        File newCacheFile;
        FileOutputStream foCache;

        if (directory.exists() || directory.mkdirs()) {
            newCacheFile = new File(directory, newFileName);
            try {
                // createNewFile returns false when the file already exists, so an existing entry
                // is never overwritten and the method returns false. Clear the station directory
                // first to replace an entry.
                if(!newCacheFile.createNewFile()){
                    return succedded;
                }
            } catch (IOException e) {
                return succedded;
            }
            try {
                foCache = new FileOutputStream(newCacheFile.getAbsolutePath());
                if (foCache == null) {
                    return succedded;
                }
            } catch (FileNotFoundException e) {
                return succedded;
            }
            try {
                foCache.write(data.getBytes());
                foCache.close();

                succedded = true;
            } catch (IOException e) {
                try {
                    foCache.close();
                } catch (IOException ignored) {
                }
                newCacheFile.delete();
            }
        }

        return succedded;
    }

    /**
     * Save event data JSON as cached file.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @param newFileName Specify cached file name.
     * @param data writed data.
     * @return on success : true 　on failure : false
     */
    public static boolean writeEventDataToCache(String cacheFileDirectoryPath, String newFileName, String data){
        boolean succedded = false;

        File directory = new File(cacheFileDirectoryPath + "/event");
        File newCacheFile;
        FileOutputStream foCache;

        if (directory.exists() || directory.mkdirs()) {
            newCacheFile = new File(directory, newFileName);

            try {
                // As with station data, an existing file makes this return false without writing;
                // clearEventDataCache removes it first.
                if(!newCacheFile.createNewFile()){
                    return succedded;
                }
            } catch (IOException e) {
                return succedded;
            }

            try {
                foCache = new FileOutputStream(newCacheFile.getAbsolutePath());
                if (foCache == null) {
                    return succedded;
                }
            } catch (FileNotFoundException e) {
                return succedded;
            }

            try {
                foCache.write(data.getBytes());
                foCache.close();

                succedded = true;
            } catch (IOException e) {
                try {
                    foCache.close();
                } catch (IOException ignored) {
                }
                newCacheFile.delete();
            }
        }

        return succedded;
    }

    /**
     * Save event data detail JSON as cached file.
     * @param cacheFileDirectoryPath Specify cached file directory.
     * @param newFileName Specify cached file name.
     * @param data writed data.
     * @return on success : true, on failure : false
     */
    public static boolean writeEventDataDetailToCache(String cacheFileDirectoryPath, String newFileName, String data){
        boolean succedded = false;

        File directory = new File(cacheFileDirectoryPath + "/event_detail");
        File newCacheFile;
        FileOutputStream foCache;

        if (directory.exists() || directory.mkdirs()) {
            newCacheFile = new File(directory, newFileName);

            try {
                // An existing detail file is kept and false is returned; findEventDataDetailCache
                // tells beforehand whether the name is taken.
                if(!newCacheFile.createNewFile()){
                    return succedded;
                }
            } catch (IOException e) {
                return succedded;
            }

            try {
                foCache = new FileOutputStream(newCacheFile.getAbsolutePath());
                if (foCache == null) {
                    return succedded;
                }
            } catch (FileNotFoundException e) {
                return succedded;
            }

            try {
                foCache.write(data.getBytes());
                foCache.close();

                succedded = true;
            } catch (IOException e) {
                try {
                    foCache.close();
                } catch (IOException ignored) {
                }
                newCacheFile.delete();
            }
        }

        return succedded;
    }


}
