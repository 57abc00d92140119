/*
 * Static entry point of the IM SDK: builder() creates and stores a Builder, whose init() copies
 * the context and app key into static fields, starts the reconnect pool, configures the file SDK
 * and sends init and session-preparation calls to registered listeners. getContext, getAppKey,
 * isDebug and setIsDebug read that stored state, so builder() and init() must run first or they
 * see null. Connection, status and user identity are delegated to the ImConnect and ImStatus
 * singletons. Every listener path ends in the ImListeners registry, which clearData and init also
 * use to notify listeners.
 */
package com.drarezo.im.api;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.NonNull;

import com.drarezo.im.BuildConfig;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.UnreadListener;
import com.drarezo.im.api.loader.SessionLoader;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMCommand;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.type.PlatformMode;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImLifecycle;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSessionCore;
import com.drarezo.im.core.ImStatus;
import com.drarezo.im.database.ICommonHelper;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.internal.ManagerFactory;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileOption;
import com.drarezo.imfile.api.logger.LogPrinter;
import com.drarezo.imfile.db.IFileDBHelper;

import io.reactivex.Scheduler;

import java.io.File;
import java.util.List;

public class MIMClient {
    public final static String IMCORE_VERSION = BuildConfig.VERSION_NAME;
    private static Context mContext;
    private static String mAppKey;
    private static Builder builder;
    /**
     * One command holder for the whole process; setCommand changes it in place and getCommand
     * returns this same instance.
     */
    private static IMCommand mIMCommand = new IMCommand();

    private MIMClient() {

    }

    /**
     * Creates the SDK configuration builder and keeps it as the current one.
     *
     * @param context context handed to the SDK
     * @return builder
     */
    public static Builder builder(@NonNull Context context) {
        // Each call replaces the stored builder, so getBuilder, isDebug and setIsDebug act on the
        // most recent one even if an older one was initialised.
        builder = new Builder(context);
        return builder;
    }

    public static void connect(MIMSdkOption option) {
        ImConnect.getInstance().connect(option);
    }

    public static void disconnect() {
        ImConnect.getInstance().setState(StatusCode.DISCONNECT);
    }

    public static <T> T getManager(Class<T> clazz) {
        return ManagerFactory.getManager(clazz);
    }

    public static Context getContext() {
        return mContext;
    }

    public static void onResume(String userName, String accessToken, String empId) {
        ImConnect.getInstance().onResume(userName, accessToken, empId);
    }

    public static StatusCode getStatus() {
        return ImStatus.getInstance().getStatusCode();
    }

    public static void setCommand(int command) {
        mIMCommand.setCommand(command);
    }

    public static boolean isDebug() {
        // isDevVersion is a Boolean that starts as null, which counts as false here; this still
        // throws if builder was never created.
        return Boolean.TRUE.equals(getBuilder().isDevVersion);
    }

    /**
     * Changes only the builder field; FileSDK.debug keeps the value that was copied when init ran.
     */
    public static void setIsDebug(boolean flag) {
        getBuilder().isDevVersion = flag;
    }

    public static String getUsername() {
        return ImConnect.getInstance().getUsername();
    }

    public static String getEmpId() {
        return ImConnect.getInstance().getEmpId();
    }

    public static String getAppKey() {
        // Null until Builder.init has run.
        return mAppKey;
    }

    public static IMCommand getCommand() {
        return mIMCommand;
    }

    /**
     * Starts a chain that ends in ListenerBuilder.register, so a lifecycle can be attached before
     * registration.
     */
    public static ListenerBuilder listener(@NonNull ImListener listener) {
        return new ListenerBuilder().listener(listener);
    }

    public static void registerListener(Lifecycle lifecycle, @NonNull ImListener imListener) {
        // Without a lifecycle the listener is only added to ImListeners, with no lifecycle
        // observer attached.
        if (lifecycle != null) {
            lifecycle.addObserver(imListener);
        }
        ImListeners.getInstance().register(imListener);
    }

    public static void registerListener(@NonNull ImListener imListener) {
        registerListener(null, imListener);
    }

    public static void registerSessionLoader(SessionLoader loader) {
        ImSessionCore.Companion.getInstance().addLoader(loader);
    }

    public static List<ImListener> getListeners() {
        return ImListeners.getInstance().getList();
    }

    public static Builder getBuilder() {
        return builder;
    }

    public static String getUserDatabaseName() {
        return IUserHelper.get().dbName();
    }

    public static void clearListeners() {
        ImListeners.getInstance().clear();
    }

