/*
 * Handles the user download step that DepartDownloadListener starts after the departments finish.
 * It posts progress 50 when the download starts. On failure it shows a toast, posts a
 * HideSyncLoadingEvent and logs the error. On completion it calls unzipAndInstall on the core
 * impl.
 */
package com.branoro.core.impl;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.contacts.R;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.log.MLog;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;

import org.greenrobot.eventbus.EventBus;

class UserDownloadListener extends MideaFileDownloadListener {

    /**
     * Reaches the core impl through the department listener's syncObserver, so both download steps
     * use the same sync observer.
     */
    final DepartDownloadListener departListener;

    UserDownloadListener(DepartDownloadListener departListener) {
        this.departListener = departListener;
    }

    @Override
    protected void started(BaseDownloadTask task) {
        /**
         * 开始下载用户数据，更新loading状态(50)
         */
        EventBus.getDefault().post(new SyncOrganizationEvent(50, departListener.syncObserver.impl.getOrgContext().getApplicationContext().getString(R.string.mc_org_download_user)));
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        departListener.syncObserver.impl.showToast(R.string.mc_org_download_user_fail);
        EventBus.getDefault().post(new HideSyncLoadingEvent());
        MLog.e(e);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        departListener.syncObserver.impl.unzipAndInstall();
    }
}
