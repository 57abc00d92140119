package com.branoro.api;

import android.support.annotation.NonNull;

import com.branoro.IOrgContext;
import com.branoro.model.OrganizationUser;

/**
 * 将 SourceId 转换为应用 AppKey 的接口
 */
public interface SourceIdToAppKeyConverter {

    /**
     * Must be called with the organization context before the other methods are used.
     */
    void init(@NonNull IOrgContext organization);

    /**
     * 通过 SourceId 获取对应的应用Key
     *
     * @param sourceId SourceId
     * @return 返回SourceId对应的应用Key
     */
    String toAppKey(String sourceId);

    /**
     * 通过用户信息获取对应的AppKey
     *
     * @param userInfo 用户信息
     * @return 返回应用Key
     */
    String getAppKey(@NonNull OrganizationUser userInfo);


    /**
     * App key to use when no more specific mapping applies.
     */
    String getDefaultAppKey();
}
