/*
 * Builds JSON payloads that describe an IM session, the current user's role or a group of chat
 * messages, and opens a web page through WebHelper under the identifier from getCocoIdentifier().
 * enterCoco and detail build their payload directly. createTask goes through messageTransform,
 * which collects text, rich-text and image messages into a map. It waits until every image has a
 * local path, then serialises the map with Gson and hands the JSON to a callback. downFile starts
 * the missing downloads, and their completion comes back as RxFileBus events matched by the
 * request tag. getSessionType and getSessionName are shared by both payload builders.
 */
package com.drarezo.coco

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.drarezo.base.BaseActivity
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.FileManager
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.Member
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.im.model.IMElementFile
import com.drarezo.imfile.FileSDK
import com.drarezo.imfile.RxFileBus
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.FileProvider7
import com.drarezo.log.MLog
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.BuildConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.io.File

/**
 * Enabled only when the build flag F_COCO is set and the identifier is non-empty;
 * TextUtils.isEmpty treats null as empty too.
 */
fun isCocoEnable() = BuildConfig.F_COCO && !TextUtils.isEmpty(getCocoIdentifier())

fun getCocoIdentifier(): String {
    return BuildConfigHelper.cocoIdentifier()
}

fun enterCoco(activity: Activity, sessionId: String, member: Member?, name: String) {
    val extra = JSONObject()
    extra.put("name", name)

    // store is put into extra before it is filled; org.json keeps the object reference, so
    // roleData added at the end still appears in extra.
    val store = JSONObject()
    store.put("sessionId", sessionId)
    store.put("sessionType", getSessionType(sessionId))
    store.put("sessionName", getSessionName(sessionId))
    store.put("taskType", TaskType.Space.toString())
    extra.put("store", store)

    val roleData = JSONObject()
    roleData.put("empId", MucSdk.empId())
    roleData.put("uid", MucSdk.uid())
    val userInfo = MucSdk.curUserInfo()
    // Without current user info, roleData carries only empId, uid and role; the name written here
    // is the function's parameter, not the user info's name.
    userInfo?.let {
        roleData.put("name", name)
        val deptList = it.userDeptInfoList
        // Only the first department's path is sent.
        if (deptList != null && deptList.size >= 1) {
            val userDeptInfo = deptList[0]
            roleData.put("deptName", userDeptInfo.deptNamePath)
        }
        roleData.put("photo", userInfo.headPhoto)
    }

    var role = ""
    // Role codes "1", "2" and "3" map to owner, manager and member; a null member or any other
    // code leaves role as the empty string.
    when (member?.role) {
        "1" -> {
            role = "owner"
        }
        "2" -> {
            role = "manager"
        }
        "3" -> {
            role = "member"
        }
    }
    roleData.put("role", role)
    store.put("roleData", roleData)
    WebHelper.intent(activity).from(From.MAIN).extra(extra).identifier(getCocoIdentifier()).start()
}

fun createTask(activity: BaseActivity<Any>, sessionId: String, message: IMMessage?, taskType: TaskType) {
    // The loading state is cleared only inside the callback, which can run after image downloads
    // finish.
    activity.showLoading(false)
    // 需要原始的sessionId
    val originalSessionId = SidManager.get().getOriginalSid(sessionId)
    messageTransform(activity, originalSessionId, message, taskType) { data ->
        activity.hideTipsDialog()
        WebHelper.intent(activity).from(From.MAIN).identifier(getCocoIdentifier()).extra(data).start()
    }
}

/**
 * _coco
 * 一条消息
 */
fun messageTransform(activity: BaseActivity<Any>, sessionId: String, imMessage: IMMessage?, taskType: TaskType, callback: (String) -> Unit) {
    // Wraps the single, possibly null, message in a list so both entry points share one path; a
    // null message matches no subtype branch and adds nothing.
    val list = arrayListOf(imMessage)
    messageTransform(activity, sessionId, list, taskType, callback)
}

/**
 * _coco
 * 一组消息
 */
