/*
 * Points the IM client at a local file server stub before logging in, uploads a generated file for
 * BOB through FileManager, then downloads it by the task id the server assigned. Completion is
 * observed on RxFileBus, keeping only DONE events. Both the bytes the stub stored and the bytes on
 * disk after download must equal the original.
 */
package com.drarezo.im;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.server.FileServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the legacy (v4) transfer the IM SDK keeps: a file goes up under a server task id and comes back down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class FileManagerTest extends ImTestSupport {

    @Test
    public void legacyUploadThenDownload() throws Exception {
        try (FileServerStub fileServer = new FileServerStub("1", "im")) {
            // The builder is set before connect, so file transfers go to the port that start
            // returned.
            MIMClient.getBuilder().fileServer("127.0.0.1").filePort(fileServer.start());
            connect(ALICE, "token-a");
            assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
            List<IMFileEvent> done = new CopyOnWriteArrayList<>();
            Disposable events = RxFileBus.getDefault().toObservable(IMFileEvent.class)
                    .filter(e -> e.getState() == IMFileEvent.STATE.DONE).subscribe(done::add);

            // 70000 bytes, each set to its index cast to byte. The cast wraps, so the content is
            // not uniform and bytes in the wrong place show up in the array comparison.
            byte[] content = new byte[70000];
            for (int i = 0; i < content.length; i++) {
                content[i] = (byte) i;
            }
            File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.bin");
            Files.write(source.toPath(), content);
            IMMessage message = new IMMessage();
            message.setSId("alice|bob");
            FileManager.get().sendFileReq(BOB, source.getPath(), IMFile.FileType.FILE_TYPE_OFFLINE, message);
            assertTrue(await(() -> !done.isEmpty(), 20000));
            // The finished upload's request id is the server task id under which the stub stored
            // the bytes.
            String taskId = done.get(0).getRequest().getId();
            assertArrayEquals(content, fileServer.files.get(taskId));

            // Deleting the source ensures the bytes read back can only come from the download.
            // Clearing done makes the next wait need a new DONE event.
            assertTrue(source.delete());
            done.clear();
            FileManager.get().downloadFile(message, taskId);
            assertTrue(await(() -> !done.isEmpty(), 20000));
            assertArrayEquals(content, Files.readAllBytes(new File(done.get(0).getImFileTask().getFilePath()).toPath()));
            // The subscription is disposed so later events on the shared bus no longer land in
            // done.
            events.dispose();
        }
    }
}
