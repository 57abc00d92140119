/*
 * Builds OkHttp client builders with 30-second connect, read and write timeouts. When a
 * certificate asset name is configured, it also installs a TLS socket factory whose server check
 * asks the platform's default trust manager first and falls back to one built from that single
 * bundled certificate. setCache attaches a disk cache to a builder the caller already holds. Any
 * failure while loading the certificate is printed, and the builder comes back with OkHttp's
 * default TLS setup.
 */
package com.drarezo.http.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.http.HttpSDK;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * OkHttpClient.Builder 工厂：除系统证书外，还信任 assets 中 {@link HttpSDK#getMc_crt_name()} 指定的自签名证书
 */
public class UnsafeOkHttpClient {

    /**
     * In seconds, shared by the three timeouts.
     */
    private static final long TIMEOUT = 30;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the response cache may take on disk.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // A missing asset, an unparsable certificate or an unavailable algorithm lands in the
        // catch. The timeouts stay set and the default socket factory stays in place, so the
        // caller still gets a usable builder.
        try {
            X509TrustManager trustManager = trustManager(context);
            if (trustManager != null) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is offered. A null
                // SecureRandom lets the provider pick its default.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                // OkHttp is given the same trust manager the context was built from, so it checks
                // chains the same way the socket does.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * @param dir 缓存目录，为空时使用 cacheDir/http
     */
    public static void setCache(Context context, OkHttpClient.Builder builder, @Nullable File dir) {
        // Whichever directory is used, the cap is CACHE_SIZE.
        builder.cache(new Cache(dir != null ? dir : new File(context.getCacheDir(), "http"), CACHE_SIZE));
    }

    /**
     * @return 未配置证书时返回 null，使用系统默认
     */
    @Nullable
    private static X509TrustManager trustManager(Context context) throws Exception {
        String crtName = HttpSDK.getMc_crt_name();
        if (TextUtils.isEmpty(crtName)) {
            return null;
        }
        // This is an empty in-memory key store of the platform's default type. load(null, null)
        // must run before entries can be added.
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        try (InputStream in = context.getAssets().open(crtName)) {
            // The asset must hold one X.509 certificate, stored under the alias "mc".
            // Try-with-resources closes the stream even when parsing fails.
            keyStore.setCertificateEntry("mc", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        // Passing null makes the factory use the platform's default CA set.
        X509TrustManager platform = defaultTrustManager(null);
        // Built from the key store holding only the bundled certificate, so it accepts only chains
        // that lead to that one certificate.
        X509TrustManager bundled = defaultTrustManager(keyStore);
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platform.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The platform check runs first, and the bundled check runs only when the platform
                // rejects the chain. If both reject it, the bundled check's exception is the one
                // the handshake sees.
                try {
                    platform.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    bundled.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Only the platform's issuers are advertised; the bundled certificate is not.
                return platform.getAcceptedIssuers();
            }
        };
    }

    /**
     * Returns the first X509TrustManager the default-algorithm factory yields for keyStore. A
     * provider offering none ends in the exception.
     */
    private static X509TrustManager defaultTrustManager(@Nullable KeyStore keyStore) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
