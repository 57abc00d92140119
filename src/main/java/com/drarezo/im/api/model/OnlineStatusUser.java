/*
 * Holds a deprecated list of per-user online states, each with separate status codes for mobile
 * and PC. The three checks on UsersBean exclude one another, because each one requires an exact
 * pair of codes.
 */
package com.drarezo.im.api.model;

import java.util.List;

@Deprecated
public class OnlineStatusUser {
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean {
        private String app;
        private int mobile_online_status;
        private int pc_online_status;
        private String user_id;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public int getMobile_online_status() {
            return mobile_online_status;
        }

        public void setMobile_online_status(int mobile_online_status) {
            this.mobile_online_status = mobile_online_status;
        }

        public int getPc_online_status() {
            return pc_online_status;
        }

        public void setPc_online_status(int pc_online_status) {
            this.pc_online_status = pc_online_status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        // 0: offline, 1: online
        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        public boolean isPcOnline() {
            // PC only: a user online on both mobile and PC gives false here, and isAllOnline
            // covers that case.
            return mobile_online_status == 0 &&
                    pc_online_status == 1;
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        public boolean isMobileOnline() {
            // Mobile only: a user online on both gives false here too.
            return mobile_online_status == 1 &&
                    pc_online_status == 0;
        }


        public boolean isAllOnline() {
            // Any code other than 0 or 1 makes all three checks false; for example, mobile 2 with
            // PC 1 fails each of them.
            return mobile_online_status == 1 &&
                    pc_online_status == 1;
        }

        @Override
        public String toString() {
            return "UsersBean{" + "app='" + app + '\'' + ", mobile_online_status=" +
                    mobile_online_status + ", pc_online_status=" + pc_online_status +
                    ", user_id='" + user_id + '\'' + '}';
        }
    }
}
