/*
 * A string map of team-management parameters built by chained calls. The constructor stores the
 * team id. team, task, share, newTask or newShare then writes the matching numeric code, as text,
 * under "type". typeId and extras add optional entries.
 */
package com.branoro.model;

import android.support.v4.util.ArrayMap;

public class TeamMngExtra extends ArrayMap<String, String> {

    public TeamMngExtra(String teamId) {
        put(KEY_TEAM_ID, teamId);
    }

    public static final String KEY_TEAM_ID = "teamId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_TYPE_ID = "typeId";

    public static final int TYPE_TEAM = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_NEW_TASK = 4;
    public static final int TYPE_NEW_SHARE = 5;

    /**
     * Returns nothing, unlike the chained helpers. A later type call replaces the earlier value
     * under the same key.
     */
    public void type(String type) {
        put(KEY_TYPE, type);
    }

    public TeamMngExtra team() {
        this.type(String.valueOf(TYPE_TEAM));
        return this;
    }

    public TeamMngExtra task() {
        this.type(String.valueOf(TYPE_TASK));
        return this;
    }

    public TeamMngExtra share() {
        this.type(String.valueOf(TYPE_SHARE));
        return this;
    }

    public TeamMngExtra newTask() {
        this.type(String.valueOf(TYPE_NEW_TASK));
        return this;
    }

    public TeamMngExtra newShare() {
        this.type(String.valueOf(TYPE_NEW_SHARE));
        return this;
    }

    public TeamMngExtra typeId(String typeId) {
        put(KEY_TYPE_ID, typeId);
        return this;
    }

    public TeamMngExtra extras(String extra) {
        put(KEY_EXTRA, extra);
        return this;
    }

}
