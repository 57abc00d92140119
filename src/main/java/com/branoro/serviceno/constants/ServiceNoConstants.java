/*
 * Shared keys, prefixes and package identifiers for the service-number module, plus a helper that
 * builds a session id from a service id.
 */
package com.branoro.serviceno.constants;

public class ServiceNoConstants {
    public static final String PREFIX_SERVICR_NO = "service_no_";
    public static final String PREFIX_SER_NO = "ser_no_";
    // 管理员前缀
    public static final String PREFIX_ADMIN = "admin";
    /**
     * Evaluates to "admin==".
     */
    public static final String PREFIX_ADMIN_ = PREFIX_ADMIN + "==";
    public static final String PREFIX_NOTICE = "notice==";
    public static final String IDENTIFIER_FINANCE = "com.branoro.mideaFinanceClient";
    public static final String IDENTIFIER_ANNTO = "com.branoro.connect.out.anntoshow";
    public static final String IDENTIFIER_MAIL = "com.branoro.mideaemail";//邮件
    public static final String MC_IDENTIFIER_MAIL = "email";
    public static final String IDENTIFIER_SHOPPING = "com.branoro.msd.shoppingGuideCoNew";//智导功能
    public static final String IDENTIFIER_TASK = "com.branoro.msd.taskManagerNew";//task
    public static final String MC_IDENTIFIER_TASK = "task";
    public static final String IDENTIFIER_TODO = "com.branoro.mip.todo";//todo
    public static final String MC_IDENTIFIER_TODO = "todo";
    public static final String MIAL_COOKIE_KEY = "midea_sso_token";
    public static final String IDENTIFIER_SCHEDULE = "com.branoro.mip.schedule";//日程
    public static final String MC_IDENTIFIER_SCHEDULE = "schedule";
    /**
     * Key for the mail action; its values are MAIL_ACTION_HOME "0", MAIL_ACTION_DETAIL "1" and
     * MAIL_ACTION_WRITE_TO "2".
     */
    public static final String MAIL_ACTION = "action";
    public static final String MAIL_TO = "to";
    public static final String MAIL_FROM = "from";
    public static final String MAIL_ACTION_HOME = "0";
    public static final String MAIL_DETAIL = "mc_id";
    public static final String MAIL_ACTION_DETAIL = "1";
    public static final String MAIL_ACTION_WRITE_TO = "2";
    /**
     * Equal to Integer.MAX_VALUE, 2147483647.
     */
    public static final int MX_GROUP_INVITE_SIZE = Integer.MAX_VALUE;

    /**
     * Both overloads give the same result for the same number: "12" and 12 each become
     * "service_no_12". A null String becomes "service_no_null" through Java string concatenation.
     */
    public static final String getSessionSid(String sid) {
        return PREFIX_SERVICR_NO + sid;
    }

    public static final String getSessionSid(int sid) {
        return PREFIX_SERVICR_NO + sid;
    }
}
