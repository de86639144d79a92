/*
 * Reduces the outcome of an OkHttp call to one invocation of callback with a token (null on
 * failure) and a reason: transport and body-reading errors get their own messages, and
 * TokenUtils.parseTokenBody decides everything else from the body text and the HTTP status.
 */
package com.pelledor.smartbox.utils;

import java.io.IOException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answer of the RTC-token request: the token (or null) and the reason it is missing go to the
 * callback.
 */
public final class TokenResponseCallback implements Callback {
    public final Function2<String, String, Unit> callback;

    public TokenResponseCallback(Function2<String, String, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.invoke(null, "network error: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Pair<String, String> result;
        try (ResponseBody body = response.body()) {
            String text = body != null ? body.string() : "";
            result = TokenUtils.parseTokenBody(text, response.code());
        } catch (IOException | RuntimeException e) {
            callback.invoke(null, "response error: " + e.getMessage());
            return;
        }
        // Invoked outside the try, so an exception thrown by the callback is not caught and
        // reported again as a response error.
        callback.invoke(result.getFirst(), result.getSecond());
    }
}
