package com.drarezo.me.rest.result;

import com.google.gson.Gson;
import com.branoro.map.sdk.model.MyFavoriteInfo;

/**
 * The favourites list of the catalogue server.
 */
public class MyFavoritesListResult {

    /** A saved message: its id, sender, source, time and the message as JSON. */
    public static class FavEntity {
        private String id;
        private String mip;
        private String sourceName;
        private String favoriteTime;
        private String content;

        public String getId() {
            return id;
        }

        public String getMip() {
            return mip;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getFavoriteTime() {
            return favoriteTime;
        }

        public String getContent() {
            return content;
        }

        public MyFavoriteInfo getContentInfo() {
            // Parses on every call and returns a new object. Gson gives null for a null content
            // and throws on malformed JSON.
            return new Gson().fromJson(content, MyFavoriteInfo.class);
        }
    }
}
