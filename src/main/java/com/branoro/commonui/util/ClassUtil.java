package com.branoro.commonui.util;

/** Whether optional modules are in this build (their entry classes can be loaded). */
public final class ClassUtil {
    private static final String MAIL_CLASS = "com.branoro.mail.MailSDK";
    /** The call module is absent from this build; AvChatUtil stands in for it. */
    private static final String AV_CHAT_CLASS = "com.branoro.utils.AvChatUtil";

    private ClassUtil() {
    }

    public static boolean isMailPresent() {
        return isPresent(MAIL_CLASS);
    }

    public static boolean isAvChatPresent() {
        return isPresent(AV_CHAT_CLASS);
    }

    private static boolean isPresent(String name) {
        try {
            // false checks that the class is present without running its static initializers.
            Class.forName(name, false, ClassUtil.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
