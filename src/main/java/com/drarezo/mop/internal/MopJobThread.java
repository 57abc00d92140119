/*
 * Background thread that uploads stored action messages whenever its message queue goes idle. With
 * one stored entry it posts that entry through sendMsg. With several, it groups them by topic into
 * a JSON array, compresses the array with Snappy and posts it as a multipart file. Entries are
 * removed from the store only after the server reports success; a failure is logged and the
 * entries stay for the next idle pass. Before sending, each message gets the current device id,
 * the time elapsed since it was created and, where it is still "unknown", the employee id.
 */
package com.drarezo.mop.internal;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.model.MopMsgParam;
import com.drarezo.snappy.Snappy;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

class MopJobThread extends HandlerThread implements MessageQueue.IdleHandler {

    private static final String TAG = MopJobThread.class.getSimpleName();
    private MopClient mopClient;
    private MopImpl mop;

    MopJobThread(MopImpl mop) {
        super(TAG);
        this.mop = mop;
        // The client is bound to the MopImpl host given at construction.
        mopClient = new HttpClientFactory.Builder().url(mop.host).build(MopClient.class);
    }

    @Override
    protected void onLooperPrepared() {
        // Registered on this thread's own queue once its looper exists, so idle passes run on this
        // thread and not on the caller's.
        Looper.myQueue().addIdleHandler(this);
    }

    /**
     * Returning true keeps the handler registered, so it runs again on every later idle pass.
     */
    @Override
    public boolean queueIdle() {
        try {
            if (null == mop.getMmkv()) {
                return true;
            }
            long c = mop.getMmkv().size();
            // c counts every key in the store; two or more take the batch path.
            if (c > 1) {
                // Only this snapshot of keys is removed after success, so messages stored during
                // the upload stay for the next pass.
                String[] allKey = mop.getMmkv().allKeys();
                ArrayMap<String, JSONObject> objectArrayMap = new ArrayMap<>();
                for (String key : allKey) {
                    Object[] data = prepareMsg(mop.getMmkv().getString(key, null));
                    String topic = data[0].toString();
                    JSONObject msg = (JSONObject) data[1];
                    // An entry whose stored JSON fails to parse comes back with a null message and
                    // is left out of the batch.
                    if (msg != null) {
                        JSONObject jsonObject = objectArrayMap.get(topic);
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                            jsonObject.put("topic", topic);
                            JSONArray array = new JSONArray();
                            array.put(msg);
                            jsonObject.put("data", array);
                            objectArrayMap.put(topic, jsonObject);
                        } else {
                            JSONArray array = jsonObject.optJSONArray("data");
                            array.put(msg);
                        }
                    }
                }
                // The batch has the shape [{"topic": t, "data": [msg, ...]}, ...], with one
                // element per distinct topic.
                JSONArray list = new JSONArray();
                for (JSONObject jsonObject : objectArrayMap.values()) {
                    list.put(jsonObject);
                }
                //上报
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", "file", RequestBody.create(MediaType.parse("multipart/form-data"), Snappy.compress(list.toString())));
                Response<Result> response = mopClient.batchMsg(part).execute();
                // The upload counts as successful only when the HTTP status and the Result body's
                // own success flag both hold.
                if (!response.isSuccessful() || !response.body().isSuccess()) {
                    throw new McHttpException(response.body().getCode(), response.body().getMsg());
                }
                for (String key : allKey) {
                    mop.getMmkv().remove(key);
                }
            } else if (c > 0) {
                // With exactly one entry, it is sent alone as form fields built from its topic and
                // message body.
                String key = mop.getMmkv().allKeys()[0];
                Object[] data = prepareMsg(mop.getMmkv().getString(key, null));
                String topic = data[0].toString();
                String msg = data[1].toString();
                Response<Result> response = mopClient.sendMsg(new MopMsgParam(topic, msg)).execute();
                if (!response.isSuccessful() || !response.body().isSuccess()) {
                    throw new McHttpException(response.body().getCode(), response.body().getMsg());
                }
                //上报成功
                mop.getMmkv().remove(key);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return true;
    }

    @NonNull
    private Object[] prepareMsg(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            jsonObject.put("device_imei", mop.fetchDeviceId());
            // createTimeStamp is replaced by action_time_gap: a message created at 1000 and sent
            // at 4000 gets 3000. A missing or zero value is left as it is.
            long createTime = jsonObject.optLong("createTimeStamp");
            if (createTime > 0) {
                jsonObject.put("action_time_gap", System.currentTimeMillis() - createTime);
                jsonObject.remove("createTimeStamp");
            }
            // The current employee id is put in only when the message was stored as "unknown" and
            // a real id is now available.
            if ("unknown".equals(jsonObject.optString("emp_id")) && !"unknown".equals(mop.fetchEmpId())) {
                jsonObject.put("emp_id", mop.fetchEmpId());
            }
            // The topic is taken out of the body and returned separately, for grouping or for the
            // topic form field.
            String topic = jsonObject.optString("topic");
            jsonObject.remove("topic");
            return new Object[]{topic == null ? "" : topic, jsonObject};
        } catch (JSONException e) {
            //ignore
        }
        // Input that cannot be parsed yields an empty topic and a null message.
        return new Object[]{"", null};
    }

}
