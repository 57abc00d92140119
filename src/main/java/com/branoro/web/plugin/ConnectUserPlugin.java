package com.branoro.web.plugin;

import org.json.JSONObject;

/**
 * 页面 [用户]插件：用户信息由 MideaUserPlugin 取得，子类在 customUser 中补充本应用的字段
 */
public abstract class ConnectUserPlugin extends MideaUserPlugin {
    /**
     * Re-declared abstract so every concrete subclass must add its own fields.
     */
    @Override
    protected abstract void customUser(JSONObject user);
}
