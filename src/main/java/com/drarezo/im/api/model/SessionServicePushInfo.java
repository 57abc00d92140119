/*
 * Holds the push properties of a service-account message and derives the secondary title shown
 * under a session in the session list. getSubTitle first picks a title by locale from title_jp,
 * title_en and title. Only when that pick is empty does it parse the raw data string as JSON. It
 * then builds a "from:subject" line for emailnotify messages, or reads data's content field for
 * other types. The nested ServiceInfo keeps locale-tagged ServiceTitleInfo entries and picks one
 * for a locale, falling back to en_US and then zh_CN.
 */
package com.drarezo.im.api.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.AllToStringJsonDeserializer;

import java.util.List;
import java.util.Locale;

/**
 * 服务号消息推送属性
 */
public class SessionServicePushInfo
{
    private String icon;

    private int sid;

    /**
     * Locale-tagged service titles; no method of the outer class reads them, only the accessors.
     */
    private ServiceInfo sid_info;

    private int pushId;

    private String title;

    /**
     * title_jp and title_en have no accessors here; getSubTitle is their only reader.
     */
    private String title_jp;

    private String title_en;

    private String msgType;

    private String appKey;

    /**
     * Kept as raw text; getSubTitle parses it again on every call that needs it.
     */
    @JsonAdapter(AllToStringJsonDeserializer.class)
    private String data;

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(final String icon)
    {
        this.icon = icon;
    }

    public int getSid()
    {
        return sid;
    }

    public void setSid(final int sid)
    {
        this.sid = sid;
    }

    public int getPushId()
    {
        return pushId;
    }

