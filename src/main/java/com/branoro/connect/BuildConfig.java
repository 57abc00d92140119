package com.branoro.connect;

/**
 * The app's build constants (what the Android build generates from the build script): identity,
 * version and the feature switches (F_*) the code reads. Secrets are left empty.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.branoro.connect";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String SHARE_QQ_APPSECRET = "";
    public static final String SHARE_WEIXIN_APPSECRET = "";
    public static final boolean APP_MAM_AUTO_UPDATE_ALL_H5 = false;
    public static final boolean F_APP_BRAND = true;
    public static final boolean F_COCO = true;
    public static final boolean F_DEFAULT_HIDE_APP_BANNER = false;
    public static final boolean F_DISABLE_FORWARD_VOICE = false;
    public static final boolean F_DISABLE_GUIDE_INDICATOR = false;
    public static final boolean F_EDIT_IMAGE = true;
    public static final boolean F_ENABLE_AUDIO_PROGRESS = true;
    public static final boolean F_FORCE_FILE4 = false;
    public static final boolean F_GETEMPS_NEW = true;
    public static final boolean F_GET_WIDGETS_WITH_CARD_INFO = true;
    public static final boolean F_GROUPCHAT_MAIL_REPLAY = false;
    public static final boolean F_H5_QUICK_ENTER = false;
    public static final boolean F_IDM_TOKEN = true;
    public static final boolean F_MAIL_COUNT = false;
    public static final boolean F_MANAGER_RECALL = true;
    public static final boolean F_MESSAGE_TODO = true;
    public static final boolean F_RE_EDIT = true;
    public static final boolean F_SHORTCUT = true;
    public static final boolean F_SHOW_NON_TRACE = true;
    public static final boolean F_SPEECH_TO_TEXT = true;
    public static final boolean F_TRANSLATE = true;
}
