/*
 * Holds static helpers for device and network facts, string encryption, download error text, URL
 * opening and patching a class loader's native library path. It also implements several callback
 * and factory interfaces on one class, and the kind field chosen by the constructor picks among
 * the branches in zza, zzb and construct. reportDeviceInfo, mergeJsonInfo, putInfo and putAllInfo
 * all write into the one shared device-info store. The executor factories return plain
 * java.util.concurrent pools wrapped so callers cannot reconfigure them.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.mediacodec.o_2;
import com.google.android.play.core.splitinstall.internal.zzan;
import com.google.android.play.core.splitinstall.internal.zzas;
import com.google.android.play.core.splitinstall.internal.zzax;
import com.google.android.play.core.splitinstall.internal.zzbh;
import com.google.android.play.core.splitinstall.internal.zzbj;
import com.google.android.play.core.splitinstall.internal.zzbk;
import com.google.android.play.core.splitinstall.zzn;
import com.google.common.reflect.v_2;
import com.google.common.reflect.z_2;
import com.google.firebase.messaging.threads.ExecutorFactory;
import com.google.firebase.messaging.threads.ThreadPriority;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.ironsource.environment.j_2;
import com.ironsource.environment.m_2;
import com.ironsource.mediationsdk.logger.IronLog;

import java.io.File;
import java.io.IOException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.media.MediaHelper;
import loader.LoaderEntry;
import video.loader.ValueConsumer;

import org.json.JSONObject;

public final class SdkUtils implements ValueConsumer, o_2, zzas, zzan, zzax, ExecutorFactory, ObjectConstructor, com.ironsource.environment.d_2 {
   /**
    * Volatile so a write on one thread is seen by readers on other threads.
    */
   public static volatile SdkUtils instance;

   /**
    * 14 and 15 have their own branches in zza and zzb, 20 and 21 in construct, and any other value
    * takes the default branch.
    */
   public int kind;
   /**
    * Sets kind to 3, which falls to the default branches everywhere.
    */
   public SdkUtils(settings.SessionSettings config) {
      kind = 3;
      boolean mediaSessionApi = config.enabled;
   }
   /**
    * The no-argument form gives kind 12 and the Object form gives 19; both take the default
    * branches.
    */
   public SdkUtils() {
      this(12);
   }
   public SdkUtils(Object object) {
      this(19);
   }

   public SdkUtils(int kind) {
      this.kind = kind;
   }

   public static com.ironsource.mediationsdk.services.a getServices() {
      return (com.ironsource.mediationsdk.services.a) com.ironsource.mediationsdk.services.a.b.getValue();
   }

   /**
    * Null or empty input returns an empty string without encrypting. Otherwise the embedded Base64
    * X.509 key is parsed as an RSA public key, the UTF-8 bytes go through rsaEncrypt, and the
    * ciphertext is Base64-encoded. Any failure, including the RuntimeException rsaEncrypt
    * rethrows, is logged and yields an empty string.
    */
   public static String encryptString(String str) {
      if (android.text.TextUtils.isEmpty(str)) {
         return "";
      } else {
         try {
            byte[] decodedBytes = android.util.Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaUZaiASqhU4+s3JiQaIzVYtC+rZiPX2K+ZRg4C21kBZDNQM5+SEkp5GT5a9W/IR2oz6Q/ucifXcc7QEo5Xl5GX1BAhFI+8KaxPmn5Km5zFdH0aCvrrpDYQpH239Q+2uuUC79G5MpfSIw0zixU4VkF0WbVdHDpgQDds39cPl6cTwIDAQAB", 0);
            byte[] utf8Bytes = str.getBytes("UTF-8");
            java.security.KeyFactory keyFactory = java.security.KeyFactory.getInstance("RSA");
            java.security.spec.EncodedKeySpec keySpec = new java.security.spec.X509EncodedKeySpec(decodedBytes);
            java.security.PublicKey publicKey = keyFactory.generatePublic(keySpec);
            byte[] encryptedBytes = rsaEncrypt(utf8Bytes, (RSAPublicKey) publicKey);
            String str2 = android.util.Base64.encodeToString(encryptedBytes, 0);
            // Base64 flag 0 wraps the output with newlines. Removing the line separator, a newline
            // on Android, leaves one unbroken line.
            return str2.replaceAll(System.getProperty("line.separator"), "");
         } catch (Exception e) {
            IronLog.INTERNAL.error("exception on string encryption error: " + e.getMessage());
            e.printStackTrace();
            return "";
         }
      }
   }

   /**
    * Maps download error codes to short text, with 404 and 1005 sharing one message. Any other
    * code gives the fallback built from the number, so 1007 yields "not defined message for 1007".
    */
   public static String getErrorMessage(int errorCode) {
      String result = "not defined message for " + errorCode;
      switch(errorCode) {
         case 404:
         case 1005:
            result = "http not found";
            break;
         case 1006:
            result = "http empty response";
            break;
         case 1008:
            result = "socket timeout exception";
            break;
         case 1009:
            result = "io exception";
            break;
         case 1010:
            result = "uri syntax exception";
            break;
         case 1011:
            result = "http error code";
            break;
         case 1018:
            result = "file not found exception";
            break;
         case 1019:
            result = "out of memory exception";
            break;
         case 1020:
            result = "failed to create folder for file";
            break;
         case 1004:
            result = "malformed url exception";
      }

      return result;
   }

   /**
    * Reads the mobile country code from the resource configuration, where 0 means undefined. A
    * null context or an exception gives -1.
    */
   public static int getMcc(Context context) {
      if (context != null) {
         try {
            return context.getResources().getConfiguration().mcc;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return -1;
   }

   /**
    * Same pattern as getMcc, for the mobile network code.
    */
   public static int getMnc(Context context) {
      if (context != null) {
         try {
            return context.getResources().getConfiguration().mnc;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return -1;
   }

   /**
    * The first element's toString becomes the key and the second the value, and a later duplicate
    * key overwrites the earlier one. A bad row, such as a null key or fewer than two elements,
    * ends the loop but keeps the rows already added. A null array gives an empty map.
    */
   public static java.util.HashMap<String, Object> toMap(Object[][] params) {
      final java.util.HashMap<String, Object> map = new java.util.HashMap<>();
      try {
         for (Object[] param : params) {
            map.put(param[0].toString(), param[1]);
         }
      } catch (Exception ignored) {}
      return map;
   }

   /**
    * A null or empty url throws. Otherwise an ACTION_VIEW intent is started, limited to
    * packageName when one is given. If no activity matches, startActivity throws to the caller.
    */
   public static void openUrl(final Activity activity, final String url, final String packageName) throws Exception {
      if (android.text.TextUtils.isEmpty(url)) {
         throw new Exception("url is null");
      } else {
         Intent noAppIntent = new Intent("android.intent.action.VIEW");
         noAppIntent.setData(android.net.Uri.parse(url));
         if (!android.text.TextUtils.isEmpty(packageName)) {
            noAppIntent.setPackage(packageName);
         }
         activity.startActivity(noAppIntent);
      }
   }

   /**
    * Fills the shared device-info store. getAndSet(true) lets only the call that finds the flag
    * false run the block, and later calls skip it. Every call, even with a null context, still
    * ends with infoStore.k(context), and any exception is printed and swallowed.
    */
   public static void reportDeviceInfo(final Context context) {
      z_2 infoStore = deviceinfo.InfoStore.instance;
      try {
         if (context != null) {
            if (!((AtomicBoolean) infoStore.f).getAndSet(true)) {
               infoStore.f("auid", j_2.p1(context));
               infoStore.f("model", Build.MODEL);
               infoStore.f("make", Build.MANUFACTURER);
               infoStore.f("os", "android");
               String systemVersion = Build.VERSION.RELEASE;
               if (systemVersion != null) {
                  // osv keeps only digits, dots and slashes, so "12.1-rc" becomes "12.1", while
                  // osvf keeps the raw string.
                  infoStore.f("osv", systemVersion.replaceAll("[^0-9/.]", ""));
                  infoStore.f("osvf", systemVersion);
               }
               infoStore.f("apilvl", String.valueOf(Build.VERSION.SDK_INT));
               String carrier = j_2.H0(context);
               if (!android.text.TextUtils.isEmpty(carrier)) {
                  infoStore.f("carrier", carrier);
               }
               String installer = com.ironsource.environment.e_2.c(context);
               if (!android.text.TextUtils.isEmpty(installer)) {
                  infoStore.f("instlr", installer);
               }
               // type is one of two fixed strings, so dt is set on every pass through this block.
               String type = j_2.U(context) ? "Tablet" : "Phone";
               if (!android.text.TextUtils.isEmpty(type)) {
                  infoStore.f("dt", type);
               }
               infoStore.f("bid", context.getPackageName());
               infoStore.f("mem", String.valueOf(j_2.j0(context)));
               infoStore.f("tkv", "2.0");
               // When a package lookup fails, tsu and tai are stored as -1 and apv as an empty
               // string.
               long lastUpdated = -1L;
               long createdDate = -1L;
               try {
                  lastUpdated = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
               } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
               infoStore.f("tsu", lastUpdated);
               try {
                  createdDate = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
               } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
               infoStore.f("tai", createdDate);
               String version = "";
               try {
                  version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
               } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
               infoStore.f("apv", version);
               // The helpers below give -1 and an empty string when telephony is unavailable.
               int phoneType = getPhoneType2(context);
               infoStore.f("ptype", phoneType);
               String simOperator = getSimOperator(context);
               infoStore.f("simop", simOperator);
               String sessionId = m_2.c(context);
               infoStore.f("stid", sessionId);
            }
         }
         infoStore.k(context);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Returns TelephonyManager's phone-type constant. A null context, a missing service or any
    * exception gives -1.
    */
   public static int getPhoneType2(Context context) {
      if (context != null) {
         try {
            TelephonyManager _mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return _mTelephonyManager.getPhoneType();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return -1;
   }

   /**
    * Returns the SIM operator code string. A null context, an absent service or an exception gives
    * an empty string.
    */
   public static String getSimOperator(Context context) {
      if (context != null) {
         try {
            TelephonyManager _mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (_mTelephonyManager != null) {
               return _mTelephonyManager.getSimOperator();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return "";
   }


   /**
    * Writes one entry straight to the shared store, with no catch, unlike the helpers around it.
    */
   public static void putInfo(String key, Object value) {
      deviceinfo.InfoStore.instance.f(key, value);
   }

   /**
    * A null object is ignored. If the current entry is absent or not a JSONObject, the new object
    * replaces it. Otherwise each of its names is copied into the existing object, overwriting on
    * clashes: {a:1,b:2} merged with {b:3} gives {a:1,b:3}. The existing object is changed in place
    * before being stored back.
    */
   public static void mergeJsonInfo(final String key, final JSONObject jsonObject) {
      z_2 infoStore = deviceinfo.InfoStore.instance;
      if (jsonObject == null) {
         return;
      }
      try {
         Object existing = ((ConcurrentHashMap) infoStore.d).get(key);
         if (!(existing instanceof JSONObject)) {
            infoStore.f(key, jsonObject);
            return;
         }
         JSONObject merged = (JSONObject) existing;
         Iterator<String> keys = jsonObject.keys();
         while (keys.hasNext()) {
            String name = keys.next();
            merged.putOpt(name, jsonObject.opt(name));
         }
         infoStore.f(key, merged);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Copies each entry into the store. A failure part way keeps the entries already written and
    * skips the rest, and a null map is caught the same way.
    */
   public static void putAllInfo(final java.util.HashMap<String, Object> map) {
      z_2 infoStore = deviceinfo.InfoStore.instance;
      try {
         for (String key : map.keySet()) {
            if (map.containsKey(key)) {
               infoStore.f(key, map.get(key));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 v1.5 padding limits input to the key length in bytes
    * minus 11. Any failure, such as longer input, is logged and rethrown unchecked.
    */
   public static byte[] rsaEncrypt(byte[] rawText, RSAPublicKey rsaPublicKey) {
      try {
         javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
         cipher.init(1, rsaPublicKey);
         return cipher.doFinal(rawText);
      } catch (Exception e) {
         IronLog.INTERNAL.error("exception on encryption error: " + e.getMessage());
         throw new RuntimeException(e);
      }
   }

   /**
    * Null service or timeUnit fails with NullPointerException before any hook is added. The hook
    * thread is named after the service's toString and runs a ShutdownWaiter holding the service
    * and timeout.
    */
   public static void addDelayedShutdownHook(ExecutorService service, long terminationTimeout, TimeUnit timeUnit) {
      com.google.common.base.Preconditions.checkNotNull(service);
      com.google.common.base.Preconditions.checkNotNull(timeUnit);
      Thread hook = com.google.common.util.concurrent.MoreExecutors.newThread("DelayedShutdownHook-for-" + service, new shutdown.ShutdownWaiter(service, terminationTimeout, timeUnit));
      Runtime.getRuntime().addShutdownHook(hook);
   }

   /**
    * Returns true only when there is an active network that reports connected. A null context, a
    * missing service or an exception gives false.
    */
   public static boolean isNetworkConnected(final Context context) {
      boolean result = false;
      if (context != null) {
         ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
         if (connectivityManager == null) {
            return false;
         }
         NetworkInfo info;
         try {
            info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
               result = true;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;
   }

   // Adds the parent folders of the given files to the class loader's native library path.
   public static void installExtraDexes(ClassLoader paramClassLoader, Set<File> extraDexPaths, zzax arrayBuilder) {
      // Empty input returns before any reflection.
      if (extraDexPaths.isEmpty()) {
         return;
      }
      // A HashSet collapses files that share a folder, so a/x.so and a/y.so add folder a once.
      HashSet<File> src = new HashSet<>();
      for (File dexPath : extraDexPaths) {
         src.add(dexPath.getParentFile());
      }
      // Reaches the loader's pathList and its nativeLibraryDirectories by field name through
      // reflection.
      Object dexPathList = zzbk.zzb(paramClassLoader, "pathList", Object.class).zzc();
      zzbj nativeLibsObjectVarHelper = zzbk.zzb(dexPathList, "nativeLibraryDirectories", List.class);
      // The list is copied, filtered and written back under a lock on zzn.class, so installs
      // taking the same lock do not overwrite each other. removeAll also trims src to folders not
      // yet listed, so no folder is added twice.
      synchronized(zzn.class) {
         List newNativeLibDirs = new ArrayList((List) nativeLibsObjectVarHelper.zzc());
         src.removeAll(newNativeLibDirs);
         newNativeLibDirs.addAll(src);
         nativeLibsObjectVarHelper.zze(newNativeLibDirs);
      }
      ArrayList suppressedExceptions2 = new ArrayList();
      // Only the newly added folders are turned into path elements through the supplied builder,
      // and any IOExceptions land in the passed list.
      Object[] elements = arrayBuilder.zza(dexPathList, new ArrayList(src), null, suppressedExceptions2);
      // Collected IOExceptions are attached to one zzbh and thrown. In that case
      // nativeLibraryDirectories already holds the new folders, but nativeLibraryPathElements is
      // not written.
      if (!suppressedExceptions2.isEmpty()) {
         zzbh ioException = new zzbh("Error in makePathElements");
         int n = suppressedExceptions2.size();

         for(int i = 0; i < n; ++i) {
            IOException cause = (IOException)suppressedExceptions2.get(i);

            try {
               // addSuppressed is called by reflection; if that call fails, the cause is dropped
               // without notice.
               Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(ioException, cause);
            } catch (Exception ignored) {
            }
         }

         throw ioException;
      }
      synchronized(zzn.class) {
         // The new elements are written under the same lock used for the directory list.
         zzbk.zza(dexPathList, "nativeLibraryPathElements", Object.class).zzb(Arrays.asList(elements));
      }
   }

   /**
    * Same as the kind-14 branch of zzb except that it passes MediaHelper(14) instead of
    * SdkUtils(13) as the fifth argument.
    */
   public static boolean installZipDexes(ClassLoader classLoader, File extractionPath, File privateDirectory, boolean clearData) {
      return v_2.r(classLoader, extractionPath, privateDirectory, clearData, new MediaHelper(14), "zip", new MediaHelper(13));
   }


   @Override
   public final boolean a(String str, android.media.MediaCodecInfo.CodecCapabilities codecCapabilities) {
      return false;
   }

   /**
    * Codec lookups pass straight through to MediaCodecList's static count and index methods.
    */
   @Override
   public final int getCodecCount() {
      return android.media.MediaCodecList.getCodecCount();
   }

   @Override
   public final android.media.MediaCodecInfo getCodecInfoAt(int i) {
      return android.media.MediaCodecList.getCodecInfoAt(i);
   }

   @Override
   public final boolean secureDecodersExplicit() {
      return false;
   }

   /**
    * Only the secure-playback feature for video/avc reports as supported, whatever the
    * capabilities hold.
    */
   @Override
   public final boolean isFeatureSupported(String feature, String mimeType, android.media.MediaCodecInfo.CodecCapabilities codecCapabilities) {
      return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
   }

   /**
    * Kind 14 hands off to v_2.q. Kind 15 patches native paths with a v_2(14) builder, and every
    * other kind uses a new SdkUtils(16) as the builder.
    */
   @Override
   public final void zza(ClassLoader classLoader, Set set) {
      switch(kind) {
         case 14: {
            v_2.q(classLoader, set);
            break;
         }
         case 15: {
            installExtraDexes(classLoader, set, new v_2(14));
            break;
         }
         default: {
            installExtraDexes(classLoader, set, new SdkUtils(16));
         }
      }
   }

   @Override
   public final boolean zzb(ClassLoader classLoader, File extractionPath, File privateDirectory, boolean clearData) {
      switch(kind) {
         case 14 : {
            return v_2.r(classLoader, extractionPath, privateDirectory, clearData, new SdkUtils(13), "zip", new MediaHelper(13));
         }
         case 15 : {
            return installZipDexes(classLoader, extractionPath, privateDirectory, clearData);
         }
         default: {
            return v_2.r(classLoader, extractionPath, privateDirectory, clearData, new MediaHelper(14), "path", new MediaHelper(16));
         }
      }
   }

   @Override
   public final Object[] zza(Object obj, List list, File file, List list2) {
      Object arr = zzbk.zzd(obj, "makePathElements", Object[].class, List.class, list);
      return (Object[]) arr;
   }

   @Override
   public final Object[] zza(Object objDexPathList, ArrayList resListFiles, File optimizedDirectory, ArrayList arrayList3) {
      return (Object[]) zzbk.zze(objDexPathList, "makeDexElements", Object[].class, ArrayList.class, resListFiles, File.class, optimizedDirectory, ArrayList.class, arrayList3);
   }

   @Override
   public final void accept(final Object o) {
      ((LoaderEntry) o).callback.invoke();
   }

   @Override
   public final Future submitOneOff(final String s, final String s2, final ThreadPriority priority, final Runnable runnable) {
      final FutureTask<Object> submitOneOff = new FutureTask<>(runnable, null);
      new Thread(submitOneOff, s2).start();
      return submitOneOff;
   }

   @Override
   public final void b() {
      throw new RuntimeException("ANRHandler has given up");
   }

   /**
    * Like submitOneOff but returns no future: one new thread per call.
    */
   @Override
   public final void executeOneOff(final String s, final String name, final ThreadPriority priority, final Runnable target) {
      new Thread(target, name).start();
   }

   @Override
   public final void a() {
   }

   /**
    * Kind 20 gives an ArrayDeque, 21 a ConcurrentHashMap and any other kind a LinkedTreeMap, new
    * on each call.
    */
   @Override
   public final Object construct() {
      switch(kind) {
         case 20 :
         {
            return new ArrayDeque();
         }
         case 21 :
         {
            return new ConcurrentHashMap<>();
         }
      }
      return new LinkedTreeMap();
   }

   /**
    * None of these factories applies the ThreadPriority argument. Each result is wrapped in an
    * unconfigurable view, so callers cannot cast it back to change pool settings.
    */
   @Override
   public final ScheduledExecutorService newScheduledThreadPool(int i, ThreadPriority priority) {
      return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(i));
   }

   @Override
   public final ExecutorService newSingleThreadExecutor(ThreadPriority priority) {
      return newThreadPool(1, priority);
   }

   @Override
   public final ScheduledExecutorService newScheduledThreadPool(int i, ThreadFactory threadFactory, ThreadPriority priority) {
      return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(i, threadFactory));
   }

   @Override
   public final ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, ThreadPriority priority) {
      return newThreadPool(1, threadFactory, priority);
   }

   @Override
   public final ExecutorService newThreadPool(int i, ThreadPriority priority) {
      return newThreadPool(i, Executors.defaultThreadFactory(), priority);
   }

   @Override
   public final ExecutorService newThreadPool(int i, ThreadFactory threadFactory, ThreadPriority priority) {
      // Core and maximum size are both i with an unbounded queue, so at most i threads run and
      // extra tasks wait. With core timeout allowed, even core threads exit after 60 s idle. An i
      // below 1 makes the constructor throw IllegalArgumentException.
      ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
      threadPoolExecutor.allowCoreThreadTimeOut(true);
      return Executors.unconfigurableExecutorService(threadPoolExecutor);
   }

   @Override
   public final ExecutorService newThreadPool(ThreadPriority priority) {
      // A cached pool creates threads on demand and drops those idle for 60 s.
      return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
   }

   @Override
   public final ExecutorService newThreadPool(ThreadFactory threadFactory, ThreadPriority priority) {
      return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(threadFactory));
   }

}
