package com.branoro.bean;

import com.drarezo.log.MLog;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads organisation members from the local organisation store.
 */
public class OrganizationBean {
    private static OrganizationBean instance;

    public static OrganizationBean getInstance() {
        if (instance == null) {
            synchronized (OrganizationBean.class) {
                if (instance == null)
                    instance = new OrganizationBean();
            }
        }
        return instance;
    }

    /** The stored users among the given uids, in the store's order; empty when none is stored. */
    public List<OrganizationUser> getUsersByIds(String... uids) {
        try {
            return OrganizationUserDao.getInstance().getDao().queryBuilder()
                    .where().in("uid", Arrays.asList((Object[]) uids)).query();
        } catch (Exception e) {
            MLog.e(e);
            return new ArrayList<>();
        }
    }
}
