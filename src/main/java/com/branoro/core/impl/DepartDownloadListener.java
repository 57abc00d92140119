/*
 * Handles the department download step of organization sync. It announces progress 25 when the
 * download starts. On failure it shows a toast, posts a HideSyncLoadingEvent and logs the error.
 * On completion it starts the user download by handing a new UserDownloadListener to setUpMapUser.
 */
package com.branoro.core.impl;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.contacts.R;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.log.MLog;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;

import org.greenrobot.eventbus.EventBus;

class DepartDownloadListener extends MideaFileDownloadListener {

    /**
     * Gives this listener, and the UserDownloadListener it creates, access to the core impl.
     */
    final OrganizationCoreImplSyncObserver syncObserver;

    DepartDownloadListener(OrganizationCoreImplSyncObserver organizationSyncObserver) {
        super();
        syncObserver = organizationSyncObserver;
    }

    @Override
    protected void started(BaseDownloadTask task) {
        /**
         * 开始下载部门数据，更新loading状态(25)
         */
        EventBus.getDefault().post(new SyncOrganizationEvent(25, syncObserver.impl.getOrgContext().getApplicationContext().getString(R.string.mc_org_download_dept)));
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        syncObserver.impl.showToast(R.string.mc_org_download_dept_fail);
        EventBus.getDefault().post(new HideSyncLoadingEvent());
        MLog.e(e);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // The user download is chained only from completion, so a department download error stops
        // the sync chain at this step.
        super.completed(task);
        syncObserver.impl.setUpMapUser(new UserDownloadListener(this));
    }
}
