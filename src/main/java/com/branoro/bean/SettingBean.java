/*
 * Holds one user's client settings in two places: lock-screen and agreement flags live in per-user
 * preferences, while notification, mute-window and per-group or per-service receive modes live in
 * a CacheInfo that SettingManager provides. Reads of the cached settings go through the cacheInfo
 * field, which starts as an empty CacheInfo and is only replaced by reloadClientCache. Every write
 * to those settings first refreshes the shared tempInfo copy with copyTempClientCache, then edits
 * that copy and hands it to SettingManager.syncCache. None of these setters change cacheInfo
 * itself. One process-wide instance is reached through getInstance.
 */
package com.branoro.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.muc.api.MucSdk;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 提供读取设备是否需要通知用户等设置
 */
// 消息提醒、消息内容显示等，已经保存在缓存服务器，修改后需要手动同步

public class SettingBean {
    /**
     * Starts as an empty CacheInfo, so until reloadClientCache runs, every getter below sees that
     * object's defaults.
     */
    private CacheInfo cacheInfo = new CacheInfo();
    /**
     * Created on the first copyTempClientCache call and reused afterwards, so all setters share
     * this one object.
     */
    private CacheInfo tempInfo = null;  // 修改设置时使用的临时副本

    /**
     * Receive modes are stored as map entries. NORMAL is the absence of an entry in the group or
     * service map, MUTE is stored as "m" and AID as "a".
     */
    public static final int REC_MODE_NORMAL = 0;
    public static final int REC_MODE_MUTE = 1;
    public static final int REC_MODE_AID = 2;

    private static SettingBean instance;

    /**
     * Lazily creates the single instance. The second null check inside the class lock stops two
     * threads that both saw null from creating two objects.
     */
    public static SettingBean getInstance() {
        if (instance == null) {
            synchronized (SettingBean.class) {
                if (instance == null)
                    instance = new SettingBean();
            }
        }
        return instance;
    }

