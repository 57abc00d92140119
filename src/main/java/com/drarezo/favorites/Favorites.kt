/*
 * Wraps a favorites REST client and adds client-side work around it: requests get service,
 * access-token and language interceptors, fetched lists are trimmed to supported and parseable
 * entries, and chat messages or shares are turned into favorite payloads before upload. A single
 * lazily built instance registers itself on the default EventBus when it is constructed, so
 * `onEvent` handles `ServiceFavEvent` posts from then on. Every UI-facing add path ends in
 * `subscribeAddFavorite`, which runs the request on an IO thread, shows loading, ties it to the
 * activity lifecycle and reports success on the main thread.
 */
package com.drarezo.favorites

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.drarezo.base.AppManager
import com.drarezo.base.BaseActivity
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.UnsafeOkHttpClient
import com.drarezo.http.interceptor.McLanguageInterceptor
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.imfile.FileSDK
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.util.BuildConfigHelper
import com.branoro.bean.MessageBuilder
import com.branoro.connect.R
import com.branoro.model.ShareInfo
import com.branoro.serviceno.event.ServiceFavEvent
import com.branoro.web.WebAidlManger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements `FavoritesClient` by forwarding to `restClient`, so it can be used wherever that
 * interface is expected, while `getFavoriteList` adds filtering on top.
 */
class Favorites(context: Context) : FavoritesClient {
    /**
     * Built once in `init` against the base URL from `BuildConfigHelper.mamApi()`; all three
     * overridden interface methods delegate to it.
     */
    private val restClient: FavoritesClient

