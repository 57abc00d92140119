/*
 * Forwards each transfer callback to the upload or download listeners attached to the request.
 * Every callback except onPre builds a one-item Observable whose map step walks the listener list.
 * It subscribes that Observable on FileSDK.getOption().getListenerScheduler(), so listeners run on
 * that scheduler rather than on the thread that raised the callback. Listeners reporting
 * isCancel() are skipped, and a null list notifies no one. A request that implements both
 * ITcpUploadRequest and ITcpDownloadRequest notifies both lists.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.type.TranMethod;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class IMFileListenerInterceptor implements IMFileTranInterceptor{
    @Override
    public boolean onPre(IMFileRequest request,TranMethod method) {
        // Returns false without notifying anyone; listeners have no pre-start callback.
        return false;
    }

    @Override
    public void onStart(final IMFileRequest request, TranMethod method) {
        // The map parameter shadows the outer request, but Observable.just emits that same object,
        // so both names refer to it.
        Observable.just(request).map(new Function<IMFileRequest, IMFileRequest>() {
            @Override
            public IMFileRequest apply(@io.reactivex.annotations.NonNull IMFileRequest request) throws Exception {
                if(request instanceof ITcpUploadRequest){
                    List<IUploadListener> listeners = ((ITcpUploadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IUploadListener listener : listeners) {
                            // A cancelled listener is skipped, while the remaining listeners still
                            // get the event.
                            if(listener.isCancel())continue;
                            listener.onStart(request.getId(),request);
                        }
                    }
                }
                // Not an else-if: a request of both types reaches both listener lists.
                if(request instanceof ITcpDownloadRequest){
                    List<IDownloadListener> listeners = ((ITcpDownloadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IDownloadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            listener.onStart(request.getId(),request);
                        }
                    }
                }
                return request;
            }
        }).subscribeOn(FileSDK.getOption().getListenerScheduler()).subscribe();
    }

    @Override
    public void onProcess( IMFileRequest request, TranMethod type, final IMFileTask taskInfo) {
        Observable.just(request).map(new Function<IMFileRequest, IMFileRequest>() {
            @Override
            public IMFileRequest apply(@io.reactivex.annotations.NonNull IMFileRequest request) throws Exception {
                if(request instanceof ITcpUploadRequest){
                    List<IUploadListener> listeners = ((ITcpUploadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IUploadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            // Progress is reported as the task's current offset against its total
                            // file size, e.g. offset 512 with size 2048 means a quarter is done.
                            listener.onProcess(request.getId(),request,taskInfo.getOffset(),taskInfo.getFileSize());
                        }
                    }
                }

                if(request instanceof ITcpDownloadRequest){
                    List<IDownloadListener> listeners = ((ITcpDownloadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IDownloadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            listener.onProcess(request.getId(),request,taskInfo.getOffset(),taskInfo.getFileSize());
                        }
                    }
                }
                return request;
            }
        }).subscribeOn(FileSDK.getOption().getListenerScheduler()).subscribe();
    }

    @Override
    public void onDone(final IMFileRequest request,TranMethod method, final IMFileTask fileTaskInfo) {
        Observable.just(request).map(new Function<IMFileRequest, IMFileRequest>() {
            @Override
            public IMFileRequest apply(@io.reactivex.annotations.NonNull IMFileRequest request) throws Exception {
                // The done time is stamped inside the map step, so it reflects when the scheduler
                // ran it, and it is set before any listener sees the request.
                request.setDoneTimestamp(System.currentTimeMillis());
                if(request instanceof ITcpUploadRequest){
                    List<IUploadListener> listeners = ((ITcpUploadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IUploadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            // Success listeners receive the finished task alongside the request.
                            listener.onSuccess(request.getId(),request,fileTaskInfo);
                        }
                    }
                }
                if(request instanceof ITcpDownloadRequest){

                    List<IDownloadListener> listeners = ((ITcpDownloadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IDownloadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            listener.onSuccess(request.getId(),request,fileTaskInfo);
                        }
                    }
                }
                return request;
            }
        }).subscribeOn(FileSDK.getOption().getListenerScheduler()).subscribe();
    }

    @Override
    public void onError(final IMFileRequest request, TranMethod method, final Throwable throwable) {
        Observable.just(request).map(new Function<IMFileRequest, IMFileRequest>() {
            @Override
            public IMFileRequest apply(@io.reactivex.annotations.NonNull IMFileRequest request) throws Exception {
                if(request instanceof ITcpUploadRequest){
                    List<IUploadListener> listeners = ((ITcpUploadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IUploadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            // Each listener gets the same throwable that onError received.
                            listener.onError(request.getId(),request,throwable);
                        }
                    }
                }
                if(request instanceof ITcpDownloadRequest){
                    List<IDownloadListener> listeners = ((ITcpDownloadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IDownloadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            listener.onError(request.getId(),request,throwable);
                        }
                    }
                }
                return request;
            }
        }).subscribeOn(FileSDK.getOption().getListenerScheduler()).subscribe();
    }

    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {
        Observable.just(request).map(new Function<IMFileRequest, IMFileRequest>() {
            @Override
            public IMFileRequest apply(@io.reactivex.annotations.NonNull IMFileRequest request) throws Exception {
                if(request instanceof ITcpUploadRequest){
                    List<IUploadListener> listeners = ((ITcpUploadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IUploadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            // Listeners already reporting isCancel() are skipped here too, so they
                            // do not get onCancel.
                            listener.onCancel(request.getId(),request);
                        }
                    }
                }
                if(request instanceof ITcpDownloadRequest){
                    List<IDownloadListener> listeners = ((ITcpDownloadRequest) request).getListeners();
                    if(listeners!=null){
                        for (IDownloadListener listener : listeners) {
                            if(listener.isCancel())continue;
                            listener.onCancel(request.getId(),request);
                        }
                    }
                }
                return request;
            }
        }).subscribeOn(FileSDK.getOption().getListenerScheduler()).subscribe();
    }
}
