/*
 * Fluent settings holder for push binding, created through PushBean.builder. The constructor
 * detects the ROM type and initialises HMS when it is EMUI. Each setter returns the same builder
 * for chaining. bind derives the authorization string and hands the username to
 * PushBean.bindAccount, which reads the remaining settings back through the getters.
 */
package com.drarezo.push.bean;

import android.app.Application;
import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.drarezo.push.Rom;
import com.drarezo.push.RomType;

public class PushBuilder {
    private Context context;
    private String rootUrl;
    private String baseAppkey;
    private String masterSecret;
    private String miAppid;
    private String miAppkey;
    private String authorization;
    private RomType romType;
    private String username;
    private boolean isDebug;

    /**
     * Protected, so outside this package a builder comes from PushBean.builder, which also stores
     * it for later use.
     */
    protected PushBuilder(Context context) {
        this.context = context;
        // HMS is initialised only on EMUI devices
        romType = Rom.getRomType();
        if (romType == RomType.EMUI) {
            HMSAgent.init((Application) context.getApplicationContext());
        }
    }

    public PushBuilder masterSecret(String masterSecret) {
        this.masterSecret = masterSecret;
        return this;
    }

    public PushBuilder baseAppkey(String baseAppkey) {
        this.baseAppkey = baseAppkey;
        return this;
    }

    public PushBuilder rootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
        return this;
    }

    public PushBuilder miPush(String miAppid, String miAppkey) {
        this.miAppid = miAppid;
        this.miAppkey = miAppkey;
        return this;
    }

    public PushBuilder username(String username) {
        this.username = username;
        return this;
    }

    public PushBuilder isDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public void bind() {
        // Joins the app key and secret with a colon; for example, "k" and "s" give "k:s", and an
        // unset part appears as the text "null". PushRestBean Base64-encodes this string for the
        // Basic header, so it must be set here before any request goes out.
        authorization = baseAppkey + ":" + masterSecret;
        PushBean.bindAccount(username);
    }

    @Override
    public String toString() {
        return "PushBuilder{" +
                "rootUrl='" + rootUrl + '\'' +
                ", baseAppkey='" + baseAppkey + '\'' +
                ", masterSecret='" + masterSecret + '\'' +
                ", miAppid='" + miAppid + '\'' +
                ", miAppkey='" + miAppkey + '\'' +
                ", authorization='" + authorization + '\'' +
                '}';
    }

    public Context getContext() {
        return context;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public String getBaseAppkey() {
        return baseAppkey;
    }

    public String getMasterSecret() {
        return masterSecret;
    }

    public String getMiAppid() {
        return miAppid;
    }

    public String getMiAppkey() {
        return miAppkey;
    }

    public String getAuthorization() {
        return authorization;
    }

    public RomType getRomType() {
        return romType;
    }

    public boolean isDebug() {
        return isDebug;
    }
}
