package com.drarezo.im.utils;

/**
 * <p>Description  : IM api 调用都访问数据.</p>
 */
public @interface IMTransactionSingleThread {
}
