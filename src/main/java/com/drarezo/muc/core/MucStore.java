/*
 * Persists login state as key-value rows through the MucDbHelper DAO, one row per key constant.
 * Login info, user details and IDM info are stored as Gson JSON. The typed password is stored
 * encrypted with MdCipher, while the token password from a login reply is stored as it came. Each
 * public method catches its own exceptions, so readers return null and writers leave the old row
 * on failure. The exception is lastLoginInfo, which throws MucAuthException when nothing can be
 * read.
 */
package com.drarezo.muc.core;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.IReport;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.core.db.MucDbHelper;
import com.drarezo.muc.core.db.MucInfo;
import com.drarezo.util.AlgorithmUtils;

import java.sql.SQLException;

class MucStore {
    private static String SP_USER_KEY = "loginUser";
    private static String LAST_LOGIN_INFO = "last_login_info";
    private static String LAST_AUTO_PW = "last_auto_pw";
    private static String LAST_PW = "last_pw";
    private static String LAST_ACCOUNT = "last_account";
    private static String LAST_USER_DETAIL = "last_user_detail";
    private static String LAST_IDM = "last_idm";

    /**
     * Stores the reply only when it has a user with a non-empty uid and empId, and stores its
     * token password, if any, under its own key for auto login. Invalid info is reported when the
     * app context implements IReport and is dropped otherwise.
     */
    public static void storeLoginInfo(final LoginInfo info) {
        try {
            if(isValidLoginInfo(info)) {
                MLog.i("storeLoginInfo");
                MucStore.save(MucStore.LAST_LOGIN_INFO, new Gson().toJson(info));

                if(info.getTokenPwdInfo() != null) {
                    storeAutoPassword(info.getTokenPwdInfo().getTokenPwd());
                }
            } else if(MucSdk.getContext() instanceof IReport) {
                ((IReport) MucSdk.getContext()).reportException(new RuntimeException("Invalid login info : " + new Gson().toJson(info)));
            }
        } catch (Exception e) {
            MLog.e("storeLoginInfo fail");
            MLog.e(e);
        }
    }

    public static void storeIdmInfo(final String idmInfo) {
        try {
            MucStore.save(MucStore.LAST_IDM, idmInfo);
        } catch (Exception e) {

        }
    }

    /**
     * Returns null when no row exists for the key.
     */
    private static String query(final String key) throws SQLException {
        MucInfo pageInfo = MucDbHelper.getHelper().getMucDao().queryForId(key);
        if(pageInfo != null) {
            return pageInfo.getValue();
        } else {
            return null;
        }
    }

    /**
     * createOrUpdate replaces any row with the same key; the result is true when at least one row
     * changed.
     */
    private static boolean save(final String key, @Nullable final String info) throws SQLException {
        MucInfo pageInfo = new MucInfo(key, info);
        return MucDbHelper.getHelper().getMucDao().createOrUpdate(pageInfo).getNumLinesChanged() > 0;
    }

    /**
     * Keys are deleted one at a time, so an exception on one key stops the removal of those after
     * it.
     */
    private static void remove(final String... keys) throws SQLException {
        for(String key : keys) {
            MucDbHelper.getHelper().getMucDao().deleteById(key);
        }
    }

    private static boolean isValidLoginInfo(final LoginInfo info) {
        if(info == null || info.getUserInfo() == null || TextUtils.isEmpty(info.getUserInfo().getUid())
                || TextUtils.isEmpty(info.getUserInfo().getEmpId())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 保存自动登录密码
     *
     * @param pw
     */
    private static void storeAutoPassword(String pw) {
        // An empty or null token password leaves any earlier stored one untouched.
        try {
            if(!TextUtils.isEmpty(pw)) {
                MLog.i("storeAutoPassword");
                MucStore.save(MucStore.LAST_AUTO_PW, pw);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static void storeUserInfo(UserDetail userDetail) {
        try {
            MLog.i("storeUserInfo");
            MucStore.save(MucStore.LAST_USER_DETAIL, new Gson().toJson(userDetail));
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Nullable
    public static UserDetail userInfo() {
        try {
            // With no row, query returns null and Gson returns null for a null string, so the
            // method returns null.
            return new Gson().fromJson(MucStore.query(MucStore.LAST_USER_DETAIL), UserDetail.class);
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

    /**
     * @return 获取上次登录信息
     */
    @Nullable
    public static LoginInfo lastLoginInfo() {
        // Unlike the other readers, a missing or unparsable value ends in MucAuthException instead
        // of null.
        LoginInfo login = null;
        try {
            login = new Gson().fromJson(MucStore.query(MucStore.LAST_LOGIN_INFO), LoginInfo.class);
        } catch (Exception e) {
            MLog.e(e);
        }
        if(login == null) {
            MLog.e("lastLoginInfo login == null");
            throw new MucAuthException();
        }
        return login;
    }

    /**
     * 记录上次最后一次登录账号
     *
     * @param account
     */
    public static void storeLastAccount(String account) {
        try {
            MucStore.save(MucStore.LAST_ACCOUNT, account);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * @return 获取上次登录账号
     */
    @Nullable
    public static String lastAccount() {
        try {
            return MucStore.query(MucStore.LAST_ACCOUNT);
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

    public static void clearPW() {
        try {
            // Removes both the encrypted typed password and the token password, so auto login has
            // no password to send; the account and login info stay.
            MucStore.remove(MucStore.LAST_PW, LAST_AUTO_PW);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     *  清除登录信息
     */
    public static void clearLoginInfo() {
        try {
            // Logs a new exception only to record the call stack that led to the clear; it is not
            // thrown.
            MLog.e(new RuntimeException("clearLoginInfo"));
            // The account and IDM info are kept, and failures here are ignored without logging.
            MucStore.remove(
                    MucStore.LAST_LOGIN_INFO,
                    MucStore.LAST_USER_DETAIL,
                    MucStore.LAST_PW,
                    LAST_AUTO_PW);
        } catch (Exception e) {

        }
    }

    /**
     * @return 获取idm信息
     */
    public static IdmInfo lastIdmInfo() {
        try {
            String idmInfo = MucStore.query(MucStore.LAST_IDM);
            // An empty stored string, as written by logout, counts as no IDM info.
            if(!TextUtils.isEmpty(idmInfo)) {
                return new Gson().fromJson(idmInfo, IdmInfo.class);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

    @Nullable
    public static String lastW() {
        try {
            // The token password is returned as stored, without decryption; packAutoParams sends
            // it with encrypt=false.
            return query(LAST_AUTO_PW);
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

    /**
     * 保存密码到本地
     *
     * @param password
     */
    public static void storePassword(String password) {
        try {
            MLog.i("storePassword");
            // Encrypted with MdCipher before saving; lassPassword reverses it.
            MucStore.save(MucStore.LAST_PW, AlgorithmUtils.MdCipher.encryptString(password));
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * @return 获取上一次登录密码
     */
    public static String lassPassword() {
        try {
            // Any failure in the query or the decryption is logged and yields null.
            return AlgorithmUtils.MdCipher.decryptString(MucStore.query(MucStore.LAST_PW));
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

}
