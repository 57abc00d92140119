/*
 * No-argument callback accepted by ModuleCore's getWidgets and getWidgetsWithoutToken overloads.
 */
package com.branoro.map.sdk.bean;

public interface AfterGetWidgets {
    void doAfter();
}