fun messageTransform(activity: BaseActivity<Any>, sessionId: String, imMessages: List<IMMessage?>?, taskType: TaskType, callback: (String) -> Unit) {
    val imageDesc = activity.getString(com.branoro.connect.R.string.message_session_type_image)
    // Payload shape is {"name":"edit","extra":"","store":{...}}; messages is attached to store
    // before it is filled, so later additions are serialised.
    val data = hashMapOf<String, Any?>("name" to "edit", "extra" to "")
    val store = hashMapOf<String, Any?>()
    data["store"] = store
    store["taskType"] = taskType.toString()
    store["sessionId"] = sessionId
    store["sessionName"] = getSessionName(sessionId)
    store["sessionType"] = getSessionType(sessionId)
    val messages = arrayListOf<Any?>()
    // imList holds the same map instances that sit in messages or the rich-text lists, so
    // rewriting filePath there changes the serialised payload.
    val imList = arrayListOf<HashMap<String, Any?>>()
    store["messages"] = messages
    if (!imMessages.isNullOrEmpty()) {
        imMessages.forEach { imMessage ->
            var content = ""
            // store["content"] is overwritten per message, so the last handled message decides it.
            if (imMessage?.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                val contentList = imMessage.elementContents
                val richList = ArrayList<HashMap<String, Any?>>()
                contentList.forEach {
                    val map = HashMap<String, Any?>()
                    if (TextUtils.equals(it.type, "image")) {
                        map["type"] = "image"
                        map["taskId"] = it.taskId
                        map["bucketId"] = it.bucketId
                        map["fileKey"] = it.fileKey
                        // filePath starts as fileKey, or taskId when fileKey is empty; that value
                        // is the key for the local-file check and is later replaced by a content
                        // URI.
                        map["filePath"] = if (TextUtils.isEmpty(it.fileKey)) it.taskId else it.fileKey
                        // Text "hi" followed by one image gives "hi\r\n" plus the image label and
                        // "\r\n".
                        content += (imageDesc + "\r\n")
                        imList.add(map)
                    } else if (TextUtils.equals(it.type, "text")) {
                        map["type"] = "text"
                        map["content"] = it.text
                        content += (it.text + "\r\n")
                    }
                    richList.add(map)
                }
                store["content"] = content
                val richMap = hashMapOf<String, Any?>()
                richMap["type"] = "richText"
                richMap["data"] = richList
                richMap["timestamp"] = imMessage.timestamp
                richMap["fromName"] = imMessage.fName
                messages.add(richMap)
            } else if (imMessage?.messageSubType == MessageType.SubType.MESSAGE_CHAT_COMMON) {
                store["content"] = imMessage.body
                //文本
                val textMap = hashMapOf<String, Any?>()
                textMap["type"] = "text"
                textMap["content"] = imMessage.body
                textMap["timestamp"] = imMessage.timestamp
                textMap["fromName"] = imMessage.fName
                messages.add(textMap)
            } else if (imMessage?.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
                store["content"] = imageDesc
                val map = HashMap<String, Any?>()
                // Gson returns null for a null or empty body, hence the safe calls below.
                val file = Gson().fromJson(imMessage.body, IMElementFile::class.java)
                map["type"] = "image"
                map["fileKey"] = file?.fileKey
                map["taskId"] = file?.taskId
                map["bucketId"] = file?.bucketId
                map["filePath"] = if (TextUtils.isEmpty(file?.fileKey)) file?.taskId else file?.fileKey
                map["timestamp"] = imMessage.timestamp
                map["fromName"] = imMessage.fName
                messages.add(map)
                imList.add(map)
            }
        }
        // 下载并获取图片
        var downState = 0
        var downloading = false
        if (imList.size > 0) {
            // Subscribing before downFile is called means events from those downloads can reach
            // this listener; the subscription ends with the activity lifecycle.
            RxFileBus.getDefault().toObservable(IMFileEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe { event ->
                        val key = event.request.tag.toString()
                        if (event.state == IMFileEvent.STATE.DONE) {
                            imList.forEach {
                                if (TextUtils.equals(it["taskId"]?.toString(), key) || TextUtils.equals(it["fileKey"]?.toString(), key)) {
                                    it["filePath"] = FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(key))).toString()
                                    downState += 1
                                    if (downState == imList.size) {
                                        val json = Gson().toJson(data)
                                        callback(json)
                                    }
                                }
                            }
                        } else if (event.state == IMFileEvent.STATE.ERROR) {
                            imList.forEach {
                                if (TextUtils.equals(it["taskId"]?.toString(), key) || TextUtils.equals(it["fileKey"]?.toString(), key)) {
                                    it["filePath"] = FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(key))).toString()
                                    downState += 1
                                    if (downState == imList.size) {
                                        val json = Gson().toJson(data)
                                        callback(json)
                                    }
                                }
                            }
                        } else if (event.state == IMFileEvent.STATE.PROCESS) {
                            //下载中..
                        } else if (event.state == IMFileEvent.STATE.PRE) {
                            // 准备下载..
                        }
                    }
            // With three images of which two are already local, downState reaches 2 here, one
            // download starts, and the callback waits for that image's event to bring the count to
            // 3.
            imList.forEach {
                if (ImMessageFileHelper.isOk(it["filePath"].toString())) {
                    it["filePath"] = FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(it["filePath"].toString()))).toString()
                    downState += 1
                } else {
                    downloading = true
                    downFile(it)
                }
            }
            // When every image is already local, the callback runs right away without waiting for
            // events.
            if (!downloading) {
                val json = Gson().toJson(data)
                callback(json)
            }
        } else {
            // Messages without images need no downloads.
            val json = Gson().toJson(data)
            callback(json)
        }
    } else {
        val json = Gson().toJson(data)
        callback(json)
    }
}

