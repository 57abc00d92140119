package com.branoro.adapter.payload;

/*包含细粒度局部数据更新使用的pay load key*/
public enum ChatPayLoad {
    /*已读/未读状态变化*/
    READ_STATUS,
    /*发送状态变化*/
    SEND_STATUS,

    /*已下载/未下载状态变化*/
    IMAGE_PROCESS,
    /**
     * Per-media-type download state changes, used as payloads for partial item refresh.
     */
    VIDEO_PROCESS,
    FILE_PROCESS,

}
