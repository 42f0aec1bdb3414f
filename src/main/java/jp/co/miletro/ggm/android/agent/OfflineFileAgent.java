/*
 * Keeps a local copy of a set of HTML files, either downloaded as a zip archive or unpacked from a
 * zip bundled in the app's assets. A download is first written to the cache directory and unpacked
 * into a cache subdirectory. That subdirectory is then copied over a directory under the app's
 * files dir, and that directory's path is what callers receive. Whether a new download is needed
 * depends on two things: whether that directory exists, and the last download time kept in shared
 * preferences. One process-wide instance holds this state, and the mProcessing flag drops download
 * calls made while one is running.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.network.AreaBroadcastZipRequest;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

import storage.FileUtils;

public class OfflineFileAgent {
    /**
     * Final location callers read from; it is only replaced as a whole after a successful unpack
     * and copy, never written into entry by entry.
     */
    private static final String HTML_DIR = GGMApplication.instance.
            getFilesDir().getAbsolutePath() + "/areabroadcast";
    /**
     * Staging directory for the downloaded zip; saveFile creates only this last level with mkdir,
     * so the cache dir itself must already exist.
     */
    private static final String CACHE_DIR = GGMApplication.instance.
            getCacheDir().getAbsolutePath() + "/areabroadcast";
    /**
     * Unpack target under the staging directory; it is cleared before each unpack, so it only
     * holds the most recent archive's contents.
     */
    private static final String CACHE_HTML_DIR = GGMApplication.instance.
            getCacheDir().getAbsolutePath() + "/areabroadcast/html";
    private static final String ZIP_NAME = "html.zip";
    private static final String ZIP_URL =
            "https://files.example/android/areabroadcast/carrier/html.zip";
    /**
     * 24 hours in milliseconds (86,400,000 / 1000 / 3600 = 24); shouldDownload asks for a new
     * download once more time than this has passed.
     */
    private static final int HTML_CACHETIME_THRESHOLD = 86400000;

    /**
     * Built when the class loads, together with the static paths above, so GGMApplication.instance
     * must be set before this class is first used.
     */
    private static final OfflineFileAgent INSTANCE = new OfflineFileAgent();

    private File mHtmlDir;
    private long mLastDownloadTime;
    /**
     * Shared between downloadHtml and its response callbacks; it is set before queueing and
     * cleared on each completion path, including empty and failed responses.
     */
    private boolean mProcessing;


    public static OfflineFileAgent getInstance() {
        return INSTANCE;
    }

    public interface IOfflineFileManagerCallbacks {
        void onDownloaded(String fileDir);
        void onFailed(DEPRECATED_GgmError error);
    }

    /**
     * Reads the saved last download time; with nothing saved it is 0, so the elapsed time far
     * exceeds the threshold and the first check asks for a download.
     */
    private OfflineFileAgent() {
        mHtmlDir = new File(HTML_DIR);
        mLastDownloadTime = GGMApplication.instance.getSharedPreferences(
                "EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getLong(
                "area_broadcast_html_last_download_time",
                0);
    }

    /**
     * Either reports the existing directory at once or queues an asynchronous zip download. The
     * download's callbacks run the save, unpack and copy steps, and each started request ends in
     * exactly one listener call.
     */
    public void downloadHtml(final IOfflineFileManagerCallbacks listener) {
        // A call made while a request is running returns without any listener call, so the caller
        // gets no answer for it.
        if (mProcessing == true) {
            return;
        }
        if (!shouldDownload() && listener != null) {
            listener.onDownloaded(mHtmlDir.getAbsolutePath());
            //    ダウンロード不要のため処理完了の旨を通知する。
            return;
        }
        // Set before queueing, so a second call arriving before the response is turned away by the
        // check above.
        mProcessing = true;


        AreaBroadcastZipRequest request = new AreaBroadcastZipRequest(
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        // An empty body means there is no content: the local directory is removed
                        // and onDownloaded receives null instead of a path. With the directory
                        // gone, the next shouldDownload returns true.
                        if (response == null || response.length == 0) {
                            deleteFile(mHtmlDir);
                            if (listener != null) {
                                listener.onDownloaded(null);
                            }
                            mProcessing = false;
                            return;
                        }

                        // zipデータを保存
                        File file = new File(CACHE_DIR, ZIP_NAME);
                        // Writes the whole response to html.zip in the staging directory;
                        // FileOutputStream truncates any previous archive there.
                        boolean fRet = saveFile(new File(CACHE_DIR), file, response);
                        if (fRet) {
                            // ダウンロードしたzipファイルを解凍
                            File htmlDir = new File(CACHE_HTML_DIR);
                            // Unpacks into the staging html directory, which unzipDownloaded
                            // clears and recreates first.
                            fRet = unzipDownloaded(file, htmlDir);
                            if (fRet) {
                                // 解凍したファイルを指定ディレクトリに移動。
                                fRet = true;
                                try {
                                    // The existing target goes to FileUtils.delete before the
                                    // copy, and an IOException from either step becomes a failure
                                    // result.
                                    if (mHtmlDir.exists()) {
                                        FileUtils.delete(mHtmlDir);
                                    }
                                    FileUtils.copyDirectory(htmlDir, mHtmlDir);
                                } catch (IOException e) {
                                    fRet = false;
                                }

                                if (fRet) {
                                    // ダウンロード成功。
                                    mLastDownloadTime = System.currentTimeMillis();
                                    GGMApplication.instance.getSharedPreferences(
                                            "EPG_APP_UIEJ",
                                            Context.MODE_PRIVATE).edit().
                                    putLong(
                                            "area_broadcast_html_last_download_time",
                                            mLastDownloadTime).
                                    commit();
                                    if (listener != null) {
                                        listener.onDownloaded(mHtmlDir.getAbsolutePath());
                                    }
                                    mProcessing = false;
                                    return;
                                } 

                                // After a failed copy the target is removed entirely, so hasHtml
                                // reports false and the next check asks for a download.
                                deleteFile(mHtmlDir);
                            }
                        }
                        // Reached when saving, unpacking or copying failed; all of these are
                        // reported as the same UNKNOWN error.
                        if (listener != null) {
                            listener.onFailed(DEPRECATED_GgmError.UNKNOWN);
                        }
                        mProcessing = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            // On a network error the existing HTML directory is left in place,
                            // unlike the empty-body case, so the earlier copy stays usable.
                            listener.onFailed(j_2.Z(error));
                        }
                        mProcessing = false;
                    }
                }
                );

        // The callbacks above run later, so this method returns before any result is known.
        RequestQueueManager.getInstance(GGMApplication.instance).
            requestQueue.add(request);
    }

    /**
     * Rebuilds the target directory from the bundled areabroadcast.zip asset synchronously. It
     * returns true only when both the unpack and the copy succeed, and it leaves the download
     * timestamp untouched, so shouldDownload still judges freshness by the last network download.
     */
    public synchronized boolean extractHtmlFromAsset() {
        boolean fRet = false;

        File htmlDir = new File(CACHE_HTML_DIR);
        // Clears staging first; if any file in it cannot be deleted, nothing else is attempted.
        if (!deleteFile(htmlDir)) {
            return false;
        }
        fRet = unzipAsset("areabroadcast.zip", htmlDir);
        if (fRet) {
            // 解凍したファイルを指定ディレクトリに移動。
            fRet = true;
            try {
                if (mHtmlDir.exists()) {
                    FileUtils.delete(mHtmlDir);
                }
                FileUtils.copyDirectory(htmlDir, mHtmlDir);
            } catch (IOException e) {
                fRet = false;
            }
            if (fRet) {
                return true;
            } else {
                // After a failed copy the target is removed, so no partial tree stays under the
                // files directory.
                deleteFile(mHtmlDir);
            }
        }
        return false;

    }

    public String getHtmlDirPath() {
        return mHtmlDir.getAbsolutePath();
    }

    /**
     * Checks only that the directory exists, not that it holds any files.
     */
    public boolean hasHtml() {
        if (mHtmlDir.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: a directory that exists with its last download 25 hours ago gives elapse 90,000,000
     * ms, above 86,400,000, so the result is true; at 23 hours it is false.
     */
    public boolean shouldDownload() {
        if (!mHtmlDir.exists()) {
            return true;
        }
        long elapse = System.currentTimeMillis() - mLastDownloadTime;
        if (elapse > HTML_CACHETIME_THRESHOLD) {
            return true;
        }
        return false;
    }
    //------------------------------------------
    //  Private Methods
    //------------------------------------------
    private boolean deleteFile(File file) {
        // Works depth first, removing children before their directory because File.delete fails on
        // a non-empty directory. A missing path counts as success, and the first failure stops the
        // walk, leaving the remaining files in place.
        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (!deleteFile(child)) {
                    return false;
                }
            }
            return file.delete();
        }
        return file.delete();
    }

    /**
     * Creates the directory (one level) and the file if needed, then overwrites the file with
     * data. It returns false on a null argument or on any creation or write failure.
     */
    private synchronized boolean saveFile(File dir, File file, byte[] data) {
        if (dir == null || file == null || data == null) {
            return false;
        }
        boolean fRet = true;
        if (!file.exists()) {
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    return false;
                }
            }
            if (!dir.canWrite()) {
                return false;
            }

            try {
                file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            os.write(data);
            os.flush();
        } catch (FileNotFoundException e){
            fRet = false;
        } catch (IOException e) {
            fRet = false;
        } finally {
            // A failure while closing is ignored and does not change the result.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {

                }
            }
        }
        return fRet;
    }

    /**
     * Opens the named asset and hands the stream to unzipStream, which closes it; an asset that
     * cannot be opened gives false.
     */
    private synchronized boolean unzipAsset(String zipName, File dir) {
        Resources res = GGMApplication.instance.getResources();
        AssetManager am = res.getAssets();
        InputStream is = null;
        try {
            is = am.open(zipName);
        } catch (IOException e) {
            return false;
        }

        return unzipStream(new ZipInputStream(is), dir);
    }

    /**
     * Recreates dir as an empty single-level directory, so its parent must already exist. It
     * returns false if dir cannot be cleared, created or written, or if the zip cannot be opened.
     */
    private synchronized boolean unzipDownloaded(File zip, File dir) {
        if (dir.exists()) {
            if (!deleteFile(dir)) {
                return false;
            }
        }
        if (!dir.mkdir()) {
            return false;
        }
        if (!dir.canWrite()) {
            return false;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(zip);
        } catch (FileNotFoundException e) {
            return false;
        }
        BufferedInputStream bis = new BufferedInputStream(fis);

        return unzipStream(new ZipInputStream(bis), dir);
    }

    /**
     * Writes each entry under dir at its path relative to dir, and closes the stream on every
     * path. It returns false on the first rejected entry or I/O error and leaves the files already
     * written in place.
     */
    private synchronized boolean unzipStream(ZipInputStream is, File dir) {
        boolean fRet = true;

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        String canoDirPath = null;
        try {
             // The canonical base is worked out once, and each entry's canonical path is compared
             // against it below.
             canoDirPath = dir.getCanonicalPath();
        } catch (IOException e) {
            fRet = false;
        }
        if (canoDirPath == null) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
            return false;
        }
        try {
            ZipEntry entry;
            while ((entry = is.getNextEntry()) != null) {
                try {
                    if (entry.isDirectory()) {
                        File newDir = new File(dir, entry.getName());
                        String canoEntryPath = newDir.getCanonicalPath();
                        // An entry whose resolved path does not begin with the base stops the
                        // whole extraction with false. For example, a name starting with "../"
                        // resolves into the parent directory.
                        if (canoEntryPath == null || !canoEntryPath.startsWith(canoDirPath)) {
                            fRet = false;
                            break;
                        }
                        // mkdir creates one level and its result is ignored; files in nested
                        // folders still get their parent folders from the mkdirs call below.
                        newDir.mkdir();
                    } else {
                        File newFile = new File(dir, entry.getName());
                        String canoEntryPath = newFile.getCanonicalPath();
                        if (canoEntryPath == null || !canoEntryPath.startsWith(canoDirPath)) {
                            fRet = false;
                            break;
                        }

                        // 親のディレクトリが無ければ作成する
                        File parents = newFile.getParentFile();
                        // Archives that list files without separate directory entries rely on this
                        // step to create their folders.
                        if (!parents.exists()) {
                            if (!parents.mkdirs()) {
                                fRet = false;
                                break;
                            }
                        }

                        // 各ファイルの書き出し
                        final int BUF_SIZE = 1024;
                        byte[] bytes = new byte[BUF_SIZE];
                        fos = new FileOutputStream(newFile);
                        bos = new BufferedOutputStream(fos);
                        int size;
                        try {
                            while ((size = is.read(bytes)) > 0) {
                                bos.write(bytes, 0, size);
                            }
                            bos.flush();
                        } finally {
                            // Closing here releases each output file before the next entry, even
                            // when a write throws.
                            bos.close();
                        }
                    }
                } finally {
                    // closeEntry runs after every entry, including a rejected one, before the loop
                    // continues or breaks.
                    is.closeEntry();
                }
            }
        } catch (IOException e) {
            fRet = false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
        return fRet;
    }
}
