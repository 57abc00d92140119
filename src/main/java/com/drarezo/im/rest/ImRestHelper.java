/*
 * Singleton helper over the IM REST client: each public method builds a request on a lazily
 * created client and maps the reply into model objects or local database updates. The reactive
 * methods return Observables, while the getRoamingMessage methods block on a synchronous call and
 * throw on HTTP or business failure. syncRoamingMessage pages through remote history: each round
 * reads a per-session cursor from SettingManager, fetches 100 messages and stores them in one
 * transaction through insertRoamingMsg, which saves the next cursor. It repeats until a short or
 * empty page throws RemoteMsgSyncDoneException. insertRoamingMsg reaches its body only through
 * MainAspect and ImRestHelper$AjcClosure1, which carries its arguments.
 */
package com.drarezo.im.rest;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.aop.MainAspect;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImHttpException;
import com.drarezo.im.api.exception.RemoteMsgSyncDoneException;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImReceiveMsg;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.filter.MsgFilter;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.im.utils.IMTransactionSingleThread;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Response;

public class ImRestHelper {
    // AspectJ 连接点，供 @IMTransactionSingleThread 织入使用
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Created on the first getRestClient call and reused for every later request.
     */
    private ImRestClient client;
    private static ImRestHelper instance;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImRestHelper.java", ImRestHelper.class);
        // Builds the static join point for insertRoamingMsg's execution, which insertRoamingMsg
        // passes to Factory.makeJP on each call.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("82", "insertRoamingMsg", "com.drarezo.im.rest.ImRestHelper",
                        "com.drarezo.im.rest.ImResult:[I", "result:filterSubType", "java.lang.Exception", "void"), 249);
    }

    private ImRestHelper() {

    }

    public static ImRestHelper getInstance() {
        if (instance == null) {
            instance = new ImRestHelper();
        }
        return instance;
    }

    /**
     * Builds the client once, adding ImInterceptor as a network interceptor and using the immHost
     * read at that moment, so a later change of host does not reach the cached client.
     */
    private ImRestClient getRestClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new ImInterceptor());
            client = new ImHttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(MIMClient.getBuilder().immHost).build(ImRestClient.class);
        }
        return client;
    }

    /**
     * 群组上传头像
     */
    public Observable<TeamInfo> uploadGroupHead(String groupAccount, String filePath) {
        File file = new File(filePath);
        // The file and the group account are sent as two multipart bodies, the account as a plain
        // form-data part beside the file part.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody descriptionSet = RequestBody.create(MediaType.parse("multipart/form-data"), groupAccount);
        return getRestClient().uploadGroupHead(descriptionSet, filePart).map(response -> {
            // The reply's data is parsed as JSON and its nested data object gives the new url and
            // group_account; the local team row is updated before it is read back, so the emitted
            // TeamInfo already has the new head.
            JsonObject result= new JsonParser().parse(response.getData()).getAsJsonObject().getAsJsonObject("data");
            String head = GsonHelper.getString(result,"url");
            String account = GsonHelper.getString(result,"group_account");
            IUserHelper.get().getTeamInfoDao().updateHead(account,head);
            return IUserHelper.get().getTeamInfoDao().queryForTeamId(account);
        }).doOnNext(teamInfo -> {
            // After the row is saved, each TeamListener gets infoChange on the UI scheduler.
            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(teamListener -> ((TeamListener) teamListener).infoChange(teamInfo));
        }).subscribeOn(AndroidManager.get().io());
    }

    /**
     * 获取App access
     */
    public Observable<UserAccessInfo> getAppAccess() {
        return getRestClient().getAppAccess().map(ImResult::getData);
    }

    /**
     * 根据部门创建群聊
     */
    public Observable<TeamInfo> createByDepart(String deptAccount, String deptName, String... memberIds) {
        return getRestClient().createByDepart(deptAccount, memberIds, deptName).map(new ImFunction<>()).map(ImResult::getData);
    }


    /**
     * 获取从beginTime开始往前量为size的条数的漫游聊天记录
     */
    public List<IMMessage> getRoamingMessage(@NonNull String sessionId, long beginTime, int size, int... filterSubType) throws Exception {
        // The sub-types of type 1, minus those in filterSubType, go into the request as a comma
        // list, so excluded sub-types are left out of the query.
        return callQueryRoamingMessage(getRestClient().getRoamingChatMessages(sessionId, beginTime, size, getRequestSubType(1, filterSubType)));
    }

    /**
     * 获取从beginId开始往前量为size的条数的漫游聊天记录
     */
    public List<IMMessage> getRoamingMessageByBeginId(@NonNull String sessionId, String beginId, int size, int... filterSubType) throws Exception {
        return callQueryRoamingMessage(getRestClient().getRoamingChatMessagesByBeginId(sessionId, beginId, size, getRequestSubType(1, filterSubType)));
    }

    /**
     * 获取从endId开始往后量为size的条数的漫游聊天记录，返回前将列表顺序反转
     */
    public List<IMMessage> getRoamingMessageByEndId(@NonNull String sessionId, String endId, int size, int... filterSubType) throws Exception {
        // The list is reversed in place before it is returned; a null data stays null.
        List<IMMessage> result = callQueryRoamingMessage(getRestClient().getRoamingChatMessagesByEndId(sessionId, endId, size, getRequestSubType(1, filterSubType)));
        if (result != null) {
            Collections.reverse(result);
        }
        return result;
    }

    /**
     * Runs the call synchronously on the caller's thread. A non-2xx status or a null body raises
     * HttpException, and a body whose isSuccess is false raises ImHttpException with its code and
     * msg. Otherwise data is returned, which may be null.
     */
    private List<IMMessage> callQueryRoamingMessage(Call<ImResult<List<IMMessage>>> call) throws Exception {
        //http request
        Response<ImResult<List<IMMessage>>> response = call.execute();
        //http check
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpException(response);
        }
        //biz check
        if (!response.body().isSuccess()) {
            throw new ImHttpException(response.body().getCode(), response.body().getMsg());
        }
        return response.body().getData();
    }

    /**
     * Joins with commas the values of type's sub-types that are not in filterSubType. Example:
     * sub-type values 1, 2 and 3 with filterSubType {2} give "1,3"; an empty filter keeps them
     * all.
     */
    private String getRequestSubType(int type, int... filterSubType) {
        StringBuilder builder = new StringBuilder();
        for (MessageType.SubType subType : MessageType.SubType.getSubType(type)) {
            if (!ArraysKt.contains(filterSubType, subType.getValue())) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(subType.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * Removes in place, through the iterator, each message whose sub-type is in filterSubType, so
     * the list must support remove; a null or empty filter returns it untouched.
     */
    private List<IMMessage> filterSubType(List<IMMessage> roamingMsgList, int... filterSubType) {
        if (filterSubType != null && filterSubType.length > 0) {
            Iterator<IMMessage> iterator = roamingMsgList.iterator();
            while (iterator.hasNext()) {
                IMMessage msg = iterator.next();
                for (int type : filterSubType) {
                    if (type == msg.getSubType()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return roamingMsgList;
    }

    /**
     * 同步远端漫游消息，先同步一个月再同步本地消息
     */
    public Observable<ImResult<List<IMMessage>>> syncRoamingMessage(@NonNull String sessionId, int... filterSubType) {
        return Observable.just(sessionId).map(sId -> {
            // begin is midnight, local time, thirty days before now, in milliseconds.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long begin = calendar.getTimeInMillis();

            // The key is "roaming" plus the session id; this map runs again on every repeat, so
            // each round reads the cursor left by the previous page.
            IMSetting imSetting = SettingManager.get().getLocalSetting("roaming" + sId);
            // A missing setting is only built here for this round, starting at begin.
            if (imSetting == null) {
                imSetting = new IMSetting();
                imSetting.setKey("roaming" + sId);
                imSetting.setValue(String.valueOf(begin));
            } else if (Long.valueOf(imSetting.getValue()) < begin) {
                imSetting.setValue(String.valueOf(begin));
                imSetting.setExtra(null);
            }
            return imSetting;
        }).concatMap(setting -> {
            if (ImTextUtils.isEmpty(setting.getExtra())) {//首次同步
                // substring(7) strips the seven-character "roaming" prefix to get the session id
                // back; the stored value is in milliseconds and is divided by 1000 for the
                // request.
                return getRestClient().queryRoamingChatMessages(setting.getKey().substring(7), Long.valueOf(setting.getValue()) / 1000, 100, null);
            } else {//同步本地消息缺失的消息
                // When extra holds a value, the request starts from it instead of from the time.
                return getRestClient().queryRoamingChatMessages(setting.getKey().substring(7), setting.getExtra(), 100, null);
            }
        }).map(new ImFunction<ImResult<List<IMMessage>>>())
                .doOnNext(new Consumer<ImResult<List<IMMessage>>>() {
            @Override
            public void accept(ImResult<List<IMMessage>> result) throws Exception {
                // Runs the database insert for each page; the RemoteMsgSyncDoneException it throws
                // ends the stream as an error, which is what stops repeatWhen.
                insertRoamingMsg(result, filterSubType);
            }
        }).doOnDispose(() -> {
            // On dispose, any open transaction on the message table's read-write connection is
            // rolled back and the thread connection ended; exceptions here are ignored.
            try {
                Dao<IMMessage, Integer> dao = IUserHelper.get().getMessageDao();
                String tableName = dao.getTableName();
                DatabaseConnection connection = dao.getConnectionSource().getReadWriteConnection(tableName);
                dao.rollBack(connection);
                dao.endThreadConnection(connection);
            } catch (Exception e) {

            }
        // 每页处理完后重新请求下一页，直到抛出 RemoteMsgSyncDoneException
        }).repeatWhen(objectObservable -> objectObservable);
    }

    @IMTransactionSingleThread
    private void insertRoamingMsg(ImResult<List<IMMessage>> imResult, int... filterSubType) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, imResult, filterSubType);
            MainAspect aspect = MainAspect.aspectOf();
            Object[] state = {this, imResult, filterSubType, joinPoint};
            aspect.weaveIMTransactionSingleThread(new ImRestHelper$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stores one page of roaming messages in a single transaction, passes the session's new cursor
     * to SettingManager and signals the end of sync by throwing RemoteMsgSyncDoneException.
     */
    static final void insertRoamingMsg_aroundBody0(ImRestHelper helper, ImResult<List<IMMessage>> imResult, int[] filterSubType, JoinPoint joinPoint) {
        try {
            List<IMMessage> roamingMsgList = imResult.getData();
            if (roamingMsgList != null && roamingMsgList.size() > 0) {
                // number counts the page before sub-type filtering, so the end test below uses the
                // server's page size, which matches the 100 requested.
                int number = roamingMsgList.size();
                roamingMsgList = helper.filterSubType(roamingMsgList, filterSubType);
                Dao<IMMessage, Integer> messageDao = IUserHelper.get().getMessageDao();
                DatabaseConnection connection = messageDao.startThreadConnection();
                LogManager.get().i("roaming message createOrUpdate transaction");
                // With autocommit off the whole page commits together, or on SQLException rolls
                // back together; the connection is ended in finally either way.
                connection.setAutoCommit(false);
                try {
                    int size = roamingMsgList.size();
                    for (int i = 0; i < size; i++) {
                        IMMessage imMessage = roamingMsgList.get(i);
                        boolean filtered = false;
                        // A message rejected by any registered MsgFilter is not stored.
                        for (MsgFilter filter : ImReceiveMsg.getInstance().getMsgFilters()) {
                            if (filter.filter(imMessage)) {
                                filtered = true;
                                break;
                            }
                        }
                        if (!filtered) {
                            // Converts to milliseconds: timestamp times 1000 plus the last three
                            // digits of timestamp_u, e.g. 1000 and 123456 give 1000456.
                            imMessage.setTimestamp(imMessage.getTimestamp() * 1000 + imMessage.getTimestamp_u() % 1000);
                            // The lookup by mid keeps a message that is already stored from being
                            // created twice.
                            IMMessage existMessage = messageDao.queryBuilder().where().eq("mid", imMessage.getMid()).queryForFirst();
                            if (existMessage == null) {
                                //设置为已读
                                imMessage.setIsLocalRead(1);
                                imMessage.setMsgIsRemoteRead(1);
                                imMessage.setMsgState("3");
                                messageDao.create(imMessage);
                            } else if ("3".equals(existMessage.getMsgState()) && existMessage.getVisible() == 0) {
                                existMessage.setVisible(1);
                                messageDao.update(existMessage);
                            }
                        }
                        // The cursor moves to the last message of the page. It is saved as that
                        // message's ms timestamp plus its mid.
                        if (i == size - 1) {
                            // Filtered messages skipped the millisecond conversion above, so it is
                            // done here; unfiltered ones already hold milliseconds.
                            long cursorTime = filtered ? imMessage.getTimestamp() * 1000 + imMessage.getTimestamp_u() % 1000 : imMessage.getTimestamp();
                            SettingManager.get().saveLocal("roaming" + imMessage.getSId(), String.valueOf(cursorTime), imMessage.getMid());
                        }
                    }
                    messageDao.commit(connection);
                } catch (SQLException e) {
                    messageDao.rollBack(connection);
                    throw e;
                } finally {
                    messageDao.endThreadConnection(connection);
                }
                // A page shorter than 100 means the history is exhausted; a full page lets
                // repeatWhen request the next one.
                if (number < 100) {
                    throw new RemoteMsgSyncDoneException("No more roaming msg");
                }
            } else {
                throw new RemoteMsgSyncDoneException("No more roaming msg");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Observable<ImResult<UserCfgNetwork>> getCfgNetwork() {
        return getRestClient().checkCfgNetwork();
    }

    /**
     * 获取用户有权限的部门
     */
    public Observable<List<DepartmentGroup>> getDeptGroupList() {
        return getRestClient().getDeptGroupList()
                .map(new ImFunction<ImResult<List<DepartmentGroup>>>())
                .map(ImResult::getData);
    }

    /**
     * 创建以部门为单位得群
     */
    public Observable<TeamInfo> createDeptGroup(String deptAccount) {
        return getRestClient().createDeptGroup(deptAccount).map(new ImFunction<>()).map(ImResult::getData);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
