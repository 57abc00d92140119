/*
 * Supplies the disk cache key for a group avatar. When a cached id file exists for the given uid,
 * the key is fed that file's MD5; otherwise it is fed the bytes of the group id. mContext, id and
 * CHARSET come from AvatarSignature.
 */
package com.branoro.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.drarezo.util.FileUtils;

import java.io.File;
import java.security.MessageDigest;

public class GroupAvatarSignature extends AvatarSignature {

    private String topAccountArrStr;
    private String uid;

    public GroupAvatarSignature(@NonNull Context context, @NonNull String id, String topAccountArrStr,String uid) {
        super(context, id);
        this.topAccountArrStr = topAccountArrStr;
        this.uid = uid;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        File toppedFile = FileCacheUtils.getIdFile(mContext, uid);
        if (toppedFile.exists()) {
            //已经生成的文件，如果更新了头像，MD5肯定就变掉了--  》 对象唯一
            byte[] md5 = FileUtils.getFileMD5(toppedFile);
            messageDigest.update(md5);
        } else {
            // Without the file, the key depends only on the id, so it stays the same until the
            // file appears.
            messageDigest.update(id.getBytes(CHARSET));
        }
    }
}
