/*
 * Stores settings as key/value rows in either the per-user or the common database, and manages the
 * push profile (CacheInfo) that is also sent to the server. The profile is kept as JSON under the
 * key "key2". getCacheInfo reads it back, saveCacheInfo writes it and refreshes the copy held by
 * SessionManagerImpl, and syncCache filters it and pushes it through ChatManager. diffCache
 * compares two profiles and classifies the change as one numbered mode. Read failures are printed
 * and treated as missing rows.
 */
package com.drarezo.im.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.ICommonHelper;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.network.ImRequest;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SettingManagerImpl implements SettingManager {
    @Override
    public void syncCache(@NonNull CacheInfo cacheInfo) {
        cacheInfo.setFrom("Android");
        // 去处没用处的 sid (service_no_*)
        if (cacheInfo.getService_id() != null) {
            Iterator<String> iterator = cacheInfo.getService_id().keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next == null || !next.contains("service_no_")) {
                    iterator.remove();
                }
            }
        }

        if (cacheInfo.getGroup_id() != null) {
            Iterator<String> iterator = cacheInfo.getGroup_id().keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next == null || next.contains("service_no_")) {
                    iterator.remove();
                }
            }
        }

        // Removal goes through each map's key-set iterator, so it changes the map objects the
        // getters returned before the request is built from cacheInfo.
        ChatManager.get().sendBytes(ImRequest.preparesetPushInfo(cacheInfo));
    }

    /**
     * True when the user database holds no "key2" row, i.e. no profile has been saved yet; a
     * failed query also counts as first.
     */
    @Override
    public boolean isFirstCache() {
        IMSetting setting = null;
        try {
            setting = query("key2", false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return setting == null;
    }

    /**
     * When no row is stored or the read fails, a fresh default CacheInfo is returned instead of
     * parsed JSON.
     */
    @Override
    @NonNull
    public CacheInfo getCacheInfo() {
        IMSetting setting = null;
        try {
            setting = query("key2", false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (setting != null) {
            return new Gson().fromJson(setting.getValue(), CacheInfo.class);
        } else {
            return new CacheInfo();
        }
    }

    /**
     * Persists first, then replaces the in-memory copy; the cast requires SessionManager.get() to
     * return a SessionManagerImpl.
     */
    @Override
    public void saveCacheInfo(CacheInfo cacheInfo) {
        save("key2", new Gson().toJson(cacheInfo));
        // 更新内存
        ((SessionManagerImpl) SessionManager.get()).cacheInfo = cacheInfo;
    }

    private void save(String key, String value) {
        save(key, value, "");
    }

    /**
     * SQLite's REPLACE deletes any row that conflicts on a unique constraint before inserting, so
     * if key is unique in Setting, saving an existing key overwrites its value and extra instead
     * of adding a row.
     */
    private void save(String key, String value, String extra) {
        try {
            String sql = "replace into Setting " +
                    "(key, value, extra) values (?, ?, ?)";
            IUserHelper.get().getSettingDao().executeRaw(sql, key, value, extra);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * common selects the shared database, otherwise the current user's; returns the first row
     * whose key matches, or null when there is none.
     */
    private IMSetting query(String key, boolean common) throws SQLException {
        Dao<IMSetting, Integer> dao;
        if (common) {
            dao = ICommonHelper.get().getSettingDao();
        } else {
            dao = IUserHelper.get().getSettingDao();
        }
        QueryBuilder<IMSetting, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("key", key);
        return dao.queryForFirst(queryBuilder.prepare());
    }

    @Override
    public boolean authDbKey(String keyStr) {
        return false;
    }

    @Override
    public void rekey(String oldKeyStr, String newKeyStr) {
        IUserHelper.get().release();
    }

    @Override
    public void encryptPlaintextDb(String keyStr) {
        IUserHelper.get().release();
    }

    @Override
    public void decryptToPlaintextDb(String oldStr) {
        IUserHelper.get().release();
    }

    /**
     * Same REPLACE write as save, but against the common database, so the value is shared across
     * users; failures are only printed.
     */
    @Override
    public void saveLocalCommon(String key, String value, String extra) {
        try {
            String sql = "replace into Setting " +
                    "(key, value, extra) values (?, ?, ?)";
            ICommonHelper.get().getSettingDao().executeRaw(sql, key, value, extra);
        } catch (SQLException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void saveLocalCommon(String key, String value) {
        saveLocalCommon(key, value, "");
    }


    /**
     * A missing key and a failed query both return "", which callers cannot tell apart from a
     * stored empty value.
     */
    @Override
    public String getLocalCommon(String key) {
        IMSetting setting = null;
        try {
            setting = query(key, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return setting != null ? setting.getValue() : "";
    }

    /**
     * Muting stores 0 in remind_new_online_PC and unmuting stores 1; the profile is pushed to the
     * server before it is saved locally.
     */
    @Override
    public void setMuteAlerts(boolean mute) {
        CacheInfo cacheInfo = getCacheInfo();
        cacheInfo.setRemind_new_online_PC(mute ? 0 : 1);
        syncCache(cacheInfo);
        saveCacheInfo(cacheInfo);
    }

    /**
     * Muted only while a PC session is online; with no PC online the result is false whatever the
     * stored flag is.
     */
    @Override
    public boolean isMuteAlerts() {
        return UserManager.get().isPcOnline()
                && getCacheInfo().getRemind_new_online_PC() == 0;
    }

    /**
     * 新旧版本的cache信息的对比
     * 大多数情况下一次只有一个制定的属性标签在变动，此方法還不完善
     * mode: 1 add service no, 2 add session, 3 delete service no,
     * 4 delete session, 5 config changed, 6 unknown
     *
     * @param oldCache 旧的cache信息
     * @param newCache 新的cache信息
     * @return DiffCacheInfo cache信息变更记录
     */
    @Override
    public DiffCacheInfo diffCache(CacheInfo oldCache, CacheInfo newCache) {
        // c counts the changes found so far; any later section that finds another change while c
        // is already positive returns mode 6 at once.
        DiffCacheInfo cacheInfo = new DiffCacheInfo();
        // Without both profiles nothing can be compared, so the result is mode 6 with no sid.
        if (newCache == null || oldCache == null) {
            cacheInfo.setMode(6);
            return cacheInfo;
        }

        int c = 0;

        // Any difference in plain push, the mute window's start or end, voice or shake counts as
        // one config change and sets mode 5.
        c += (Boolean.compare(oldCache.getPush_plain(), newCache.getPush_plain()) != 0
                || compare(oldCache.getMute_start().intValue(), newCache.getMute_start().intValue()) != 0
                || compare(oldCache.getMute_end().intValue(), newCache.getMute_end().intValue()) != 0
                || oldCache.isPush_voice() != newCache.isPush_voice()
                || oldCache.isPush_shake() != newCache.isPush_shake()) ? 1 : 0;

        if (c > 0) {
            cacheInfo.setMode(5);
        }

        // The group maps are compared by hashCode first; only when those differ are the keys whose
        // value is "a" gathered into the old and new sets.
        if ((oldCache.getGroup_id() != null
                && newCache.getGroup_id() != null)
                && (oldCache.getGroup_id().hashCode() != newCache.getGroup_id().hashCode())) {
            if (c > 0) {
                cacheInfo.setMode(6);
                return cacheInfo;
            }

            Set<String> newSId = new HashSet<>(newCache.getGroup_id().size());
            Set<String> oldSId = new HashSet<>(oldCache.getGroup_id().size());
            for (Map.Entry<String, String> entry : newCache.getGroup_id().entrySet()) {
                if (ImTextUtils.equals(entry.getValue(), "a")) {
                    newSId.add(entry.getKey());
                }
            }
            for (Map.Entry<String, String> entry : oldCache.getGroup_id().entrySet()) {
                if (ImTextUtils.equals(entry.getValue(), "a")) {
                    oldSId.add(entry.getKey());
                }
            }

            // Example: old {g1:a} and new {g1:a, g2:a} give set sizes 1 and 2, and the difference
            // {g2} has one element, so the result is mode 2 with sid g2. Two additions at once
            // reach the final else and return mode 6.
            if (oldSId.size() + 1 == newSId.size()) {
                // add one session case
                newSId.removeAll(oldSId);
                if (newSId.size() == 1) {
                    c++;
                    cacheInfo.setMode(2);
                    cacheInfo.setSid(newSId.iterator().next());
                } else {
                    cacheInfo.setMode(6);
                    return cacheInfo;
                }
            } else if (oldSId.size() - 1 == newSId.size()
                    || oldCache.getGroup_id().size() - 1 == newCache.getGroup_id()
                    .size()) {
                // delete one session case
                oldSId.removeAll(newSId);
                if (oldSId.size() == 1) {
                    c++;
                    cacheInfo.setMode(4);
                    cacheInfo.setSid(oldSId.iterator().next());
                } else {
                    cacheInfo.setMode(6);
                    return cacheInfo;
                }
            } else {
                cacheInfo.setMode(6);
                return cacheInfo;
            }

        }

        // Same procedure for service numbers, giving mode 1 for one added and mode 3 for one
        // removed; here only the active set sizes decide the delete case.
        if ((oldCache.getService_id() != null
                && newCache.getService_id() != null)
                && (oldCache.getService_id().hashCode() != newCache.getService_id().hashCode())) {
            if (c > 0) {
                cacheInfo.setMode(6);
                return cacheInfo;
            }

            Set<String> newSId = new HashSet<>(newCache.getService_id().size());
            Set<String> oldSId = new HashSet<>(oldCache.getService_id().size());
            for (Map.Entry<String, String> entry : newCache.getService_id().entrySet()) {
                if (ImTextUtils.equals(entry.getValue(), "a")) {
                    newSId.add(entry.getKey());
                }
            }
            for (Map.Entry<String, String> entry : oldCache.getService_id().entrySet()) {
                if (ImTextUtils.equals(entry.getValue(), "a")) {
                    oldSId.add(entry.getKey());
                }
            }

            if (oldSId.size() + 1 == newSId.size()) {
                // add one service no case
                newSId.removeAll(oldSId);
                if (newSId.size() == 1) {
                    c++;
                    cacheInfo.setMode(1);
                    cacheInfo.setSid(newSId.iterator().next());
                } else {
                    cacheInfo.setMode(6);
                    return cacheInfo;
                }
            } else if (oldSId.size() - 1 == newSId.size()) {
                // delete one service no case
                oldSId.removeAll(newSId);
                if (oldSId.size() == 1) {
                    c++;
                    cacheInfo.setMode(3);
                    cacheInfo.setSid(oldSId.iterator().next());
                } else {
                    cacheInfo.setMode(6);
                    return cacheInfo;
                }
            } else {
                cacheInfo.setMode(6);
                return cacheInfo;
            }
        }

        // Covers exactly one side's group map being null. A single entry on the other side counts
        // as one session deleted (4) or added (2), but no sid is set; with any other size, c and
        // the mode are left as they were.
        if (newCache.getGroup_id() == null ^ oldCache.getGroup_id() == null) {
            if (c > 0) {
                cacheInfo.setMode(6);
                return cacheInfo;
            }

            if (newCache.getGroup_id() == null) {
                if (oldCache.getGroup_id().size() == 1) {
                    c++;
                    cacheInfo.setMode(4);
                }
            } else if (oldCache.getGroup_id() == null) {
                if (newCache.getGroup_id().size() == 1) {
                    c++;
                    cacheInfo.setMode(2);
                }
            } else {
                cacheInfo.setMode(6);
                return cacheInfo;
            }
        }

        // Same null-versus-present check for the service maps, giving mode 3 or 1.
        if (newCache.getService_id() == null ^ oldCache.getService_id() == null) {
            if (c > 0) {
                cacheInfo.setMode(6);
                return cacheInfo;
            }

            if (newCache.getService_id() == null) {
                if (oldCache.getService_id().size() == 1) {
                    c++;
                    cacheInfo.setMode(3);
                }
            } else if (oldCache.getService_id() == null) {
                if (newCache.getService_id().size() == 1) {
                    c++;
                    cacheInfo.setMode(1);
                }
            } else {
                cacheInfo.setMode(6);
                return cacheInfo;
            }
        }

        // More than one counted change cannot be described by one mode, so the result becomes 6;
        // with no change found, the mode stays at DiffCacheInfo's default.
        if (c > 1) {
            cacheInfo.setMode(6);
        }

        return cacheInfo;
    }

    @Override
    public void saveLocal(String key, String value, String extra) {
        save(key, value, extra);
    }

    @Override
    public void saveLocal(String key, String value) {
        save(key, value);
    }

    /**
     * Returns "" when no row exists or the query failed.
     */
    @Override
    public String getLocal(String key) {
        IMSetting localGet = getLocalSetting(key);
        return localGet == null ? "" : localGet.getValue();
    }

    @Nullable
    @Override
    public IMSetting getLocalSetting(String key) {
        IMSetting setting = null;
        try {
            setting = query(key, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return setting;
    }

    /**
     * Three-way comparison returning -1, 0 or 1, e.g. compare(3, 5) is -1 and compare(5, 5) is 0.
     */
    private static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
