/*
 * Implements many callback interfaces in one class and chooses each method's behaviour by the
 * `type` fixed at construction. Some methods switch on it and others ignore it. The class runs a
 * join query that lists transport contexts and encodes JSON records to UTF-8 bytes. It also
 * rebuilds media items, list snapshots and caption data from Bundles keyed by field index, scores
 * codecs, reports the app's minimum SDK and supplies a one-element extractor array. Its
 * `onCompleted` either installs an exception handler or uploads stored error reports. The only
 * instance state is the final type, and all other coordination goes through static singletons.
 */
package app.bundle.decode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import ads.ListSnapshot;
import codec.CodecInfo;
import codec.CodecSelector;
import collections.CollectionUtils;
import common.MathUtils;
import comparators.ReportComparator;
import crashshield.ExceptionGuard;
import drm.Processor;
import encoders.JsonSerializer;
import errors.ErrorReport;
import errors.ErrorReportFilter;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import formats.FallbackExtractor;
import handlers.ExceptionHandler;
import handlers.ExceptionHandlerRegistrar;
import internal.FeatureManager;
import internal.SdkUtils;
import mapping.CursorMapper;
import model.JsonRecord;
import persistence.Pipeline;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import player.PlaybackExtras;
import com.google.android.exoplayer2.Player;
import send.EventEncoders;
import serialization.JsonCodec;
import text.BundleData;
import text.CaptionStyle;
import com.google.android.datatransport.Encoding;
import concurrency.Transformer;
import com.google.android.exoplayer2.util.BundleableUtil;
import util.Downloader;
import util.Util;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class BundleAdapter implements FeatureManager.Callback, Pipeline.Listener, Downloader.Callback,
        Bundleable.Creator, Processor.Handle, ExtractorsFactory, CodecSelector.Comparator,
        LibraryVersion.VersionExtractor, JsonCodec.Reader, Transformer {
    /**
     * Selects which branch each switch takes; methods with no switch, or with only a default
     * branch, behave the same for every value.
     */
    public final int type;

    public BundleAdapter(int i) {
        type = i;
    }

    /**
     * Does nothing, since the instance holds only its type.
     */
    @Override
    public final void release() {
    }

    @Override
    public final Object apply(Object obj) {
        // Type 3 reads transport contexts from a database; every other type serializes a
        // JsonRecord to bytes.
        switch (type) {
            case 3:
                {
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    // Reading the static field makes sure its class is initialized.
                    Encoding encoding = Pipeline.ENCODING;
                    // The inner join keeps only contexts that at least one event row refers to,
                    // and distinct collapses a context shared by several events into one row; rows
                    // are mapped by CursorMapper(2) inside Pipeline.tryWithCursor and the result
                    // is cast to List, with no bound parameters.
                    return (List) Pipeline.tryWithCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new CursorMapper(2));
                }
            default:
                {
                    JsonRecord jsonRecord = (JsonRecord) obj;
                    // Calling getClass() on these static values throws NullPointerException if
                    // either is null, so encoding does not start without an encoder.
                    EventEncoders.TRANSFORM.getClass();
                    JsonSerializer jsonSerializer = JsonCodec.ENCODER;
                    jsonSerializer.getClass();
                    StringWriter stringWriter = new StringWriter();
                    try {
                        // An IOException is ignored here, and the writer's contents so far are
                        // still returned.
                        jsonSerializer.encode(jsonRecord, stringWriter);
                    } catch (IOException ignored) {
                    }
                    // UTF-8 encoding means a non-ASCII character can take more than one byte.
                    return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
                }
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Only a default branch exists, so every type tells the listener that a seek was
        // processed.
        switch (type) {
            default:
                ((Player.Listener) obj).onSeekProcessed();
                return;
        }
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        return JsonCodec.read(reader);
    }

    @Override
    public final int score(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.PROFILE_PATTERN;
        String str = codecInfo.name;
        // Software codecs rank highest: "OMX.google.aac.decoder" scores 1.
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 below SDK 26 and 0 from 26 on. Every other name
        // scores 0; the prefix test runs first but never matches that name anyway.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo has minSdkVersion only from API 24, so older devices and a null
        // ApplicationInfo both yield an empty string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
                : "";
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Type 5 rebuilds a MediaItem, type 16 a ListSnapshot and any other type a BundleData.
        switch (type) {
            case 5:
                {
                    MediaItem empty = MediaItem.EMPTY;
                    // Keys are the field index written in base 36; for indices 0 to 4 they are
                    // just "0" to "4".
                    String mediaId = bundle.getString(Integer.toString(0, 36), "");
                    mediaId.getClass();
                    Bundle liveConfigurationBundle = bundle.getBundle(Integer.toString(1, 36));
                    // Each nested bundle is optional, and an absent one falls back to the UNSET or
                    // EMPTY default instead of being decoded.
                    MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle == null
                            ? MediaItem.LiveConfiguration.UNSET
                            : (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle);
                    Bundle extrasBundle = bundle.getBundle(Integer.toString(2, 36));
                    PlaybackExtras playbackExtras = extrasBundle == null ? PlaybackExtras.EMPTY
                            : (PlaybackExtras) PlaybackExtras.CREATOR.fromBundle(extrasBundle);
                    Bundle clippingBundle = bundle.getBundle(Integer.toString(3, 36));
                    MediaItem.ClippingProperties clippingProperties = clippingBundle == null
                            ? MediaItem.ClippingProperties.UNSET
                            : (MediaItem.ClippingProperties) MediaItem.ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
                    Bundle requestMetadataBundle = bundle.getBundle(Integer.toString(4, 36));
                    MediaItem.RequestMetadata requestMetadata = requestMetadataBundle == null
                            ? MediaItem.RequestMetadata.EMPTY
                            : (MediaItem.RequestMetadata) MediaItem.RequestMetadata.CREATOR.fromBundle(requestMetadataBundle);
                    // Constructor order differs from key order: clipping goes second, and null is
                    // passed third.
                    return new MediaItem(mediaId, clippingProperties, null, liveConfiguration, playbackExtras, requestMetadata);
                }
            case 16:
                {
                    ListSnapshot none = ListSnapshot.NONE;
                    // Key "0" is not read; the items sit under "1", and a missing list gives a
                    // zero-length array rather than null.
                    ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(1, 36));
                    ListSnapshot.ListItem[] listItemArr;
                    if (parcelableArrayList == null) {
                        listItemArr = new ListSnapshot.ListItem[0];
                    } else {
                        listItemArr = new ListSnapshot.ListItem[parcelableArrayList.size()];
                        for (int index = 0; index < parcelableArrayList.size(); index++) {
                            listItemArr[index] = (ListSnapshot.ListItem) ListSnapshot.ListItem.CREATOR.fromBundle(parcelableArrayList.get(index));
                        }
                    }
                    // Position defaults to 0 and duration to a fixed sentinel when their keys are
                    // absent; a missing removed count reads as 0.
                    long resumePosition = bundle.getLong(Integer.toString(2, 36), 0L);
                    long duration = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                    int removedCount = bundle.getInt(Integer.toString(4, 36));
                    return new ListSnapshot(listItemArr, resumePosition, duration, removedCount);
                }
            default:
                {
                    int marker = BundleData.MARKER;
                    // Caption entries sit under "0" as a list of bundles, each decoded with
                    // CaptionStyle.CREATOR; an absent list uses c0_2.e.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    com.google.common.collect.c0_2 entries = parcelableArrayList == null ? com.google.common.collect.c0_2.e
                            : BundleableUtil.fromBundleList(CaptionStyle.CREATOR, parcelableArrayList);
                    // The long under "1" is read but its value is dropped, so BundleData gets only
                    // the entries.
                    bundle.getLong(Integer.toString(1, 36));
                    return new BundleData(entries);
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
        // Type 0 only loads ReportsPolicy; type 1 and any other type act only when z is true.
        switch (type) {
            case 0:
                {
                    ReportsPolicy policy = ReportsPolicy.INSTANCE;
                    return;
                }
            case 1:
                if (z) {
                    ExceptionHandler exceptionHandler = ExceptionHandler.INSTANCE;
                    // The work is skipped once ExceptionGuard has marked ExceptionHandler as
                    // crashing, and any Throwable from scheduling the registrar goes to
                    // ExceptionGuard instead of propagating.
                    if (!ExceptionGuard.isObjectCrashing(ExceptionHandler.class)) {
                        try {
                            SdkUtils.runOnNonUiThread(new ExceptionHandlerRegistrar());
                        } catch (Throwable th) {
                            ExceptionGuard.handleThrowable(ExceptionHandler.class, th);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    ReportsPolicy policy = ReportsPolicy.INSTANCE;
                    // Reports are sent only when automatic logging is on and data processing is
                    // not restricted.
                    if (Environment.isAutoLogEnabled() && !SdkUtils.isDataProcessingRestricted()) {
                        File reportDir = MathUtils.getReportDir();
                        File[] files;
                        if (reportDir == null) {
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(new ErrorReportFilter());
                        }
                        ArrayList arrayList = new ArrayList();
                        for (File file : files) {
                            ErrorReport errorReport = new ErrorReport(file);
                            // A report lacking either a message or a timestamp is left out.
                            if (errorReport.message != null && errorReport.timestamp != null) {
                                arrayList.add(errorReport);
                            }
                        }
                        CollectionUtils.sortWith(arrayList, new ReportComparator(1));
                        JSONArray jSONArray = new JSONArray();
                        // The payload holds at most the first 1000 reports after sorting; e.g.
                        // 1500 valid files give 1000 entries, while ReportsCallback still receives
                        // the full list of 1500.
                        for (int index = 0; index < arrayList.size() && index < 1000; index++) {
                            jSONArray.put(arrayList.get(index));
                        }
                        MathUtils.sendReports("error_reports", jSONArray, new ReportsCallback(2, arrayList));
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Returns a fresh array holding one FallbackExtractor.
     */
    public final Extractor[] buildExtractors() {
        return new Extractor[]{new FallbackExtractor()};
    }
}
