package com.branoro.bean;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.log.MLog;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.RomUtils;
import com.drarezo.util.StringUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.type.MainFromType;
import com.branoro.utils.GroupUtil;
import com.branoro.wrap.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBean {
    //未读数
    private int unreadNotification = 0;
    //关联的sid
    private Set<String> sids;
    private Context context;

    private String mainComponent;//主入口
    private String chatComponent;//聊天窗
    private String noticeComponent;//通知公告

    private SidManager mSidManager;
    private V5SessionBeanBase v5SessionBeanBase;
    private ChannelBuilder channelBuilder;

    private Vibrator mVibrator;
    private Bitmap mIcon;
    /**
     * Holds 1 until load() returns the pool's real sample id. load is asynchronous, so a play()
     * made right after start may find the sample not ready.
     */
    private int soundID = 1;
    private SoundPool mSoundPool;
    private long mLastVoiceOrVibrateTime;
    public static final int NOTIFY_ID_LOCATION = 12588;
    private static final int REQUEST_CODE_CLICK = 257;
    private static final int REQUEST_CODE_DEL = 258;

    private String message_session_type_location;
    private String message_session_type_image;
    private String message_session_type_file;
    private String message_session_type_audio;
    private String connect;//连接时，通知栏title
    private String mc_notification_single_unread;//收到单人的多条消息
    private String mc_notification_mul_unread;//收到多人的多条消息
    private String message_session_invite_notice; //邀请你参与发布通知
    private String mc_notification_service_no;  //来自服务号
    private String message_session_type_telephone;
    private String message_session_type_daily;
    private String message_session_type_weekly;
    private String message_session_type_say;
    private String message_session_type_share_comment;
    private String message_session_type_task_comment;
    private String message_session_type_task_update;
    private String message_session_type_task;
    private String message_session_type_redpack;
    private String message_session_type_split_redpack;
    private String message_session_type_bulletin;
    private String message_session_type_video_conference;

    private static NotificationBean instance;
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private int mNotifyId;

    private NotificationBean(Context context) {
        this.context = context;

        message_session_type_location = context.getString(R.string.message_session_type_location);
        message_session_type_image = context.getString(R.string.message_session_type_image);
        message_session_type_file = context.getString(R.string.message_session_type_file);
        message_session_type_audio = context.getString(R.string.message_session_type_audio);
        connect = StringUtils.getStringByName(context, "connect");
        mc_notification_single_unread = StringUtils.getStringByName(context, "mc_notification_single_unread");
        mc_notification_mul_unread = StringUtils.getStringByName(context, "mc_notification_mul_unread");
        message_session_invite_notice = context.getString(R.string.message_session_invite_notice);
        mc_notification_service_no = StringUtils.getStringByName(context, "mc_notification_service_no");
        message_session_type_telephone = context.getString(R.string.message_session_type_telephone);
        message_session_type_daily = context.getString(R.string.message_session_type_daily);
        message_session_type_weekly = context.getString(R.string.message_session_type_weekly);
        message_session_type_say = context.getString(R.string.message_session_type_say);
        message_session_type_share_comment = context.getString(R.string.message_session_type_share_comment);
        message_session_type_task_comment = context.getString(R.string.message_session_type_task_comment);
        message_session_type_task_update = context.getString(R.string.message_session_type_task_update);
        message_session_type_task = context.getString(R.string.message_session_type_task);
        message_session_type_redpack = context.getString(R.string.message_session_type_red_pack);
        message_session_type_split_redpack = context.getString(R.string.message_session_type_split_redpack);
        message_session_type_bulletin = context.getString(R.string.message_session_type_bulletin);
        message_session_type_video_conference = context.getString(R.string.message_session_type_video_conference);

        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        initSoundPool();
        mSidManager = SidManager.get();
        sids = new HashSet<>();
        // Every message notification uses this one id, derived from the package name's hash, so
        // each new post replaces the previous one instead of stacking. cancel() with no argument
        // removes it through the same id.
        mNotifyId = context.getPackageName().hashCode();
    }

    /**
     * Created lazily on the first call, always with the application context, so the instance never
     * holds an Activity.
     */
    public static NotificationBean getInstance() {
        if (instance == null) {
            instance = new NotificationBean(CommonApplication.getAppContext());

        }
        return instance;
    }

    /**
     * First creates the message channel on API 26+. Then it removes two channels, the one whose id
     * equals the package name and "filedownloader_channel", if they exist.
     */
    private void managerChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, channelBuilder.msgId, channelBuilder.msgName);
            NotificationManager manager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            deleteChannel(manager, context.getPackageName());
            deleteChannel(manager, "filedownloader_channel");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void deleteChannel(NotificationManager manager, String channelId) {
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        if (channel != null) {
            manager.deleteNotificationChannel(channelId);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String id, String name) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(id);
        // Channel settings are applied only when the channel is first created. For an existing id
        // the system keeps its stored settings, so edits below reach only fresh installs or a new
        // id.
        if (channel == null) {
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            // 初始化channel
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.GREEN); // 设置提示灯颜色
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); //设置锁屏可见 VISIBILITY_PRIVATE隐藏
            channel.setShowBadge(true);//设置应用角标
            channel.setBypassDnd(true);//设置绕过免打扰模式
            // A pattern of a single 0 means no delay and no vibration segment. Vibration is played
            // separately by vibrate().
            channel.setVibrationPattern(new long[]{0});//设置振动模式
            channel.setDescription(name);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Must run before any show, showKickedNotify or wrapCallback call. Those all read
     * channelBuilder.msgId and the component names stored here.
     */
    public void initComponent(Class mainComponent, Class chatComponent,
                              Class noticeComponent,
                              V5SessionBeanBase v5SessionBeanBase, ChannelBuilder ChannelBuilder) {
        this.mainComponent = mainComponent.getName();
        this.chatComponent = chatComponent.getName();
        this.noticeComponent = noticeComponent.getName();
        this.v5SessionBeanBase = v5SessionBeanBase;
        this.channelBuilder = ChannelBuilder;
        managerChannel();
    }

    /**
     * Reads the static instance directly, so getInstance() must have run first. channelBuilder is
     * also null until initComponent has been called.
     */
    public static ChannelBuilder channelBuilder() {
        return instance.channelBuilder;
    }

    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // 传入音频数量
            builder.setMaxStreams(1);
            // AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // 设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
            soundID = mSoundPool.load(context, R.raw.ring, 1);
        } else {
            //android 5.0之前使用的SoundPool的构造函数创建实例
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundID = mSoundPool.load(context, R.raw.ring, 1);
        }
    }

    /**
     * 通知栏显示多条消息，或者单人的一条消息
     *
     * @param imMessages or one message
     */
    public void show(final IMMessage... imMessages) {
        if (imMessages == null || imMessages.length <= 0) {
            return;
        }

        if (SettingManager.get().isMuteAlerts()) {
            return;
        }

        if (!SettingBean.getInstance().isNotifyMessageEnableByCacheInfo()) {
            return;
        }

        // A single message takes the detailed path, which can show sender and content. Two or more
        // go straight to the aggregated summary.
        if (imMessages.length == 1) {
            IMMessage message = imMessages[0];
            // Messages sent by this account never notify on the single-message path.
            if (message.isSender()) {
                return;
            }
            showWithMessage(message.getSId(), imMessages[0]);
            return;
        }
        // Sound or vibration is triggered before the background check, so a user in the foreground
        // still gets the alert without a status-bar entry.
        showVoiceOrVibrate();
        //后台时才进行通知栏展示
        if (!CommonApplication.getAppContext().isAppBackground()) {
            return;
        }
        // Filtered messages add neither to the unread count nor to the session set.
        for (IMMessage imMessage : imMessages) {
            String sid = imMessage.getSId();
            if (filterNotShowMessage(sid, imMessage)) {
                continue;
            }
            // The counters accumulate across calls until cancel() or the delete receiver resets
            // them. Example: 3 messages from 2 sessions, then 1 more, give unread 4 and sids 2.
            unreadNotification++;
            sids.add(sid);
        }

        int size = sids.size();
        // Returns when every message was filtered out, so no empty summary is posted.
        if (size == 0) {
            return;
        }

        String title;
        String content;

        // size is at least 1 here, so the size check always holds. The plain mode shows session
        // and message counts, and the other mode shows only the message count.
        if (SettingBean.getInstance().showMessagePlain() && size > 0) {
            title = connect;
            // The format receives the number of sessions first, then the number of unread
            // messages.
            content = String.format(mc_notification_mul_unread, sids.size(), unreadNotification);
        } else {
            title = connect;
            content = String.format(context.getString(R.string.you_got_unread_message), unreadNotification);
        }

        ComponentName component = new ComponentName(context, mainComponent);
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", MainFromType.NOTIFICATION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every activity notification uses the same request code with FLAG_UPDATE_CURRENT. A new
        // post overwrites the extras of the pending intent an older notification still points to.
        PendingIntent pi = PendingIntent.getActivity(context, REQUEST_CODE_CLICK, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent deleteIntent = new Intent();
        deleteIntent.setClass(context, NotificationDelReceiver.class);
        deleteIntent.setAction(NotificationDelReceiver.ACTION_DELETE_NOTIFICATION);
        // Swiping the notification away fires this broadcast, which resets the unread counters.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_DEL, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelBuilder.msgId)
                .setSmallIcon(R.drawable.ic_statusbar)
                .setLargeIcon(getNotificationLargerIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setTicker(content)
                .setContentIntent(pi)
                .setDeleteIntent(deletePendingIntent)
                .setLights(Color.GREEN, 3000, 3000)
                .setVibrate(new long[]{0});

        setBuilderExtra(mBuilder);
        Notification mNotification = mBuilder.build();
        // Assigned again on the built object as well as through the builder, so the delete intent
        // is present whatever the builder does with it.
        mNotification.deleteIntent = deletePendingIntent;
        // The configured callback sees the finished Notification just before it is posted and may
        // change it.
        wrapCallback(mNotification);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.notify(mNotifyId, mNotification);
        }

    }

    private void wrapCallback(Notification mNotification) {
        if (channelBuilder.callback != null) {
            channelBuilder.callback.beforeNotify(mNotification);
        }
    }

    /**
     * 启动ConnectService的PendingIntent，用作全屏通知
     */
    private PendingIntent getServiceIntent() {
        ComponentName component = new ComponentName(this.context, "com.branoro.service.ConnectService");
        Intent intent = new Intent();
        intent.setComponent(component);
        // This shares request code 257 with the activity intents, but a service PendingIntent is a
        // different kind, so the two do not overwrite each other.
        return PendingIntent.getService(context, REQUEST_CODE_CLICK, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void setBuilderExtra(NotificationCompat.Builder mBuilder) {
        // Only on EMUI 5 does the notification itself carry sound and vibration defaults,
        // following the user's settings. showVoiceOrVibrate returns early there, so this is the
        // only alert on that ROM.
        if (!RomUtils.isEmuiV5()) {
            mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        } else {
            boolean enableMessageVoice = SettingBean.getInstance().isMessageVoiceEnableByCacheInfo();
            boolean enableMessageVirate = SettingBean.getInstance().isMessageVibrateEnableByCacheInfo();
            if (enableMessageVoice && enableMessageVirate) {
                mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            } else if (enableMessageVoice) {
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            } else if (enableMessageVirate) {
                mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            } else {
                mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and above the importance constant is passed as the priority value.
            mBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH);
        }else{
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // Sets the channel again, even though the builders already pass msgId, so every post lands
        // on the message channel.
        mBuilder.setChannelId(channelBuilder.msgId);
    }

    /**
     * 通知栏显示一条来自sid的消息
     * 聊天窗或者多聊入口
     *
     * @param sid
     * @param imMessage
     */
    private void showWithMessage(String sid, IMMessage imMessage) {
        // Checked again because showWithMessage can be reached only through show(), which already
        // checks it. Keep both checks if other callers are added.
        if (!SettingBean.getInstance().isNotifyMessageEnableByCacheInfo()) {
            return;
        }
        if (filterNotShowMessage(sid, imMessage)) {
            return;
        }
        showVoiceOrVibrate();
        //后台时才进行通知栏展示
        if (!CommonApplication.getAppContext().isAppBackground()) {
            return;
        }
        SidType sidType;

        // Called before any body or element access below.
        ImMessageFileHelper.serial(imMessage);

        String fromName = "";
        ComponentName component;
        PendingIntent pi;
        Intent deleteIntent;
        PendingIntent deletePendingIntent;
        Intent intent = null;
        String title;
        String content = "";

        // Counted only after filtering and the background check. A foreground message alerts but
        // does not add to the count.
        unreadNotification++;
        sids.add(sid);

        int size = sids.size();
        int integral = 0;

        // Detailed sender and content are shown only while all pending unread messages come from
        // one session. From two sessions onward the summary text is used.
        if (SettingBean.getInstance().showMessagePlain() && size > 0) {
            if (size == 1) {
                sidType = mSidManager.getType(sid);
                switch (sidType) {
                    case CONTACT:
                        fromName = v5SessionBeanBase.getFName(imMessage);
                        title = String.format(mc_notification_single_unread, fromName, unreadNotification);
                        break;
                    case GROUPCHAT:
                        // A lookup failure leaves fromName empty, and the title is then formatted
                        // with an empty name.
                        TeamInfo team = null;
                        try {
                            team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (team != null) {
                            fromName = team.getName();
                        }
                        title = String.format(mc_notification_single_unread, fromName, unreadNotification);

                        break;
                    case GROUP_NOTICE:
                        // A body that is not JSON leaves the notice title empty, so the title ends
                        // with a bare colon.
                        String noticeTitle = "";
                        try {
                            JSONObject body = new JSONObject(imMessage.getBody());
                            noticeTitle = body.optString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        title = message_session_invite_notice + ":" + noticeTitle;
                        break;
                    case SERVICE_NO:
                        // If anything in this block throws, title stays null and the notification
                        // has no title. content keeps whatever was already set.
                        title = null;
                        try {
                            imMessage.serial();
                            title = imMessage.getElementPushInfo().getSid_info()
                                    .getServiceTitle(LocaleHelper.getLocale(context).toString());
                            // Falls back to the sender name when no localized service title
                            // exists. The subtitle likewise falls back to the title.
                            if (TextUtils.isEmpty(title)) {
                                title = imMessage.getFName();
                            }
                            content = imMessage.getElementPushInfo().getSubTitle(LocaleHelper.getLocale(context).toString());
                            if (TextUtils.isEmpty(content)) {
                                content = title;
                            }
                            // This numeric service id becomes the "sid" extra for
                            // ServiceChatActivity, not the string sid.
                            integral = imMessage.getElementPushInfo().getSid();
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        break;
                    default:
                        // Unknown session types use the app name, looked up by resource name at
                        // runtime.
                        title = CommonApplication.getApp().getString(CommonApplication.getApp().getResources().getIdentifier("app_name", "string", CommonApplication.getApp().getPackageName()));
                        break;
                }

                MessageType messageType = imMessage.getMessageType();
                if (messageType == MessageType.MESSAGE_CHAT) {
                    //消息类型文本
                    switch (imMessage.getMessageSubType()) {
                        case MESSAGE_CHAT_LOCATION:
                            content = message_session_type_location;
                            break;
                        case MESSAGE_CHAT_RICHTEXT:
                            // Rich text joins only text, mention and image parts. Other part types
                            // add nothing, so content can end up empty.
                            List<IMMessage.ElementRichText> richTexts = imMessage.getElementContents();
                            if (richTexts == null || richTexts.isEmpty()) {
                                content = "[富文本]";
                                break;
                            }
                            for (IMMessage.ElementRichText richText : richTexts) {
                                switch (richText.type) {
                                    case "text":
                                    case "remind":
                                        content += richText.text;
                                        break;
                                    case "image":
                                        content += message_session_type_image;
                                        break;
                                }
                            }
                            break;
                        case MESSAGE_CHAT_TOMAN:
                        case MESSAGE_CHAT_COMMON:
                            content = imMessage.getBody();
                            break;
                        case MESSAGE_CHAT_IMAGE:
                            content = message_session_type_image;
                            break;
                        case MESSAGE_CHAT_FILE:
                            content = message_session_type_file;
                            break;
                        case MESSAGE_CHAT_AUDIO:
                            content = message_session_type_audio;
                            break;
                        case MESSAGE_CHAT_TELEPHONE:
                            content = message_session_type_telephone;
                            break;
                        case MESSAGE_CHAT_STICKER:
                            // The sticker body is parsed from the message body at display time.
                            Sticker sticker = Sticker.parseFromJson(imMessage.getBody());
                            content = sticker.toShortString(context);
                            break;
                        case MESSAGE_CHAT_RED_PACKET:
                            content = message_session_type_redpack;
                            break;
                        case MESSAGE_CHAT_BULLETIN:
                            content = message_session_type_bulletin;
                            break;
                        case MESSAGE_CHAT_VIDEO_CONFERENCE:
                            content = message_session_type_video_conference;
                            break;
                    }
                    // Group chat content is prefixed with the sender's name, as "name:content".
                    sidType = mSidManager.getType(sid);
                    switch (sidType) {
                        case GROUPCHAT:
                            content = String.format("%s:%s", imMessage.getFName(), content);
                            break;
                    }
                } else if(messageType == MessageType.MESSAGE_NOTIFICATION_GROUP) {
                    //通知类型 进群/退群/解散群/等等等等
                    MessageType.SubType subtype = imMessage.getMessageSubType();
                    switch (subtype) {
                        case MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED:
                            content = message_session_type_bulletin;
                            break;
                        default:
                            content = GroupUtil.getNotice(context, imMessage);
                            break;
                    }

                }else if(messageType== MessageType.MESSAGE_NOTIFICATION_NORMAL){
                    //普通通知
                    MessageType.SubType subtype = imMessage.getMessageSubType();
                    switch (subtype){
                        case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                            // This branch is never reached while filterNotShowMessage drops this
                            // subtype.
                            content = String.format(context.getString(R.string.message_session_type_split_redpack),
                                    imMessage.getFName() != null ? imMessage.getFName() : "",
                                    StringUtils.getStringByName(context, "you"));
                            break;
                    }
                }

            } else {
                title = connect;
                content = String.format(mc_notification_mul_unread, sids.size(), unreadNotification);
                // sidType is still resolved here so the intent fallback below has a type. With
                // size above 1, though, the main entry is always opened.
                sidType = mSidManager.getType(sid);
            }
        } else {
            title = connect;
            content = String.format(context.getString(R.string.you_got_unread_message), unreadNotification);
            sidType = mSidManager.getType(sid);
            switch (sidType) {
                case SERVICE_NO:
                    try {
                        // With plain display off, service-number messages still need the numeric
                        // id for the click target. It is read from the body's "sid" field and
                        // stays 0 if missing.
                        integral = new JSONObject(imMessage.getBody()).optInt("sid");
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    break;
            }
        }

        // Several sessions open the main entry rather than a single chat.
        if (size > 1) {
            component = new ComponentName(context, mainComponent);
            intent = new Intent();
            intent.setComponent(component);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", MainFromType.NOTIFICATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (sidType != null) {
            //通过sid来判断会话类型
            switch (sidType) {
                case SERVICE_NO:
                    intent = new Intent(context, ServiceChatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sid", integral);
                    break;
                case GROUP_NOTICE:
                    intent = new Intent();
                    intent.setComponent(new ComponentName(context, noticeComponent));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sid", sid);
                    intent.putExtra("from", MainFromType.NOTIFICATION);
                    break;
                default:
                    //聊天窗
                    intent = new Intent();
                    intent.setComponent(new ComponentName(context, chatComponent));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sid", sid);
                    intent.putExtra("from", MainFromType.NOTIFICATION);
                    intent.putExtra("name", fromName);
                    intent.putExtra("uid", v5SessionBeanBase.getUid(imMessage));
                    break;
            }
        }
        //会话类型未知时默认打开聊天窗
        if (intent == null) {
            intent = new Intent();
            intent.setComponent(new ComponentName(context, chatComponent));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sid", sid);
            intent.putExtra("from", MainFromType.NOTIFICATION);
            intent.putExtra("name", v5SessionBeanBase.getFName(imMessage));
            intent.putExtra("uid", v5SessionBeanBase.getUid(imMessage));
        }

        pi = PendingIntent.getActivity(context, REQUEST_CODE_CLICK, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        deleteIntent = new Intent();
        deleteIntent.setClass(context, NotificationDelReceiver.class);
        deleteIntent.setAction(NotificationDelReceiver.ACTION_DELETE_NOTIFICATION);
        deletePendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_DEL, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelBuilder.msgId)
                .setSmallIcon(R.drawable.ic_statusbar)
                .setLargeIcon(getNotificationLargerIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setTicker(content)
                .setContentIntent(pi)
                .setDeleteIntent(deletePendingIntent)
                .setLights(Color.GREEN, 3000, 3000)
                .setVibrate(new long[]{0});
        setBuilderExtra(mBuilder);
        Notification mNotification = mBuilder.build();
        mNotification.deleteIntent = deletePendingIntent;
        wrapCallback(mNotification);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // There is no null check here, unlike the multi-message path.
        mNotificationManager.notify(mNotifyId, mNotification);
    }

    private boolean filterNotShowMessage(String sid, IMMessage imMessage) {

        // Mute settings are skipped only for the session currently open while the app is in the
        // foreground. Messages sent by this account skip them as well.
        if (!imMessage.isSender()) {
            //当前打开的会话且在前台时，不检查免打扰设置
            if (v5SessionBeanBase == null || !TextUtils.equals(v5SessionBeanBase.getOpenSessionSid(), imMessage.getSId())
                    || CommonApplication.getApp().isAppBackground()) {
                boolean enable = SettingBean.getInstance().needNotify(sid);
                // An @mention of the current user overrides the session's do-not-notify setting.
                boolean containsAtId = imMessage.getAtIds() != null ? imMessage.getAtIds().contains(CommonApplication.getAppContext().getLastUid()) : false;
                if (!enable && !containsAtId) {
                    return true;
                }
            }
        }
        //添加过滤任务提醒消息
        if (imMessage.getMessageType() == MessageType.MESSAGE_CHAT
                && (imMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE ||
                imMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASKMNG)) {
            return true;
        }
        //红包提醒消息不显示通知和铃声
        if(imMessage.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL && imMessage.getMessageSubType()
                == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP){
            return true;
        }
        return false;
    }

    /**
     * 通知栏 展示的统一入口
     *
     * @param title
     * @param content
     * @param notifyId
     */
    public void show(String title, String content, int notifyId) {
        // The caller picks the id, so this notification does not replace the message summary
        // unless it uses the same id.
        ComponentName component = new ComponentName(context, mainComponent);
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", MainFromType.NOTIFICATION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, REQUEST_CODE_CLICK, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent deleteIntent = new Intent();
        deleteIntent.setClass(context, NotificationDelReceiver.class);
        deleteIntent.setAction(NotificationDelReceiver.ACTION_DELETE_NOTIFICATION);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_DEL, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelBuilder.msgId)
                .setSmallIcon(R.drawable.ic_statusbar)
                .setLargeIcon(getNotificationLargerIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setTicker(content)
                .setContentIntent(pi)
                .setDeleteIntent(deletePendingIntent);

        setBuilderExtra(mBuilder);

        Notification mNotification = mBuilder.build();
        mNotification.deleteIntent = deletePendingIntent;
        // The flag is added after build, so a tap removes this notification even though
        // setAutoCancel(false) was set.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifyId, mNotification);

    }

    public void showKickedNotify(String content) {
        ComponentName component = new ComponentName(context, mainComponent);
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", MainFromType.NOTIFICATION);
        PendingIntent pi = PendingIntent.getActivity(context, REQUEST_CODE_CLICK, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelBuilder.msgId)
                .setSmallIcon(R.drawable.ic_statusbar)
                .setContentTitle(context.getString(android.R.string.dialog_alert_title))
                .setContentText(content)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setTicker(content)
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setFullScreenIntent(getServiceIntent(), true)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring))
                .setLights(Color.GREEN, 3000, 3000);

        setBuilderExtra(mBuilder);
        // Vibration is added only when the permission is granted, because posting with a pattern
        // needs it on older releases.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            // 设置震动
            mBuilder.setVibrate(new long[]{500L});
        }
        Notification mNotification = mBuilder.build();
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the message id, so the kicked notice replaces any unread summary without resetting
        // its counters.
        mNotificationManager.notify(mNotifyId, mNotification);
    }

    public void cancel() {
        cancel(mNotifyId);
    }

    /**
     * Cancelling also clears the unread counters, so the next message starts counting from 1.
     */
    public void cancel(int notifyId) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifyId);
        resetUnreadCount();
    }

    /**
     * Removes only the notification with NOTIFY_ID_LOCATION and leaves the unread counters as they
     * are.
     */
    public void cancelNotify() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFY_ID_LOCATION);
    }

    private Bitmap getNotificationLargerIcon() {
        // The icon is decoded once and cached. The launcher drawable must be a BitmapDrawable for
        // the cast to succeed.
        if (mIcon == null) {
            BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher);
            mIcon = drawable.getBitmap();
        }
        return mIcon;
    }

    private void showVoiceOrVibrate() {
        //EMUI 5不在此处提示
        if (RomUtils.isEmuiV5()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Alerts are throttled to one per 3000 ms. Example: messages at 0, 1200 and 3100 ms ring
        // at 0 and 3100.
        if (now - mLastVoiceOrVibrateTime < 3000L) {
            return;
        }

        AudioManager audioManager = (AudioManager) CommonApplication.getApp().getSystemService(Context.AUDIO_SERVICE);
        // The system ringer mode gates the alert. Silent plays nothing, but the timestamp below is
        // still updated.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                playSound();
                vibrate();
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                vibrate();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                break;
        }
        // The time is recorded even when nothing played, so the throttle window still starts.
        mLastVoiceOrVibrateTime = now;
    }

    private void playSound() {
        if (SettingBean.getInstance().isMessageVoiceEnableByCacheInfo()) {
            try {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(CommonApplication.getApp(), notificationUri);
                r.play();
            } catch (Exception e) {
                // Fallback when the system ringtone cannot be played: plays the bundled sample at
                // full volume, once, at normal rate.
                mSoundPool.play(soundID, 1, 1, 1, 0, 1);
                MLog.e(e);
            }
        }
    }

    private void vibrate() {
        // Vibration needs both the user setting and the VIBRATE permission. The duration is 500 ms
        // on every API level.
        if (SettingBean.getInstance().isMessageVibrateEnableByCacheInfo() &&
                PermissionChecker.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibrator.vibrate(500);
            }
        }
    }

    private void resetUnreadCount() {
        // Called on cancel and when the notification is swiped away. It clears both counters
        // together.
        unreadNotification = 0;
        sids.clear();
    }


    /**
     * 通知渠道配置
     */
    public static class ChannelBuilder {
        private String msgId;
        private String msgName;
        private String otherId;
        private String otherName;
        private Callback callback;

        public ChannelBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public ChannelBuilder msgName(String msgName) {
            this.msgName = msgName;
            return this;
        }

        public ChannelBuilder otherId(String otherId) {
            this.otherId = otherId;
            return this;
        }

        public ChannelBuilder otherName(String otherName) {
            this.otherName = otherName;
            return this;
        }

        public ChannelBuilder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getMsgName() {
            return msgName;
        }

        public String getOtherId() {
            return otherId;
        }

        public String getOtherName() {
            return otherName;
        }

    }

    public interface Callback {
        /**
         * 调用notify方法之前
         *
         * @param notification
         */
        void beforeNotify(Notification notification);
    }

    /** A callback that can tell whether a channel exists; a notification on a missing channel is logged. */
    public abstract static class ChannelCallback implements Callback {
        public abstract boolean hasChannel(@android.support.annotation.NonNull String channelId);

        @Override
        public void beforeNotify(Notification notification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasChannel(notification.getChannelId())) {
                MLog.w("notification channel missing: " + notification.getChannelId());
            }
        }
    }

    public static class NotificationDelReceiver extends BroadcastReceiver {

        /**
         * Must match the action set on deleteIntent, and it is checked in onReceive.
         */
        public static final String ACTION_DELETE_NOTIFICATION = "delete";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null &&
                    TextUtils.equals(ACTION_DELETE_NOTIFICATION, intent.getAction())) {
                MLog.d("NotificationDelReceiver#Action:" + ACTION_DELETE_NOTIFICATION);
                // The singleton is used, so the counters reset are the same ones show()
                // increments.
                NotificationBean.getInstance().resetUnreadCount();
            }
        }
    }

    /**
     * 检测通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {

        // AppOpsManager exists from API 19. Below that notifications are assumed enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            long start = System.currentTimeMillis();
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class c;
            try {
                c = Class.forName(AppOpsManager.class.getName());
                // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. Any
                // reflection failure is logged and the method answers false.
                Method checkOp = c.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field field = c.getDeclaredField(OP_POST_NOTIFICATION);
                // The field is static, so the argument given to get() is ignored.
                int value = (Integer) field.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled. Ignored, errored and default modes all
                // return false.
                boolean enableNotify = ((Integer) checkOp.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                MLog.d("isNotificationEnabled cost:" + (System.currentTimeMillis() - start) + "ms," + enableNotify);
                return enableNotify;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }
}
