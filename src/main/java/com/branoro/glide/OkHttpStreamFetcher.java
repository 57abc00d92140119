/*
 * Runs one blocking OkHttp download of a GlideUrl, copying the GlideUrl's headers into the
 * request. loadData executes the call and returns the body's byte stream wrapped with its content
 * length. cleanup then closes that stream and the body. loadData sets the fields that cleanup and
 * cancel read, so those two do nothing before it runs.
 */
package com.branoro.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads one image over OkHttp, blocking; cancel() aborts the call from another thread. */
public class OkHttpStreamFetcher {
    private final Call.Factory client;
    private final GlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @NonNull
    public InputStream loadData(@NonNull Priority priority) throws IOException {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        // The call is stored before execute() so that cancel() on another thread can abort the
        // request while execute() is still blocking.
        call = client.newCall(requestBuilder.build());
        Response response = call.execute();
        responseBody = response.body();
        // A non-2xx status or a missing body throws HttpException with the status code, for
        // example 404. responseBody stays assigned, so cleanup() still closes any body that came
        // back.
        if (!response.isSuccessful() || responseBody == null) {
            throw new HttpException(response.message(), response.code());
        }
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
        return stream;
    }

    public void cleanup() {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
        }
        if (responseBody != null) responseBody.close();
    }

    public void cancel() {
        // The volatile field is read once into a local, so a write from another thread cannot land
        // between the null check and the cancel.
        Call local = call;
        if (local != null) local.cancel();
    }
}
