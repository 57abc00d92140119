/*
 * Holds fixed feature switches in a shared instance built when the class loads. Only
 * showOrgWaterMark consults another class; every other method returns a constant.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.res.Resources;

import com.branoro.commonui.CommonApplication;

public class DifferentBean {

    private static DifferentBean diffBean = new DifferentBean();

    private Context context ;
    private Resources resources ;
    private String packageName ;
    private DifferentBean(){
        // Building the instance at class load requires CommonApplication.getApp() to be available
        // when the class is first used.
        context = CommonApplication.getApp().getBaseContext();
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public static DifferentBean getInstance(){
        return diffBean ;
    }

    /**
     * 显示组织水印
     */
    public boolean showOrgWaterMark() {
        // The result comes from UserAppAccess rather than from a constant.
        return UserAppAccess.hasOrgWaterMark();
    }

    /**
     * 根据屏幕方向是否调整为全屏
     */
    public boolean adjustScreenOrientation() {
        return false ;
    }


    public boolean replayAudio() {
        return true ;
    }


    public boolean showBigImage() {
        return false ;
    }


    public boolean showFeedback() {
        return true;
    }

    public boolean showScan() {
        return true;
    }

    public boolean supportForwardMultiUser() {
        return false;
    }

    public boolean supportGroupShareFile() {
        return false;
    }
}
