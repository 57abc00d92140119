/*
 * Drives the IM socket's life cycle from one singleton. connect hands the socket to a single
 * connect thread; when that call returns, onConnectionClosed decides whether reconnect schedules
 * another attempt on a single scheduled thread with a doubling delay. Status changes arrive
 * through setState, and a disconnect, kick or refused login sets the stopped flag that every
 * reconnect path checks. ImAuth reports an accepted login through onLoginSuccess, which resets the
 * delay and sends the frames that cacheSendBytes collected. Most changes happen under the instance
 * lock, and the credentials and flag are volatile for the readers that don't take it.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.im.network.ImSocketClient;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the IM connection: who is logged in, the thread the connection lives on, the reconnect
 * schedule (1s, doubling up to 30s; stopped by a disconnect, a refused login or a kick) and the frames
 * waiting for the login to finish.
 */
public class ImConnect {
    /**
     * Delays of successive attempts: 1000, 2000, 4000, 8000, 16000, then 30000 for every later one
     * until a login succeeds.
     */
    private static final long RECONNECT_MIN_MS = 1000;
    private static final long RECONNECT_MAX_MS = 30000;
    private static final ImConnect INSTANCE = new ImConnect();

    private volatile MIMSdkOption option;
    private volatile String username;
    private volatile String empId;
    private volatile UserAccessInfo userAccessInfo;
    /**
     * Frames wait here until a login succeeds; the queue is concurrent because cacheSendBytes adds
     * and onLoginSuccess drains without the instance lock.
     */
    private final Queue<byte[]> cachedBytes = new ConcurrentLinkedQueue<>();
    private ExecutorService threadPool;
    private ExecutorService connectThread;
    private ScheduledExecutorService reconnectPool;
    /**
     * The pending attempt, if any; while it isn't done, reconnect schedules nothing more.
     */
    private ScheduledFuture<?> reconnectTask;
    private long reconnectDelay = RECONNECT_MIN_MS;
    /** Set by a disconnect, a refused login or a kick; only a new connect clears it. */
    private volatile boolean stopped;

    public static ImConnect getInstance() {
        return INSTANCE;
    }

    private ImConnect() {
    }

    /**
     * Each executor is created again only if it is missing or shut down, so repeated connects
     * reuse the same threads; all are daemon threads and don't keep the JVM alive.
     */
    public synchronized void startReconnectPool() {
        if (reconnectPool == null || reconnectPool.isShutdown()) {
            reconnectPool = Executors.newSingleThreadScheduledExecutor(
                    new BasicThreadFactory.Builder().namingPattern("IM-Reconnect-%d").daemon(true).build());
        }
        if (threadPool == null || threadPool.isShutdown()) {
            // Handlers of received frames may wait for a server answer (a group notice fetches the group),
            // which another thread of this pool delivers.
            threadPool = Executors.newCachedThreadPool(
                    new BasicThreadFactory.Builder().namingPattern("IM-Receive-%d").daemon(true).build());
        }
        if (connectThread == null || connectThread.isShutdown()) {
            connectThread = Executors.newSingleThreadExecutor(
                    new BasicThreadFactory.Builder().namingPattern("IM-Connect-%d").daemon(true).build());
        }
    }

    /**
     * Starts a connection with these credentials; the socket lives on the connect thread until it closes.
     */
    public synchronized void connect(MIMSdkOption sdkOption) {
        startReconnectPool();
        // The flag is cleared and the option replaced first, so an attempt scheduled for older
        // credentials finds saved != option and does nothing.
        stopped = false;
        option = sdkOption;
        username = sdkOption.username;
        empId = sdkOption.empId;
        // cancel(false) leaves an attempt that is already running alone.
        cancelReconnect();
        // Closing an open socket makes the earlier task on the connect thread return; its
        // onConnectionClosed waits for this lock and then does nothing if its option is no longer
        // the current one.
        if (ImSocketClient.getInstance().isConnected()) {
            ImSocketClient.getInstance().close();
        }
        ImListeners.builder().flowable(ImLifecycleListener.class).io()
                .subscribe(listener -> listener.onConnect(sdkOption));
        // The executor has one thread, so this task starts only after the previous connect call
        // has returned.
        connectThread.execute(() -> {
            ImSocketClient.getInstance().connect(sdkOption);
            onConnectionClosed(sdkOption);
        });
    }

    private synchronized void onConnectionClosed(MIMSdkOption closedOption) {
        StatusCode status = ImStatus.getInstance().getStatusCode();
        // A close is ignored once reconnecting is stopped, once a newer connect has replaced the
        // option, or when the status already shows the session ended.
        if (stopped || closedOption != option || status == StatusCode.DISCONNECT || status == StatusCode.LOGIN_FAILED
                || status == StatusCode.KICKED) {
            return;
        }
        // A failed attempt keeps CONNECT_FAILED; any other close, such as a drop after
        // LOGIN_SUCCESS, is reported as NETWORK_ERROR before the retry.
        if (status != StatusCode.CONNECT_FAILED) {
            ImStatus.getInstance().setStatusCode(StatusCode.NETWORK_ERROR);
        }
        reconnect();
    }

