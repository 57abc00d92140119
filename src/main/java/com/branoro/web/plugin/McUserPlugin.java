/*
 * Subclasses ConnectUserPlugin with a customUser hook that changes nothing.
 */
package com.branoro.web.plugin;

import org.json.JSONObject;

/**
 * <p>
 * 页面 [用户]插件
 * </p>
 */
public class McUserPlugin extends ConnectUserPlugin {
    /**
     * Empty body leaves the passed user JSON untouched.
     */
    @Override
    protected void customUser(JSONObject user) {

    }
}
