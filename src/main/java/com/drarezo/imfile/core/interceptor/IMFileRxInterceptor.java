/*
 * Republishes every transfer callback as an IMFileEvent on RxFileBus.getDefault(). Each event is
 * built by the matching IMFileEvent.Builder method and carries the request, the method and, where
 * the callback has one, the task or the error.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

public class IMFileRxInterceptor implements IMFileTranInterceptor{

    @Override
    public boolean onPre(IMFileRequest request,TranMethod method) {
        RxFileBus.getDefault().post(new IMFileEvent.Builder().buildPreEvent(request,method).build());
        // The pre event is posted before false is returned, so it is sent whatever the caller does
        // with the result.
        return false;
    }

    @Override
    public void onStart(IMFileRequest request,TranMethod method) {
        RxFileBus.getDefault().post(new IMFileEvent.Builder().buildStartEvent(request,method).build());
    }

    @Override
    public void onProcess(IMFileRequest request,TranMethod method, IMFileTask fileTaskInfo) {
        // Progress and done events also carry the task object passed to the callback.
        RxFileBus.getDefault().post(new IMFileEvent.Builder().buildProcessEvent(request,method,fileTaskInfo).build());
    }

    @Override
    public void onDone(IMFileRequest request,TranMethod method, IMFileTask fileTaskInfo) {
        RxFileBus.getDefault().post(new IMFileEvent.Builder().buildDoneEvent(request,method,fileTaskInfo).build());
    }

    @Override
    public void onError(IMFileRequest request,TranMethod method, Throwable error) {
        RxFileBus.getDefault().post(new IMFileEvent.Builder().buildErrorEvent(request,method,error).build());
    }

    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {
        RxFileBus.getDefault().post(new IMFileEvent.Builder().buildCancelEvent(request,method).build());
    }
}
