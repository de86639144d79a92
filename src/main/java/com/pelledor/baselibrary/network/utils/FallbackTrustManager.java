/*
 * Checks server certificate chains first against the platform's default X509 trust manager. Only
 * when that manager rejects a chain is the chain checked against a caller-supplied trust manager.
 * The default manager is looked up once in the constructor, and both managers are kept in final
 * fields for every later check.
 */
package com.pelledor.baselibrary.network.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackTrustManager implements X509TrustManager {
    public final X509TrustManager systemTrustManager;
    public final X509TrustManager customTrustManager;

    /**
     * Initializing the factory with a null KeyStore selects the platform's default trust store.
     * The first X509TrustManager found is kept, or null when the factory returns none.
     */
    public FallbackTrustManager(X509TrustManager customTrustManager) throws KeyStoreException, NoSuchAlgorithmException {
        X509TrustManager x509TrustManager;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        Intrinsics.checkNotNullExpressionValue(trustManagers, "getTrustManagers(...)");
        int length = trustManagers.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                x509TrustManager = null;
                break;
            }
            TrustManager trustManager = trustManagers[i];
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
            i++;
        }
        this.systemTrustManager = x509TrustManager;
        this.customTrustManager = customTrustManager;
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
        try {
            X509TrustManager x509TrustManager = this.systemTrustManager;
            Intrinsics.checkNotNull(x509TrustManager);
            x509TrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException unused) {
            X509TrustManager x509TrustManager2 = this.customTrustManager;
            Intrinsics.checkNotNull(x509TrustManager2);
            x509TrustManager2.checkServerTrusted(chain, authType);
        }
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
