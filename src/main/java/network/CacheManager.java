/*
 * Wraps one untyped target whose meaning depends on the constructor and on the method called. The
 * target may be a settings File, a list of articles, a cache-directory provider, a logging
 * service, a clock provider, or a container chosen by an int. Each method casts target to the type
 * it needs, so calling a method the constructor did not prepare for throws ClassCastException. The
 * cache methods work together: fetch names a temporary file with getCacheFileName, places it under
 * getNetworkCacheDir, and copies the stream into it.
 */
package network;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import b4.j_2;

import e4.i_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import l9.i2_2;
import l9.i3_2;
import l9.k2_2;
import l9.n6_2;
import l9.o3_2;
import l9.r4_2;

import org.json.JSONObject;

import y3.c_2$a;

public final class CacheManager implements i_2, w5.b_2, n6_2 {

  public CacheManager(Object target) {

    this.target = target;
  }

  public CacheManager(o3_2 service) {

    this.target = service;
  }

  public CacheManager(mc.b_2 store) {

    // Fixes the settings file inside store.b; readCachedSettings later casts target back to File
    // to read it.
    this.target = new File(store.b, "com.crashlytics.settings.json");
  }

  // Selects the initial container held by this instance.
  public CacheManager(int kind) {

    // kind 2 gives a HashMap, 5 gives an n4.a_2 built from two fixed strings, 6 gives a
    // ConcurrentHashMap, and any other value gives an ArrayDeque.
    if (kind != 2) {
      if (kind != 5) {
        if (kind != 6) {
          this.target = new ArrayDeque<>();
          return;
        }
        this.target = new ConcurrentHashMap<>();
        return;
      }
      this.target = new n4.a_2("null.domain.id", "null.article.url");
      return;
    }
    this.target = new HashMap<>();
  }

