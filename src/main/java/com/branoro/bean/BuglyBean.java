/*
 * Sets up Bugly crash reporting and Tinker hot patching from values gathered in a fluent builder.
 * A caller obtains a Builder through builder(), sets the context, key, process and package names,
 * debug flag and build labels, then calls init. init first assigns the static Beta patch and
 * upgrade settings and listeners, then builds a crash strategy whose callback attaches user,
 * permission, language and build details to each report, and finally starts Bugly. installTinker
 * is a separate static entry point on its own.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.SystemUtil;
import com.branoro.utils.AppUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BuglyBean {

    /**
     * Builder is the only way in, because the BuglyBean constructor is private and the class keeps
     * no state of its own.
     */
    public static Builder builder(){
        return new Builder();
    }

    private BuglyBean(){}

    /**
     * 安装Tinker补丁工具
     */
    public static void installTinker(){
        // Independent of Builder.init; nothing in this class calls it, so the caller decides when
        // it runs.
        Beta.installTinker();
    }

    /**
     * Holds settings only; nothing reaches Bugly until init is called, and every setter returns
     * the same builder so calls can be chained.
     */
    public static class Builder {
        private Context context;//内置参数
        private String buglyKey;//内置参数
        private String processName;//内置参数
        private String packageName;//内置参数
        private boolean isDebug;//内置参数
        private String buildApkTime;//构建APK 时间戳

        private String buildApkUser;//构建APK 用户标记
        private String buildApkBranch;//构建APK 分支主线

        private Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder key(String buglyKey) {
            this.buglyKey = buglyKey;
            return this;
        }

        public Builder processName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }


        //自定义参数
        public Builder buildApkTime(String buildApkTime) {
            this.buildApkTime = buildApkTime;
            return this;
        }
        public Builder buildApkUser(String buildApkUser) {
            this.buildApkUser = buildApkUser;
            return this;
        }
        public Builder buildApkBranch(String buildApkBranch) {
            this.buildApkBranch = buildApkBranch;
            return this;
        }


        /**
         * initTinker runs before Bugly.init so the static Beta flags and listeners are already
         * assigned when the SDK starts; the debug flag both enables the builder dump to the log
         * and is passed to Bugly.init.
         */
        public void init(){
            if(isDebug) {
                MLog.d(toString());
            }

            initTinker();

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(packageName); // 设置渠道
            strategy.setAppVersion(SystemUtil.getVersionName(context));
            strategy.setAppPackageName(packageName);
            // Uploading is enabled when no process name was given or it equals the package name;
            // for example package "com.x" with process "com.x:push" gives false, while "com.x"
            // gives true.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    String crashTypeStr;
                    switch (crashType) {
                        case CrashReport.CrashHandleCallback.CRASHTYPE_JAVA_CRASH:
                            crashTypeStr = "CRASHTYPE_JAVA_CRASH";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_JAVA_CATCH:
                            crashTypeStr = "CRASHTYPE_JAVA_CATCH";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_NATIVE:
                            crashTypeStr = "CRASHTYPE_NATIVE";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_U3D:
                            crashTypeStr = "CRASHTYPE_U3D";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_ANR:
                            crashTypeStr = "CRASHTYPE_ANR";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_COCOS2DX_JS:
                            crashTypeStr = "CRASHTYPE_COCOS2DX_JS";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_COCOS2DX_LUA:
                            crashTypeStr = "CRASHTYPE_COCOS2DX_LUA";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_BLOCK:
                            crashTypeStr = "CRASHTYPE_BLOCK";
                            break;
                        default:
                            crashTypeStr = "UNKNOWN";
                            break;
                    }

                    // If the application lookup throws, the error is logged and uid stays null, so
                    // "Username" is stored as null.
                    String uid = null;
                    try {
                        uid = CommonApplication.getApp().getLastUid();
                    } catch (Exception e) {
                        MLog.e(e);
                    }

                    // The user id is set only once: when Bugly already has one, or when uid is
                    // empty, it is left as it is.
                    if (TextUtils.isEmpty(CrashReport.getUserId()) && !TextUtils.isEmpty(uid)) {
                        CrashReport.setUserId(uid);
                    }
                    // The raw crash code follows the label, so an unrecognised code still shows
                    // up, for example "UNKNOWN:" followed by the number.
                    map.put("CrashType", crashTypeStr + ":" + crashType);
                    map.put("Username", uid );
                    map.put("Permissions", AppUtil.getPermissionsAskMsg());
                    map.put("Language", SystemUtil.getCurrentLocale(context).getLanguage());
                    // These three build labels are null unless the matching builder setters were
                    // called before init.
                    map.put("BuildApkTime", buildApkTime);
                    map.put("BuildApkUser", buildApkUser);
                    map.put("BuildApkBranch", buildApkBranch);
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    // No extra binary data is attached to reports.
                    return null;
                }
            });
            // The strategy carries the channel, version, package name, upload choice and crash
            // callback configured above.
            Bugly.init(context, buglyKey, isDebug, strategy);
        }

        @Override
        public String toString() {
            return "BuglyBean Builder{" +
                    ", buglyKey='" + buglyKey + '\'' +
                    ", processName='" + processName + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", isDebug=" + isDebug +

                    ", buildApkTime='" + buildApkTime + '\'' +
                    ", buildApkUser='" + buildApkUser + '\'' +
                    '}';
        }

        /**
         * Sets the static Beta switches so patches are downloaded, synthesised and applied
         * automatically, with a restart prompt and a restart after screen off to make a patch take
         * effect.
         */
        private void initTinker() {
            /** 开启热更新 */
            Beta.enableHotfix = true;

            /** 设置是否自动下载补丁 */
            Beta.canAutoDownloadPatch = true;

            /** 设置是否提示用户重启 */
            Beta.canNotifyUserRestart = true;

            /** 设置是否自动合成补丁 */
            Beta.canAutoPatch = true;

            /** 设置锁屏后自动重启进程，使补丁生效 */
            Beta.setPatchRestartOnScreenOff = true;

            // Only onUpgrading and onUpgradeNoVersion write to the log; the other upgrade
            // callbacks do nothing.
            Beta.upgradeStateListener = new UpgradeStateListener() {
                @Override
                public void onUpgradeSuccess(boolean b) {
                }

                @Override
                public void onUpgradeFailed(boolean b) {
                }

                @Override
                public void onUpgrading(boolean b) {
                    MLog.d("onUpgrading");
                }

                @Override
                public void onDownloadCompleted(boolean b) {

                }

                @Override
                public void onUpgradeNoVersion(boolean b) {//没有任何升级
                    MLog.d("Bugly app upgrade : 最新版本");
                }
            };

            // Every patch stage, from receiving the patch URL through download, apply and
            // rollback, is logged at debug level only.
            Beta.betaPatchListener = new BetaPatchListener() {
                @Override
                public void onPatchReceived(String s) {
                    MLog.d("Tinker patchFileUrl: " + s);
                }

                @Override
                public void onDownloadReceived(long savedLength, long totalLength) {
                    MLog.d("Tinker onDownloadReceived: " + String.format(Locale.getDefault(),
                            "%s %d%%",
                            Beta.strNotificationDownloading,
                            (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
                }

                @Override
                public void onDownloadSuccess(String msg) {
                    MLog.d("Tinker patchFilePath: " + msg);
                }

                @Override
                public void onDownloadFailure(String msg) {
                    MLog.d("Tinker onDownloadFailure: " + msg);
                }

                @Override
                public void onApplySuccess(String msg) {
                    MLog.d("Tinker onApplySuccess: " + msg);
                }

                @Override
                public void onApplyFailure(String msg) {
                    MLog.d("Tinker onApplyFailure: " + msg);
                }

                @Override
                public void onPatchRollback() {
                    MLog.d("Tinker onPatchRollback");
                }
            };
        }
    }
}