    init {
        // Application interceptors run in the order they are added, so the service interceptor
        // runs first, then the access-token step, then the language interceptor.
        val builder = UnsafeOkHttpClient.getUnsafeOkHttpClientBuilder(context)
                .addInterceptor(MucRestInterceptor())
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        var request = chain.request()
                        // Any exception from the AIDL lookup is swallowed and the request proceeds
                        // without the token header.
                        try {
                            // A header the caller already set is kept as is, so the token is never
                            // added twice.
                            if (request.header("accessToken") == null) {
                                val aidl = WebAidlManger.getInterface()
                                val accessToken = aidl.getIApplication().accessToken
                                // A null or empty token leaves the request unchanged.
                                if (!TextUtils.isEmpty(accessToken)) {
                                    request = request.newBuilder().addHeader("accessToken", accessToken).build()
                                }
                            }
                        } catch (e: Exception) {
                        }

                        return chain.proceed(request)
                    }
                })
                .addInterceptor(McLanguageInterceptor(context))
        restClient = HttpClientFactory.Builder().url(BuildConfigHelper.mamApi())
                .okHttpClientBuilder(builder).build(FavoritesClient::class.java)
        // From here on, `onEvent` receives every `ServiceFavEvent` posted to the default bus.
        EventBus.getDefault().register(this)
    }

    override fun getFavoriteList(params: FavoritesParam): Observable<Result<Page>> {
        // `doOnNext` edits `page.list` in place, so subscribers only ever see the trimmed list.
        // For example, three entries where one has a subtype outside `ADDABLE_SUBTYPE` and one
        // fails to parse leave a single entry.
        return restClient.getFavoriteList(params).doOnNext {
            val page = it.data
            if (page != null && page.list != null) {
                // An explicit iterator is needed so entries can be removed while walking; removing
                // inside a for-each would throw `ConcurrentModificationException`.
                val iterator = page.list.iterator()
                while (iterator.hasNext()) {
                    val favorite = iterator.next()
                    var conv = false
                    // `return@forEach` ends only the current lambda call, so the scan goes on, but
                    // `conv` stays true once it is set.
                    ADDABLE_SUBTYPE.forEach {
                        if (it.value.equals(favorite.favoriteSubtype)) {
                            conv = true
                            return@forEach
                        }
                    }

                    if (conv) {
                        // This is a trial parse. Any `Throwable` from `favorite.serial()` or from
                        // the nested `IMMessage.serial()` drops the entry.
                        try {
                            val obj = favorite.serial()
                            if (obj is IMMessage) {
                                obj.serial()
                            }
                        } catch (e: Throwable) {
                            //移除脏数据
                            iterator.remove()
                        }

                    } else {
                        // Entries whose subtype is not in `ADDABLE_SUBTYPE` are dropped.
                        iterator.remove()
                    }
                }
            }
        }
    }

    override fun addFavorite(mip: String?, userName: String?, type: Int, subtype: Int, title: String?, content: String, sourceName: String?): Observable<Result<String>> {
        return restClient.addFavorite(mip, userName, type, subtype, title, content, sourceName)
    }

    override fun delFavorite(vararg id: String): Observable<Result<Any>> {
        return restClient.delFavorite(*id)
    }

    /**
     * The name prefers `sharePageTitle` and falls back to `title`. The stored content is the whole
     * `ShareInfo` serialized to JSON.
     */
    fun addFavorite(activity: BaseActivity<*>, shareInfo: ShareInfo) {
        val favoriteName = if (TextUtils.isEmpty(shareInfo.sharePageTitle)) {
            shareInfo.title
        } else {
            shareInfo.sharePageTitle
        }
        subscribeAddFavorite(activity, addFavorite(shareInfo.sid,
                favoriteName,
                2,
                MessageType.SubType.MESSAGE_CHAT_SHARE.value,
                shareInfo.title,
                Gson().toJson(shareInfo),
                favoriteName))
    }

    /**
     * Does nothing when no messages are given. `action` runs only after a successful add.
     */
    fun addFavorite(activity: BaseActivity<*>, name: String?, action: Action? = null, vararg  messages: IMMessage) {
        if (messages.isEmpty()) {
            return
        }
        if (messages.size > 1) {
            // Messages are sorted by `millisTimestamp` in ascending order, so timestamps 300, 100
            // and 200 are stored as 100, 200, 300. The sorted list becomes the JSON body of one
            // merge message, saved under the current user's uid and name.
            subscribeAddFavorite(activity, Observable.just(messages.toList()
                    .sortedBy { it.millisTimestamp })
                    .concatMap {
                        it.forEach {
                            it.serial()
                            copyFileKey(it)
                        }
                        val message = MessageBuilder.builder().subType(MessageType.SubType.MESSAGE_CHAT_MERGE)
                                .body(IMMessage.getGson().toJson(it))
                                .build()
                        // `concatMap` flattens the inner add request, so the outer stream emits
                        // that request's `Result`.
                        getInstance(activity).addFavorite(
                                MucSdk.uid(),
                                MucSdk.curUserInfo().name,
                                message.type,
                                message.subType,
                                null,
                                message.toString(),
                                name)
                    }, action)
        } else {
            // For a single message, the favorite title comes from its content by subtype. Other
            // subtypes get an empty title.
            subscribeAddFavorite(activity, Observable.just(messages[0])
                    .concatMap {
                        // `serial()` runs before any fields are read; an exception here errors the
                        // stream and reaches `onFailed`.
                        it.serial()
                        var favName = StringBuilder()
                        if (it.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {//富文本
                            // Non-empty text elements are concatenated without separators, so "Hi
                            // " and "there" give "Hi there".
                            it.elementContents.forEach {
                                if (!TextUtils.isEmpty(it.text)) {
                                    favName.append(it.text)
                                }
                            }
                        } else if (it.messageSubType == MessageType.SubType.MESSAGE_CHAT_COMMON) {//普通文本
                            if (!TextUtils.isEmpty(it.body)) {
                                favName.append(it.body)
                            }
                        } else if (it.messageSubType == MessageType.SubType.MESSAGE_CHAT_FILE) {//文件
                            val fName = ImMessageFileHelper.elementFile(it).fName
                            if (!TextUtils.isEmpty(fName)) {
                                favName.append(fName)
                            }
                        } else if (it.messageSubType == MessageType.SubType.MESSAGE_CHAT_SHARE) {//分享
                            if (!TextUtils.isEmpty(it.elementShareInfo.title)) {
                                favName.append(it.elementShareInfo.title)
                            }
                        }

                        // Runs inside `concatMap`, so the file copy happens on the IO thread
                        // before the add request is built.
                        copyFileKey(it)

                        getInstance(activity).addFavorite(it.fId, it.fName,
                                it.type, it.subType,
                                favName.toString(), it.toString(),
                                name)
                    }, action)
        }
    }


    /**
     * Only messages with a V5 file are handled. Destination keys are the source keys with "/chat"
     * replaced by "/fav", so "a/chat/x.png" becomes "a/fav/x.png". A non-numeric `bucketId` makes
     * `toInt()` throw, which in the add paths surfaces as a stream error.
     */
    private fun copyFileKey(message: IMMessage) {
        if (!ImMessageFileHelper.isWithV5File(message)) {
            return
        }
        // `copy` is given these three lists, which are filled together entry by entry, so bucket
        // ids, source keys and destination keys line up by index.
        var bucketIds = ArrayList<Int>()
        var fileKeys = ArrayList<String>()
        var destFileKeys = ArrayList<String>()
        if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {//富文本
            message.elementContents?.let {
                it.forEach {
                    if (!TextUtils.isEmpty(it.bucketId) && !TextUtils.isEmpty(it.fileKey)) {
                        bucketIds.add(it.bucketId.toInt())
                        fileKeys.add(it.fileKey)
                        destFileKeys.add(it.fileKey.replace("/chat","/fav"))
                    }
                }
            }
        } else if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_FILE ||
                message.messageSubType == MessageType.SubType.MESSAGE_CHAT_AUDIO ||
                message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE) {//文件
            ImMessageFileHelper.elementFile(message).apply {
                if (!TextUtils.isEmpty(bucketId) && !TextUtils.isEmpty(fileKey)) {
                    bucketIds.add(bucketId.toInt())
                    fileKeys.add(fileKey)
                }
                destFileKeys.add(fileKey.replace("/chat","/fav"))
            }

        }
        // Skips the copy call when nothing was collected.
        if (bucketIds.isNotEmpty() && fileKeys.isNotEmpty() && destFileKeys.isNotEmpty()) {
            FileSDK.getImFileManagerV5().copy(bucketIds, fileKeys, destFileKeys)
        }
    }


    /**
     * Uses the activity currently in front; if there is none, or it is not a `BaseActivity`, the
     * event is ignored. It posts an image-subtype favorite whose content is the push content.
     */
    @Subscribe
    fun onEvent(event: ServiceFavEvent) {
        val activity = AppManager.getCurrentActivity()
        if (activity != null && activity is BaseActivity<*>) {
            val serviceInfo = event.serviceInfo
            subscribeAddFavorite(activity, addFavorite("${serviceInfo.sid}",
                    serviceInfo.title,
                    2,
                    MessageType.SubType.MESSAGE_CHAT_IMAGE.value,
                    null,
                    event.servicePushInfo.content,
                    serviceInfo.title))
        }
    }


    /**
     * `doOnSubscribe` sits after `subscribeOn`, so `showLoading` runs on the calling thread.
     * `bindToLifecycle` ends the subscription with the activity.
     */
    private fun subscribeAddFavorite(activity: BaseActivity<*>, observable: Observable<Result<String>>, action: Action? = null) {
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    activity.showLoading()
                }
                .compose(activity.bindToLifecycle<Result<String>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<String>>(activity) {
                    override fun showToast(e: Throwable?): Boolean {
                        return true
                    }

                    override fun report(context: Context?, e: Throwable?) {
                    }

                    // Failure only hides the tips dialog.
                    override fun onFailed(e: Throwable?) {
                        activity.hideTipsDialog()
                    }

                    // The success tip is shown before the optional `action`, both on the main
                    // thread.
                    override fun onSuccess(t: Result<String>?) {
                        activity.showTips(2, activity.getString(R.string.p_session_added_favorites))
                        action?.run()
                    }
                })
    }


    companion object {
        @Volatile
        private var instance: Favorites? = null

        /**
         * The same list filters fetched favorites and answers `canFav`.
         */
        val ADDABLE_SUBTYPE = arrayListOf(
                MessageType.SubType.MESSAGE_CHAT_FILE,
                MessageType.SubType.MESSAGE_CHAT_IMAGE,
                MessageType.SubType.MESSAGE_CHAT_SHARE,
                MessageType.SubType.MESSAGE_CHAT_RICHTEXT,
                MessageType.SubType.MESSAGE_CHAT_LOCATION,
                MessageType.SubType.MESSAGE_CHAT_COMMON,
                MessageType.SubType.MESSAGE_CHAT_AUDIO,
                MessageType.SubType.MESSAGE_CHAT_MERGE,
                MessageType.SubType.MESSAGE_CHAT_VIDEO
        )

        fun getInstance(context: Context): Favorites {
            if (instance == null) {
                synchronized(Favorites::class) {
                    if (instance == null) {
                        // The first caller's application context is kept, so no activity is held.
                        // Contexts passed by later callers are ignored.
                        instance = Favorites(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * True only for subtypes that `getFavoriteList` would keep.
         */
        fun canFav(target: MessageType.SubType): Boolean {
            return ADDABLE_SUBTYPE.contains(target)
        }
    }


}