  @Override
  public Object get() {

    d6.a_2 clock = (d6.a_2) ((be.a_2) target).get();

    HashMap<r5.d_2, a6.d_2.a_2> configurations = new HashMap<>();

    r5.d_2 defaultPriority = r5.d_2.DEFAULT;
    a6.b_2.a_2 defaultBuilder = new a6.b_2.a_2();
    Set<a6.d_2.b_2> defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultBuilder.c = defaultFlags;
    defaultBuilder.a = 30000L;
    defaultBuilder.b = 86400000L;
    configurations.put(defaultPriority, defaultBuilder.a());

    r5.d_2 highestPriority = r5.d_2.HIGHEST;
    a6.b_2.a_2 highestBuilder = new a6.b_2.a_2();
    Set<a6.d_2.b_2> highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestBuilder.c = highestFlags;
    highestBuilder.a = 1000L;
    highestBuilder.b = 86400000L;
    configurations.put(highestPriority, highestBuilder.a());

    r5.d_2 veryLowPriority = r5.d_2.VERY_LOW;
    a6.b_2.a_2 veryLowBuilder = new a6.b_2.a_2();
    Set<a6.d_2.b_2> veryLowFlags = Collections.emptySet();
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.c = veryLowFlags;
    veryLowBuilder.a = 86400000L;
    veryLowBuilder.b = 86400000L;
    // VERY_LOW replaces its empty flag set with an unmodifiable set holding only DEVICE_IDLE, so
    // only that priority carries the idle flag.
    a6.d_2.b_2[] idleFlags = {a6.d_2.b_2.DEVICE_IDLE};
    Set<a6.d_2.b_2> deviceIdleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
    if (deviceIdleFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.c = deviceIdleFlags;
    configurations.put(veryLowPriority, veryLowBuilder.a());

    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // If r5.d_2 gains a constant without a matching put above, get throws IllegalStateException,
    // so every priority must be configured here.
    if (configurations.keySet().size() < r5.d_2.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    return new a6.a_2(clock, configurations);
  }

  /**
   * Builds the cache file name from the url's word characters and the file extension.
   */
  public static String getCacheFileName(String url, CacheFileType fileType, boolean isTemp) {
    StringBuilder builder = new StringBuilder("lottie_cache_").append(url.replaceAll("\\W+", ""));
    String extension = fileType.extension;
    return builder.append(isTemp ? ".temp" + extension : extension).toString();
  }

  /**
   * Returns the network cache directory, creating it if needed.
   */
  public File getNetworkCacheDir() {
    // target must be a c_2$a, whose val$a supplies getCacheDir().
    c_2$a cacheProvider = (c_2$a) target;
    File cacheDir = new File(cacheProvider.val$a.getCacheDir(), "lottie_network_cache");

    // A plain file holding the directory's name is deleted first so that mkdirs can create the
    // directory in its place.
    if (cacheDir.isFile()) {
      cacheDir.delete();
    }

    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }

    return cacheDir;
  }

  /**
   * Writes the given input stream to a temporary cache file named after the url and returns that file.
   */
  public File fetch(String url, InputStream stream, CacheFileType fileType)
      throws IOException {
    // Always writes to the .temp name, and FileOutputStream overwrites any file already there.
    String filename = getCacheFileName(url, fileType, true);
    File file = new File(getNetworkCacheDir(), filename);

    // The nested finally blocks close the output before the input. The input is closed even when
    // opening the output throws.
    try {
      OutputStream output = new FileOutputStream(file);
      try {
        byte[] buffer = new byte[1024];
        int read;
        // Copies up to 1024 bytes at a time until read returns -1 at end of stream.
        while ((read = stream.read(buffer)) != -1) {
          output.write(buffer, 0, read);
        }
        output.flush();
      } finally {
        output.close();
      }
    } finally {
      stream.close();
    }

    return file;
  }

  @Override
  public List l() {

    // Returns target itself, cast and not copied, so changes the caller makes affect this
    // instance.
    return (List) target;
  }

  @Override
  public b4.a_2 k() {

    // Picks j_2 when the first article's c() is true, else b4.i_2. An empty list makes get(0)
    // throw IndexOutOfBoundsException.
    List<l4.a_2> articles = (List<l4.a_2>) target;
    if (articles.get(0).c()) {
      return new j_2(articles);
    }

    return new b4.i_2(articles);
  }

  @Override
  public boolean j() {

    // The size check runs first, so an empty list returns false without calling get(0).
    return ((List) target).size() == 1 && ((List<l4.a_2>) target).get(0).c();
  }

  /**
   * Returns the JSON parsed from the settings file. Returns null when the file is missing, or when
   * any read or parse error is logged instead of thrown. The finally hands fis to hc.e_2.a even
   * when it is still null because the file did not exist.
   */
  public JSONObject readCachedSettings() {
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
    }

    FileInputStream fis = null;

    JSONObject settingsJson = null;

    try {
      File settingsFile = ((File) target);
      if (settingsFile.exists()) {
        fis = new FileInputStream(settingsFile);
        settingsJson = new JSONObject(hc.e_2.l(fis));
      } else {
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
          Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
        }
      }

    } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
    } finally {
      hc.e_2.a(fis, "Error while closing settings cache file.");
    }

    return settingsJson;
  }

  public final Object target;

  @Override
  public void a(String str, Bundle bundle) {

    // A non-empty name throws IllegalStateException. A null or empty name records the bundle
    // through m with origin "auto", event "_err" and the current wall-clock time.
    if (!TextUtils.isEmpty(str)) {
      ((r4_2) target).getClass();
      throw new IllegalStateException("Unexpected call on client side");
    }

    r4_2 appMeasurementSdk = (r4_2) target;

    appMeasurementSdk.a.H.getClass();
    appMeasurementSdk.m("auto", "_err", bundle, true, true, System.currentTimeMillis());
  }

  public void logEventByType(int i, String message, List list, boolean firstFlag, boolean secondFlag) {

    i2_2 logger = null;

    // Picks a logger field by i: 1 gives G; 2 gives g, h or f; 4 gives H; 5 gives D, E or i; every
    // other i, including 3, gives F. For 2 and 5, firstFlag wins; otherwise a false secondFlag
    // picks the middle choice.
    switch (i - 1) {
      case 0: {
        k2_2 logging = ((i3_2) target).a.i;
        o3_2.k(logging);
        logger = logging.G;
        break;
      }
      case 1: {
        if (firstFlag) {
          k2_2 logging = ((i3_2) target).a.i;
          o3_2.k(logging);
          logger = logging.g;
        } else if (!secondFlag) {
          k2_2 logging = ((i3_2) target).a.i;
          o3_2.k(logging);
          logger = logging.h;
        } else {
          k2_2 logging = ((i3_2) target).a.i;
          o3_2.k(logging);
          logger = logging.f;
        }
        break;
      }
      case 3: {
        k2_2 logging = ((i3_2) target).a.i;
        o3_2.k(logging);
        logger = logging.H;
        break;
      }
      case 4: {
        if (firstFlag) {
          k2_2 logging = ((i3_2) target).a.i;
          o3_2.k(logging);
          logger = logging.D;
        } else if (!secondFlag) {
          k2_2 logging = ((i3_2) target).a.i;
          o3_2.k(logging);
          logger = logging.E;
        } else {
          k2_2 logging = ((i3_2) target).a.i;
          o3_2.k(logging);
          logger = logging.i;
        }
        break;
      }
      default: {
        k2_2 logging = ((i3_2) target).a.i;
        o3_2.k(logging);
        logger = logging.F;
        break;
      }
    }

    int size = list.size();
    // Passes one, two or three list items along with the message. Any other size, including zero
    // or more than three, logs only the message and drops the items.
    switch (size) {
      case 1:
        logger.c(list.get(0), message);
        return;
      case 2:
        logger.d(list.get(0), list.get(1), message);
        return;
      case 3:
        Object obj0 = list.get(0);
        Object obj1 = list.get(1);
        Object obj2 = list.get(2);
        logger.e(message, obj0, obj1, obj2);
        return;
      default:
        logger.b(message);
        return;
    }
  }

  public boolean isDebugLoggable() {

    o3_2 service = (o3_2) target;

    // Returns true only when service.b is null or empty and Log.isLoggable reports level 3 (DEBUG)
    // enabled for the tag from logging.s().
    if (TextUtils.isEmpty(service.b)) {
      k2_2 logging = service.i;
      o3_2.k(logging);
      if (Log.isLoggable(logging.s(), 3)) {
        return true;
      }
    }

    return false;
  }
}
