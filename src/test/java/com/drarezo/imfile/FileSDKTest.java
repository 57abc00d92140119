/*
 * Runs an upload and two downloads of the V5 file manager against a local FileServerStub. Before
 * each test the stub is started, and FileSDK's static HOST, PORT and username are pointed at it;
 * after each test the stub is closed. Transfers are asynchronous: the listeners record either the
 * finished task or the error in a Result, and the test waits until one of them is set. The
 * upload's request id serves as the download key. The bytes are compared against what the stub
 * stored and against the downloaded file. Downloading a key never uploaded must fail with the
 * stub's not-found code.
 */
package com.drarezo.imfile;

import com.drarezo.im.ImTestSupport;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.imfile.server.FileServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class FileSDKTest extends ImTestSupport {
    private FileServerStub fileServer;

    @Before
    public void startFileServer() throws Exception {
        // The stub is built with the same bucket id and salt as FileSDK's default IM bucket, so
        // both sides work with the same bucket.
        fileServer = new FileServerStub(FileSDK.DEFAULT_IM_BUCKET.getId(), FileSDK.DEFAULT_IM_BUCKET.getSalt());
        // HOST and PORT are static, so every later FileSDK call in the JVM goes to this stub until
        // they are changed again. start() returns the port the stub bound.
        FileSDK.HOST = "127.0.0.1";
        FileSDK.PORT = fileServer.start();
        FileSDK.setUsername(ALICE);
    }

    @After
    public void stopFileServer() throws Exception {
        fileServer.close();
    }

    /**
     * Holds the task on success in the AtomicReference itself and any failure in error, so a
     * single wait can end on either outcome.
     */
    private static class Result<T> extends AtomicReference<T> {
        final AtomicReference<Throwable> error = new AtomicReference<>();
    }

    /**
     * Only onError and onSuccess record anything. A cancel leaves both fields null, so the wait
     * would run out after 20000 ms.
     */
    private static IUploadListener upload(Result<IMFileTask> result) {
        return new IUploadListener() {
            public void onStart(String taskId, IMFileRequest request) { }
            public void onProcess(String taskId, IMFileRequest request, long bytesDone, long bytesTotal) { }
            public void onCancel(String taskId, IMFileRequest request) { }
            public void onError(String taskId, IMFileRequest request, Throwable t) { result.error.set(t); }
            public void onSuccess(String taskId, IMFileRequest request, IMFileTask task) { result.set(task); }
        };
    }

    private static IDownloadListener download(Result<IMFileTask> result) {
        return new IDownloadListener() {
            public void onStart(String taskId, IMFileRequest request) { }
            public void onProcess(String taskId, IMFileRequest request, long bytesDownloaded, long total) { }
            public void onCancel(String taskId, IMFileRequest request) { }
            public void onError(String taskId, IMFileRequest request, Throwable t) { result.error.set(t); }
            public void onSuccess(String taskId, IMFileRequest request, IMFileTask task) { result.set(task); }
        };
    }

    /** A file goes up in blocks to the file server and comes back down, checked by md5; an unknown key fails. */
    @Test
    public void uploadThenDownload() throws Exception {
        // 40000 bytes of 'x' written to the cache directory as the source file. The content is
        // compared byte for byte after each transfer.
        byte[] content = new byte[40000];
        Arrays.fill(content, (byte) 'x');
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.txt");
        Files.write(source.toPath(), content);

        Result<IMFileTask> uploaded = new Result<>();
        FileSDK.getImFileManagerV5().uploadV5(From.IM, source.getPath(), "message-1").listener(upload(uploaded), null).start();
        assertTrue(await(() -> uploaded.get() != null || uploaded.error.get() != null, 20000));
        // The assertion message is the recorded error as text, so a failed upload reports its
        // cause instead of a bare null.
        assertNotNull(String.valueOf(uploaded.error.get()), uploaded.get());
        String fileKey = uploaded.get().getRequestId();
        // The task's request id is the key under which the stub stored the uploaded bytes, so the
        // upload is checked on the server side.
        assertArrayEquals(content, fileServer.files.get(fileKey));
        assertEquals(7, uploaded.get().getExpiredDay());

        // Without the local copy the download has to go to the server.
        assertTrue(source.delete());
        Result<IMFileTask> downloaded = new Result<>();
        FileSDK.getImFileManagerV5().downloadV5(From.IM, fileKey, "message-1").fileName("copy.txt").listener(download(downloaded)).start();
        assertTrue(await(() -> downloaded.get() != null || downloaded.error.get() != null, 20000));
        assertNotNull(String.valueOf(downloaded.error.get()), downloaded.get());
        // The downloaded task's file path points at the written copy, and it must hold exactly the
        // original bytes.
        assertArrayEquals(content, Files.readAllBytes(new File(downloaded.get().getFilePath()).toPath()));

        Result<IMFileTask> missing = new Result<>();
        // This key was never uploaded, so only the error branch can end the wait that follows.
        FileSDK.getImFileManagerV5().downloadV5(From.IM, "/alice/none/missing.txt", "x").listener(download(missing)).start();
        assertTrue(await(() -> missing.error.get() != null, 20000));
        // The cast requires the error to be an IMFileRemoteException. Any other throwable fails
        // the test with a ClassCastException.
        assertEquals(FileServerStub.ERR_NOT_FOUND, ((IMFileRemoteException) missing.error.get()).getCode());
    }
}