    /**
     * The lock settings below are all stored in the preferences of the current MucSdk.uid(), so
     * another logged-in user reads a separate set. Unset strings read back as an empty string and
     * unset flags as false.
     */
    public void setLockPattern(String pattern) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_pattern", pattern)
                .apply();
    }

    public String getLockPattern() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_pattern", "");
    }

    public void setLockPatternEnable(boolean enable) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit()
                .putBoolean("user_lock_pattern_enable", enable).apply();
    }

    public boolean isLockPatternEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_lock_pattern_enable", false);
    }

    public void setLockFingerprint(String fingerprint) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit()
                .putString("user_lock_fingerprint", fingerprint).apply();
    }

    public String getLockFingerprint() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_fingerprint", "");
    }

    public void setLockFingerprintEnable(boolean enable) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit()
                .putBoolean("user_lock_fingerprint_enable", enable).apply();
    }

    public boolean isLockFingerprintEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_lock_fingerprint_enable", false);
    }

    public void setLockFace(String face) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_face", face).apply();
    }

    public String getLockFace() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_face", "");
    }

    public void setLockFaceSet(boolean isSet) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_face_is_set", isSet)
                .apply();
    }

    public void setLockFaceEnable(boolean enable) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_face_enable", enable)
                .apply();
    }

    public boolean isLockFaceEnable() {
        // Face unlock is reported as off whenever MucSdk.canLogin() is false, whatever the stored
        // flag says.
        if (!MucSdk.canLogin()) return false;
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_face_enable", false);
    }

    public void setLockPatternSet(boolean isSet) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_is_set", isSet)
                .apply();
    }

    public boolean isLockPatternSet() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_lock_pattern_is_set", false);
    }

    public boolean isSkipLockPattern() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_lock_pattern_skip", false);
    }

    public void setSkipLockPattern(boolean skip) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_skip", skip)
                .apply();
    }

    @Deprecated
    public boolean isNotifyMessageEnable() {
        // Reads the preference copy of the flag; the method below reads new_msg_notify from
        // cacheInfo instead.
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_reminder_accept_msg", true);  // 默认值:true!
    }

    public boolean isNotifyMessageEnableByCacheInfo() {
        return getClientCache().isNew_msg_notify();
    }

    @Deprecated
    public boolean isMessageVoiceEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_reminder_voice_tip", false);
    }

    public boolean isMessageVoiceEnableByCacheInfo() {
        return getClientCache().isPush_voice();
    }

    @Deprecated
    public boolean isMessageVibrateEnable() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_reminder_vibrate_tip", false);
    }

    public boolean isMessageVibrateEnableByCacheInfo() {
        return getClientCache().isPush_shake();
    }

    /**
     * Reads the flag written by setVerifyPwdPattern, defaulting to false.
     */
    public boolean isVerifyPwdPattern5Times() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid())
                .getBoolean("user_verify_pwd_pattern", false);
    }

    /**
     * Switching notifications also sets push_plain to the same value. new_msg_set is always set to
     * true.
     */
    public void setMessageNotify(boolean enable) {
        copyTempClientCache();
        tempInfo.setPush_plain(enable);
        tempInfo.setNew_msg_notify(enable);
        tempInfo.setNew_msg_set(true);   // 完成消息提醒设置
        syncCache(tempInfo);
    }

    public void setMessageVoice(boolean enable) {
        copyTempClientCache();
        tempInfo.setPush_voice(enable);
        syncCache(tempInfo);
    }

    public void setMessageVibrate(boolean enable) {
        copyTempClientCache();
        tempInfo.setPush_shake(enable);
        syncCache(tempInfo);
    }

    public void setVerifyPwdPattern(boolean enable) {
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit()
                .putBoolean("user_verify_pwd_pattern", enable).apply();
    }

    /**
     * Values are minutes. The parameterless overload passes minutes of the day in UTC, each in the
     * range 0 to 1439.
     */
    public void setMuteTime(int startMinute, int endMinute) {
        copyTempClientCache();
        tempInfo.setMute_start(startMinute);
        tempInfo.setMute_end(endMinute);
        syncCache(tempInfo);
    }

    /**
     * 系统默认设置时间
     */
    public void setMuteTime() {
        // getRawOffset gives the zone's standard offset in milliseconds, without daylight saving.
        // Dividing by 60000 gives minutes east of UTC.
        int offset = TimeZone.getDefault().getRawOffset();
        int zone = offset / 60 / 1000;
        // Converts local 23:00 and 08:00 to UTC minutes of the day; adding 1440 before the modulo
        // keeps the result non-negative. For UTC+8, zone is 480, so the start is (1440 + 1380 -
        // 480) % 1440 = 900 and the end is (1440 + 480 - 480) % 1440 = 0.
        setMuteTime((1440 + (23 * 60 - 1 * zone)) % (24 * 60), (1440 + (8 * 60 - 1 * zone)) % (24 * 60));
    }

    /**
     * Edits the group map of the temp copy: NORMAL removes the id, while AID and MUTE store "a" or
     * "m". A mode outside the three constants changes nothing, but the copy is still synced.
     */
    public void setTeamRecMode(String id, int mode) {
        copyTempClientCache();
        // A missing map is created first, so the put and remove calls below never see null.
        if (tempInfo.getGroup_id() == null) {
            tempInfo.setGroup_id(new HashMap<String, String>());
        }
        switch (mode) {
            case REC_MODE_NORMAL:
                tempInfo.getGroup_id().remove(id);
                break;
            case REC_MODE_AID:
                tempInfo.getGroup_id().put(id, "a");
                break;
            case REC_MODE_MUTE:
                tempInfo.getGroup_id().put(id, "m");
                break;
        }
        syncCache(tempInfo);
    }

    /**
     * 设置订阅号的接收模式
     */
    public void setSNRecMode(String id, int mode) {
        // Same rules as setTeamRecMode, applied to the service map instead of the group map.
        copyTempClientCache();
        if (tempInfo.getService_id() == null) {
            tempInfo.setService_id(new HashMap<String, String>());
        }
        switch (mode) {
            case REC_MODE_NORMAL:
                tempInfo.getService_id().remove(id);
                break;
            case REC_MODE_AID:
                tempInfo.getService_id().put(id, "a");
                break;
            case REC_MODE_MUTE:
                tempInfo.getService_id().put(id, "m");
                break;
        }
        syncCache(tempInfo);
    }

    public void setSNRecMode(int sid, int mode) {
        // Builds the service key; for example, sid 12 becomes "service_no_12", the same form that
        // inSNAid(Integer) and getRecMode use.
        setSNRecMode("service_no_" + sid, mode);
    }

    public void setMessagePlain(boolean enable) {
        copyTempClientCache();
        // Changes only push_plain, whereas setMessageNotify also sets it alongside the notify
        // flags.
        tempInfo.setPush_plain(enable);
        syncCache(tempInfo);
    }

    /**
     * 指定的群是否设置为助手
     */
    public boolean inGroupAid(String id) {
        // True only when the stored value is exactly "a". A missing id, a MUTE entry or a null map
        // all give false.
        if (cacheInfo.getGroup_id() != null) {
            return TextUtils.equals(cacheInfo.getGroup_id().get(id), "a");
        } else {
            return false;
        }
    }

    /**
     * 指定的订阅号是否设置为助手
     */
    public boolean inSNAid(String id) {
        if (cacheInfo.getService_id() != null) {
            // The id is lower-cased before the lookup; keys built as "service_no_" + sid are
            // already lower case.
            return TextUtils.equals(cacheInfo.getService_id().get(id.toLowerCase()), "a");
        } else {
            return false;
        }
    }


    public boolean inSNAid(Integer sid) {
        return inSNAid("service_no_" + sid);
    }

    /**
     * 是否需要通知：不在防骚扰时间内，且不在任何助手或免打扰中
     */
    public boolean needNotify(String group_id) {
        if (cacheInfo.isInAntiHarassmentTime()) // 防骚扰时间，和name/id无关
            return false;
        // Any entry for the id, whether mute or aid, suppresses the notification.
        return !inMuteOrAid(group_id);
    }

    /**
     * 默认将所有订阅号设置为助手
     */
    @Deprecated
    public void initServiceAid() {
        // Runs only while cacheInfo has no service map at all. Once a map is present, even an
        // empty one, this does nothing.
        if (cacheInfo.getService_id() == null) {
            List<ServiceInfo> infos = ServiceBean.getInstance().getAllServiceNoIds();
            HashMap<String, String> serviceAids = new HashMap<>(infos.size());
            for (ServiceInfo info : infos) {
                serviceAids.put("service_no_" + info.getSid(), "a");
            }
            // This local cacheInfo is the temp copy, not the field. Every known service number is
            // put in AID mode and the whole copy is synced.
            CacheInfo cacheInfo = copyTempClientCache();
            cacheInfo.setService_id(serviceAids);
            syncCache(cacheInfo);
        }
    }

    /**
     * 获取订阅号或群的接收模式
     */
    public int getRecMode(@NonNull String id) {
        String aid_mute;
        // The key prefix picks the map: "service_no_12" is looked up in the service map, and any
        // other id in the group map.
        if (id.startsWith("service_no_")) {
            aid_mute = cacheInfo.getService_id() != null ? cacheInfo.getService_id().get(id) : "";
        } else {
            aid_mute = cacheInfo.getGroup_id() != null ? cacheInfo.getGroup_id().get(id) : "";
        }
        // A missing map gives "" and a missing key gives null, and both fall through to NORMAL.
        // For example, a stored "m" gives REC_MODE_MUTE, and an unknown id gives REC_MODE_NORMAL.
        if (TextUtils.equals("m", aid_mute)) {
            return REC_MODE_MUTE;
        } else if (TextUtils.equals("a", aid_mute)) {
            return REC_MODE_AID;
        } else {
            return REC_MODE_NORMAL;
        }
    }

    public void reloadClientCache() {
        // Replaces the field with the manager's CacheInfo; every read in this class goes through
        // the object stored here.
        cacheInfo = MIMClient.getManager(SettingManager.class).getCacheInfo();
    }

    /**
     * 是否在任何一个助手或免打扰中设置
     */
    public boolean inMuteOrAid(@NonNull String key) {
        // 只要包含，不管是免打扰还是助手
        if (cacheInfo.getGroup_id() != null && cacheInfo.getGroup_id().containsKey(key))
            return true;
        // A key present in the service map counts the same way, whatever its value.
        if (cacheInfo.getService_id() != null && cacheInfo.getService_id().containsKey(key))
            return true;
        // The two literal keys "group_aid" and "sn_aid" always count as set, so needNotify returns
        // false for them.
        if (TextUtils.equals(key, "group_aid"))
            return true;
        if (TextUtils.equals(key, "sn_aid"))
            return true;
        return false;
    }

    /**
     * 是否显示消息内容；true，推送消息内容
     */
    public boolean showMessagePlain() {
        // A null push_plain is treated as false.
        return cacheInfo.getPush_plain() == null ? false : cacheInfo.getPush_plain();
    }

    /**
     * 直接获取本地缓存的用户设置
     */
    public CacheInfo getClientCache() {
        // Returns the field itself, so changes made through the result alter what every getter
        // here reads.
        return cacheInfo;
    }

    /**
     * 拷贝缓存，修改完毕后，调用相应同步
     */
    public CacheInfo copyTempClientCache() {
        // The push and notify flags, the PC reminder, the mute window and the two maps are copied;
        // other fields keep whatever was last set on tempInfo. The maps are copied by value so
        // edits don't touch cacheInfo, and a null map in cacheInfo is copied as null.
        if (tempInfo == null) {
            tempInfo = new CacheInfo();
        }
        tempInfo.setPush_plain(cacheInfo.getPush_plain());
        tempInfo.setNew_msg_notify(cacheInfo.isNew_msg_notify());
        tempInfo.setPush_voice(cacheInfo.isPush_voice());
        tempInfo.setPush_shake(cacheInfo.isPush_shake());
        tempInfo.setNew_msg_set(cacheInfo.isNew_msg_set());
        tempInfo.setRemind_new_online_PC(cacheInfo.getRemind_new_online_PC());
        tempInfo.setMute_start(cacheInfo.getMute_start());
        tempInfo.setMute_end(cacheInfo.getMute_end());
        if (cacheInfo.getGroup_id() != null) {
            tempInfo.setGroup_id(new HashMap<>(cacheInfo.getGroup_id()));
        } else {
            tempInfo.setGroup_id(null);
        }
        if (cacheInfo.getService_id() != null) {
            tempInfo.setService_id(new HashMap<>(cacheInfo.getService_id()));
        } else {
            tempInfo.setService_id(null);
        }
        return tempInfo;
    }

    /**
     * All cached-setting writes in this class pass through here to SettingManager.
     */
    private void syncCache(CacheInfo infoBean) {
        MIMClient.getManager(SettingManager.class).syncCache(infoBean);
    }

    /**
     * 保存是否同意关注号协议
     */
    public void setIsAgreeFollowing(boolean isAgreeFollowing) {
        // 不同用户的设置不一样
        String UserName = ConfigBean.getInstance().get("sys_test_following");
        // The preferences file is chosen by the config value stored under "sys_test_following",
        // not by MucSdk.uid(), so this flag follows that value rather than the logged-in uid.
        PreferencesBean.getInstance().getUserPreferences(UserName).edit()
                .putBoolean("sys_test_following", isAgreeFollowing).apply();
    }

    /**
     * 是否同意关注号协议
     */
    public boolean getIsAgreeFollowing() {
        // 不同用户的设置不一样
        String UserName = ConfigBean.getInstance().get("sys_test_following");
        return PreferencesBean.getInstance().getUserPreferences(UserName).getBoolean("sys_test_following",
                false);
    }

    /**
     * 保存是否同意美信隐私协议
     */

    public void setIsAgreePrivacy(boolean isAgreePrivacy) {
        // Stored in the current uid's preferences, and read back as false when unset.
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit()
                .putBoolean("midea_privacy", isAgreePrivacy).apply();
    }

    /**
     * 是否同意美信隐私协议
     */
    public boolean getIsAgreePrivacy() {
        return PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("midea_privacy",
                false);
    }

}
