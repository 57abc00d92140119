/*
 * Writes a log line through FileLog when a transfer finishes, fails or is cancelled. It uses the
 * upload wording when the method is TranMethod.UPLOAD and the download wording for any other
 * method; pre, start and progress callbacks log nothing.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

public class IMFileLogInterceptor implements IMFileTranInterceptor {

    @Override
    public boolean onPre(IMFileRequest request,TranMethod method) {
        return false;
    }

    @Override
    public void onStart(IMFileRequest request,TranMethod method) {

    }

    @Override
    public void onProcess(IMFileRequest request,TranMethod method, IMFileTask taskInfo) {

    }

    @Override
    public void onDone(IMFileRequest request,TranMethod method, IMFileTask fileTaskInfo) {
        // Any method other than UPLOAD is logged as a download.
        if(method==TranMethod.UPLOAD){
            FileLog.e("上传完成:"+request.getId());
        }else {
            FileLog.e("下载完成:"+request.getId());
        }

    }

    @Override
    public void onError(IMFileRequest request,TranMethod method, Throwable throwable) {
        if(method==TranMethod.UPLOAD){
            // Errors pass the request id and the throwable as separate arguments instead of
            // concatenating them into the message.
            FileLog.e("上传出错",request.getId(),throwable);
        }else {
            FileLog.e("下载出错",request.getId(),throwable);
        }

    }

    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {
        if(method==TranMethod.UPLOAD){
            FileLog.e("上传已取消:"+request.getId());
        }else {
            FileLog.e("下载已取消:"+request.getId());
        }
    }
}
