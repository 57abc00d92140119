/*
 * Keeps one process-wide sort mode in an instance created when the class loads; it starts as
 * CATEGORY_NONE and stays until some caller replaces it through setMode.
 */
package com.branoro.bean;

import com.branoro.type.AppSortMode;

/**
 * 全局
 *
 */
public class AppBean {

    private static AppBean appBean = new AppBean();

    public static AppBean getInstance(){
        return appBean ;
    }

    private AppSortMode mode ;

    private AppBean(){
        mode = getDefaultMode() ;
    }

    private AppSortMode getDefaultMode() {
        return AppSortMode.CATEGORY_NONE ;
    }

    public AppSortMode getMode() {
        return mode ;
    }

    /**
     * Stores the value as given, with no check, so null is kept too.
     */
    public void setMode(AppSortMode mode) {
        this.mode = mode ;
    }
}
