/*
 * A user identity built from account and appKey, with an optional name, and pooled through
 * ConstantPool in a 20-entry LruCache keyed by account + appKey. equals compares account, and also
 * name unless this object's mode is IGNORE_NAME; appKey is never compared. hashCode uses account
 * alone, so equal objects hash alike in every mode. obtain reuses cached instances and overwrites
 * their fields, so callers share the objects it returns.
 */
package com.drarezo.im.api.model;

import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.api.utils.LruCache;

import java.io.Serializable;
import java.util.Collection;

/**
 * 根据uid 和 appKey 封装者一个唯一标示的对象
 *
 */
@Deprecated
public class UserIdentifierInfo implements Serializable {

    private String account;

    private String appKey;

    /**
     * Defaults to true; nothing in this class reads it apart from its accessors.
     */
    private boolean canDelete = true;

    //比较模式
    public static final int STRICT = 0;//代表严格模式
    public static final int IGNORE_NAME = 1;//代表忽略name
    /**
     * equals has no branch for IGNORE_APPKEY, so it compares just as STRICT does.
     */
    public static final int IGNORE_APPKEY = 2;//代表忽略appkey

    /**
     * Read only by equals, and only the receiver's mode counts. a.equals(b) can therefore differ
     * from b.equals(a) when the modes or names differ.
     */
    private int mode = STRICT;

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }


    /**
     * Copies accounts in the collection's iteration order. A null collection or null element
     * throws, and the method then returns an empty array.
     */
    public static String[] list2Uids(Collection<UserIdentifierInfo> list){
        try {
            String[] uids = new String[list.size()];
            int i = 0;
            for (UserIdentifierInfo info : list) {
                uids[i++] = info.getAccount();
            }
            return uids;
        }catch(Exception e){
            return new String[0];
        }
    }

    private String name;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A pooled instance's mode is reset to STRICT by the next obtain for the same key.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    protected UserIdentifierInfo(final String account, final String appKey) {
        this.account = account;
        this.appKey = appKey;
    }

    protected UserIdentifierInfo(final String account, final String appKey, final String name) {
        this.account = account;
        this.appKey = appKey;
        this.name = name;
    }

    protected UserIdentifierInfo() {
    }

    @Override
    public boolean equals(Object object)
    {
        // When mode is IGNORE_NAME, equal accounts suffice. Otherwise account and name must both
        // match, so the same account with names "A" and null is unequal.
        try {
            if (object instanceof UserIdentifierInfo) {
                if(mode == IGNORE_NAME){
                    return ImTextUtils.equals(this.account, (((UserIdentifierInfo) object).account));
                }
                return ImTextUtils.equals(this.account, (((UserIdentifierInfo) object).account)) &&
                        ImTextUtils.equals(this.name, (((UserIdentifierInfo) object).name));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Appending "" turns a null account into the string "null", so hashing never throws.
        String key = account + "";
        return key.hashCode();
    }

    public static class ConstantPool{
        /**
         * Keeps at most 20 identities; an evicted key produces a fresh instance on its next
         * obtain.
         */
        private final static LruCache<String, UserIdentifierInfo> cachePool = new LruCache<>(20);
        public static UserIdentifierInfo obtain(String account, String appKey){
            return obtain(account, appKey, null);
        }

        public static UserIdentifierInfo obtain(String account, String appKey, String name){
            // The key is plain concatenation, and a null part becomes the text "null".
            String key = account + appKey;
            UserIdentifierInfo info =  cachePool.get(key);
            if(info == null){
                info = new UserIdentifierInfo(account, appKey, name);
                cachePool.put(key, info);
            }
            else{
                // The cached object is changed in place, so anyone already holding it sees the new
                // name, including null from the two-argument obtain.
                info.setAccount(account);
                info.setAppKey(appKey);
                info.setName(name);
            }
            // Every obtain resets the mode, undoing any earlier setMode on the shared instance.
            info.setMode(STRICT);
            return info;
        }
    }
}
