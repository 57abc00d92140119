/*
 * Plain event object holding one public menuId, set at construction.
 */
package com.drarezo.main.event;

/**
 * 切换Tab页的显示
 */

public class HomeChangeTabEvent {

    public int menuId;

    public HomeChangeTabEvent(int menuId){

        this.menuId=menuId;
    }
}
