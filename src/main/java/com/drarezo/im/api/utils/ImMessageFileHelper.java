/*
 * Links chat messages to their attachment files. elementFile parses a message's JSON body into
 * IMElementFile and caches it by message id, and id and videoId pick the file identifier out of
 * that body. Identifiers starting with "/" are handled by the V5 file manager from FileSDK and all
 * others by FileManager task lookups; isOk, isProcess, isWaiting and getErrorCode all route on
 * that test. getFileState combines these checks, in a fixed order, into one FileState. fillBody
 * and fillVideoBody work the other way, writing an upload task's key, name, size and dimensions
 * back into the message body.
 */
package com.drarezo.im.api.utils;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarezo.filecipher.CipherFileProvider;
import com.drarezo.filecipher.File2CipherFile;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.db.IMFileStateInfo;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ImMessageFileHelper {

    /**
     * Shared static cache of parsed bodies, keyed by message id. Only elementFile writes to it,
     * and nothing here removes entries, so once a body is cached it is returned for that id even
     * after a later setBody.
     */
    private static Map<Integer, IMElementFile> cacheFileMsgBody = new HashMap<>();

    /**
     * A plain, case-insensitive substring test for the quoted word "filekey" in the body of a
     * file-type or rich-text message; the JSON is not parsed.
     */
    public static boolean isWithV5File(@NonNull IMMessage message) {
        if (MessageType.isFileType(message.getMessageSubType())&&message.getBody()!=null) {
            if (message.getBody().toLowerCase().contains("\"filekey\"")) {
                return true;
            }
        }else if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT && message.getBody()!=null){
            if (message.getBody().toLowerCase().contains("\"filekey\"")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the cached body when there is one; otherwise it parses the JSON. A parsed body is
     * cached only once it carries identifiers. For video that means both fileKey and videoFileKey,
     * or both task ids not starting with "%". For other types it means fileKey, or a taskId not
     * starting with "%". A parse failure, or a null body on a message with a positive id, yields a
     * new empty IMElementFile.
     */
    public static IMElementFile elementFile(@NonNull IMMessage message) {
        IMElementFile body = cacheFileMsgBody.get(message.getId());
        if (body == null && message.getBody() != null) {
            try {
                body = new Gson().fromJson(message.getBody(), IMElementFile.class);
                // Ids of 0 or below are never used as cache keys, so the freshly parsed body is
                // returned directly; for these ids it can be null.
                if(message.getId()<=0){
                    return body;
                }
                if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                    if (!ImTextUtils.isEmpty(body.fileKey) && !ImTextUtils.isEmpty(body.videoFileKey)) {
                        cacheFileMsgBody.put(message.getId(), body);
                    } else
                    if (!ImTextUtils.isEmpty(body.taskId) && !body.taskId.startsWith("%") && !ImTextUtils.isEmpty(body.videoTaskId) && !body.videoTaskId.startsWith("%")) {
                        cacheFileMsgBody.put(message.getId(), body);
                    }
                } else {
                    if (!ImTextUtils.isEmpty(body.fileKey)) {
                        cacheFileMsgBody.put(message.getId(), body);
                    } else
                    if (!ImTextUtils.isEmpty(body.taskId) && !body.taskId.startsWith("%")) {
                        cacheFileMsgBody.put(message.getId(), body);
                    }
                }
            } catch (Exception ignored) {

            }
        }
        if (body != null) {
            return body;
        }
        return new IMElementFile();
    }

    /**
     * Prefers fileKey over taskId, so a body that has both is looked up by its key. Returns null
     * when neither is set.
     */
    public static String id(IMMessage message) {
        if (message == null) {
            return null;
        }
        String fid = null;
        IMElementFile body = elementFile(message);
        if (body != null) {
            if (!ImTextUtils.isEmpty(body.fileKey)) {
                fid = body.fileKey;
            } else if (!ImTextUtils.isEmpty(body.taskId)) {
                fid = body.taskId;
            }
        }
        return fid;
    }

    /**
     * Same choice as id, using the video fields, which are the ones fillVideoBody sets from the
     * video task.
     */
    public static String videoId(IMMessage message) {
        if (message == null) {
            return null;
        }
        String fid = null;
        IMElementFile body = elementFile(message);
        if (body != null) {
            if (!ImTextUtils.isEmpty(body.videoFileKey)) {
                fid = body.videoFileKey;
            } else if (!ImTextUtils.isEmpty(body.videoTaskId)) {
                fid = body.videoTaskId;
            }
        }
        return fid;
    }

    public static String fileKey(@NonNull IMMessage message) {
        IMElementFile body = elementFile(message);
        if (body != null) {
            return body.fileKey;
        }
        return null;
    }

    /**
     * 视频消息需要特殊实现， 填 图片+视频
     *
     * @param message
     * @param videoFileTask
     */
    public static void fillVideoBody(IMMessage message, IMFileTask videoFileTask, IMFileTask imageFileTask) {

        // The image task supplies fileKey and coverFName; the video task supplies videoFileKey,
        // fName and fSize. Width and height are measured on the cover image. Duration is read from
        // the "extra_duration" field of the local ext JSON as a string and parsed to a long. A
        // missing or malformed value is logged and duration is left as it was.
        IMElementFile body = new IMElementFile();
        File videoFile = new File(videoFileTask.getFilePath());
        File imageFile = new File(imageFileTask.getFilePath());
        body.fName = videoFile.getName();
        body.fSize = videoFileTask.getFileSize();
        body.coverFName = imageFile.getName();
        body.fileKey = imageFileTask.getRequestId();
        body.videoFileKey = videoFileTask.getRequestId();
        try {
            JsonElement jsonElement = new JsonParser().parse(message.getMsgLocalExt());
            if (jsonElement != null && jsonElement.isJsonObject()) {
                body.duration = Long.parseLong(jsonElement.getAsJsonObject().get("extra_duration").getAsString());
            }
        } catch (Exception e) {
            FileLog.e("", e);
        }
        int[] wh = AndroidManager.get().imageWH(imageFile.getAbsolutePath());
        body.width = wh[0];
        body.height = wh[1];
        message.setBody(body.toJson());
    }

    /**
     * Handles only the image, non-trace image, audio and file subtypes; any other subtype leaves
     * the body unchanged. Each branch writes fileKey from the task's request id, expiredDay, and
     * the file's name and on-disk size. Images add width and height, and audio adds duration from
     * "extra_duration".
     */
    public static void fillBody(@NonNull IMMessage message, IMFileTask fileTask) {
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_IMAGE:
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
                IMElementFile body = new IMElementFile();
                body.fileKey = fileTask.getRequestId();
                body.expiredDay = fileTask.getExpiredDay();
                File file = new File(fileTask.getFilePath());
                body.fName = file.getName();
                body.fSize = file.length();
                int[] wh = AndroidManager.get().imageWH(fileTask.getFilePath());
                body.width = wh[0];
                body.height = wh[1];
                String content = new Gson().toJson(body);
                message.setBody(content);
                break;
            case MESSAGE_CHAT_AUDIO:
                // setBody is the last step in this branch, so any failure while building the audio
                // body leaves the message body untouched.
                try {
                    body = new IMElementFile();
                    body.fileKey = fileTask.getRequestId();
                    body.expiredDay = fileTask.getExpiredDay();
                    file = new File(fileTask.getFilePath());
                    body.fName = file.getName();
                    body.fSize = file.length();
                    JsonElement jsonElement = new JsonParser().parse(message.getMsgLocalExt());
                    if (jsonElement != null && jsonElement.isJsonObject()) {
                        body.duration = Long.parseLong(jsonElement.getAsJsonObject().get("extra_duration").getAsString());
                    }
                    content = new Gson().toJson(body);
                    message.setBody(content);
                } catch (Exception ignored) {
                    ignored.printStackTrace();

                }
                break;
            case MESSAGE_CHAT_FILE:
                body = new IMElementFile();
                body.fileKey = fileTask.getRequestId();
                body.expiredDay = fileTask.getExpiredDay();
                file = new File(fileTask.getFilePath());
                body.fName = file.getName();
                body.fSize = file.length();
                message.setBody(new Gson().toJson(body));
                break;
        }
    }

    public static long getDuration(@NonNull IMMessage message) {
        IMElementFile body = elementFile(message);
        if (body != null) {
            return body.duration;
        }
        return 0L;
    }

    @NonNull
    public static Bucket getBucket(@NonNull IMMessage message) {
        IMElementFile body = elementFile(message);
        if (body != null) {
            return getBucket(body.bucketId);
        }
        return FileSDK.getBucket(From.IM);
    }

    /**
     * An empty bucketId falls back to the IM bucket that FileSDK provides.
     */
    @NonNull
    public static Bucket getBucket(String bucketId) {
        if (!ImTextUtils.isEmpty(bucketId)) {
            // A custom bucket id reuses the role and salt of FileSDK.DEFAULT_IM_BUCKET; only the
            // id differs.
            return new Bucket(bucketId, FileSDK.DEFAULT_IM_BUCKET.getRole(), FileSDK.DEFAULT_IM_BUCKET.getSalt());
        }
        return FileSDK.getBucket(From.IM);
    }

    /**
     * Null entries are skipped.
     */
    public static void serial(Collection<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (message != null) {
                serial(message);
            }
        }
    }

    /**
     * File-type messages do not call IMMessage.serial; they go through elementFile only when their
     * id already has a cache entry.
     */
    public static void serial(@NonNull IMMessage message) {
        if (message.isFileType()) {
            if (cacheFileMsgBody.containsKey(message.getId())) {
                elementFile(message);
            }
        } else {
            message.serial();
        }
    }

    /**
     * Resolves the stored local path for an identifier. Any lookup failure, including a missing
     * record, returns null.
     */
    @Nullable
    public static String filePath(@NonNull String fid) {
        try {
            if (isV5Id(fid)) {
                return FileSDK.getImFileManagerV5().fetchFileInfoByFileKey(fid).getFilePath();
            } else {
                return FileManager.get().fetchFileInfoByTaskId(fid).getFilePath();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * The id is URI-decoded first, so "%2Fa" becomes "/a" and is routed to the V5 manager. The
     * file counts as done when the recorded size equals the current length on disk; no record
     * gives false.
     */
    public static boolean isOk(@NonNull String fid) {
        fid = Uri.decode(fid);
        if (isV5Id(fid)) {
            IMFileStateInfo stateInfo = FileSDK.getImFileManagerV5().fetchFileInfoByFileKey(fid);
            if (stateInfo != null) {
                return stateInfo.getFileSize() == new File(stateInfo.getFilePath()).length();
            }
        } else {
            FileStateInfo stateInfo = FileManager.get().fetchFileInfoByTaskId(fid);
            if (stateInfo != null) {
                return stateInfo.getFileSize() == new File(stateInfo.getFilePath()).length();
            }
        }
        return false;
    }

    /**
     * A fileSize of 0 falls back to the recorded-size check. Otherwise the local file's length
     * must equal fileSize exactly.
     */
    public static boolean isOk(@NonNull String key, long fileSize) {
        if (fileSize == 0) {
            return isOk(key);
        }
        String filePath = filePath(key);
        return !ImTextUtils.isEmpty(filePath) && fileSize == new File(filePath).length();

    }

    /**
     * Checks run in order. First, a local path stored in the message's local ext (the video path
     * for video messages) is accepted if it exists. Then the path recorded for the message's id is
     * accepted when its length equals the body's fSize. Failing that, it is accepted when
     * CipherFileProvider has an encrypted copy for that path that exists on disk.
     */
    public static boolean isOk(IMMessage message) {

        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            String filePath = message.getLocalExtValue("extra_video_file_path");
            if(!ImTextUtils.isEmpty(filePath)&&FileUtil.isExist(filePath)){
                return true;
            }
        }else{
            String filePath = message.getLocalExtValue("extra_file_path");
            if(!ImTextUtils.isEmpty(filePath)&&FileUtil.isExist(filePath)){
                return true;
            }
        }


        String filePath = filePath(message);
        if (!ImTextUtils.isEmpty(filePath)) {
            IMElementFile body = elementFile(message);

            if (body.fSize == new File(filePath).length()) {
                return true;
            } else {
                File2CipherFile file = CipherFileProvider.getInstance().getFile(filePath);//检测加密文件是否存在
                if (file != null && new File(file.getEncryptFilePath()).exists()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The only routing rule between the two file managers.
     */
    private static boolean isV5Id(@NonNull String id) {
        return id.startsWith("/");
    }

    /**
     * Ids that do not start with "/", and null, are never reported as waiting.
     */
    public static boolean isWaiting(@NonNull String fid) {
        if (fid != null && isV5Id(fid)) {
            return FileSDK.getImFileManagerV5().isWaiting(fid);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when there is no error, and also when a task-id lookup throws, for example because
     * no record exists.
     */
    public static int getErrorCode(@NonNull String fid) {
        try {
            if (isV5Id(fid)) {
                return FileSDK.getImFileManagerV5().getErrorCode(fid);
            } else {
                return FileManager.get().fetchFileInfoByTaskId(fid).getError_code();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return 0;
    }

    /**
     * For task ids, "in progress" means the transfer state is TRANSING; any failure reads as not
     * in progress.
     */
    public static boolean isProcess(@NonNull String fid) {
        try {
            if (isV5Id(fid)) {
                return FileSDK.getImFileManagerV5().isProcess(fid);
            } else {
                return FileManager.get().fetchFileInfoByTaskId(fid).getTransState() == FileStateInfo.TRANS_STATE.TRANSING;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Video messages are tracked by their video id, not by the cover image's id. isWaiting,
     * getError and isProcess below use the same split.
     */
    @Nullable
    public static String filePath(@NonNull IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return filePath(videoId(message));
        } else {
            return filePath(id(message));
        }

    }

    public static boolean isWaiting(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return isWaiting(videoId(message));
        } else {
            return isWaiting(id(message));
        }
    }

    public static int getError(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return getErrorCode(videoId(message));
        } else {
            return getErrorCode(id(message));
        }
    }

    public static boolean isProcess(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return isProcess(videoId(message));
        } else {
            return isProcess(id(message));
        }
    }

    /**
     * Checks run in a fixed order, so a finished file reports DONE even if an error code is still
     * stored. Codes 18023, 18018 and 18008 map to ERROR_EXPIRE and 18009 to ERROR_BUCKET. Any
     * other positive code gives ERROR, and 0 or below gives NONE.
     */
    public static FileState getFileState(String key) {
        if (ImMessageFileHelper.isOk(key)) {
            return FileState.DONE;
        }
        if (ImMessageFileHelper.isProcess(key)) {
            return FileState.PROCESS;
        }
        if (ImMessageFileHelper.isWaiting(key)) {
            return FileState.WAITING;
        }
        int errorCode = ImMessageFileHelper.getErrorCode(key);
        switch (errorCode) {
            case 18023:
            case 18018:
            case 18008:
                return FileState.ERROR_EXPIRE;
            case 18009:
                return FileState.ERROR_BUCKET;
        }
        if (errorCode > 0) {
            return FileState.ERROR;
        }
        return FileState.NONE;

    }

    /**
     * Same order and code mapping as the key-based variant, but each check uses the message's
     * video id or file id.
     */
    public static FileState getFileState(IMMessage message) {
        if (ImMessageFileHelper.isOk(message)) {
            return FileState.DONE;
        }
        if (ImMessageFileHelper.isProcess(message)) {
            return FileState.PROCESS;
        }
        if (ImMessageFileHelper.isWaiting(message)) {
            return FileState.WAITING;
        }
        int error = ImMessageFileHelper.getError(message);
        switch (error) {
            case 18023:
            case 18018:
            case 18008:
                return FileState.ERROR_EXPIRE;
            case 18009:
                return FileState.ERROR_BUCKET;
        }
        if (error > 0) {
            return FileState.ERROR;
        }
        return FileState.NONE;
    }
    /**
     * The local ext text is tested with a substring match, not a JSON key lookup.
     */
    public static boolean isLocalChatFile(IMMessage message) {
        if (message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path"))
            return true;
        return false;
    }

    public static float getDownloadProcess(IMMessage message) {
        // Messages with a local file path report 1.0. Otherwise the result is the bytes on disk
        // divided by the body's fSize, so 512 of 2048 bytes gives 0.25. A null path throws in the
        // File constructor, and the method returns 0.
        if(isLocalChatFile(message)) return 1.0f;
        try {
            long fileSize = elementFile(message).fSize;
            long length = new File(filePath(message)).length();
            float process = length * 1.0f / fileSize;
            return process;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    }
    /**
     * Only task ids, those not starting with "/", are paused, through FileManager; V5 ids fall
     * through without any action.
     */
    public static void pause(String fid, IMMessage message) {
        if (!isV5Id(fid)) {
            FileManager.get().pause(fid, message);
        }
        //TODO v5暂停下载
    }
}
