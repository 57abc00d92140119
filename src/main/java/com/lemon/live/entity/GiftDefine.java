/*
 * Plain data holder for one gift, its display state and a display time that defaults to 3000 ms.
 * It can be ordered by latest refresh time and copied with clone.
 */
package com.lemon.live.entity;

import android.support.annotation.NonNull;

public class GiftDefine implements Cloneable, Comparable<GiftDefine> {

    public long id;
    public int userId;
    public String nickname;
    public String giftPic; // 上传礼物的地址
    public String animation; // 动画的地址
    public String msg; //  送的时候的描述
    public int giftType; // 礼物的type
    public String giftName; // 礼物的名字

    public int currentIndex;  // 在  data 中的位置
    public boolean isShowed = false; // 是否显示了
    public long giftStayTime = 3 * 1000; // 每个礼物  显示的时间
    public long latestRefreshTime; // 当前刷新的时间
    public int sort;
    public int giftSendSize = 1; // 发送礼物的数量


    /**
     * Sorts ascending, so older entries come first. For example, times of 1000 and 2000 compare as
     * negative.
     */
    @Override
    public int compareTo(@NonNull GiftDefine o) {
        // 按最近刷新时间排序
        return Long.compare(this.latestRefreshTime, o.latestRefreshTime);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy: the copy shares the same String objects but gets its
        // own primitive fields.
        return super.clone();
    }
}
