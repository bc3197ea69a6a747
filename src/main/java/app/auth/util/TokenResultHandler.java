/*
 * Completes a profile request. An error goes to the callback's onFailure. Otherwise the JSON body
 * is put into the shared ProfileCache map under the access token before onSuccess receives it.
 * Because the cache is written first, code reacting to onSuccess can already find the entry there.
 */
package app.auth.util;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.bundle.decode.Request;
import app.bundle.decode.RequestError;
import app.bundle.decode.Response;
import login.ProfileRequestCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * A callback that re-routes the results to the [callback] while caching the result with
 * [accessToken] as the cache key.
 */
public final class TokenResultHandler implements Request.Callback {

    public final RequestUtils.ResultCallback callback;
    public final String accessToken;

    public TokenResultHandler(final ProfileRequestCallback callback, final String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public final void onCompleted(Response response) {
        RequestUtils.ResultCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        String accessToken = this.accessToken;
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        RequestError error = response.error;
        if (error != null) {
            callback.onFailure(error.exception);
            return;
        }
        ConcurrentHashMap<String, JSONObject> map = ProfileCache.cache;
        JSONObject data = response.jsonObject;
        // A response with neither an error nor a JSON body throws IllegalStateException, so
        // neither callback method runs and nothing is cached.
        if (data == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        ProfileCache.cache.put(accessToken, data);
        callback.onSuccess(data);
    }
}
