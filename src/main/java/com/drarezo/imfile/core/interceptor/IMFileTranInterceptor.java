/*
 * Declares the hooks an interceptor receives during a file transfer, each given the request and
 * its TranMethod; progress and done hooks also get the task, and errors get the throwable.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

/**
 * 文件传输过程拦截器
 */
public interface IMFileTranInterceptor {
    /**
     * The only hook that returns a value.
     */
    public boolean onPre(IMFileRequest request, TranMethod method);
    public void onStart(IMFileRequest request, TranMethod method);
    public void onProcess( IMFileRequest request, TranMethod method, IMFileTask fileTaskInfo);
    public void onDone(IMFileRequest request, TranMethod method, IMFileTask fileTaskInfo);
    public void onError(IMFileRequest request, TranMethod method, Throwable throwable);
    public void onCancel(IMFileRequest request, TranMethod method);
}
