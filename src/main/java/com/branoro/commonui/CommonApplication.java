/*
 * Abstract application base that stores itself in a static field during onCreate, so other code
 * can reach it through getAppContext or getApp. Both accessors return that same instance.
 * Subclasses supply the app-specific services: login state, user and nickname lookups, image
 * loading, configuration flags, error reporting and logout. Several methods have default bodies
 * that do nothing or return 0, false or null, so subclasses override them only when needed.
 */
package com.branoro.commonui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.drarezo.base.BaseApplication;
import com.branoro.commonui.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public abstract class CommonApplication extends BaseApplication {
    protected static CommonApplication appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate; before this runs, getAppContext and getApp return null.
        appContext = this;
    }

    public static CommonApplication getAppContext() {
        return appContext;
    }

    public static CommonApplication getApp() {
        return appContext;
    }

    public abstract void glidePause(Context context);

    public abstract void glideResume(Context context);

    public abstract boolean isLogin();

    public abstract String getLanguage();

    @Deprecated
    @NonNull
    public abstract String getAccessToken();

    public abstract UserInfo getUserByUid(String uid);

    /**
     * 获取接待模式
     *
     * @return 接待模式
     */
    public abstract int getServiceRecMode(int channelType);

    /**
     * Default of 0 for subclasses that do not override it.
     */
    public long getAccessTokenUpdateTime() {
        return 0;
    }

    public abstract String getLastUid();

    public abstract String getLastName();

    public abstract boolean buildConfigVBoolean(String key);

    public abstract Object regLinkBean(FragmentActivity activity);

    public abstract void unRegLinkBean(Object regLinkInfo);

    public abstract void loadProfilePicture(ImageView imageView, String uid, @Nullable RequestListener<Drawable> listener);

    /**
     * This clip variant does nothing by default and does not delegate to the abstract
     * three-argument overload.
     */
    public void loadProfilePicture(ImageView imageView, String uid, boolean clip, @Nullable RequestListener<Drawable>
            listener) {

    }

    public void loadProfile(TextView nameView, String uid, String name, String avatar) {

    }

    public boolean hasVideoConferenceDdnAccess() {
        return false;
    }

    @Deprecated
    public void loadHeadImage(ImageView imageView, String logo, String name) {
        // logo is passed in the uid position and name is unused; loading goes through the abstract
        // overload with no listener.
        loadProfilePicture(imageView,logo,null);
    }

    public abstract void loadUrlImage(ImageView imageView, String url, int resImgLoading);

    public abstract String getNickName(String uid);

    public abstract String getNickName(String uid, String source);

    public abstract Observable<String> logout();

    public abstract void reportError(Exception exception);

    @NonNull
    public abstract String getBaseAppKey();

    public abstract List<UserInfo> getMembersById(String id);

    public abstract String getServerPackageName();

    public abstract String getHost();

    public abstract void createH5Extra(Object extra);

    /**
     * 预加载用户信息
     *
     * @param uids uids
     * @return Observable
     */
    @WorkerThread
    @Nullable
    public Observable preLoadUsers(String... uids) {
        // The default returns null, as @Nullable allows, so callers must check before subscribing.
        return null;
    }
}
