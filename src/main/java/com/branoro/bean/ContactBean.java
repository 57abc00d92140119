/*
 * Offers a lazily created shared instance that wraps a contact-user DAO and a REST client, plus
 * static helpers that build intents for the phone's contacts app. init saves a base URL in shared
 * preferences, and the first getRxRestClient call on an instance reads that URL, or falls back to
 * the default API address, and caches the client it builds. destroy clears the DAO and the cached
 * instance so the next getInstance creates a fresh one. addContacts returns an Observable whose
 * emitted insert intent is given the user's photo while it is being emitted.
 */
package com.branoro.bean;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.log.MLog;
import com.drarezo.util.ConvertUtils;
import com.branoro.Wrap;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.McUidInterceptor;
import com.branoro.rest.RxImRestClient;

import io.reactivex.Observable;

import java.io.File;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ContactBean {

    @SuppressLint("StaticFieldLeak")
    private static ContactBean contactBean;
    private RxImRestClient rxImRestClient = null;
    private RxImRestClient phoneInfoRestClient = null;
    @SuppressLint("StaticFieldLeak")
    private ContactUserMapDao mContactUserMapDao;
    private final static String CONTACT_PREF = "contact_pref";
    private final static String CONTACT_URL = "contact_url";

    private ContactBean(Context context) {
        mContactUserMapDao = OrgDaoFactory.getContactUserMapDao(context);
    }

    public static ContactBean getInstance(Context context) {
        if (null == contactBean) {
            synchronized (ContactBean.class) {
                if (null == contactBean) {
                    // The application context is stored so the shared instance does not keep an
                    // activity alive.
                    contactBean = new ContactBean(context.getApplicationContext());
                }
            }
        }
        return contactBean;
    }

    /**
     * Saves the given URL; getRxRestClient later uses the saved value in place of the default
     * base URL.
     */
    public static void init(String url) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = CommonApplication.getAppContext().getSharedPreferences(CONTACT_PREF, 0);
        try {
            // A malformed URL is only printed; nothing is written and any URL saved earlier stays
            // in effect.
            URLParser parser = new URLParser(url);
            String urlString = parser.toStringWithOutEncode();
            preferences.edit().putString(CONTACT_URL, urlString).apply();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        // The cached instance is cleared too, so the next getInstance call builds a new one with
        // its own DAO.
        mContactUserMapDao = null;
        // After this, DAO methods called on this same instance throw NullPointerException, because
        // mContactUserMapDao is null.
        synchronized (ContactBean.class) {
            if (contactBean == this) {
                contactBean = null;
            }
        }
    }

    public RxImRestClient getRxRestClient() {
        // The client is built once per instance and then cached, so calling init afterwards
        // changes nothing until a new instance is created after destroy.
        if (null == rxImRestClient) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new MapRestInterceptor())
                    .addNetworkInterceptor(new McUidInterceptor());
            GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(IMMessage.class, new IMMessageJsonDeserializer());
            Gson gson = gsonBuilder.create();
            String baseUrl = Wrap.getImmApi();
            SharedPreferences preferences = CommonApplication.getAppContext().getSharedPreferences(CONTACT_PREF, 0);
            baseUrl = preferences.getString(CONTACT_URL, baseUrl);
            if (!baseUrl.endsWith(File.separator)) {
                baseUrl += File.separator;
            }
            rxImRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(okHttpBuilder)
                    .gson(gson)
                    .url(baseUrl)
                    .build(RxImRestClient.class);
        }
        return rxImRestClient;
    }

    public void delete() {
        // A SQLException is logged and swallowed, so callers cannot tell whether rows were
        // removed.
        try {
            mContactUserMapDao.delete();
        } catch (SQLException e) {
            MLog.e(e);
        }
    }


    /**
     * 删除联系人
     */
    public void removeContact(String uid, String ownerUid) {
        try {
            mContactUserMapDao.delete(uid, ownerUid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是好友
     *
     * @param uid 被加好友
     * @return true 已经是在联系人
     */
    public boolean isFriend(String uid, String ownerUid) {
        return mContactUserMapDao.isExist(uid, ownerUid);
    }


    /**
     * 添加联系人到手机通讯录
     */
    public static Observable<Intent> addContacts(Context context, OrganizationUser user, String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setDataAndType(Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"), "vnd.android.cursor.dir/person");
        if (!TextUtils.isEmpty(user.getCn()))
            intent.putExtra(ContactsContract.Intents.Insert.NAME, user.getCn());//姓名
        if (!TextUtils.isEmpty(user.getMail()))
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, user.getMail());//邮箱
        if (!TextUtils.isEmpty(user.getMobile()))
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);//电话
        if (!TextUtils.isEmpty(user.getMobile()))
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, user.getDepartmentname());//公司
        // The photo is fetched when the intent is emitted; Glide's get blocks for up to 5 seconds,
        // so subscribe off the main thread. On any failure the error is logged and the intent is
        // still emitted without a photo.
        return Observable.just(intent).doOnNext(intent1 -> {
            String url = user.getPhoto();
            if (!TextUtils.isEmpty(url)) {
                try {
                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit(500, 500).get(5, TimeUnit.SECONDS);
                    ArrayList<ContentValues> list = new ArrayList<>();
                    ContentValues values2 = new ContentValues();
                    byte[] b = ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                    values2.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/photo");
                    values2.put(ContactsContract.CommonDataKinds.Photo.PHOTO, b);
                    list.add(values2);
                    intent1.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, list);
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        });

    }


    /**
     * Each setType call replaces the previous type, so the intent ends up with the raw_contact
     * item type; because no new-task flag is set, the context should be an Activity.
     */
    public static void saveExist(OrganizationUser user, Context context) {
            String phone = user.getMobile();//电话
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType("vnd.android.cursor.item/person");
            intent.setType("vnd.android.cursor.item/contact");
            intent.setType("vnd.android.cursor.item/raw_contact");
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);//电话
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, 3);//电话类型
            context.startActivity(intent);
    }


}
