/*
 * Builds and classifies session ids (sids) relative to the user logged in through MIMClient. A
 * one-to-one sid joins two ids with ImSidDelimiter's delimiter, and a cross-app sid adds "{&}"
 * plus the other side's app key. getOriginalSid and getCrossDomainAppkey split that suffix off
 * again. getType strips the suffix and then tests patterns in a fixed order, and isFileTransfer
 * and isGroupChat build on it.
 */
package com.drarezo.im.impl;

import android.support.annotation.NonNull;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImSidDelimiter;
import com.drarezo.im.utils.RegexUtils;

public class SidManagerImpl implements SidManager {
    /**
     * The text before the first "{&}" is the plain sid, and the text after it is the other app's
     * key.
     */
    private static final String DIFFERENT_APP_SID_DELIMITER = "{&}"; // 域名的起始分隔符

    @Override
    public String getChatSid(String fromId, String toId) {
        if (fromId == null) {
            fromId = "";
        }
        if (toId == null) {
            toId = "";
        }
        if (fromId.compareTo(toId) <= 0) {
            return ImSidDelimiter.createSidWithDelimiter(fromId, toId);
        } else {
            return ImSidDelimiter.createSidWithDelimiter(toId, fromId);
        }
    }

    @Override
    public SidType getType(String sid) {
        String empId = MIMClient.getUsername();
        try {
            // An empty sid or no logged-in username makes every pattern test meaningless, so this
            // check runs first, before the suffix is stripped.
            if (matchUnkown(sid, empId)) {
                return SidType.UNKNOWN;
            }

            sid = getOriginalSid(sid);

            if (matchGroup(sid)) {
                return SidType.GROUPCHAT;
            }
            // Order matters here: group-notice and file-transfer sids also contain the delimiter
            // next to the user's id, so they must be tested before matchContact or they would be
            // classified as contacts.
            if (matchGroupNotice(sid, empId)) {
                return SidType.GROUP_NOTICE;
            }

            if (matchFileTransfer(sid)) {
                return SidType.FILE_TRANSFER;
            }
            if (matchContact(sid, empId)) {
                return SidType.CONTACT;
            }
            if (matchSN(sid)) {
                return SidType.SERVICE_NO;
            }
            if (matchGroupAssistant(sid)) {
                return SidType.GROUP_ASSISTANT;
            }
            if (matchSNAid(sid)) {
                return SidType.SN_AID;
            }
            if (matchGroupAid(sid)) {
                return SidType.GROUP_AID;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return SidType.UNKNOWN;
        }

        return SidType.GROUPCHAT;  // 群聊类型为最后兜底类型
    }

    private boolean matchUnkown(String sid, String employeeId) {
        return ImTextUtils.isEmpty(sid) || ImTextUtils.isEmpty(employeeId);
    }

    /**
     * 尝试判断单聊sid为{employeeId}{分隔符}{toEmpId}或{toEmpId}{分隔符}{employeeId}
     */
    private boolean matchContact(String sid, String employeeId) {
        // Case-insensitive substring test: it matches when the user's id appears directly before
        // or after a delimiter anywhere in the sid.
        return sid.toLowerCase().contains(ImSidDelimiter.getDelimiter() + employeeId.toLowerCase())
                || sid.toLowerCase()
                .contains(employeeId.toLowerCase() + ImSidDelimiter.getDelimiter());
    }

    /**
     * sid是17位数字，认为是群聊
     */
    private boolean matchGroup(String sid) {
        return ImTextUtils.isDigitsOnly(sid) && sid.length() == 17;
    }


    /**
     * 是否为文件传输助手
     *
     * @param sid session
     * @return 是否为文件传输助手
     */
    private boolean matchFileTransfer(String sid) {
        return ImTextUtils.equals(sid, getFileTransferSid());
    }

    private boolean matchSN(String sid) {
        return sid.toLowerCase().startsWith("service_no_");
    }

    /**
     * team{分隔符}{employeeId} 或 {employeeId}{分隔符}team（忽略大小写）
     */
    private boolean matchGroupNotice(String sid, String employeeId) {
        return ImTextUtils.equals(sid.toLowerCase(), "team" + ImSidDelimiter.getDelimiter() + employeeId.toLowerCase())
                || ImTextUtils.equals(sid.toLowerCase(), employeeId.toLowerCase() + ImSidDelimiter.getDelimiter() + "team");
    }

    private boolean matchGroupAssistant(String sid) {
        return ImTextUtils.equals(sid, "group_assistant");
    }

    private boolean matchSNAid(String sid) {
        return ImTextUtils.equals(sid, "sn_aid");
    }

    private boolean matchGroupAid(String sid) {
        return ImTextUtils.equals(sid, "group_aid");
    }

    @Override
    public String createUniqueSid(String sid, String fromAppKey, String toAppKey) {
        // 校验参数
        if (ImTextUtils.isEmptyAfterTrim(sid)) {
            return sid;
        }

        // Blank app keys default to the local one, so two blank keys count as the same domain and
        // the sid is returned unchanged.
        if (ImTextUtils.isEmptyAfterTrim(fromAppKey)) {
            fromAppKey = MIMClient.getAppKey();
        }

        if (ImTextUtils.isEmptyAfterTrim(toAppKey)) {
            toAppKey = MIMClient.getAppKey();
        }

        // 由appKey保证双方的unique性, 若双方域相同, 则直接返回
        if (ImTextUtils.equals(fromAppKey, toAppKey)) {
            return sid;
        }

        // A sid that already carries "{&}" comes back unchanged, so the suffix is never appended
        // twice.
        if (sid.contains(DIFFERENT_APP_SID_DELIMITER)) {
            return sid;
        }

        //只有单聊消息能创建不同app消息SessionId
        if (getType(sid) == SidType.CONTACT) {
            // The suffix names whichever key is not the local one: with local key K1, sending from
            // K1 to K2 gives sid + "{&}K2". If neither key is local, the sid is returned
            // unchanged.
            if (ImTextUtils.equals(MIMClient.getAppKey(), fromAppKey)) {
                return sid + DIFFERENT_APP_SID_DELIMITER + toAppKey;
            } else if (ImTextUtils.equals(MIMClient.getAppKey(), toAppKey)) {
                return sid + DIFFERENT_APP_SID_DELIMITER + fromAppKey;
            }
        }

        return sid;
    }

    @Override
    public String getOriginalSid(String sid) {
        // Returns the text before the first "{&}", e.g. "x" from "x{&}K2"; a sid without it comes
        // back unchanged.
        if (!ImTextUtils.isEmpty(sid) && sid.contains(getDifferentAppSidDelimiter())) {
            return sid.substring(0, sid.indexOf(getDifferentAppSidDelimiter()));
        }

        return sid;
    }

    @Override
    public String getCrossDomainAppkey(String sid) {
        // Returns the text after the first "{&}", e.g. "K2" from "x{&}K2"; without the suffix, the
        // local app key is returned.
        return !ImTextUtils.isEmpty(sid) && sid.contains(getDifferentAppSidDelimiter()) ? sid.substring(sid.indexOf(getDifferentAppSidDelimiter()) + getDifferentAppSidDelimiter().length()) : MIMClient.getAppKey();
    }

    @Override
    public String getToId(@NonNull String sid, String delimiter) {
        String originalSid = getOriginalSid(sid);

        if (originalSid.contains(delimiter)) {
            // split takes a regex, so the delimiter is escaped to match literally.
            String[] both = originalSid.split(RegexUtils.escapeRegex(delimiter));
            // Returns the first part that differs from the current username. A self sid such as
            // the file-transfer one has no such part, and then the sid as passed, suffix included,
            // is returned.
            for (String eachUsername : both) {
                if (!ImTextUtils.equals(eachUsername, MIMClient.getUsername())) {
                    return eachUsername;
                }
            }
        }

        return sid;
    }

    /**
     * 判断是否为文件传输助手会话sid
     *
     * @param sid 会话id
     * @return 会话id是否为文件传输助手会话sid
     */
    @Override
    public boolean isFileTransfer(String sid) {
        return getType(sid) == SidType.FILE_TRANSFER;
    }

    @Override
    public boolean isGroupChat(String sid) {
        return getType(sid) == SidType.GROUPCHAT;
    }

    /**
     * 获取文件传输助手sid
     *
     * @return 文件传输助手 session id
     */
    @Override
    public String getFileTransferSid() {
        // Pairs the user's own id with itself around the delimiter.
        return MIMClient.getUsername() + ImSidDelimiter.getDelimiter() + MIMClient.getUsername();
    }

    public static String getDifferentAppSidDelimiter() {
        return DIFFERENT_APP_SID_DELIMITER;
    }
}
