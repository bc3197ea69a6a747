/*
 * Provides one class that plays several unrelated callback and container roles, chosen by the int
 * type fixed at construction and backed by one untyped value field. The constructors choose value:
 * a String (type 9, returned by toString), an ArrayList (type 8, filled by addItem and
 * addAllItems), a HashMap of EventState keyed by AppIdPair (two-int constructor, any type but 7),
 * or any object passed in. Each interface method casts value to the type it expects, so a call
 * made on an instance built for another role throws ClassCastException. Every method that reads
 * the event map is synchronized on the instance.
 */
package webview.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.Log;

import com.google.android.gms.internal.cast.e3_2;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.j1_2;
import com.google.android.gms.internal.cast.o0_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.z4_2;

import cast.media.CastApiClient;
import cast.media.CastFeatures;
import cast.media.ClientListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cast.internal.CastClientImpl;
import cast.internal.CastService;
import cast.internal.Logger;
import cast.internal.RequestBatch;
import cast.internal.RequestCallback;
import cast.internal.RequestResponse;
import cast.internal.SessionStoreOperation;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.CompletionSource;
import tasks.FailureListener;
import tasks.SuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import tasks.TaskResult;

import app.bundle.decode.ReportsPolicy;

import appevents.AppEvent;
import appevents.AppIdPair;
import appevents.EventBatch;
import appevents.EventState;

import transport.BatchTask;
import transport.EventSender;
import transport.SenderFactory;

import dictionary.DictionaryCall;

import app.ui.ViewBackground;

import cast.component.CastComponent;

import app.analytics3.ScreenName;
import apicall.TaskCall;

import api.ApiClient;
import api.ApiDescriptor;

import feature.ApiFeature;

import destination.UploadDestination;

import encoding.PayloadEncoding;

import cast.analytics.CastAnalyticsInitializer;

import attribution.AttributionIds;

import shield.CrashGuard;

import collection.CompactMap;

import receivers.EventReceiver;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbProvider;

/**
 * Multi-purpose holder; what {@link #value} holds depends on {@link #type}.
 */
