/*
 * Central coordinator for file transfers: upload and download requests are vetted by an
 * interceptor chain, bound to a dispatcher by id, and pushed onto either the legacy queue or the
 * V5 queue depending on request type. Subscriptions set up in init drain those queues, stamp each
 * request with a fresh sequence number and hand it to the matching sender. Transfer events coming
 * back (start, progress, done, error, cancel, disconnect) are looked up by id in the dispatcher
 * and fanned out to every interceptor in list order. Terminal events pop the id from the
 * dispatcher and the queues, so later events for that id find nothing and return early.
 */
package com.drarezo.imfile.core;

import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.core.interceptor.IMFileDBInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileListenerInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileLogInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileRxInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileTranInterceptor;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.error.IMFileLocalError;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.IMCoreTextUtils;
import com.drarezo.imfile.utils.McFileMD5;
import com.drarezo.imfile.utils.ProfileUtil;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IMFileCore {

  /**
   * Log prefixes for protocol traffic; each names a command with its code, and the leading arrows
   * mark the direction the logged message travels.
   */
  static final String LOG_PRE_UPLOAD_SEND_FILE_INFO = ">>>> send (文件上传请求) cmd(51 0x33):";
  static final String LOG_PRE_UPLOAD_SEND_FILE_DATA = ">>>> send (上传,文件数据响应) cmd(54 0x36):";
  public static final String LOG_PRE_UPLOAD_REC_TASK_ID = "<<<< rec (上传,获取文件信息) cmd(52 0x34):";
  public static final String LOG_PRE_UPLOAD_REC_FILE_RSP = "<<<< rec (文件信息响应) cmd(56 0x38):";
  public static final String LOG_PRE_UPLOAD_REC_FILE_REQ = ">>>> send (文件信息请求) cmd(55 0x37):";
  public static final String LOG_PRE_UPLOAD_REC_PULL_DATA = "<<<< rec (上传,文件数据请求) cmd(53 0x35):";
  public static final String LOG_UPDATE_STATE_DATA_REQ = "<<<< send 修改状态 cmd(37 0x39):";
  public static final String LOG_PRE_DOWN_PULL_DATA_REQ = ">>>> send (下载,文件数据请求) cmd(53 0x35):";
  public static final String LOG_PRE_DONE = "<<<< rec (成功) cmd(58 0x3A):";
  public static final String LOG_PRE_COPY_REQ = ">>>> send (文件拷贝请求) cmd(59 0x3B):";
  public static final String LOG_PRE_COPY_RSP = "<<<< rec (文件拷贝响应) cmd(60 0x3C):";
  public static final String LOG_PRE_DOWN_PULL_DATA_RSP = "<<<< rec (下载,文件数据响应) cmd(54 0x36):";

  /**
   * Created lazily by getInstance, which runs init once right after construction so the queue
   * subscriptions and interceptors exist before first use.
   */
  private static IMFileCore instance;
  /**
   * Every event handler walks this list front to back, so earlier interceptors see each event
   * before later ones.
   */
  private List<IMFileTranInterceptor> interceptors = new ArrayList<>();
  /**
   * Single-thread executor used as the subscribeOn scheduler for the four queue subscriptions in
   * init; its worker is named File-QUEUE-POP-n and is a daemon, so it does not keep the JVM alive.
   */
  private Scheduler queuePopScheduler = Schedulers.from(new ThreadPoolExecutor(1, 1,
      0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
      new BasicThreadFactory.Builder().namingPattern("File-QUEUE-POP-%d").daemon(true).build(),
      new ThreadPoolExecutor.DiscardPolicy()));

  public static IMFileCore getInstance() {
    if (instance == null) {
      instance = new IMFileCore();
      instance.init();
    }
    return instance;
  }

  /**
   * Current IMTime clock in whole seconds; integer division truncates, e.g. 12,999 ms gives 12.
   */
  public static int getAccessTime() {
    return (int) (IMTime.currentTimeMillis() / 1000);
  }

  private void init() {
    // Legacy uploads get a fresh sequence number that is bound to the file path in IMFileTaskQueue
    // before the sender is called.
    IMFileTaskQueue.observeUploadRequest().subscribeOn(queuePopScheduler).subscribe(request -> {
      int sq = ProfileUtil.incrementAndGet7f();
      IMFileTaskQueue.bindSq(sq, request.getFilePath());
      IMFileSender.upload(sq, request);
    });

    // Legacy downloads get a fresh sequence number too, but no sequence-to-path binding.
    IMFileTaskQueue.observeDownloadRequest().subscribeOn(queuePopScheduler).subscribe(request -> {
      IMFileSender.download(ProfileUtil.incrementAndGet7f(), request);
    });

    // The V5 queues are typed more loosely, so only UploadRequestV5 and DownloadRequestV5
    // instances are sent; anything else popped here is dropped without callbacks.
    IMFileTaskQueueV5.observeUploadRequest().subscribeOn(queuePopScheduler).subscribe(request -> {
      if (request instanceof UploadRequestV5) {
        int sq = ProfileUtil.incrementAndGet7f();
        IMFileSenderV5.upload(sq, (UploadRequestV5) request);
      }
    });

    IMFileTaskQueueV5.observeDownloadRequest().subscribeOn(queuePopScheduler).subscribe(request -> {
      if (request instanceof DownloadRequestV5) {
        int sq = ProfileUtil.incrementAndGet7f();
        IMFileSenderV5.download(sq, (DownloadRequestV5) request);
      }
    });

    // Resulting order: log (debug builds only), DB (only when withDB), then the listener and Rx
    // interceptors, which are always present.
    if (FileSDK.isDebug()) {
      interceptors.add(new IMFileLogInterceptor());
    }
    if (FileSDK.withDB) {
      interceptors.add(new IMFileDBInterceptor());
    }
    interceptors.add(new IMFileListenerInterceptor());
    interceptors.add(new IMFileRxInterceptor());
  }

  /**
   * Steps run in this order: reject a missing file, let interceptors veto, flag thumbnails, bind
   * to the dispatcher, then enqueue, so the dispatcher already holds the request by the time it is
   * queued.
   */
  public void upload(ITcpUploadRequest request) {
    // A missing file ends here with listener onError only; no interceptor is called for it.
    if (!check(request)) {
      return;
    }
    // True from onPre means some interceptor claimed the request, so nothing is bound or queued.
    if (onPre(request)) {
      return;
    }
    if (isImage(request.getFilePath())) {
      request.setNeedThum(true);
    }
    IMFileRequestDispatcher.bind(request);
    // UploadRequest goes to the legacy queue; any other ITcpUploadRequest goes to the V5 queue,
    // where init sends it only if it is an UploadRequestV5.
    if (request instanceof UploadRequest) {
      IMFileTaskQueue.addUploadRequest((UploadRequest) request);
    } else {
      IMFileTaskQueueV5.addUploadRequest(request);
    }
  }


  /**
   * Returns false and calls each listener's onError with a FileNotFoundException when the path
   * does not exist; a null listener list just skips the callbacks.
   */
  private boolean check(ITcpUploadRequest request) {
    //文件未找到
    File file = new File(request.getFilePath());
    if (!file.exists()) {
      FileLog.e(request.getFilePath() + " is not exist!");

      List<IUploadListener> listeners = request.getListeners();
      if (listeners != null) {
        for (IUploadListener listener : listeners) {
          // 未找到错误
          listener.onError(request.getFilePath(), request, new FileNotFoundException());
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Unlike upload there is no existence check on the path; instead a verified cached copy
   * short-circuits the transfer.
   */
  public void download(ITcpDownloadRequest request) {
    //前置操作
    if (onPre(request)) {
      return;
    }

    IMFileRequestDispatcher.bind(request);

    //判断文件是否存在
    IMFileStateInfo info = checkExist(request);
    // Cache hit: each listener gets onStart then onSuccess synchronously with a new FileTaskInfoV5
    // carrying the stored md5, and nothing is queued; interceptors only saw the onPre call.
    if (info != null) {
      List<IDownloadListener> listeners = request.getListeners();
      if (listeners != null) {
        for (IDownloadListener listener : listeners) {
          //TaskInfo
          FileTaskInfoV5 taskInfo = new FileTaskInfoV5(request);
          taskInfo.setMd5(info.getMd5());
          //回调
          listener.onStart(request.getId(), request);
          listener.onSuccess(request.getId(), request, taskInfo);
        }
      }
      return;
    }

    // Queue choice mirrors upload: DownloadRequest to the legacy queue, everything else to V5.
    if (request instanceof DownloadRequest) {
      IMFileTaskQueue.addDownloadRequest((DownloadRequest) request);
    } else {
      IMFileTaskQueueV5.addDownloadRequest(request);
    }
  }

  /**
   * Returns the DB record for the request id when a file with the recorded md5 already exists, or
   * null to fall through to a real download. The requested path is tried first, then the path
   * stored in the record; a match at the stored path is copied to the requested path. Any
   * exception from the query, hashing or copy is printed and yields null.
   */
  private IMFileStateInfo checkExist(ITcpDownloadRequest request) {
    try {
      IMFileStateInfo info = FileSDK.getDBHelper().queryForId(request.getId());
      // A record without an md5 can't be verified, so it never counts as a hit.
      if (info != null && !IMCoreTextUtils.isEmpty(info.getMd5())) {
        String filePath = info.getFilePath();

        //判断申请路径的文件的md5
        File file = new File(request.getFilePath());
        if (file.exists() && info.getMd5().equals(McFileMD5.fileMd5(file))) {
          return info;
        }

        //找出原文件路径判断md5
        File copyFile = new File(filePath);
        if (info.getMd5().equals(McFileMD5.fileMd5(copyFile))) {
          // Same path needs no copy; e.g. a record at /a/x.jpg requested at /b/x.jpg hashes
          // /a/x.jpg and, on a match, copies it to /b/x.jpg.
          if (filePath.equals(request.getFilePath())) {
            return info;
          }
          FileUtil.copy(copyFile, request.getFilePath());
          return info;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Suffix test is case-sensitive: a.png and a.jpg match, a.PNG and a.jpeg do not.
   */
  private boolean isImage(String path) {
    if (path.endsWith(".png")) {
      return true;
    }
    if (path.endsWith(".jpg")) {
      return true;
    }
    return false;
  }


  /**
   * Every interceptor's onPre runs even after one returns true; the result is true if any returned
   * true. Requests implementing ITcpDownloadRequest are reported as DOWNLOAD, all others as
   * UPLOAD.
   */
  private boolean onPre(IMFileRequest request) {
    boolean result = false;
    for (IMFileTranInterceptor interceptor : interceptors) {

      //验证方式,上传 or 下载
      TranMethod tranMethod = TranMethod.UPLOAD;
      if (request instanceof ITcpDownloadRequest) {
        tranMethod = TranMethod.DOWNLOAD;
      }

      if (interceptor.onPre(request, tranMethod)) {
        result = true;
      }

    }
    return result;
  }

  /**
   * Start and progress hooks read the dispatcher without removing entries, so later events for the
   * id still resolve. Several requests can share one id and each gets the callback; a null set
   * returns before any interceptor is called.
   */
  public void onDownloadStart(String id) {
    for (IMFileTranInterceptor interceptor : interceptors) {
      Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.getDownloadRequest(id);
      if (requests == null) {
        return;
      }
      for (ITcpDownloadRequest request : requests) {
        if (request != null) {
          interceptor.onStart(request, TranMethod.DOWNLOAD);
        }
      }
    }
  }

  public void onDownloadProcess(IMFileTask task) {
    for (IMFileTranInterceptor interceptor : interceptors) {
      Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.getDownloadRequest(task.getRequestId());
      if (requests == null) {
        return;
      }
      for (ITcpDownloadRequest request : requests) {
        if (request != null) {
          interceptor.onProcess(request, TranMethod.DOWNLOAD, task);
        }
      }
    }
  }

  public void onUploadProcess(IMFileTask task) {
    for (IMFileTranInterceptor interceptor : interceptors) {
      Set<ITcpUploadRequest> requests = IMFileRequestDispatcher.getUploadRequest(task.getRequestId());
      if (requests == null) {
        return;
      }
      for (ITcpUploadRequest request : requests) {
        if (request != null) {
          interceptor.onProcess(request, TranMethod.UPLOAD, task);
        }
      }
    }
  }

  public void onUploadStart(String id) {
    for (IMFileTranInterceptor interceptor : interceptors) {
      Set<ITcpUploadRequest> requests = IMFileRequestDispatcher.getUploadRequest(id);
      if (requests == null) {
        return;
      }
      for (ITcpUploadRequest request : requests) {
        if (request != null) {
          interceptor.onStart(request, TranMethod.UPLOAD);
        }
      }
    }
  }


  /**
   * The id is removed from both queue generations and popped from the dispatcher before any
   * callback, so a repeat call for the same id finds nothing. Callbacks run interceptor by
   * interceptor: every request passes through the first before the second sees any.
   */
  public void onUploadError(String id, Throwable throwable) {
    IMFileTaskQueue.removeUploadRequest(id);
    IMFileTaskQueueV5.removeUploadRequest(id);
    Set<ITcpUploadRequest> requests = IMFileRequestDispatcher.popUploadRequest(id);
    if (requests == null) {
      return;
    }
    for (IMFileTranInterceptor interceptor : interceptors) {
      for (ITcpUploadRequest request : requests) {
        if (request != null) {
          interceptor.onError(request, TranMethod.UPLOAD, throwable);
        }
      }
    }
  }

  /**
   * Same removal-then-notify order as onUploadError, for downloads.
   */
  public void onDownloadError(String id, Throwable throwable) {
    IMFileTaskQueue.removeDownloadRequest(id);
    IMFileTaskQueueV5.removeDownloadRequest(id);
    Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.popDownloadRequest(id);
    if (requests == null) {
      return;
    }
    for (IMFileTranInterceptor interceptor : interceptors) {
      for (ITcpDownloadRequest request : requests) {
        if (request != null) {
          interceptor.onError(request, TranMethod.DOWNLOAD, throwable);
        }
      }
    }
  }

  /**
   * Mirrors the error path but calls onCancel; an unbound id returns right after the queue
   * removal.
   */
  public void onDownloadCancel(String id) {
    IMFileTaskQueue.removeDownloadRequest(id);
    IMFileTaskQueueV5.removeDownloadRequest(id);
    Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.popDownloadRequest(id);
    if (requests == null) {
      return;
    }
    for (IMFileTranInterceptor interceptor : interceptors) {
      for (ITcpDownloadRequest request : requests) {
        if (request != null) {
          interceptor.onCancel(request, TranMethod.DOWNLOAD);
        }
      }
    }
  }

  public void onUploadCancel(String id) {
    IMFileTaskQueueV5.removeUploadRequest(id);
    IMFileTaskQueue.removeUploadRequest(id);
    Set<ITcpUploadRequest> requests = IMFileRequestDispatcher.popUploadRequest(id);
    if (requests == null) {
      return;
    }
    for (IMFileTranInterceptor interceptor : interceptors) {
      for (ITcpUploadRequest request : requests) {
        if (request != null) {
          interceptor.onCancel(request, TranMethod.UPLOAD);
        }
      }
    }
  }


  /**
   * The task is popped from the legacy queue, falling back to V5; an id known to neither is
   * ignored. tranMethod only selects the md5 check, since both upload and download bindings for
   * the id are popped and notified below.
   */
  public void onDone(String id, TranMethod tranMethod) {
    IMFileTask task = IMFileTaskQueue.popTaskById(id);
    if (task == null) {
      task = IMFileTaskQueueV5.popTaskById(id);
    }

    if (task != null) {
      //核对md5
      if (tranMethod == TranMethod.DOWNLOAD && task instanceof FileTaskInfoV5) {
        String taskMd5 = ((FileTaskInfoV5) task).getMd5();
        String fileMd5 = McFileMD5.fileMd5(task.getFilePath());
        if (!IMCoreTextUtils.equals(taskMd5, fileMd5, false)) {
          new File(task.getFilePath()).delete();
          onDownloadError(task.getRequestId(), new IMFileLocalError("download file fileMd5 is Error. taskMd5:" + taskMd5 + ",fileMd5:" + fileMd5));
          return;
        }
      }

      Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.popUploadRequest(id);
      if (uploadRequests != null) {
        for (IMFileTranInterceptor interceptor : interceptors) {
          for (ITcpUploadRequest request : uploadRequests) {
            if (request != null) {
              interceptor.onDone(request, TranMethod.UPLOAD, task);
            }
          }
        }
      }

      Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.popDownloadRequest(id);
      if (downloadRequests != null) {
        for (IMFileTranInterceptor interceptor : interceptors) {
          for (ITcpDownloadRequest request : downloadRequests) {
            if (request != null) {
              interceptor.onDone(request, TranMethod.DOWNLOAD, task);
            }
          }
        }
      }
    }
  }

  /**
   * Prepares a V5 download and always returns true. If renameConflict yields a different path,
   * every bound DownloadRequestV5 is redirected to it. An existing temp file sets the offset to
   * its size so the transfer resumes there, e.g. a 4096-byte partial file gives offset 4096;
   * otherwise an empty temp file is created.
   */
  public boolean onDownloadStartCheck(FileTaskInfoV5 taskInfo) throws IOException {
    String newPath = FileUtil.renameConflict(taskInfo.getFilePath());
    if (!newPath.equals(taskInfo.getFilePath())) {
      Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.getDownloadRequest(taskInfo.getRequestId());
      for (ITcpDownloadRequest itemRequest : requests) {
        if (itemRequest instanceof DownloadRequestV5) {
          ((DownloadRequestV5) itemRequest).setFilePath(newPath);
        }
      }
    }

    String tempPath = FileSDK.getOption().getDownloadTempPath(taskInfo);

    File file = new File(tempPath);
    // Parent folders are made first because createNewFile throws IOException when the parent
    // directory is missing.
    file.getParentFile().mkdirs();

    if (file.exists()) {
      taskInfo.setOffset(FileUtil.getFileSize(tempPath));
    } else {
      file.createNewFile();
    }
    return true;
  }


  /**
   * Only V5 requests can be cancelled by tag. Each match is cancelled in the sender, then reported
   * by kind; a request implementing both interfaces gets both callbacks.
   */
  public static void cancelByTag(Object tag) {
    for (IMFileRequest request : IMFileTaskQueueV5.getCurRequestByTag(tag)) {
      IMFileSenderV5.cancel(request);
      if (request instanceof ITcpUploadRequest) {
        IMFileCore.getInstance().onUploadCancel(request.getId());
      }
      if (request instanceof ITcpDownloadRequest) {
        IMFileCore.getInstance().onDownloadCancel(request.getId());
      }
    }
  }

  /**
   * The caller need not know the kind: both cancels run, and the one with no binding returns after
   * clearing the queues.
   */
  public static void cancel(String requestId) {
    IMFileCore.getInstance().onUploadCancel(requestId);
    IMFileCore.getInstance().onDownloadCancel(requestId);
  }

  /**
   * Drops every queued upload and pops all upload bindings, failing each request with a
   * RuntimeException; synchronized on this instance, so it never runs alongside
   * onDownloadDisconnect.
   */
  public synchronized void onUploadDisconnect() {
    IMFileTaskQueue.clearUpload();
    IMFileTaskQueueV5.clearUpload();
    Set<ITcpUploadRequest> requests = IMFileRequestDispatcher.popAllUploadRequest();
    if (requests == null) {
      return;
    }
    for (IMFileTranInterceptor interceptor : interceptors) {
      for (ITcpUploadRequest request : requests) {
        if (request != null) {
          interceptor.onError(request, TranMethod.UPLOAD, new RuntimeException("文件链接已断开"));
        }
      }
    }
  }

  /**
   * Download counterpart of onUploadDisconnect.
   */
  public synchronized void onDownloadDisconnect() {
    IMFileTaskQueue.clearDownload();
    IMFileTaskQueueV5.clearDownload();
    Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.popAllDownloadRequest();
    if (requests == null) {
      return;
    }
    for (IMFileTranInterceptor interceptor : interceptors) {
      for (ITcpDownloadRequest request : requests) {
        if (request != null) {
          interceptor.onError(request, TranMethod.DOWNLOAD, new RuntimeException("文件链接已断开"));
        }
      }
    }
  }

  /**
   * Routes by client name: sendClient fails uploads, recClient fails downloads; a null client or
   * any other name does nothing.
   */
  public void onDisconnect(FileSocketClient client) {
    if (client != null) {
      if ("sendClient".equals(client.getName())) {
        onUploadDisconnect();
      }
      if ("recClient".equals(client.getName())) {
        onDownloadDisconnect();
      }
    }
  }
}
