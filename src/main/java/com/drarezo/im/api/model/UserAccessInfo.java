/*
 * Holds the logged-in user's permission settings as raw strings and turns them into booleans and
 * numbers on demand. Each HAS_ accessor checks its field against "1" through ImTextUtils.equals.
 * VIDEO_LENGTH, FILE_LIMIT and GROUP_LIMIT parse their strings, each with its own fallback when
 * parsing fails. GROUP_CROSS_KEYLIST returns its string as stored. The constructor presets only
 * EMAIL_ACCESS. mockAccess builds an instance with a fixed preset of values.
 */
package com.drarezo.im.api.model;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.utils.ImTextUtils;

/**
 * 当前登录用户的权限信息
 */
@SuppressWarnings("ConstantConditions")
public class UserAccessInfo {
    /**
     * Each field keeps the raw string value; a flag reads as granted only when it matches "1". The
     * numeric ones hold decimal text.
     */
    private String MX_PHONE_VIDEO;
    private String IM_BG_WATER_MARK;
    private String MX_PHONE_DIAL;
    private String P2P_ACCESS;
    private String VIDEO_LENGTH;
    private String IMAGE_ACCESS;
    private String FILE_ACCESS;
    private String FILE_LIMIT;
    private String MX_PHONE_VOIP;
    private String MY_PC;
    private String MX_PHONE_VD_DDN;
    private String IMAGE_SAVE_ACCESS;
    private String GROUP_ASSIST;
    private String GROUP_WITH_DEPART_ACCESS;
    private String MEIXIN_PHONE_ACCESS;
    private String GROUP_CROSS_KEYLIST;
    private String SEND_LOCATION_IN_MAP;
    private String SMART_ROBOT_ACCESS;
    private String MY_REMOTE;
    private String VIDEO_ACCESS;
    private String GPS_C;
    private String ORG_BG_WATER_MARK;
    private String GROUP_LIMIT;
    private String MX_PHONE_DDN;
    private String IMAGE_WATER_MARK;
    private String GROUP_ACCESS;
    private String GROUP_S_OWNER;
    private String DOC_WATER_MARK;
    private String EMAIL_ACCESS;
    private String IM_ZOOM_VIDEO;
    private String IM_MIDEA_PAN;
    private String IM_TRANSLATE;
    private String IM_WY_AVCHAT;
    private String IM_MPM_SUBSCRIBE;
    private String IM_SCAN_CODE;

    /**
     * EMAIL_ACCESS starts at "1", so a new instance reports email access until that field is
     * changed; every other field starts null.
     */
    public UserAccessInfo() {
        EMAIL_ACCESS = "1";
    }

    /**
     * Sets every field except IM_TRANSLATE, IM_WY_AVCHAT, IM_MPM_SUBSCRIBE and IM_SCAN_CODE, which
     * keep their constructor value of null.
     */
    public static UserAccessInfo mockAccess() {
        UserAccessInfo accessInfo = new UserAccessInfo();
        accessInfo.MX_PHONE_VIDEO = "1";
        accessInfo.IM_BG_WATER_MARK = "0";
        accessInfo.MX_PHONE_DIAL = "1";
        accessInfo.P2P_ACCESS = "1";
        accessInfo.VIDEO_LENGTH = "0";
        accessInfo.IMAGE_ACCESS = "1";
        accessInfo.FILE_ACCESS = "1";
        accessInfo.FILE_LIMIT = "0";
        accessInfo.MX_PHONE_VOIP = "1";
        accessInfo.MY_PC = "1";
        accessInfo.MX_PHONE_VD_DDN = "1";
        accessInfo.IMAGE_SAVE_ACCESS = "1";
        accessInfo.GROUP_ASSIST = "1";
        accessInfo.GROUP_WITH_DEPART_ACCESS = "1";
        accessInfo.MEIXIN_PHONE_ACCESS = "1";
        // Uses the current client app key, which GROUP_CROSS_KEYLIST() later returns unchanged.
        accessInfo.GROUP_CROSS_KEYLIST = MIMClient.getAppKey();
        accessInfo.SEND_LOCATION_IN_MAP = "1";
        accessInfo.SMART_ROBOT_ACCESS = "1";
        accessInfo.MY_REMOTE = "1";
        accessInfo.VIDEO_ACCESS = "1";
        accessInfo.GPS_C = "0";
        accessInfo.ORG_BG_WATER_MARK = "0";
        // GROUP_LIMIT() parses this value to 3000, since it is above that method's floor of 3.
        accessInfo.GROUP_LIMIT = "3000";
        accessInfo.MX_PHONE_DDN = "1";
        accessInfo.IMAGE_WATER_MARK = "0";
        accessInfo.GROUP_ACCESS = "1";
        accessInfo.GROUP_S_OWNER = "1";
        accessInfo.DOC_WATER_MARK = "0";
        accessInfo.EMAIL_ACCESS = "1";
        accessInfo.IM_ZOOM_VIDEO = "1";
        accessInfo.IM_MIDEA_PAN = "1";
        return accessInfo;
    }

    public boolean HAS_MX_PHONE_VIDEO() {
        return ImTextUtils.equals(MX_PHONE_VIDEO, "1");
    }

    public boolean HAS_IM_BG_WATER_MARK() {
        return ImTextUtils.equals(IM_BG_WATER_MARK, "1");
    }

    public boolean HAS_MX_PHONE_DIAL() {
        return ImTextUtils.equals(MX_PHONE_DIAL, "1");
    }

