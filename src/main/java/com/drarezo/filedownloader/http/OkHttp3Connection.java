/*
 * Adapts an OkHttp call to FileDownloader's connection interface. The Creator builds one
 * OkHttpClient lazily from the given builder and hands it to every connection. Each connection
 * collects headers and method in a Request.Builder and builds the request once. It then exposes
 * the response's code, headers and body stream until ending clears both. Any call that reads the
 * response needs execute first.
 */
package com.drarezo.filedownloader.http;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The file downloader's connection over OkHttp, so downloads share the app's client (its interceptors, as the
 * MD5 one) instead of HttpURLConnection.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    private Request request;
    private Response response;

    public OkHttp3Connection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reading before execute fails with IOException here, while getResponseCode fails with
        // IllegalStateException.
        if (response == null) {
            throw new IOException("Please invoke #execute first!");
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("No body found on response!");
        }
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            // Building here fixes the request that execute then reuses.
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // With a null body, OkHttp rejects methods that require one, such as POST.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = requestBuilder.build();
        }
        // Runs synchronously on the caller's thread; a network failure surfaces as IOException.
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public void ending() {
        // Clearing request as well lets a reused connection rebuild it from the builder, including
        // headers added since.
        request = null;
        if (response != null && response.body() != null) {
            response.body().close();
        }
        response = null;
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final OkHttpClient.Builder builder;
        private OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) {
            // Double-checked creation lets concurrent create calls share one client; a null
            // builder yields a default client.
            if (client == null) {
                synchronized (this) {
                    if (client == null) {
                        client = (builder != null ? builder : new OkHttpClient.Builder()).build();
                    }
                }
            }
            return new OkHttp3Connection(url, client);
        }
    }
}