    /**
     * Schedules one connection attempt with the saved credentials, unless one is already due or connected.
     */
    public synchronized void reconnect() {
        // Only one attempt is pending at a time; a call while one is scheduled or running, while
        // connected, before the first connect or after release returns without touching the delay.
        if (stopped || option == null || reconnectPool == null || ImSocketClient.getInstance().isConnected()
                || (reconnectTask != null && !reconnectTask.isDone())) {
            return;
        }
        // The current delay is used and the next one doubled with a cap: 16000 gives this attempt
        // 16 s and leaves 30000, not 32000, for the next.
        long delay = reconnectDelay;
        reconnectDelay = Math.min(reconnectDelay * 2, RECONNECT_MAX_MS);
        LogManager.get().i("ImConnect# reconnect in " + delay + "ms");
        // The option is captured so the task can tell whether connect or release replaced it while
        // it waited.
        MIMSdkOption saved = option;
        reconnectTask = reconnectPool.schedule(() -> {
            // The conditions are checked again when the task fires, since a connect, release or
            // disconnect may have happened during the delay.
            if (!stopped && saved == option && !ImSocketClient.getInstance().isConnected()) {
                connect(saved);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private synchronized void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
    }

    /**
     * Called by ImAuth when the login is accepted: the backoff starts over and waiting frames go out.
     */
    void onLoginSuccess() {
        // Only the delay needs the lock; frames added while the queue drains still go out if they
        // arrive before poll returns null.
        synchronized (this) {
            reconnectDelay = RECONNECT_MIN_MS;
        }
        byte[] bytes;
        while ((bytes = cachedBytes.poll()) != null) {
            // Frames go out in the order cacheSendBytes added them.
            ImSocketClient.getInstance().sendRequest(bytes);
        }
    }

    /**
     * Back in the foreground: reconnects if the connection was lost, with the given (perhaps refreshed) token.
     */
    public void onResume(String userName, String accessToken, String empId) {
        // Nothing happens while connected, while an attempt is in progress or after a kick, so a
        // return to the foreground does not take the account back from the other login.
        if (ImSocketClient.getInstance().isConnected()) {
            return;
        }
        StatusCode status = ImStatus.getInstance().getStatusCode();
        if (status == StatusCode.CONNECTING || status == StatusCode.KICKED) {
            return;
        }
        // A new option object is built each time, so any attempt still scheduled for the old one
        // does nothing, and connect clears stopped.
        connect(MIMSdkOption.builder().username(userName).accessToken(accessToken).empId(empId).build());
    }

    /**
     * Follows the status: listeners hear every change; DISCONNECT closes the connection and stops reconnecting.
     */
    public void setState(StatusCode statusCode) {
        // When the stored status differs, it is only stored and the method returns; listeners and
        // the stop logic below run only for a status equal to the one already stored.
        if (ImStatus.getInstance().getStatusCode() != statusCode) {
            ImStatus.getInstance().setStatusCode(statusCode);
            return;
        }
        ImListeners.builder().flowable(StatusListener.class).ui()
                .subscribe(listener -> listener.change(statusCode));
        if (statusCode == StatusCode.DISCONNECT || statusCode == StatusCode.KICKED
                || statusCode == StatusCode.LOGIN_FAILED) {
            synchronized (this) {
                stopped = true;
                cancelReconnect();
            }
            // After a refused login the socket is left to ImAuth, which closes the channel context
            // of the failing response.
            if (statusCode != StatusCode.LOGIN_FAILED) {
                ImSocketClient.getInstance().close();
            }
        }
    }

    /**
     * Logs out: the connection is closed and the credentials and waiting frames are forgotten.
     */
    public void release() {
        // With the option cleared, any scheduled attempt and any later reconnect call return
        // without connecting; the executors stay for a later connect.
        option = null;
        cachedBytes.clear();
        ImStatus.getInstance().setStatusCode(StatusCode.DISCONNECT);
        ImSocketClient.getInstance().close();
        RequestWrapper.clear();
        ImCallBackMap.clear();
    }

    /**
     * Frames queued here go out on the next accepted login, or are dropped by release.
     */
    public void cacheSendBytes(byte[] bytes) {
        cachedBytes.add(bytes);
    }

    public MIMSdkOption getOption() {
        return option;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public String getUsername() {
        return username;
    }

    public String getEmpId() {
        return empId;
    }

    public UserAccessInfo getUserAccessInfo() {
        return userAccessInfo;
    }

    public void setUserAccessInfo(UserAccessInfo userAccessInfo) {
        this.userAccessInfo = userAccessInfo;
    }
}