    public boolean HAS_P2P_ACCESS() {
        return ImTextUtils.equals(P2P_ACCESS, "1");
    }

    /**
     * 大于0限制视频时长
     */
    public int VIDEO_LENGTH() {
        // Null or non-numeric text makes Integer.valueOf throw, and the method then returns 10.
        // "0" parses to 0, which by the method comment means no limit, as mockAccess sets. "abc"
        // gives 10.
        try {
            return Integer.valueOf(VIDEO_LENGTH);
        } catch (Exception e) {
            return 10;
        }
    }

    public boolean HAS_IMAGE_ACCESS() {
        return ImTextUtils.equals(IMAGE_ACCESS, "1");
    }

    public boolean HAS_FILE_ACCESS() {
        return ImTextUtils.equals(FILE_ACCESS, "1");
    }

    /***
     * 大于0时限制文件大小
     */
    public int FILE_LIMIT() {
        // Unlike VIDEO_LENGTH, the fallback here is 0, so unparsable text means no size limit
        // under the method comment's rule.
        try {
            return Integer.valueOf(FILE_LIMIT);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean HAS_MX_PHONE_VOIP() {
        return ImTextUtils.equals(MX_PHONE_VOIP, "1");
    }

    public boolean HAS_MY_PC() {
        return ImTextUtils.equals(MY_PC, "1");
    }

    public boolean HAS_MX_PHONE_VD_DDN() {
        return ImTextUtils.equals(MX_PHONE_VD_DDN, "1");
    }

    public boolean HAS_IMAGE_SAVE_ACCESS() {
        return ImTextUtils.equals(IMAGE_SAVE_ACCESS, "1");
    }

    public boolean HAS_GROUP_ASSIST() {
        return ImTextUtils.equals(GROUP_ASSIST, "1");
    }

    public boolean HAS_GROUP_WITH_DEPART_ACCESS() {
        return ImTextUtils.equals(GROUP_WITH_DEPART_ACCESS, "1");
    }

    public boolean HAS_MEIXIN_PHONE_ACCESS() {
        return ImTextUtils.equals(MEIXIN_PHONE_ACCESS, "1");
    }

    /**
     * No parsing is done; the string is returned as stored, possibly null.
     */
    public String GROUP_CROSS_KEYLIST() {
        return GROUP_CROSS_KEYLIST;
    }

    public boolean HAS_SEND_LOCATION_IN_MAP() {
        return ImTextUtils.equals(SEND_LOCATION_IN_MAP, "1");
    }

    public boolean HAS_SMART_ROBOT_ACCESS() {
        return ImTextUtils.equals(SMART_ROBOT_ACCESS, "1");
    }

    public boolean HSA_MY_REMOTE() {
        return ImTextUtils.equals(MY_REMOTE, "1");
    }

    public boolean HAS_VIDEO_ACCESS() {
        return ImTextUtils.equals(VIDEO_ACCESS, "1");
    }

    public boolean HAS_GPS_C() {
        return ImTextUtils.equals(GPS_C, "1");
    }

    public boolean HAS_ORG_BG_WATER_MARK() {
        return ImTextUtils.equals(ORG_BG_WATER_MARK, "1");
    }

    /**
     * The parsed value is raised to at least 3, but the fallback is not clamped.
     */
    public int GROUP_LIMIT() {
        try {
            // For example, "1" gives 3, "-5" gives 3 and "3000" gives 3000. A null or non-numeric
            // value throws and gives 500.
            return Math.max(Integer.valueOf(GROUP_LIMIT), 3);
        } catch (Exception e) {
            return 500;
        }
    }

    public boolean HAS_MX_PHONE_DDN() {
        return ImTextUtils.equals(MX_PHONE_DDN, "1");
    }

    public boolean HAS_IMAGE_WATER_MARK() {
        return ImTextUtils.equals(IMAGE_WATER_MARK, "1");
    }

    public boolean HAS_GROUP_ACCESS() {
        return ImTextUtils.equals(GROUP_ACCESS, "1");
    }

    public boolean HAS_GROUP_S_OWNER() {
        return ImTextUtils.equals(GROUP_S_OWNER, "1");
    }

    public boolean HAS_DOC_WATER_MARK() {
        return ImTextUtils.equals(DOC_WATER_MARK, "1");
    }

    //1正常操作  0邮件功能关闭
    public boolean HAS_EMAIL_ACCESS() {
        return ImTextUtils.equals(EMAIL_ACCESS, "1");
    }

    public boolean HAS_IM_ZOOM_VIDEO() {
        return ImTextUtils.equals(IM_ZOOM_VIDEO, "1");
    }

    //是否有在线网盘功能
    public boolean HAS_IM_MIDEA_PAN() {
        return ImTextUtils.equals(IM_MIDEA_PAN, "1");
    }

    //是否有即时翻译功能
    public boolean HAS_IM_TRANSLATE() {
        return ImTextUtils.equals(IM_TRANSLATE, "1");
    }

    public boolean HAS_IM_WY_AVCHAT() {
        return ImTextUtils.equals(IM_WY_AVCHAT, "1");
    }

    public boolean HAS_IM_MPM_SUBSCRIBE() {
        return ImTextUtils.equals(IM_MPM_SUBSCRIBE, "1");
    }

    public boolean HAS_IM_SCAN_CODE() {
        return ImTextUtils.equals(IM_SCAN_CODE, "1");
    }
}
