/*
 * Forwards each log level to the ImLogUtil singleton and keeps a login history table in the common
 * database through an ORMLite DAO. The printf-style overloads format the message first and drop it
 * if formatting fails. saveLoginHistory writes rows that the other history methods read back,
 * newest first by their time column, to answer whether a username has logged in before and who
 * logged in last. Query failures are printed and turned into false or an empty string.
 */
package com.drarezo.im.impl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.ICommonHelper;
import com.drarezo.im.model.LoginHistory;
import com.drarezo.im.utils.ImLogUtil;

import java.sql.SQLException;

public class LogManagerImpl implements LogManager {
    @Override
    public void d(String msg) {
        ImLogUtil.getInstance().d(msg);
    }

    /**
     * Formats with String.format before logging. A bad pattern or mismatched argument, e.g. "%d"
     * with a String, throws; the catch prints the trace and the message is lost, but the caller
     * never sees the exception. The other varargs overloads below work the same way.
     */
    @Override
    public void d(String msg, Object... args) {
        try {
            ImLogUtil.getInstance().d(String.format(msg, args));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void i(String msg) {
        ImLogUtil.getInstance().i(msg);
    }

    @Override
    public void i(String msg, Object... args) {
        try {
            ImLogUtil.getInstance().i(String.format(msg, args));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void e(String msg) {
        ImLogUtil.getInstance().e(msg);
    }

    @Override
    public void e(String msg, Object... args) {
        try {
            ImLogUtil.getInstance().e(String.format(msg, args));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Chosen when the argument's static type is Throwable rather than Exception; only the message
     * text is logged, not the stack trace.
     */
    @Override
    public void e(Throwable throwable) {
        ImLogUtil.getInstance().e(throwable.getMessage());
    }

    @Override
    public void e(Exception throwable) {
        ImLogUtil.getInstance().e(throwable);
    }

    @Override
    public void w(String msg) {
        ImLogUtil.getInstance().w(msg);
    }

    @Override
    public void w(String msg, Object... args) {
        try {
            ImLogUtil.getInstance().w(String.format(msg, args));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void v(String msg) {
        ImLogUtil.getInstance().v(msg);
    }

    @Override
    public void v(String msg, Object... args) {
        try {
            ImLogUtil.getInstance().v(String.format(msg, args));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Keeps one current row per username and empId pair: the newest matching row has its time
     * refreshed, otherwise a new row is built, and createOrUpdate inserts or updates it by the
     * DAO's id.
     */
    @Override
    public void saveLoginHistory(String username, String empId) {
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = ICommonHelper.get().getLoginHistoryDao()
                    .queryBuilder();
            queryBuilder.where()
                    .eq("username", username)
                    .and()
                    .eq("empId", empId);
            // Descending order makes queryForFirst return the most recent match when duplicates
            // exist; older duplicates are left untouched.
            queryBuilder.orderBy("time", false);
            LoginHistory history = queryBuilder.queryForFirst();
            if (history != null) {
                history.setTime(System.currentTimeMillis());
            } else {
                history = new LoginHistory(username, empId);
            }
            ICommonHelper.get().getLoginHistoryDao().createOrUpdate(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows for the username under any empId; an SQLException falls through to false, the
     * same answer as having no history.
     */
    @Override
    public boolean existsLoginUser(String username) {
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = ICommonHelper.get().getLoginHistoryDao()
                    .queryBuilder();
            queryBuilder.where().eq("username", username);
            return queryBuilder.countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the username of the row with the largest time, or "" when the table is empty, that
     * username is empty, or the query fails.
     */
    @Override
    public String lastLoginUser() {
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = ICommonHelper.get().getLoginHistoryDao()
                    .queryBuilder();
            queryBuilder.orderBy("time", false);
            LoginHistory first = queryBuilder.queryForFirst();

            if (first != null && !ImTextUtils.isEmpty(first.getUsername())) {
                return first.getUsername();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as lastLoginUser, but returns that newest row's empId instead.
     */
    @Override
    public String lastLoginEmpId() {
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = ICommonHelper.get().getLoginHistoryDao()
                    .queryBuilder();
            queryBuilder.orderBy("time", false);
            LoginHistory first = queryBuilder.queryForFirst();

            if (first != null && !ImTextUtils.isEmpty(first.getEmpId())) {
                return first.getEmpId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }
}
