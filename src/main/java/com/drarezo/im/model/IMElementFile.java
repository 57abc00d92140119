/*
 * Holds the metadata of a file attached to an IM message element, and serializes itself to JSON
 * through one lazily created Gson shared by all instances; toString and toJson return the same
 * JSON text.
 */
package com.drarezo.im.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.im.utils.AllToIntJsonDeserializer;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.request.From;

import java.io.Serializable;

public class IMElementFile implements Serializable {
    public String coverFName;
    public Long duration;
    /**
     * Set from the IM bucket that FileSDK reports, once per new instance; when Gson fills an
     * object through the default constructor, a bucketId found in the JSON replaces this value.
     */
    public String bucketId = FileSDK.getBucket(From.IM).getId();
    public String fName;
    public long fSize;
    public long expiredDay;//有效期
    public String fileKey;
    public String taskId;
    @JsonAdapter(AllToIntJsonDeserializer.class)
    public Integer height;
    @JsonAdapter(AllToIntJsonDeserializer.class)
    public Integer width;
    public Integer online;

    public Integer sharefileId;

    public String videoFileKey;
    public String videoTaskId;

    private static Gson gson;

    /**
     * Builds the Gson on the first call and returns that same instance on later calls.
     */
    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public String toString() {
        return getGson().toJson(this);
    }

    public String toJson() {
        return getGson().toJson(this);
    }
}