/**
 * Without a fileKey, the file is fetched by taskId through FileManager after a placeholder message
 * is stored as downloading; with a fileKey, a V5 download runs against the resolved bucket and is
 * tagged with fileKey for the listener above.
 */
fun downFile(hashMap: HashMap<String, Any?>) {
    val taskId = hashMap.get("taskId")
    val fileKey = hashMap.get("fileKey")
    val bucketId = hashMap.get("bucketId")
    if (fileKey == null || TextUtils.isEmpty(fileKey.toString())) {
        val imMessage = IMMessage()
        imMessage.body = taskId.toString()
        // No scheduler is given, so the map step runs on the calling thread during subscribe;
        // errors are only logged.
        Observable.just(imMessage)
                .map { t ->
                    t.msgDeliveryState = IMMessage.DeliveryState.FILE_DOWNLOADING.state
                    MessageManager.get().createOrUpdate(t)
                    FileManager.get().downloadFile(t, taskId.toString())
                    true
                }
                .doOnError { MLog.e(it) }
                .subscribe()
    } else {
        FileSDK
                .getImFileManagerV5()
                .downloadV5(com.drarezo.imfile.api.request.From.IM, fileKey.toString(), fileKey)
                .bucket(ImMessageFileHelper.getBucket(bucketId.toString()))
                .tag(fileKey)
                .start()
    }
}

fun detail(activity: Activity, imMessage: IMMessage) {
    val extra = JSONObject()
    extra.put("name", "detail")
    // The JSONObject constructor throws if the body is not JSON; optJSONObject yields null when
    // "data" is missing.
    extra.put("store", JSONObject(imMessage.body).optJSONObject("data"))
    WebHelper.intent(activity).from(From.MAIN).extra(extra).identifier(getCocoIdentifier()).start()
}

fun getSessionType(sessionId: String): String {
    val sidManager = MIMClient.getManager(SidManager::class.java)
    val type = sidManager.getType(sessionId)
    // Only CONTACT and GROUPCHAT get fixed names; any other type falls back to its toString.
    when (type) {
        SidType.CONTACT -> return "personchat"
        SidType.GROUPCHAT -> return "groupchat"
        else -> {
        }
    }
    return type.toString()
}

fun getSessionName(sessionId: String): String? {
    val manager = MIMClient.getManager(SessionManager::class.java)
    val imSession = manager.query(sessionId)
    // A missing session or name yields the empty string, so callers never receive null despite the
    // nullable type.
    return imSession?.name?:""
}
