/*
 * Logging and login-history contract, obtained from the `MIMClient` registry. It offers verbose,
 * debug, info, warning and error levels, each with an optional format-argument form, and queries
 * for previously logged-in users.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public interface LogManager {
    static LogManager get() {
        return MIMClient.getManager(LogManager.class);
    }

    void v(String msg, Object... args);

    void d(String msg, Object... args);

    void w(String msg, Object... args);

    void i(String msg, Object... args);

    void e(String msg, Object... args);

    void v(String msg);

    void d(String msg);

    void w(String msg);

    void i(String msg);

    void e(String msg);

    void e(Exception e);

    void e(Throwable t);

    boolean existsLoginUser(String empId);

    String lastLoginUser();

    String lastLoginEmpId();

    void saveLoginHistory(String loginUser, String empId);
}
