package com.branoro.rest.result;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * One contact access rule of the current user: code says what it does (CONTACT_DEPART_INCLUDE,
 * CONTACT_USER_HIDE, ...), deptIdPath names a department and value a user.
 */
public class UserAccess implements Comparable<UserAccess> {

    private String code;
    private String deptIdPath;
    private String value;

    public String getCode() {
        return code;
    }

    public String getDeptIdPath() {
        return deptIdPath;
    }

    public String getValue() {
        return value;
    }

    /**
     * By code, then by deptIdPath when both have one, then by value; nulls sort first.
     */
    @Override
    public int compareTo(@NonNull UserAccess o) {
        int result = compare(code, o.code);
        if (result == 0 && !TextUtils.isEmpty(deptIdPath) && !TextUtils.isEmpty(o.deptIdPath)) {
            result = deptIdPath.compareTo(o.deptIdPath);
        }
        return result != 0 ? result : compare(value, o.value);
    }

    private static int compare(String a, String b) {
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
    }
}
