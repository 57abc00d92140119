/*
 * Plain holder for one service's menu: a release type, the service id as a String, and the list of
 * ServiceMenuInfo buttons. It has no database, Parcel or Serializable support, so it lives only in
 * memory.
 */
package com.branoro.serviceno.info;

import java.util.List;

public class ServiceMenu {
    // 发布类型
    private String releaseType;
    // 服务号.id
    private String sid;

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<ServiceMenuInfo> getButton_list() {
        return button_list;
    }

    public void setButton_list(List<ServiceMenuInfo> button_list) {
        this.button_list = button_list;
    }

    // 按钮列表
    private List<ServiceMenuInfo> button_list;
}
