/*
 * Three untyped slots (first, second, third) take their meaning from the constructor used, and
 * each interface method casts them to the types it expects. So a caller must pair a constructor
 * with the matching method, or a ClassCastException follows. handleBundle turns a session holder,
 * a session, shared preferences and an incoming bundle into a request, which the holder's
 * dispatcher receives. get builds a new CastContextImpl from three providers. writeSessionId
 * checks the connection state, may pass a string to the cast service, and then completes the
 * result source.
 */
package cast.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.l_2;

import cast.media.CastConnection;
import cast.media.MediaSession;

import results.ResultCallback;

import cast.api.CastApiClient;
import cast.api.CastService;

import request.Api;

import remote.BundleHandler;

import tasks.ConnectionCallbacks;
import tasks.ResultSource;

import common.Preconditions;

import castcontext.CastContextImpl;

import app.reader.ComponentProvider;

import javax.inject.Provider;
import analytics.AnalyticsSource;
import errors.InvalidArgumentException;
import session.CallbackDispatcher;
import session.SessionHolder;
import values.ValueHolder;
import com.google.android.gms.cast.framework.CastOptions;

public class CastComponent implements ComponentProvider, ConnectionCallbacks, BundleHandler {
    /**
     * Untyped slots whose contents depend on the constructor; every method below casts them, so
     * their types must match the method being called.
     */
    public Object first;
    public Object second;
    public Object third;

    public CastComponent() {
        // With this constructor, first holds a fresh ValueHolder and second and third stay null,
        // which suits computeValue and getTertiary.
        this.first = new ValueHolder<Object>();
        this.third = null;
    }

    public CastComponent(final Object object, final Object object2, final Object object3) {
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    /**
     * Returns whatever third holds; the holder passed in does not affect the result.
     */
    public Object getTertiary(final ValueHolder valueHolder) {
        return this.third;
    }

    /**
     * Overwrites all seven fields of the holder in first, in argument order, so values from any
     * earlier call are lost; it then returns third. For example, after the no-argument constructor
     * this returns null.
     */
    public final Object computeValue(final float n, final float n2, final Object o, final Object o2, final float n3, final float n4, final float n5) {
        final ValueHolder valueHolder = (ValueHolder) this.first;
        valueHolder.first = n;
        valueHolder.second = n2;
        valueHolder.third = o;
        valueHolder.fourth = o2;
        valueHolder.fifth = n3;
        valueHolder.sixth = n4;
        valueHolder.seventh = n5;
        return this.getTertiary(valueHolder);
    }

    @Override
    public final void handleBundle(final Object o) {
        // Here first must be a SessionHolder, second an l_2, third a SharedPreferences and o a
        // Bundle.
        final SessionHolder sessionHolder = (SessionHolder) this.first;
        final l_2 castSession = (l_2) this.second;
        final SharedPreferences sharedPreferences = (SharedPreferences) this.third;
        final Bundle bundle = (Bundle) o;
        final CallbackDispatcher dispatcher = sessionHolder.dispatcher;
        // A dispatcher must already be set on the holder before a bundle arrives.
        Preconditions.checkNotNull(dispatcher);
        final String packageName = sessionHolder.context.getPackageName();
        // The request carries the preferences, the session, the bundle and the app's package name,
        // and is dispatched wrapped in a ResultCallback.
        final l0_2 sessionRequest = new l0_2(sharedPreferences, castSession, bundle, packageName);
        dispatcher.dispatch(new ResultCallback(sessionRequest));
    }

    @Override
    public final Object get() {
        // Each call resolves all three providers and returns a new CastContextImpl.
        return new CastContextImpl((Context) ((Provider) this.first).get(), (AnalyticsSource) ((Provider) this.second).get(), (AnalyticsSource) ((Provider) this.third).get());
    }

    @Override
    public final void writeSessionId(final Api.ApiRequest apiRequest, final Object o) {
        final CastConnection castConnection = (CastConnection) this.first;
        final MediaSession.Listener listener = (MediaSession.Listener) this.second;
        final String s = (String) this.third;
        final CastApiClient castApiClient = (CastApiClient) apiRequest;
        final ResultSource resultSource = (ResultSource) o;
        // The call proceeds only when connectionState is not 1; otherwise checkState raises the
        // "Not active connection" message.
        Preconditions.checkState("Not active connection", castConnection.connectionState != 1);
        // The service call runs only when a listener is present; the result source is completed
        // whether or not it runs.
        if (listener != null) {
            final CastService castService = (CastService) castApiClient.getService();
            // The parcel comes from the service, gets the string from third, and is sent under
            // code 12.
            final Parcel obtainParcel = castService.x();
            obtainParcel.writeString(s);
            castService.E1(obtainParcel, 12);
        }
        resultSource.setResult(null);
    }


    /**
     * s is rejected if null or empty, but s2 is only checked for emptiness, so a null s2 throws
     * NullPointerException from isEmpty; first stays null.
     */
    public CastComponent(final String s, final String s2) {
        if (s == null || s.isEmpty()) {
            throw new InvalidArgumentException("Some of parameters are not allowed to be null, empty or negative. Please check the docs.");
        }
        if (s2.isEmpty()) {
            throw new InvalidArgumentException("Some of parameters are not allowed to be null, empty or negative. Please check the docs.");
        }
        this.second = s;
        this.third = s2;
    }
    
    public CastComponent(final CastOptions options) {
        this.first = new ValueHolder<Object>();
        this.third = null;
        // The null written just above is replaced, so third ends up holding the options.
        this.third = options;
    }
}
