package com.drarezo.sticker.model;

import java.util.List;

/**
 * A sticker package as the sticker service lists it; stickerList is filled once it is downloaded.
 */
public class StickerPackage {

    /** 每页表情数 */
    public static final int PAGE_SIZE = 8;

    private long id;
    private String name;
    private String smallPicUrl;
    private String bigPicUrl;
    private String packUrl;
    /**
     * Null while the package is not downloaded.
     */
    private List<Sticker> stickerList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public List<Sticker> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<Sticker> stickerList) {
        this.stickerList = stickerList;
    }

    public int getStickerCount() {
        return stickerList == null ? 0 : stickerList.size();
    }

    /**
     * A package not downloaded yet takes one page, its download page.
     */
    public int getStickerPageCount() {
        int count = getStickerCount();
        // Ceiling division: 8 stickers take 1 page, 9 take 2 and 17 take 3. No stickers still
        // takes 1 page.
        return count == 0 ? 1 : (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
