/*
 * Handles the answer of the organization sync check, where the Boolean says whether the server has
 * changes. With no changes and stored filter settings that still match impl, the local data is
 * re-filtered in one database transaction and a toast reports the outcome. Otherwise progress is
 * reset to 0 and the department download starts, carried on by a DepartDownloadListener built on
 * this observer. Loading events go out on the default EventBus. Both outcomes of the local path
 * and a failed check hide the loading indicator.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.drarezo.contacts.R;
import com.drarezo.log.MLog;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;
import com.branoro.rest.result.OrgObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Decides after the sync check whether a local re-filter is enough or a full download is needed.
 */
class OrganizationCoreImplSyncObserver extends OrgObserver<Boolean> {

    final OrganizationCoreImpl impl;

    OrganizationCoreImplSyncObserver(OrganizationCoreImpl impl, Context context) {
        super(context);
        this.impl = impl;
    }

    @Override
    public void onSuccess(Boolean aBoolean) throws Exception {
        /**
         * 读取缓存的部门/用户过滤配置
         */
        String deptIncludeConfigValue = impl.config().getString("depart_include_str", null);
        String userIncludeConfigValue = impl.config().getString("user_include_str", null);
        String deptExcludeConfigValue = impl.config().getString("depart_exclude_str", null);
        // The department filters are compared against the toString of mIncludeDeptList and
        // mExcludeDeptList, so a cached string matches only if it was saved in that same form; a
        // null cached value never matches a list.
        String userExcludeConfigValue = impl.config().getString("user_exclude_str", null);

        // Local filtering only runs if no update was reported and all four cached filter strings
        // equal the current ones; any difference forces a full download because the stored data
        // was filtered by the old rules.
        if(!aBoolean && TextUtils.equals(deptIncludeConfigValue, impl.mIncludeDeptList.toString())
                && TextUtils.equals(userIncludeConfigValue, impl.mIncludeUserStr)
                && TextUtils.equals(deptExcludeConfigValue, impl.mExcludeDeptList.toString())
                && TextUtils.equals(userExcludeConfigValue, impl.mExcludeUserStr)){
            /**
             * 开始执行客户端过滤
             * 更新loading状态(99)
             */
            EventBus.getDefault().post(new SyncOrganizationEvent(99, mContext.getString(R.string.mc_org_unzip_user)));
            // Stays false if the transaction throws, so any exception is reported as a failed
            // sync.
            Boolean complete = false;
            // The transaction is opened on the department DAO's connection source, so only writes
            // made through that database are rolled back together.
            final ConnectionSource connectionSource = impl.mDepartmentDao.getDao().getConnectionSource();
            try {
                // Filtering runs in a single transaction so a failure midway rolls back and leaves
                // no half-filtered tables.
                complete = TransactionManager.callInTransaction(connectionSource, () -> impl.accessFilter(false));
            } catch (Exception e) {
                MLog.e(e);
            }
            // Hidden before the toast on both the success and failure paths.
            EventBus.getDefault().post(new HideSyncLoadingEvent());
            // A false return from accessFilter, with no exception, also shows the failure toast.
            if(complete){
                impl.showToast(R.string.mc_org_sync_success);
            }else{
                impl.showToast(R.string.mc_org_sync_fail);
            }
        } else {
            /**
             * 开始下载组织架构
             * 更新loading状态(0)
             */
            EventBus.getDefault().post(new SyncOrganizationEvent(0, mContext.getString(R.string.mc_org_download_dept)));
            // Passes this observer into the listener; nothing further on this path hides the
            // loading indicator or shows a toast.
            impl.setUpMapDept(new DepartDownloadListener(this));
        }
    }

    @Override
    public void onFailed(Throwable e) {
        // Clears the loading indicator so a failed check does not leave the UI stuck.
        EventBus.getDefault().post(new HideSyncLoadingEvent());
        // Logs only; no toast, unlike the local filtering path.
        MLog.e(e);
    }

    @Override
    public void report(Context context, Throwable e) {
        // Defers entirely to OrgObserver's own reporting.
        super.report(context, e);
    }

}
