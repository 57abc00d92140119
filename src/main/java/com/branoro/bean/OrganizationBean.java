package com.branoro.bean;

import com.branoro.commonui.CommonApplication;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;

import java.util.List;

/**
 * The app's access to the organization directory.
 */
public class OrganizationBean {

    /**
     * Created when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final OrganizationBean INSTANCE = new OrganizationBean();

    private OrganizationBean() {
    }

    public static OrganizationBean getInstance() {
        return INSTANCE;
    }

    /**
     * The locally stored users with these uids, or null when the store can't be read.
     */
    public List<OrganizationUser> getUsersByIds(String... uids) {
        return Organization.getInstance(CommonApplication.getAppContext()).getUsersByIds(uids);
    }
}
