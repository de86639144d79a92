/*
 * Sends a BaseRequest through RequestExecutor in up to two attempts: first to the IPv6 address
 * when the host supports it, then as a degraded request if that attempt threw a retryable error or
 * returned no data. getDegradeType and getErrorDegradeType pick the DegradeType for each attempt
 * from the request's DegradeAbility. getTimeout and getRemainingTimeout split the connection
 * timeout between the attempts, using the time the first one took. Settings come from NetConfig,
 * which the constructor initializes, and getInstance keeps one lazily created instance.
 */
package com.amap.api.col.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class DegradeRequestManager
{
    public static int state;
    public static String sessionId = "";
    private static DegradeRequestManager instance;

    public static DegradeRequestManager getInstance() {
        if (instance == null) {
            instance = new DegradeRequestManager();
        }
        return instance;
    }

    public DegradeRequestManager() {
        NetConfig.initialize();
    }

    /**
     * FIX and SINGLE abilities fix the type regardless of canDegrade; any other ability gets
     * FIRST_NONDEGRADE only when a degraded retry will be allowed.
     */
    public BaseRequest.DegradeType getDegradeType(final BaseRequest request, final boolean canDegrade) {
        if (request.getDegradeAbility() == BaseRequest.DegradeAbility.FIX) {
            return BaseRequest.DegradeType.FIX_NONDEGRADE;
        }
        if (request.getDegradeAbility() == BaseRequest.DegradeAbility.SINGLE) {
            return BaseRequest.DegradeType.NEVER_GRADE;
        }
        if (canDegrade) {
            return BaseRequest.DegradeType.FIRST_NONDEGRADE;
        }
        return BaseRequest.DegradeType.NEVER_GRADE;
    }

    @Deprecated
    public ApsResponse requestWithDegrade(final BaseRequest baseRequest, final boolean https) throws NetworkException {
        this.checkRequest(baseRequest);
        ApsResponse obtainResponse = null;
        // The protocol is stored on the request itself, so both attempts use the same scheme.
        baseRequest.setHttpProtocol(https ? BaseRequest.HttpProtocol.HTTPS : BaseRequest.HttpProtocol.HTTP);
        boolean ipv6Fallback = false;
        // This stays 0 when no IPv6 attempt is made, which makes getRemainingTimeout grant the
        // full connection timeout.
        long elapsedRealtime = 0L;
        // Try the IPv6 address first; if it yields no data, send the degraded request
        if (this.isIpv6Host(baseRequest)) {
            // Whether a retry is allowed also shortens the first attempt's timeout through
            // getTimeout.
            final boolean ipv6Fallback2 = this.isIpv6Fallback(baseRequest);
            try {
                elapsedRealtime = SystemClock.elapsedRealtime();
                obtainResponse = this.doRequest(baseRequest, this.getDegradeType(baseRequest, ipv6Fallback2), this.getTimeout(baseRequest, ipv6Fallback2));
            }
            catch (NetworkException ex) {
                // Code 21 on an INTERRUPT_IO request is rethrown at once, with no degraded retry.
                if (ex.getErrorCode() == 21 && baseRequest.getDegradeAbility() == BaseRequest.DegradeAbility.INTERRUPT_IO) {
                    throw ex;
                }
                if (!ipv6Fallback2) {
                    throw ex;
                }
                // Marks the retry as caused by an error, which selects a *_BYERROR degrade type.
                ipv6Fallback = true;
            }
            // Only a non-empty body counts as success; null or zero-length data falls through to
            // the degraded request even without an exception.
            if (obtainResponse != null && obtainResponse.data != null && obtainResponse.data.length > 0) {
                return obtainResponse;
            }
        }
        // For a non-IPv6 host this is the only request, with type DEGRADE_ONLY or
        // FIX_DEGRADE_ONLY. Example: a 15000 ms connection timeout and a first attempt that began
        // 4000 ms ago leave 11000 ms.
        return this.doRequest(baseRequest, this.getErrorDegradeType(baseRequest, ipv6Fallback), this.getRemainingTimeout(baseRequest, elapsedRealtime));
    }

    @Deprecated
    public byte[] requestBytes(final BaseRequest baseRequest) throws NetworkException {
        ApsResponse response;
        try {
            response = this.requestWithDegrade(baseRequest, false);
        }
        catch (NetworkException ex) {
            throw ex;
        }
        catch (Throwable t) {
            com.amap.api.col.core.ErrorLogger.log(t, "bm", "msp");
            throw new NetworkException("\u672a\u77e5\u7684\u9519\u8bef");
        }
        return response.data;
    }

    /**
     * Every public helper calls this first, so a null request or a null or empty URL fails before
     * any work is done.
     */
    public void checkRequest(final BaseRequest baseRequest) throws NetworkException {
        if (baseRequest == null) {
            throw new NetworkException("requeust is null");
        }
        if (baseRequest.getURL() == null || "".equals(baseRequest.getURL())) {
            throw new NetworkException("request url is empty");
        }
    }

    public ApsResponse request(final BaseRequest baseRequest) throws NetworkException {
        return this.requestWithDegrade(baseRequest, baseRequest.isHttps());
    }

    /**
     * The degrade type and timeout are written onto the request object, so the second attempt
     * overwrites the values the first one set.
     */
    private ApsResponse doRequest(final BaseRequest baseRequest, final BaseRequest.DegradeType degradeType, final int real_max_timeout) throws NetworkException {
        try {
            this.checkRequest(baseRequest);
            baseRequest.setDegradeType(degradeType);
            baseRequest.setReal_max_timeout(real_max_timeout);
            return new RequestExecutor().execute(baseRequest);
        }
        catch (NetworkException ex) {
            throw ex;
        }
        catch (Throwable t) {
            t.printStackTrace();
            throw new NetworkException("\u672a\u77e5\u7684\u9519\u8bef");
        }
    }

    /**
     * True when the host is not IPv6. Otherwise a retry needs an IPv6 URL that differs from the
     * main URL, an ability other than SINGLE, and NetConfig.degradeEnabled. Any exception after
     * the request check also yields true.
     */
    public boolean isIpv6Fallback(final BaseRequest baseRequest) throws NetworkException {
        this.checkRequest(baseRequest);
        try {
            return !this.isIpv6Host(baseRequest) || (!baseRequest.getURL().equals(baseRequest.getIPV6URL()) && baseRequest.getDegradeAbility() != BaseRequest.DegradeAbility.SINGLE && NetConfig.degradeEnabled);
        }
        catch (Throwable t) {
            return true;
        }
    }

    /**
     * Example: a connection timeout of 15000 with a degrade timeout of 3000 gives 3000 when
     * canDegrade is true and 15000 when it is false. A connection timeout of 2000 stays 2000. If
     * the request check throws, 5000 is returned.
     */
    public int getTimeout(final BaseRequest baseRequest, final boolean canDegrade) {
        int timeout = 5000;
        try {
            this.checkRequest(baseRequest);
            final int connectionTimeout = baseRequest.getConntectionTimeout();
            final int degradeTimeout = NetConfig.degradeTimeout;
            if (baseRequest.getDegradeAbility() == BaseRequest.DegradeAbility.FIX || baseRequest.getDegradeAbility() == BaseRequest.DegradeAbility.SINGLE) {
                timeout = connectionTimeout;
            }
            else if (connectionTimeout < degradeTimeout) {
                timeout = connectionTimeout;
            }
            else if (canDegrade) {
                timeout = degradeTimeout;
            }
            else {
                timeout = connectionTimeout;
            }
            return timeout;
        }
        catch (Throwable t) {
            return timeout;
        }
    }

    /**
     * FIX requests keep their FIX_ prefix. byError tells whether the first attempt failed or
     * whether the degraded request is simply the only one.
     */
    public BaseRequest.DegradeType getErrorDegradeType(final BaseRequest baseRequest, final boolean byError) {
        if (baseRequest.getDegradeAbility() == BaseRequest.DegradeAbility.FIX) {
            if (byError) {
                return BaseRequest.DegradeType.FIX_DEGRADE_BYERROR;
            }
            return BaseRequest.DegradeType.FIX_DEGRADE_ONLY;
        }
        else {
            if (byError) {
                return BaseRequest.DegradeType.DEGRADE_BYERROR;
            }
            return BaseRequest.DegradeType.DEGRADE_ONLY;
        }
    }

    /**
     * Returns false for an empty IPv6 URL. The host comes from the IPv6 URL unless an IP DNS name
     * is set, and NetConfig.supportsIpv6 decides. A malformed URL lands in the catch and yields
     * true.
     */
    public boolean isIpv6Host(final BaseRequest baseRequest) throws NetworkException {
        this.checkRequest(baseRequest);
        try {
            final String ipv6URL = baseRequest.getIPV6URL();
            if (TextUtils.isEmpty((CharSequence)ipv6URL)) {
                return false;
            }
            final URL url = new URL(ipv6URL);
            String host = url.getHost();
            if (!TextUtils.isEmpty((CharSequence)baseRequest.getIPDNSName())) {
                host = baseRequest.getIPDNSName();
            }
            return NetConfig.supportsIpv6(host);
        }
        catch (Throwable t) {
            return true;
        }
    }

    /**
     * Example: with a connection timeout of 15000 and 14500 ms elapsed, 500 ms remain, which is
     * under 1000, so the result is min(1000, 15000) = 1000. With 4000 ms elapsed, the result is
     * 11000. The default of 5000 applies only if the request check throws.
     */
    public int getRemainingTimeout(final BaseRequest baseRequest, final long startTime) {
        int timeout = 5000;
        try {
            this.checkRequest(baseRequest);
            long elapsed = 0L;
            if (startTime != 0L) {
                elapsed = SystemClock.elapsedRealtime() - startTime;
            }
            final int connectionTimeout = baseRequest.getConntectionTimeout();
            if (baseRequest.getDegradeAbility() == BaseRequest.DegradeAbility.FIX || baseRequest.getDegradeAbility() == BaseRequest.DegradeAbility.SINGLE) {
                timeout = connectionTimeout;
            }
            else if (elapsed < connectionTimeout && connectionTimeout - elapsed >= 1000L) {
                timeout = (int)(connectionTimeout - elapsed);
            }
            else {
                timeout = Math.min(1000, baseRequest.getConntectionTimeout());
            }
            return timeout;
        }
        catch (Throwable t) {
            return timeout;
        }
    }

    public interface ConnectionFactory
    {
        URLConnection openConnection(final Proxy p0, final URL p1);
    }
}
