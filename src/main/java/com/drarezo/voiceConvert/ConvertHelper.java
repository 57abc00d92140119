/*
 * Uploads an audio file as the multipart form field "file", typed audio/amr, to speech/convert
 * under the base address from BuildConfigHelper. The call blocks until the response arrives. One
 * shared instance holds a single OkHttpClient, so every call reuses its connection pool.
 */
package com.drarezo.voiceConvert;

import com.drarezo.util.BuildConfigHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a voice message's audio file to the speech service and returns its JSON answer.
 */
public class ConvertHelper {
    private static final ConvertHelper INSTANCE = new ConvertHelper();
    private final OkHttpClient client = new OkHttpClient();

    public static ConvertHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Runs synchronously on the calling thread; Android rejects network calls on the main thread.
     */
    public String post(File audio) throws IOException {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", audio.getName(), RequestBody.create(MediaType.parse("audio/amr"), audio)).build();
        Request request = new Request.Builder().url(BuildConfigHelper.Companion.api() + "speech/convert").post(body).build();
        try (Response response = client.newCall(request).execute()) {
            // The body is returned whatever the HTTP status; try-with-resources closes the
            // response afterwards.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
