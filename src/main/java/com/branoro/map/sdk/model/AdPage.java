package com.branoro.map.sdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home-page banner answer of the catalogue: whether ads are shown, and the ads with their media.
 */
public class AdPage {
    /**
     * This is a Boolean, so it can be null; check for null before unboxing it.
     */
    private Boolean adDisplay;
    private List<Advertisement> adList;

    public Boolean isAdDisplay() {
        return adDisplay;
    }

    public List<Advertisement> getAdList() {
        return adList;
    }

    public static class Advertisement {
        private String title;
        private String startTime;
        private String endTime;
        private int stayDuration;
        private boolean jump;
        private List<Media> medias;

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getStayDuration() {
            return stayDuration;
        }

        public boolean isJump() {
            return jump;
        }

        public List<Media> getMedias() {
            return medias;
        }
    }

    /**
     * Media is Serializable, so it can go into an Intent or Bundle; Advertisement is not.
     */
    public static class Media implements Serializable {
        private int type;
        private String url;
        private String link;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }
    }
}