    /**
     * Clears sessions, messages and the file cache, then reads the unread total from the emptied
     * session store and sends it to every UnreadListener. Any exception is printed and swallowed,
     * so a failure in one step skips the steps after it, including the unread broadcast.
     */
    public static void clearData() {
        try {
            SessionManager.get().clear();
            MessageManager.get().clearAll();
            FileManager.get().clearFileCache();
            int allUnRead = SessionManager.get().getAllUnread(0);
            // allUnRead is computed once before the broadcast, so every UnreadListener receives
            // the same number.
            ImListeners.builder().flowable(UnreadListener.class).ui().subscribe((listener) -> {
                UnreadListener unreadListener = (UnreadListener) listener;
                unreadListener.change(allUnRead);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UserAccessInfo getAccess() {
        return ImConnect.getInstance().getUserAccessInfo();
    }

    /**
     * Holds connection and file settings as public fields, so other code can read them through
     * getBuilder. Setters return this for chaining, and apart from registerListener nothing takes
     * effect until init.
     */
    public static class Builder {
        public String fileServer;
        public String msgServer;
        public String fileServerV5;
        public String fileHttpV5;
        public int filePort;
        public int filePortV5;
        public int msgPort;
        public String immHost;
        public Context context;
        public boolean useV5File = true;
        public boolean useSqlite = false;
        public String appkey;
        /**
         * Kept as a Boolean so an unset flag stays null; isDebug reads null as false.
         */
        public Boolean isDevVersion = null;
        public PlatformMode platformMode = PlatformMode.MOBILE;
        LogPrinter filePrinter;

        /**
         * Private, so builders only come from MIMClient.builder, which also stores them.
         */
        private Builder(Context context) {
            this.context = context;
        }

        public Builder appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder registerListener(ImListener imListener) {
            // Registers immediately rather than at init, so the listener is already in ImListeners
            // when init sends its broadcasts.
            ImListeners.getInstance().register(imListener);
            return this;
        }

        public Builder filePort(int port) {
            this.filePort = port;
            return this;
        }

        public Builder msgPort(int port) {
            this.msgPort = port;
            return this;
        }

        public Builder filePortV5(int port) {
            this.filePortV5 = port;
            return this;
        }

        public Builder fileServerV5(String fileHost) {
            this.fileServerV5 = fileHost;
            return this;
        }

        public Builder fileHttpV5(String fileHttpV5) {
            this.fileHttpV5 = fileHttpV5;
            return this;
        }

        public Builder fileServer(String host) {
            this.fileServer = host;
            return this;
        }

        public Builder msgServer(String host) {
            this.msgServer = host;
            return this;
        }

        public Builder immHost(String immHost) {
            this.immHost = immHost;
            return this;
        }

        public Builder useSqlite(boolean b) {
            useSqlite = b;
            return this;
        }

        public Builder platfrom(PlatformMode platform) {
            platformMode = platform;
            return this;
        }

        public Builder filePrinter(LogPrinter printer) {
            filePrinter = printer;
            return this;
        }

        public Builder useV5File(boolean b) {
            useV5File = b;
            return this;
        }

        public Builder isDevVersion(boolean flag) {
            isDevVersion = flag;
            return this;
        }

        /**
         * Order matters here. The static context and app key are set first so the managers started
         * below can reach them through MIMClient, and FileSDK's host, port and debug fields are
         * assigned before FileSDK.init and the option are applied.
         */
        public void init() {
            mContext = context;
            mAppKey = appkey;

            AndroidManager.get().initFileDownloadPath();

            ImConnect.getInstance().startReconnectPool();

            // Registered before the onInit broadcast below, so it is already in the listener list
            // that broadcast walks.
            MIMClient.registerListener(ImLifecycle.getInstance());

            // Calls onInit on each registered ImLifecycleListener through the flowable's io()
            // option.
            ImListeners.builder().flowable(ImLifecycleListener.class).io().subscribe((listener) -> {
                ((ImLifecycleListener) listener).onInit();
            });

            FileSDK.HOST = fileServerV5;
            FileSDK.PORT = filePortV5;
            FileSDK.HTTP_HOST = fileHttpV5;
            FileSDK.debug = isDevVersion;
            // Throws ClassCastException if the common database helper does not also implement
            // IFileDBHelper.
            FileSDK.init((IFileDBHelper) ICommonHelper.get());
            FileSDK.useV5Sender(useV5File);
            if (filePrinter != null) {
                FileSDK.setPrinter(filePrinter);
            }

            // Anonymous subclass, so file SDK listener callbacks are delivered on AndroidManager's
            // io scheduler.
            IMFileOption option = new IMFileOption() {
                @Override
                public Scheduler getListenerScheduler() {
                    return AndroidManager.get().io();
                }
            };
            option.downloadDir = AndroidManager.get().recFileDir();

            File dir = new File(option.downloadDir);
            // Creates the download directory and any missing parent directories; the boolean
            // result is not checked.
            dir.mkdirs();

            FileSDK.setOption(option);

            AndroidManager.get().registerActivityLifecycle();
            ImSessionCore.Companion.getInstance();
            MmkvManager.Companion.get().importSharedPreferences();
            // SessionLoader.Companion.prepare runs once for each ImOptionListener whose
            // prepareSession returns true, so two such listeners make it run twice.
            ImListeners.builder().flowable(ImOptionListener.class).io().subscribe((listener) -> {
                if (((ImOptionListener) listener).prepareSession()) {
                    SessionLoader.Companion.prepare();
                }
            });
        }

    }

    /**
     * The private constructor and private listener setter mean only MIMClient.listener can create
     * one, always with a listener set; register then does the same as registerListener(lifecycle,
     * listener).
     */
    public static class ListenerBuilder {
        private ImListener listener;
        private Lifecycle lifecycle;

        private ListenerBuilder() {
        }

        private ListenerBuilder listener(@NonNull ImListener imListener) {
            listener = imListener;
            return this;
        }

        public ListenerBuilder lifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public void register() {
            if (lifecycle != null) {
                lifecycle.addObserver(listener);
            }
            ImListeners.getInstance().register(listener);
        }
    }

}
