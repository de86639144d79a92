/*
 * Receives an HTTP call's result in one of two modes, chosen by the constructor. In type 0 the
 * response body is parsed for a token with TokenUtils.parseTokenBody, and the token and a reason
 * reach the p_2 callback through TokenUtils.deliverResult. A network failure becomes a reason with
 * a null token. In type 1 the response is converted by the d0_2 call and handed to the oa.l_2
 * callback. Conversion errors are routed to that callback's failure method.
 */
package com.pelledor.smartbox.utils;

import b9.m_2;

import java.io.IOException;

import oa.d0_2;
import oa.e1_2;
import oa.v0_2;

import q9.k_2;
import q9.l_2;
import q9.r0_2;
import q9.u0_2;

import u8.p_2;

public final class TokenCallback implements l_2 {
    /**
     * 0 or 1. It decides how first and second are cast in every callback method.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public TokenCallback(String str, p_2 callback) {
        this.type = 0;
        this.first = str;
        this.second = callback;
    }

    /**
     * Here the roles are swapped: second holds the call and first the callback, and the type 1
     * branches read them that way.
     */
    public TokenCallback(d0_2 pendingCall, oa.l_2 callback) {
        this.type = 1;
        this.second = pendingCall;
        this.first = callback;
    }

    /**
     * A throw from the callback's failure handler is caught and printed, so it never propagates to
     * the caller.
     */
    public final void notifyFailure(Throwable th) {
        try {
            ((oa.l_2) this.first).a((d0_2) this.second, th);
        } catch (Throwable th2) {
            e1_2.n(th2);
            th2.printStackTrace();
        }
    }

    @Override // q9.l_2
    public final void onFailure(k_2 call, IOException e) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                String str = (String) obj2;
                p_2 callback = (p_2) obj;
                ka.a_2.c("TokenUtils request failed: " + e.getMessage());
                // Example: with str "token request" and the message "timeout", the reason becomes
                // "token request | toolbox network error: timeout". A null message adds nothing
                // after the colon.
                StringBuilder sb2 = new StringBuilder("toolbox network error: ");
                String message2 = e.getMessage();
                sb2.append(message2 != null ? message2 : "");
                String joinMessages = TokenUtils.joinMessages(str, sb2.toString());
                TokenUtils.deliverResult(callback, null, joinMessages);
                return;
            default:
                notifyFailure(e);
                return;
        }
    }

    @Override // q9.l_2
    public final void onResponse(k_2 call, r0_2 response) {
        int i = this.type;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                p_2 callback = (p_2) obj2;
                // The HTTP status is read before the body so that parse reasons can include it.
                int code = response.h;
                String str = (String) obj;
                try {
                    u0_2 responseBody = response.k;
                    // A missing or null body is treated as "", which fails JSON parsing and yields
                    // an "http=<code>, parse error: ..." reason.
                    String body = responseBody == null ? null : responseBody.i();
                    if (body == null) {
                        body = "";
                    }
                    kotlin.Pair parsed = TokenUtils.parseTokenBody(body, code);
                    String token = (String) parsed.getFirst();
                    String reason = TokenUtils.joinMessages(str, (String) parsed.getSecond());
                    boolean tokenEmpty = token == null || m_2.j1(token);
                    // the body is only logged when it carries no token
                    ka.a_2.c("TokenUtils toolbox response code=" + code + ", tokenEmpty=" + tokenEmpty
                            + ", reason=" + reason + ", body=" + (tokenEmpty ? body : "<hidden>"));
                    TokenUtils.deliverResult(callback, token, reason);
                } catch (Throwable th) {
                    // On any throw, d_2.f gets the response together with the throwable, and the
                    // throwable then propagates. On the normal path it is called once with null.
                    try {
                        throw th;
                    } finally {
                        com.bumptech.glide.d_2.f(response, th);
                    }
                }
                com.bumptech.glide.d_2.f(response, null);
                return;
            default:
                d0_2 pendingCall = (d0_2) obj2;
                try {
                    // If conversion throws, the failure callback is called. If the success
                    // callback itself throws, the error is only printed and is not reported as a
                    // failure.
                    v0_2 converted = pendingCall.c(response);
                    try {
                        ((oa.l_2) obj).b(pendingCall, converted);
                        return;
                    } catch (Throwable th) {
                        e1_2.n(th);
                        th.printStackTrace();
                        return;
                    }
                } catch (Throwable th2) {
                    e1_2.n(th2);
                    notifyFailure(th2);
                    return;
                }
        }
    }
}
