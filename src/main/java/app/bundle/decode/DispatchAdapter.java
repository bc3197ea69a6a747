/*
 * Implements many callback interfaces and chooses behaviour by the `type` fixed at construction;
 * each method either ignores it or switches on it. The class reflectively supplies an extractor
 * constructor, merges cursor blobs into one byte array or turns a lock failure into a
 * LockTimeoutException, and reports a fixed playback error to player listeners. It also rebuilds
 * timeline windows and caption styles from Bundles and reports the app's target SDK. Its
 * `onCompleted` reacts to feature flags by enabling crash reporting or activity tracking, or by
 * installing a process-wide uncaught-exception handler and uploading stored crash-shield reports
 * as one batch. The only instance state is the final type.
 */
package app.bundle.decode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;
import android.util.Log;

import androidx.datastore.preferences.protobuf.i1_2;

import common.MathUtils;
import crash.CrashHandler;
import crashshield.ExceptionGuard;
import drm.TaskRunner;
import com.google.android.exoplayer2.extractor.Extractor;
import extractor.Extractors;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import formats.DefaultExtractor;
import instrument.InstrumentState;
import internal.FeatureManager;
import internal.SdkUtils;
import internal.ThreadUtils;
import logging.ErrorLogger;
import metadata.Fetcher;
import persistence.Pipeline;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import player.PlayerImpl;
import player.PlayerTimeoutException;
import com.google.android.exoplayer2.Timeline;
import processing.CrashReporter;
import serialization.JsonCodec;
import shieldreports.CrashShieldReport;
import shieldreports.ReportCallback;
import shieldreports.ReportFileFilter;
import synchronization.LockTimeoutException;
import tasks.FailureListener;
import text.CaptionStyle;
import threadcheck.ThreadChecker;
import com.google.android.datatransport.Encoding;
import transport.ScheduleCallback;
import util.Downloader;
import util.Sink;
import v4.ActivityTracker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchAdapter implements FeatureManager.Callback, ScheduleCallback, Pipeline.Listener,
        Downloader.Callback, Bundleable.Creator, Sink, Extractors.ExtensionLoader.ConstructorSupplier,
        ExtractorsFactory, Fetcher.FramePredicate, LibraryVersion.VersionExtractor, JsonCodec.Reader,
        FailureListener {
    /**
     * Selects the branch in apply, fromBundle and onCompleted; the other methods behave the same
     * for every value.
     */
    public final int type;

    public DispatchAdapter(int i) {
        type = i;
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Reading the static field makes sure its class is initialized.
        int[] order = Extractors.EXTRACTOR_ORDER;
        // The class is looked up by name at call time. ClassNotFoundException is thrown if it is
        // absent, asSubclass throws ClassCastException if it is not an Extractor, and
        // NoSuchMethodException is thrown when there is no public no-argument constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class)
                .getConstructor();
    }

    /**
     * Tells the callback it was released; obj must be a TaskRunner.Callback or the cast fails.
     */
    @Override
    public final void accept(Object obj) {
        ((TaskRunner.Callback) obj).onReleased();
    }

    @Override
    public final Object apply(Object obj) {
        // Type 6 never returns; it always throws LockTimeoutException with obj as the cause. Any
        // other type treats obj as a Cursor and joins the blobs in its first column.
        switch (type) {
            case 6:
                {
                    Throwable cause = (Throwable) obj;
                    Encoding encoding = Pipeline.ENCODING;
                    throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
                }
            default:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = Pipeline.ENCODING;
                    ArrayList arrayList = new ArrayList();
                    int i = 0;
                    // The first pass collects each row's blob and sums their lengths so the result
                    // is allocated once; moveToNext starts from the cursor's current position, so
                    // rows already passed are not included.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        arrayList.add(blob);
                        i += blob.length;
                    }
                    byte[] bArr = new byte[i];
                    int offset = 0;
                    // The second pass copies the chunks in row order and advances offset by each
                    // length; e.g. blobs of 3 and 5 bytes give an 8-byte array with the second
                    // starting at index 3, and an empty cursor gives a zero-length array.
                    for (int index = 0; index < arrayList.size(); index++) {
                        byte[] chunk = (byte[]) arrayList.get(index);
                        System.arraycopy(chunk, 0, bArr, offset, chunk.length);
                        offset += chunk.length;
                    }
                    return bArr;
                }
        }
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        // Reading the static field makes sure its class is initialized.
        int marker = PlayerImpl.MARKER;
        // Every call reports the same error, a PlaybackException wrapping a
        // PlayerTimeoutException, built from fixed arguments.
        PlayerTimeoutException timeoutException = new PlayerTimeoutException(1);
        listener.onPlayerError(new PlaybackException(2, timeoutException, 1003));
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        return JsonCodec.read(reader);
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Rejects every frame, whatever version and id values are passed.
        return false;
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Unlike the minSdkVersion lookup in BundleAdapter, there is no API-level check; only a
        // null ApplicationInfo yields an empty string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Type 9 rebuilds a Timeline.Window; any other type rebuilds a CaptionStyle.
        switch (type) {
            case 9:
                {
                    // Window fields use keys 1 to 13. Absent times default to a fixed sentinel,
                    // flags to false, and positions and indices to 0. The nested media item and
                    // live configuration default to null.
                    Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.keyForField(1));
                    MediaItem mediaItem = mediaItemBundle != null
                            ? (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle) : null;
                    long presentationStartTimeMs = bundle.getLong(Timeline.Window.keyForField(2), -9223372036854775807L);
                    long windowStartTimeMs = bundle.getLong(Timeline.Window.keyForField(3), -9223372036854775807L);
                    long elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.keyForField(4), -9223372036854775807L);
                    boolean isSeekable = bundle.getBoolean(Timeline.Window.keyForField(5), false);
                    boolean isDynamic = bundle.getBoolean(Timeline.Window.keyForField(6), false);
                    Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.keyForField(7));
                    MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null
                            ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle)
                            : null;
                    boolean isPlaceholder = bundle.getBoolean(Timeline.Window.keyForField(8), false);
                    long defaultPositionUs = bundle.getLong(Timeline.Window.keyForField(9), 0L);
                    long durationUs = bundle.getLong(Timeline.Window.keyForField(10), -9223372036854775807L);
                    int firstPeriodIndex = bundle.getInt(Timeline.Window.keyForField(11), 0);
                    int lastPeriodIndex = bundle.getInt(Timeline.Window.keyForField(12), 0);
                    long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.keyForField(13), 0L);
                    Timeline.Window window = new Timeline.Window();
                    // Every decoded window gets SINGLE_WINDOW_UID, and null is passed right after
                    // the media item, so neither comes from the bundle.
                    window.set(Timeline.Window.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs,
                            windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration,
                            defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                    // The set call takes no placeholder argument, so the flag is assigned after
                    // it.
                    window.isPlaceholder = isPlaceholder;
                    return window;
                }
            default:
                {
                    // Each field below is applied only when its key is present, so an empty bundle
                    // builds from an unmodified builder.
                    CaptionStyle empty = CaptionStyle.EMPTY;
                    CaptionStyle.Builder builder = new CaptionStyle.Builder();
                    CharSequence text = bundle.getCharSequence(CaptionStyle.keyForField(0));
                    if (text != null) {
                        builder.text = text;
                    }
                    Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(CaptionStyle.keyForField(1));
                    if (textAlignment != null) {
                        builder.textAlignment = textAlignment;
                    }
                    Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(CaptionStyle.keyForField(2));
                    if (multiRowAlignment != null) {
                        builder.multiRowAlignment = multiRowAlignment;
                    }
                    Bitmap bitmap = (Bitmap) bundle.getParcelable(CaptionStyle.keyForField(3));
                    if (bitmap != null) {
                        builder.bitmap = bitmap;
                    }
                    // Line and line type are applied only as a pair; if either key is missing,
                    // both keep the builder's values.
                    if (bundle.containsKey(CaptionStyle.keyForField(4)) && bundle.containsKey(CaptionStyle.keyForField(5))) {
                        float line = bundle.getFloat(CaptionStyle.keyForField(4));
                        int lineType = bundle.getInt(CaptionStyle.keyForField(5));
                        builder.line = line;
                        builder.lineType = lineType;
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(6))) {
                        builder.lineAnchor = bundle.getInt(CaptionStyle.keyForField(6));
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(7))) {
                        builder.position = bundle.getFloat(CaptionStyle.keyForField(7));
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(8))) {
                        builder.positionAnchor = bundle.getInt(CaptionStyle.keyForField(8));
                    }
                    // Text size (key 10) and its type (key 9) likewise apply only together.
                    if (bundle.containsKey(CaptionStyle.keyForField(10)) && bundle.containsKey(CaptionStyle.keyForField(9))) {
                        float textSize = bundle.getFloat(CaptionStyle.keyForField(10));
                        int textSizeType = bundle.getInt(CaptionStyle.keyForField(9));
                        builder.textSize = textSize;
                        builder.textSizeType = textSizeType;
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(11))) {
                        builder.size = bundle.getFloat(CaptionStyle.keyForField(11));
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(12))) {
                        builder.bitmapHeight = bundle.getFloat(CaptionStyle.keyForField(12));
                    }
                    // Key 13 sets the colour and marks it set, but the next check clears that mark
                    // unless key 14 holds true; e.g. a bundle with 13 and no 14 ends with the
                    // colour stored but windowColorSet false.
                    if (bundle.containsKey(CaptionStyle.keyForField(13))) {
                        builder.windowColor = bundle.getInt(CaptionStyle.keyForField(13));
                        builder.windowColorSet = true;
                    }
                    if (!bundle.getBoolean(CaptionStyle.keyForField(14), false)) {
                        builder.windowColorSet = false;
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(15))) {
                        builder.verticalType = bundle.getInt(CaptionStyle.keyForField(15));
                    }
                    if (bundle.containsKey(CaptionStyle.keyForField(16))) {
                        builder.shearDegrees = bundle.getFloat(CaptionStyle.keyForField(16));
                    }
                    return builder.build();
                }
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Ignores both arguments; each call gets a new one-element array from buildExtractors.
        return buildExtractors();
    }

    @Override
    public final void onCompleted(boolean z) {
        // Type 0 only loads ReportsPolicy; types 1 and default act only when z is true, while type
        // 2 acts on either value.
        switch (type) {
            case 0:
                {
                    ReportsPolicy policy = ReportsPolicy.INSTANCE;
                    return;
                }
            case 1:
                if (z) {
                    CrashReporter crashReporter = CrashReporter.INSTANCE;
                    // Once ExceptionGuard marks CrashReporter as crashing, nothing is enabled; a
                    // Throwable from starting it goes to ExceptionGuard.
                    if (!ExceptionGuard.isObjectCrashing(CrashReporter.class)) {
                        try {
                            CrashReporter.enabled = true;
                            CrashReporter.INSTANCE.start();
                        } catch (Throwable th) {
                            ExceptionGuard.handleThrowable(CrashReporter.class, th);
                        }
                    }
                }
                return;
            case 2:
                {
                    // Mirrors z into trackingEnabled, so a false flag turns tracking off just as
                    // true turns it on; each write is guarded separately.
                    InstrumentState instrumentState = InstrumentState.INSTANCE;
                    if (z) {
                        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                        if (!ExceptionGuard.isObjectCrashing(ActivityTracker.class)) {
                            try {
                                ActivityTracker.trackingEnabled.set(true);
                            } catch (Throwable th) {
                                ExceptionGuard.handleThrowable(ActivityTracker.class, th);
                            }
                        }
                    } else {
                        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                        if (!ExceptionGuard.isObjectCrashing(ActivityTracker.class)) {
                            try {
                                ActivityTracker.trackingEnabled.set(false);
                            } catch (Throwable th) {
                                ExceptionGuard.handleThrowable(ActivityTracker.class, th);
                            }
                        }
                    }
                    return;
                }
            default:
                if (z) {
                    // Holding CrashHandler.lock makes the already-installed check and the install
                    // one step relative to other code that locks it.
                    synchronized (CrashHandler.lock) {
                        ReportsPolicy policy = ReportsPolicy.INSTANCE;
                        if (Environment.isAutoLogEnabled()) {
                            CrashHandler.CrashHandlerStarter.start();
                        }
                        // A repeated enable only logs a warning and keeps the existing handler.
                        if (CrashHandler.instance != null) {
                            Log.w("k5.c", "Already enabled!");
                        } else {
                            // The previous default handler is passed to the new CrashHandler,
                            // which is stored in instance and installed as the process default.
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(defaultUncaughtExceptionHandler));
                        }
                    }
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    // ExceptionGuard.enabled is set at the end of this block whenever CrashShield
                    // is enabled, even when no reports are uploaded.
                    if (FeatureManager.isEnabled(FeatureManager.FeatureKey.CrashShield)) {
                        i1_2.g = true;
                        if (Environment.isAutoLogEnabled() && !SdkUtils.isDataProcessingRestricted()) {
                            File reportDir = MathUtils.getReportDir();
                            File[] files;
                            if (reportDir == null) {
                                files = new File[0];
                            } else {
                                files = reportDir.listFiles(new ReportFileFilter());
                                // listFiles returns null on an I/O error or when the path is not a
                                // directory, so that case becomes an empty array.
                                if (files == null) {
                                    files = new File[0];
                                }
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : files) {
                                CrashShieldReport crashShieldReport = new CrashShieldReport(file);
                                // Each valid report becomes one POST request whose JSON body holds
                                // the report's string form under crash_shield, with a
                                // ReportCallback for that report; a JSONException drops only that
                                // report.
                                if (crashShieldReport.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", crashShieldReport.toString());
                                        String tag = GraphRequest.TAG;
                                        // Builds the path from the application id; e.g. id 123
                                        // gives "123/instruments".
                                        String format = String.format("%s/instruments",
                                                Arrays.copyOf(new Object[]{ReportsPolicy.getApplicationId()}, 1));
                                        arrayList.add(GraphRequest.GraphRequestFactory.newPostRequest(null, format,
                                                jSONObject, new ReportCallback(crashShieldReport)));
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            // Requests go out together as one batch, validated and then run on the
                            // ReportsPolicy executor; nothing is sent when no report was valid.
                            if (!arrayList.isEmpty()) {
                                RequestBatch requestBatch = new RequestBatch(arrayList);
                                String tag = GraphRequest.TAG;
                                ThreadUtils.validateBatch(requestBatch);
                                new BatchTask(requestBatch).executeOnExecutor(ReportsPolicy.getExecutor(), new Void[0]);
                            }
                        }
                        ExceptionGuard.enabled = true;
                    }
                    FeatureManager threadCheckManager = FeatureManager.INSTANCE;
                    if (FeatureManager.isEnabled(FeatureManager.FeatureKey.ThreadCheck)) {
                        // Only reads ThreadChecker.MARKER; an enabled ThreadCheck feature does
                        // nothing else here.
                        int marker = ThreadChecker.MARKER;
                    }
                }
                return;
        }
    }

    /**
     * Ignores the scheduling exception.
     */
    @Override
    public final void onSchedule(Exception exception) {
    }

    @Override
    public final void onFailure(Exception exception) {
        // Logs the failure with a fixed message and does not rethrow.
        ErrorLogger.tree.error(exception, "An error occurred when subscribing to the E-Paper topic");
    }

    /**
     * Returns a fresh array holding one DefaultExtractor.
     */
    public final Extractor[] buildExtractors() {
        return new Extractor[]{new DefaultExtractor()};
    }
}