    public void setPushId(final int pushId)
    {
        this.pushId = pushId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(final String title)
    {
        this.title = title;
    }

    public String getMsgType()
    {
        return msgType;
    }

    public void setMsgType(final String msgType)
    {
        this.msgType = msgType;
    }

    public String getAppKey()
    {
        return appKey;
    }

    public void setAppKey(final String appKey)
    {
        this.appKey = appKey;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public ServiceInfo getSid_info()
    {
        return sid_info;
    }

    public void setSid_info(ServiceInfo sid_info)
    {
        this.sid_info = sid_info;
    }

    /**
     * 获取会话列表的次级title
     *
     * @return 如果推送属性title有值则传输推送属性title，否则根据推送属性data
     * 里的内容修饰会话列表的次级title：
     * 1、 推送属性的msgType字段
     * 如果值为emailnotify，则使用推送属性data的emailTitle
     * 字段（若无emailTitle字段，则使用emailSubject字段），拼上
     * 推送属性data的emailFromName字段（若无emailFromName字段，则使用 emailFrom字段)
     * 2、其他付情况，次级title= 推送属性data的content
     */
    public String getSubTitle(@NonNull String locale)
    {
        String subTitle;
        // Locale.JAPAN.toString() is "ja_JP" and Locale.US.toString() is "en_US". With locale
        // "ja_JP", an empty title_jp and title_en "Hello", this branch is skipped and the next one
        // yields "Hello". With "zh_CN", title is used even if title_en is set.
        if (ImTextUtils.equals(locale, Locale.JAPAN.toString()) && !ImTextUtils.isEmpty(title_jp))
        {
            subTitle = title_jp;
        }
        else if (ImTextUtils.equals(locale, Locale.JAPAN.toString()) || ImTextUtils.equals(locale, Locale.US.toString())) //日本、美国等非中国区使用英文，兼容
        {
            if (!ImTextUtils.isEmpty(title_en))
            {
                subTitle = title_en;
            }
            else
            {
                subTitle = title;
            }
        }
        else
        {
            subTitle = title;
        }

        // data is consulted only when the localized pick came out null or empty; a non-empty title
        // always wins.
        if (ImTextUtils.isEmpty(subTitle))
        {
            try
            {
                JsonParser jsonParser = new JsonParser();
                // A null or malformed data string makes parsing throw, and the catch below turns
                // that into an empty subtitle.
                JsonElement jsonElement = jsonParser.parse(data);
                if (jsonElement != null && jsonElement.isJsonObject())
                {
                    if ("emailnotify".equals(msgType))
                    {
                        return getMailNotifySubtitle(jsonElement);
                    }
                    else
                    {
                        // If content is missing, get returns null and getAsString throws; a
                        // non-primitive content also throws. Both end in the catch, giving "".
                        return jsonElement.getAsJsonObject().get("content").getAsString();
                    }
                }
            }
            catch (Exception e)
            {
                LogManager.get().e(e);
            }
            // Reached after any exception, or when data parsed to something other than an object
            // (for example a JSON array).
            subTitle = "";
        }
        return subTitle;
    }

    /**
     * Each part prefers its first key and falls back to the second when the first is absent or
     * empty, then defaults to "". For example,
     * {"emailTitle":"","emailSubject":"Report","emailFromName":"Ops"} gives "Ops:Report", and {}
     * gives ":".
     */
    private String getMailNotifySubtitle(JsonElement jsonElement)
    {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        String subject = null;
        String from = null;
        if(jsonObject.get("emailTitle") != null) {
            subject = jsonObject.get("emailTitle").getAsString();
        }
        // A JSON null value is a JsonNull here, not Java null, so getAsString on it throws;
        // getSubTitle's catch then yields an empty subtitle.
        if(jsonObject.get("emailSubject") != null && TextUtils.isEmpty(subject)) {
            subject = jsonObject.get("emailSubject").getAsString();
        }
        if(TextUtils.isEmpty(subject)) {
            subject = "";
        }
        if(jsonObject.get("emailFromName") != null) {
            from = jsonObject.get("emailFromName").getAsString();
        }
        if(jsonObject.get("emailFrom") != null && TextUtils.isEmpty(from)) {
            from = jsonObject.get("emailFrom").getAsString();
        }
        if(TextUtils.isEmpty(from)) {
            from = "";
        }
        // The colon is always present, even when both parts are empty.
        return from + ":" + subject;
    }

    /**
     * Wraps the list of locale-tagged service titles and chooses one for display.
     */
    public static class ServiceInfo {
        private List<ServiceTitleInfo> titleAll;

        public List<ServiceTitleInfo> getTitleAll() {
            return titleAll;
        }

        public void setTitleAll(List<ServiceTitleInfo> titleAll) {
            this.titleAll = titleAll;
        }

        @Nullable
        public String getServiceTitle(@NonNull String locale){
            // Returns null, not "", when no titles exist, as the @Nullable marks.
            if(titleAll == null || titleAll.isEmpty()){
                return null;
            }
            String title = null;
            String titleUs = null;
            String titleZh = null;
            // Entries with empty text are skipped. An exact locale match wins and ends the loop;
            // otherwise the last en_US and zh_CN entries are remembered. For locale "ja_JP" with
            // [zh_CN:"A", en_US:"B"], the result is "B". With locale "en_US", the first branch
            // catches the en_US entry.
            for(ServiceTitleInfo serverTitleBean: titleAll){
                if(ImTextUtils.isEmpty(serverTitleBean.text)){
                    continue;
                }
                if (ImTextUtils.equals(locale, serverTitleBean.value))
                {
                    title = serverTitleBean.text;
                    break;
                }
                else if (ImTextUtils.equals(serverTitleBean.value, Locale.US.toString()))
                {
                    titleUs = serverTitleBean.text;
                }
                else if (ImTextUtils.equals(serverTitleBean.value, Locale.SIMPLIFIED_CHINESE.toString()))
                {
                    titleZh = serverTitleBean.text;
                }
            }
            // Fallback order: exact locale, then en_US, then zh_CN. The result is null if none of
            // these matched.
            if (TextUtils.isEmpty(title))
            {
                title = titleUs;
            }
            if (TextUtils.isEmpty(title))
            {
                title = titleZh;
            }
            return title;
        }


    }

    /**
     * value is a locale string compared against the Locale.toString() form (such as "en_US"); text
     * is the title for that locale.
     */
    public static class ServiceTitleInfo {
        private String text;

        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
