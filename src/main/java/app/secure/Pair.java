/*
 * Holds two untyped public fields whose meaning is fixed by the constructor that sets kind. Kind 0
 * is a value pair with field-based equality. Kind 3 starts a background task, kind 6 looks up
 * strings by name in a resource package, and kind 7 reads a stored keyset from shared preferences.
 * The continuation, cast, and joining methods cast first and second without checking kind, so a
 * caller must build the instance with the field types each method expects. Otherwise a
 * ClassCastException is thrown.
 */
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebView;

import androidx.lifecycle.k1_2;

import app.auth.util.LatchedCallable;
import app.bundle.decode.Decoder;
import app.bundle.decode.ExecutorHolder;

import cast.CastClient;
import cast.CastService;
import cast.TaskCallback;

import com.google.android.gms.internal.cast.f0_2;

import common.BoundClient;
import common.Checks;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import messaging.MessagingClient;

import nl.rd.app.R;

import remote.RemoteApi;

import app.analytics3.ScreenName;

import com.google.android.gms.tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskSource;


import web.WebViewListener;

public final class Pair implements WebViewListener, ScreenName, TaskContinuation {
    // Selects the role of this instance; only kind 0 behaves as a value pair in equals, hashCode and toString.
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Stores the fields exactly as given, for any kind. For example, joinValues needs a String
     * separator in first and a List in second.
     */
    public Pair(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 6 keeps the resources in first. It keeps, in second, the package name that owns a known
     * string resource id, so getStringByName searches that package.
     */
    public Pair(Context context) {
        this.kind = 6;
        Checks.requireNonNull(context);
        Resources resources = context.getResources();
        this.first = resources;
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 3 leaves first null and puts a latch with count 1 in second. The callable gets this
     * instance, and the constructor returns without waiting for the executor to run it.
     */
    public Pair(Decoder decoder) {
        this.kind = 3;
        this.second = new CountDownLatch(1);
        ExecutorHolder.getExecutor().execute(new FutureTask(new LatchedCallable(this, decoder)));
    }

    /**
     * Kind 7 keeps the preferences file in first, opened in mode 0 from the application context,
     * and keeps in second the key that readKeyset reads.
     */
    public Pair(Context context, String prefKey) {
        this.kind = 7;
        this.second = prefKey;
        this.first = context.getApplicationContext().getSharedPreferences("rd_secure_preferences.pref", 0);
    }

    @Override
    public final Object then(Task task) {
        // Expects a MessagingClient in first and the original Bundle in second.
        MessagingClient client = (MessagingClient) this.first;
        Bundle bundle = (Bundle) this.second;
        // Throws NullPointerException here if first is null, before the task is inspected.
        client.getClass();
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            // A reply that carries a messenger key is sent again with the original bundle.
            if (result != null && result.containsKey("google.messenger")) {
                // The resent task replaces the returned one. Failed tasks, and replies without the
                // key, are returned unchanged.
                task = client.send(bundle).continueWith(Runnable::run, k1_2.E);
            }
        }
        return task;
    }

    @Override
    public boolean equals(Object obj) {
        // Only kind 0 compares fields; every other kind falls back to identity.
        switch (this.kind) {
            case 0:
                boolean matches = false;
                if (obj instanceof Pair) {
                    Pair other = (Pair) obj;
                    boolean firstMatches = true;
                    Object otherFirst = other.first;
                    Object ownFirst = this.first;
                    // Fields match when they are the same reference or equal; null matches only
                    // null.
                    if (otherFirst != ownFirst && (otherFirst == null || !otherFirst.equals(ownFirst))) {
                        firstMatches = false;
                    }
                    if (firstMatches) {
                        Object otherSecond = other.second;
                        Object ownSecond = this.second;
                        if (otherSecond != ownSecond && (otherSecond == null || !otherSecond.equals(ownSecond))) {
                            return matches;
                        }
                        matches = true;
                        return matches;
                    }
                    return matches;
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    public String getStringByName(String name) {
        int identifier = ((Resources) this.first).getIdentifier(name, "string", (String) this.second);
        // Android returns identifier 0 when no string of that name exists in the package, so the
        // result is null.
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.first).getString(identifier);
    }

    /**
     * With separator ", " and list [a, b, c] the result is "a, b, c". A single element is returned
     * alone, and a null or empty list gives null.
     */
    public String joinValues() {
        if (((List) this.second) != null && !((List) this.second).isEmpty()) {
            if (((List) this.second).size() == 1) {
                return ((List) this.second).get(0).toString();
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(((List) this.second).get(0));
            for (int i = 1; i < ((List) this.second).size(); i++) {
                stringBuffer.append((String) this.first);
                stringBuffer.append(((List) this.second).get(i));
            }
            return stringBuffer.toString();
        }
        return null;
    }

    @Override
    public void invoke(RemoteApi.Connection connection, Object source) {
        // Requires a String array in second and a connection that is also a BoundClient.
        String[] values = (String[]) this.second;
        CastClient client = (CastClient) connection;
        TaskSource taskSource = (TaskSource) source;
        TaskCallback callback = new TaskCallback(taskSource);
        CastService service = (CastService) ((BoundClient) client).getService();
        Parcel parcel = service.x();
        // The callback is written before the array, and then the parcel is passed to the service
        // with code 5.
        com.google.android.gms.internal.cast.i_2.c(parcel, callback);
        parcel.writeStringArray(values);
        service.E1(parcel, 5);
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 0:
                Object first = this.first;
                int firstHash = first == null ? 0 : first.hashCode();
                Object second = this.second;
                // Null fields hash as 0, consistent with equals. Because of the XOR, a pair whose
                // fields are equal hashes to 0.
                return firstHash ^ (second != null ? second.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    /**
     * All listener events are ignored.
     */
    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onWebViewCreated(WebView webView) {
    }

    @Override
    public void onCleared() {
    }

    /**
     * Used with kind 7. A missing key raises IOException, and so does a non-string stored value or
     * a value that fails decoding, with the cause attached.
     */
    public byte[] readKeyset() throws IOException {
        try {
            String string = ((SharedPreferences) this.first).getString((String) this.second, null);
            if (string != null) {
                return f0_2.u(string);
            }
            throw new IOException(String.format("can't read keyset; the pref value %s does not exist", (String) this.second));
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new IOException(String.format("can't read keyset; the pref value %s is not a valid hex string", (String) this.second), e);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // For first "a" and second 1 this gives "Pair{a 1}".
                return "Pair{" + this.first + " " + this.second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Both fields stay null, so this pair equals any other empty kind-0 pair and hashes to 0.
     */
    public Pair() {
        this.kind = 0;
    }
}
