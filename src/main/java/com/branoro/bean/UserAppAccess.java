/*
 * Reports the current user's feature permissions and limits as static lookups, most of them read
 * from MIMClient.getAccess(). A few features report false without any lookup. Observers tied to a
 * Lifecycle receive refreshAccess when the IM client pushes new access info, and then re-read
 * these getters. Local boolean resources can also gate features and toggle a view's visibility.
 */
package com.branoro.bean;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.view.View;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.model.UserAccessInfo;
import com.branoro.commonui.CommonApplication;

import java.util.ArrayList;
import java.util.List;

public class UserAppAccess {

    /**
     * Static-only; never instantiated.
     */
    private UserAppAccess() {
    }

    /**
     * Each getter queries MIMClient.getAccess() on every call, so results follow the latest access
     * info the IM client holds.
     */
    public static boolean hasImageAccess() {
        return MIMClient.getAccess().HAS_IMAGE_ACCESS();
    }

    public static boolean hasImageSaveAccess() {
        return MIMClient.getAccess().HAS_IMAGE_SAVE_ACCESS();
    }

    public static boolean hasFileAccess() {
        return MIMClient.getAccess().HAS_FILE_ACCESS();
    }

    /**
     * Always false whatever the server grants; hasTeamZoneAccess, hasEmployeeZoneAccess and
     * hasRedPackageAccess behave the same way.
     */
    public static boolean hasWalletAccess() {
        return false;
    }

    /**
     * A numeric limit taken directly from the access info, like getGroupLimit.
     */
    public static int getFileLimit() {
        return MIMClient.getAccess().FILE_LIMIT();
    }

    public static boolean hasGroupWithDepartAccess() {
        return MIMClient.getAccess().HAS_GROUP_WITH_DEPART_ACCESS();
    }

    /**
     * 是否显示 团队空间
     */
    public static boolean hasTeamZoneAccess() {
        return false;
    }

    public static boolean hasEmployeeZoneAccess() {
        return false;
    }

    public static boolean hasMeixinPhoneAccess() {
        return MIMClient.getAccess().HAS_MEIXIN_PHONE_ACCESS();
    }

    public static boolean hasEmailAccess() {
        return MIMClient.getAccess().HAS_EMAIL_ACCESS();
    }

    public static int getGroupLimit() {
        return MIMClient.getAccess().GROUP_LIMIT();
    }


    /**
     * 是否有图片水印
     */
    public static boolean hasImageWaterMark() {
        return MIMClient.getAccess().HAS_IMAGE_WATER_MARK();
    }

    /**
     * 是否有背景水印
     */
    public static boolean hasBGWaterMark() {
        return MIMClient.getAccess().HAS_IM_BG_WATER_MARK();
    }

    /**
     * 是否有文件水印
     */
    public static boolean hasDOCWaterMark() {
        return MIMClient.getAccess().HAS_DOC_WATER_MARK();
    }

    /**
     * 是否有组织架构背景水印
     */
    public static boolean hasOrgWaterMark() {
        return MIMClient.getAccess().HAS_ORG_BG_WATER_MARK();
    }


    public static boolean hasGroupAccess() {
        return MIMClient.getAccess().HAS_GROUP_ACCESS();
    }

    public static boolean hasSmallVideoAccess() {
        return MIMClient.getAccess().HAS_VIDEO_ACCESS();
    }

    public static boolean hasRedPackageAccess() {
        return false;
    }


    public static boolean showMyPc() {
        return MIMClient.getAccess().HAS_MY_PC();
    }

    public static boolean hasGpsC() {
        return MIMClient.getAccess().HAS_GPS_C();
    }

    public static boolean hasGROUP_ASSIST() {
        return MIMClient.getAccess().HAS_GROUP_ASSIST();
    }

    /**
     * 美信视频呼叫设置
     */
    public static boolean hasMX_PHONE_VIDEO() {

        return MIMClient.getAccess().HAS_MX_PHONE_VIDEO();
    }

    public static boolean hasMX_PHONE_VOIP() {
        return MIMClient.getAccess().HAS_MX_PHONE_VOIP();
    }

    public static boolean hasMX_PHONE_DDN() {
        return MIMClient.getAccess().HAS_MX_PHONE_DDN();
    }

    public static boolean hasMX_PHONE_DIAL() {
        return MIMClient.getAccess().HAS_MX_PHONE_DIAL();
    }

    public static boolean hasMX_PHONE_VD_DDN() {
        return MIMClient.getAccess().HAS_MX_PHONE_VD_DDN();
    }

    /**
     * 是否有即时翻译功能
     */
    public static boolean hasIM_TRANSLATE() {
        return MIMClient.getAccess().HAS_IM_TRANSLATE();
    }


    public static boolean hasWY_AVCHAT() {
        return MIMClient.getAccess().HAS_IM_WY_AVCHAT();
    }

    public static boolean hasSEND_LOCATION_IN_MAP() {
        return MIMClient.getAccess().HAS_SEND_LOCATION_IN_MAP();
    }


    public interface Observer {
        void refreshAccess();
    }

    /**
     * Only wraps the observer; registration with the IM client happens later, on each ON_START of
     * this lifecycle.
     */
    public static void addObserver(@NonNull Lifecycle lifecycle, @NonNull Observer observer) {
        lifecycle.addObserver(new Subscriber(observer));
    }

    /**
     * Bridges Lifecycle events to an IM UserListener for one Observer.
     */
    private static class Subscriber implements LifecycleObserver {
        private Observer mObserver;

        private Subscriber(Observer observer) {
            mObserver = observer;
        }

        /**
         * Each ON_START registers a listener bound to the owner's lifecycle and then calls
         * refreshAccess at once, so the observer reads the current state without waiting for a
         * push.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void registerEvent(LifecycleOwner owner) {
            MIMClient.listener(new UserListener() {
                @Override
                public void refreshAccess(UserAccessInfo userAccessInfo) {

                    // The pushed UserAccessInfo is not passed on; the observer reads fresh values
                    // through the static getters.
                    mObserver.refreshAccess();
                }
            }).lifecycle(owner.getLifecycle()).register();
            mObserver.refreshAccess();
        }
    }

    /**
     * 可以群呼跨端
     */
    public static List<String> getGroupCrossKeyList() {
        // Always a one-element list holding the raw GROUP_CROSS_KEYLIST value, even when that
        // value is empty or null.
        List<String> list = new ArrayList<>();

        list.add(MIMClient.getAccess().GROUP_CROSS_KEYLIST());
        return list;
    }

    /**
     * name is a boolean resource id; an unknown id makes getBoolean throw
     * Resources.NotFoundException.
     */
    public static boolean getLocalAccessBool(int name) {
        return CommonApplication.getApp().getResources().getBoolean(name);
    }


    /**
     * 按本地布尔资源显示或隐藏控件，返回该资源值
     */
    public static boolean setLocalAccessBool(int name, View viewGroup) {
        // Example: true makes the view VISIBLE; false makes it GONE, so it also stops taking
        // layout space.
        boolean result = CommonApplication.getApp().getResources().getBoolean(name);
        if (result) {
            viewGroup.setVisibility(View.VISIBLE);
        } else viewGroup.setVisibility(View.GONE);


        return result;
    }

}