public final class WrapperHolder implements SuccessListener, RequestCallback, ScreenName, FailureListener, e5_2,
        EventReceiver, BreadcrumbProvider {
    /**
     * Only toString reads this; every other method relies on the caller having built the matching
     * kind of value.
     */
    public final int type;
    public Object value;
    /**
     * The capacity only presizes the list, which starts empty.
     */
    public WrapperHolder(int capacity)
    {
        super();
        this.type = 8;
        this.value=new ArrayList<>(capacity);
    }
    /**
     * Returns the held string for type 9, otherwise the default representation.
     */
    @Override
    public final String toString() {
        switch (this.type){
            case 9:
                return (String) this.value;
            default:
                return super.toString();
        }
    }
    /**
     * Copies each bundle key into a nested JSON object beside the event name; e.g. a bundle
     * {item=5} and name "buy" give {"name":"buy","parameters":{"item":5}}. A JSONException from
     * put propagates to the caller.
     */
    public static String toJsonEvent(Bundle params, String eventName) throws JSONException {
        JSONObject parameters = new JSONObject();
        for (String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }

        JSONObject event = new JSONObject();
        event.put("name", eventName);
        event.put("parameters", parameters);

        return event.toString();
    }

    /**
     * Stores value as given, so its runtime type must match the methods that will be called on
     * this instance.
     */
    public WrapperHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }
    /**
     * Type 7 leaves value null; any other type gets an empty HashMap for the event-state methods.
     */
    public WrapperHolder(int type,int extra){
        switch ((this.type = type)){
            case 7:
                break;
            default:
                this.value=new HashMap<>();
                break;
        }
    }
    /**
     * Expects value to be a CastAnalyticsInitializer and any to be a Bundle. Absent flag keys read
     * as false, and with both flags off nothing is set up. Otherwise it builds an event sender
     * with proto encoding and a per-package preferences file, then starts session analytics,
     * feature-usage analytics or both, sharing one l_2 instance.
     */
    @Override
    public final void initAnalytics(Object any) {
        CastAnalyticsInitializer initializer=(CastAnalyticsInitializer)this.value;
        android.os.Bundle castMEpref=(android.os.Bundle)any;
        String applicationId = null;
        SharedPreferences sharedPreferences;
        Logger logger = CastAnalyticsInitializer.logger;
        boolean isFlagEnabled = castMEpref.getBoolean(
                "com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED");

        boolean isFeatureUsageAnalyticsEnabled = castMEpref.getBoolean(
                "com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");


        // Nothing to do when both analytics are disabled.
        if (!isFlagEnabled && !isFeatureUsageAnalyticsEnabled) {
            return;
        }
        applicationId = initializer.context.getPackageName();
        // Joins the package name and a fixed suffix with a dot, e.g.
        // com.example.app.client_cast_analytics_data; Locale.ROOT keeps the result independent of
        // the device locale.
        String preferencesName =
                String.format(Locale.ROOT, "%s.%s", initializer.context.getPackageName(), "client_cast_analytics_data");
        // BatchTask must be initialized with the context before getInstance is called below.
        BatchTask.initialize(initializer.context);

        //日志传输工具的包装类
        SenderFactory senderFactory = BatchTask.getInstance()
                .newFactory(UploadDestination.INSTANCE);
        ViewBackground transformer = ViewBackground.INSTANCE;
        EventSender transportCTL =
                senderFactory.getSender("CAST_SENDER_SDK", new PayloadEncoding("proto")
                        , transformer);

        // Bundle.getLong returns 0 when the key is absent.
        long firelogUploadMode = castMEpref.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE");
        sharedPreferences = initializer.context.getApplicationContext().getSharedPreferences(
                preferencesName,
                Context.MODE_PRIVATE);
        com.google.android.gms.internal.cast.l_2 logger1_ = new com.google.android.gms.internal.cast.l_2(sharedPreferences, transportCTL, firelogUploadMode);
        // The dictionary lookup runs as a task with autoResolve off; CastComponent receives its
        // result on the default executor, and nothing here waits for it.
        if (isFlagEnabled) {
            Context context = initializer.context;
            ApiClient<ApiDescriptor.Options.NoOptions> apiClient = new RequestBatch(context);
            String[] keys = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
            TaskCall.Builder builder = new TaskCall.Builder<>();
            builder.call = new DictionaryCall(apiClient, keys);
            builder.features = new ApiFeature[]{CastFeatures.analyticsFeature};
            builder.autoResolve = false;
            builder.methodKey = 8426;
            TaskResult namesByKeys = apiClient.doCall(0, builder.build());
            CastComponent listener = new CastComponent(initializer, logger1_, sharedPreferences);
            namesByKeys.addSuccessListener(TaskExecutors.DEFAULT, listener);
        }
        if (isFeatureUsageAnalyticsEnabled) {
            Logger featureLogger = j1_2.i;
            // Creation under the class lock lets concurrent callers make at most one j1_2; later
            // calls keep the first instance with its original preferences and logger.
            synchronized (j1_2.class) {
                if (j1_2.k == null) {
                    j1_2.k = new j1_2(sharedPreferences, logger1_, applicationId);
                }
            }
            j1_2.a(o0_2.CAST_CONTEXT);
        }
    }
    /**
     * Replaces value with the handler, so the instance must be built for this role; a null handler
     * turns logEventToBreadcrumb into a no-op.
     */
    @Override
    public final void setBreadcrumbReceiver(BreadcrumbHandler handler) {
        value=handler;
        if(Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)){
            Log.d("FirebaseCrashlytics","Registered Firebase Analytics event receiver for breadcrumbs",null);
        }
    }
    /**
     * Forwards the event to the registered breadcrumb handler, if any.
     */
    @Override
    public final void logEventToBreadcrumb(Bundle event, String name) {
        final BreadcrumbHandler breadcrumbReceiver = (BreadcrumbHandler) this.value;
        if (breadcrumbReceiver == null) {
             return;
        }
        try {
            // The serialized event gets the "$A$:" prefix before hand-off; a serialization failure
            // is logged and that event dropped.
            breadcrumbReceiver.handleBreadcrumb("$A$:" + toJsonEvent(event, name));
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics","Unable to serialize Firebase Analytics event to breadcrumb.",null);
        }

    }

    /**
     * Requires the list role: type 8, or an ArrayList passed in.
     */
    public final void addItem(Object obj) {
        ((ArrayList) this.value).add(obj);
    }
    /**
     * Checks array, Collection, other Iterable and Iterator in that order, so a Collection takes
     * the bulk addAll path. Null adds nothing; any other type throws
     * UnsupportedOperationException, including a primitive array such as int[], which is not an
     * Object[]. An Iterator is left exhausted.
     */
    public final void addAllItems(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] elements = (Object[]) obj;
            if(elements.length>0){
                ArrayList<Object> aList = (ArrayList) this.value;
                // Grows once to the final size instead of repeatedly while adding; e.g. 10 held
                // plus 5 new reserves room for 15.
                aList.ensureCapacity(aList.size() + elements.length);
                Collections.addAll((ArrayList) this.value, elements);
            }
            return;
        }
        if (obj instanceof Collection) {
            ((ArrayList) this.value).addAll((Collection<? extends Object>) obj);
            return;
        }
        //实现了Iterable接口的类允许其对象成为（for-each循环的）目标
        if (obj instanceof Iterable) {
            Iterator<? extends Object> it = ((Iterable) obj).iterator();
            while(it.hasNext()){
                ((ArrayList) this.value).add(it.next());
            }
            return;
        }

        if (!(obj instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(obj.getClass()));
        }
        Iterator it2 = (Iterator) obj;
        while(it2.hasNext()){
            ((ArrayList) this.value).add(it2.next());
        }
    }

    /**
     * Merges each pair's events into its EventState, creating missing states through
     * getOrCreateState (reentrant on the same lock); pairs with no obtainable state are skipped. A
     * batch CrashGuard marks as crashing, or whose map throws when read, is dropped whole, the
     * throwable going to CrashGuard.
     */
    public final synchronized void flushEvents(EventBatch events) {
        Set<Map.Entry<AppIdPair, List<AppEvent>>> entries;
        if (!CrashGuard.isObjectCrashing(events)) {
            try {
                entries = events.events.entrySet();
            } catch (Throwable e) {
                CrashGuard.handleThrowable(events, e);
                entries = null;
            }
        } else {
            entries = null;
        }

        // A null entries skips the batch.
        if (entries == null) {
            return;
        }
        for (Map.Entry<AppIdPair, List<AppEvent>> entry : entries) {
            EventState tokenState = this.getOrCreateState(entry.getKey());
            if (tokenState == null) {
                continue;
            }
            for (AppEvent event : entry.getValue()) {
                tokenState.addEvent(event);
            }
        }


    }
    /**
     * Lookup only: an unknown pair yields null rather than a new state.
     */
    public final synchronized EventState getTokenState(AppIdPair accessTokenAppId) {
        return (EventState) ((HashMap) this.value).get(accessTokenAppId);
    }

    /**
     * Sums event counts under the instance lock; an empty map gives 0, and states with 3 and 4
     * events give 7.
     */
    public final synchronized int totalCount() {
        int total = 0;
        for (EventState state : (Collection<EventState>) ((HashMap) this.value).values()) {
            total += state.getEventCount();
        }
        return total;
    }

    /**
     * A missing state is built from the attribution identifiers for the current context; when
     * those are null nothing is stored and null is returned. The put also runs for an existing
     * state, rewriting the same mapping.
     */
    public final synchronized EventState getOrCreateState(AppIdPair accessTokenAppIdPair) {
        EventState tokenState = (EventState) ((HashMap) this.value).get(accessTokenAppIdPair);
        if (tokenState == null) {
            Context context = ReportsPolicy.getContext();
            AttributionIds cached = AttributionIds.cached;

            AttributionIds attributionIdentifiers;
            attributionIdentifiers = AttributionIds.Companion.getIdentifiers(context);

            if (attributionIdentifiers != null) {
                tokenState = new EventState(attributionIdentifiers, i0_2.s(context));
            }
        }
        if (tokenState == null) {
            return null;
        }

        ((HashMap) this.value).put(accessTokenAppIdPair, tokenState);

        return tokenState;
    }

    /**
     * Returns the map's live key view rather than a copy, so iterating it after this returns is
     * not covered by the instance lock.
     */
    public final synchronized Set getStateKeys() {
        Set keys = ((HashMap) this.value).keySet();
        return keys;
    }

    public int size2(){
        return ((ArrayList) this.value).size();
    }
    /**
     * Follows ArrayList.toArray(T[]): an array large enough is filled and returned, otherwise a
     * new one of the same component type is allocated.
     */
    public Object[] toArray2(Object[] objArray) {
        return ((ArrayList) this.value).toArray(objArray);
    }
    /**
     * Completes the held session-store operation with a null result.
     */
    @Override
    public final void onDelay(long delay) {
        SessionStoreOperation operation = (SessionStoreOperation) this.value;
        operation.completion.setResult(null);
    }

    /**
     * Expects value to be a Context. Returns the override source cached in o4_2.a, computed at
     * most once under the o4_2 class lock. Only builds of type eng or userdebug whose tags include
     * dev-keys or test-keys read an overrides file; otherwise, or when no file exists, b5_2.a is
     * cached.
     */
    @Override
    public final Object a() {
        Context context = (Context) value;
        Object lock = z4_2.f;
        c5_2 overrides;
        synchronized (o4_2.class) {
            overrides = o4_2.a;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // Precedence groups this as (type neither eng nor userdebug) OR (tags with neither
                // dev-keys nor test-keys); e.g. userdebug with release-keys takes this branch
                // because the second clause holds.
                if (!buildType.equals("eng") && !buildType.equals("userdebug")
                        || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                    overrides = b5_2.a;
                } else {
                    UserManager userManager = f4_2.a;
                    // From API 24 the file is looked up in device-protected storage, switching the
                    // context when it is not already one.
                    if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk reads and writes are allowed on this thread while the file is found and
                    // parsed; the finally block restores the saved policy even when parsing
                    // throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File candidate;
                        try {
                            // A RuntimeException from getDir is logged and handled as if no file
                            // existed.
                            candidate = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                            candidate = null;
                        }
                        c5_2 overridesFile;
                        if (candidate != null && candidate.exists()) {
                            overridesFile = new d5_2(candidate);
                        } else {
                            overridesFile = b5_2.a;
                        }
                        if (!overridesFile.b()) {
                            overrides = b5_2.a;
                        } else {
                            File file = (File) overridesFile.a();
                            k4_2 parsed;
                            try (BufferedReader reader =
                                         new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                                CompactMap overridesByPackage = new CompactMap<>();
                                HashMap<String, String> decodedValues = new HashMap<>();
                                String line;
                                // Each line holds a package name, a URI-encoded flag name and a URI-encoded value.
                                while ((line = reader.readLine()) != null) {
                                    // The limit of 3 keeps spaces in the value: "com.example.app
                                    // my%20flag a b" yields package com.example.app, flag "my
                                    // flag" and raw value "a b"; lines with fewer parts are logged
                                    // and skipped.
                                    String[] parts = line.split(" ", 3);
                                    if (parts.length != 3) {
                                        Log.e("HermeticFileOverrides", "Invalid: " + line);
                                        continue;
                                    }
                                    String packageName = new String(parts[0]);
                                    String flagName = Uri.decode(new String(parts[1]));
                                    // Decoded values under 1024 characters are cached by their raw
                                    // text, so a repeated value is decoded once.
                                    String flagValue = decodedValues.get(parts[2]);
                                    if (flagValue == null) {
                                        String rawValue = new String(parts[2]);
                                        flagValue = Uri.decode(rawValue);
                                        if (flagValue.length() < 1024 || flagValue == rawValue) {
                                            decodedValues.put(rawValue, flagValue);
                                        }
                                    }
                                    // Flags are grouped per package; a later line with the same
                                    // package and flag overwrites the earlier value.
                                    if (!overridesByPackage.containsKey(packageName)) {
                                        overridesByPackage.put(packageName, new CompactMap<>());
                                    }
                                    ((CompactMap) overridesByPackage.getOrDefault(packageName, null))
                                            .put(flagName, flagValue);
                                }
                                Log.w("HermeticFileOverrides",
                                        "Parsed " + file.toString() + " for Android package " + context.getPackageName());
                                parsed = new k4_2(overridesByPackage);
                            } catch (IOException e) {
                                // A read error escapes unchecked after the finally restores the
                                // policy, leaving o4_2.a unset so a later call tries again.
                                throw new RuntimeException(e);
                            }
                            overrides = new d5_2(parsed);
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
                // Once stored, later calls skip the build checks and file reads, so edits to the
                // file are not picked up in this process.
                o4_2.a = overrides;
            }
        }
        return overrides;
    }

    /**
     * A nonzero status fails the operation with an IOException; status 0 leaves the completion
     * untouched.
     */
    @Override
    public final void onSessionStoreTimeout(int statusCode, long requestId, RequestResponse response) {
        SessionStoreOperation operation = (SessionStoreOperation) this.value;
        if (statusCode != 0) {
            operation.completion.setException(new IOException("storing session is timeout"));
        }
    }

    /**
     * Expects value to be a CastApiClient, request a CastClientImpl and error a CompletionSource.
     * It sends code 18 with a parcel carrying the client's listener, then code 17 with a fresh
     * parcel; the completion gets a null result only if both calls return without throwing.
     */
    @Override
    public final void sendRequest(ApiDescriptor.Client request,Object error){
        CastApiClient apiClient=((CastApiClient)this.value);
        final CastClientImpl client=(CastClientImpl)request;
        CompletionSource completion=(CompletionSource)error;
        CastService service=(CastService)client.getService();
            ClientListener listener=apiClient.listener;
            Parcel parcel = service.x();
            com.google.android.gms.internal.cast.i_2.c(parcel, listener);
            service.E1(parcel, 18);
            CastService service2=(CastService)client.getService();
            service2.E1(service2.x(), 17);
            completion.setResult(null);
    }

    /**
     * Logs the failure through g_2's logger, then calls cancel(false) on the stored e3_2 when one
     * is present.
     */
    @Override
    public final void onStoreError(Exception exp) {
        com.google.android.gms.internal.cast.g_2 sessionStore =(com.google.android.gms.internal.cast.g_2)this.value;

        Object[] res=new Object[0];
        Logger logger = com.google.android.gms.internal.cast.g_2.f;
        Log.w(logger.tag, logger.format("Error storing session", res), exp);
        e3_2 doOnCancel = sessionStore.d;
        if (doOnCancel != null) {
            doOnCancel.cancel(false );
        }
    }

    /**
     * Type 9 marks the string role, which toString returns unchanged.
     */
    public WrapperHolder(String text) {
        this.type = 9;
        this.value = text;
    }
}
