/*
 * Plain stand-in for the speech-to-text service (an outside service that no served package can do here), written from
 * what ConvertHelper posts to the app's api + "speech/convert" (the recording, multipart part "file", AMR) and what
 * ConvertResult reads ({ret_code, ret_msg, result: [text]}). It cannot transcribe: the text it gives is what it reads
 * from the recording's AMR frames, the length of the speech ("(3.0 s of speech)"); a file that is not AMR, or holds no
 * speech frame, is refused with its reason. 127.0.0.1 only, on the server it is handed (the one that serves the app's
 * api).
 */
package com.drarezo.voiceConvert.server;

import com.drarezo.im.server.ImServerStub;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechServerStub {
    /** The bytes after the table-of-contents byte of an AMR-NB frame, by its frame type; -1: no such type. */
    private static final int[] FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, -1, -1, -1, -1, -1, -1, 0};
    private static final byte[] MAGIC = "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1);

    /** Serves "speech/convert" on the given server. */
    public SpeechServerStub(HttpServer server) {
        server.createContext("/speech/convert", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] audio = type == null || !type.contains("boundary=") ? null
                : ImServerStub.multipart(type, ex.getRequestBody().readAllBytes()).get("file");
        Map<String, Object> answer = new LinkedHashMap<>();
        int speechFrames = audio == null ? -1 : speechFrames(audio);
        if (audio == null) {
            answer.put("ret_code", 1);
            answer.put("ret_msg", "No recording was sent");
        } else if (speechFrames < 0) {
            answer.put("ret_code", 2);
            answer.put("ret_msg", "The recording is not AMR");
        } else if (speechFrames == 0) {
            answer.put("ret_code", 3);
            answer.put("ret_msg", "No speech in the recording");
        } else {
            answer.put("ret_code", 0);
            answer.put("ret_msg", "ok");
            // Each AMR frame holds 20 ms.
            answer.put("result", new String[]{String.format(Locale.ROOT, "(%.1f s of speech)", speechFrames * 0.02)});
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The number of speech frames (types 0-7) of an AMR-NB file, or -1 when it is not one. */
    private static int speechFrames(byte[] audio) {
        if (audio.length < MAGIC.length || !java.util.Arrays.equals(java.util.Arrays.copyOf(audio, MAGIC.length), MAGIC)) {
            return -1;
        }
        int frames = 0;
        for (int at = MAGIC.length; at < audio.length; ) {
            int frameType = (audio[at] >> 3) & 0x0F;
            int size = FRAME_BYTES[frameType];
            if (size < 0 || at + 1 + size > audio.length) {
                return -1;
            }
            if (frameType < 8) {
                frames++;
            }
            at += 1 + size;
        }
        return frames;
    }
}
