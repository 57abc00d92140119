/*
 * Shows a subscription account's push messages as a chat-style RecyclerView list. View holders
 * come from SNChatViewHolderBuilder, with the view type chosen per message by
 * SNChatViewTypeHelper. Each bind fills the time label and avatar, installs click and long-click
 * handlers, and then calls the holder's bindData. The shared `data` list is changed by refreshData
 * and addData. The click handlers read `data` and curSubscribeInfo too, and may mark a message
 * read through updatePushReadState, which refreshes its row when done.
 */
package com.branoro.serviceno.adapter

import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarezo.log.MLog
import com.branoro.commonui.CommonApplication
import com.branoro.mika.biz.getSceneParam
import com.branoro.mika.biz.sceneBiz
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.helper.SNChatViewHolder
import com.branoro.serviceno.adapter.helper.SNChatViewHolderBuilder
import com.branoro.serviceno.adapter.helper.SNChatViewTypeHelper
import com.branoro.serviceno.adapter.helper.setOnClick
import com.branoro.serviceno.adapter.helper.setOnLongClick
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.event.ServiceOpenContentEvent
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.SNPopupMenuHelper
import com.branoro.serviceno.util.SNSchedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class SNChatAdapter :RecyclerView.Adapter<SNChatViewHolder>() {
    /**
     * Backs both rendering and click lookups; refreshData(false) swaps in the caller's list object
     * itself, so later changes to that list by the caller show up here.
     */
    var data : MutableList<ServicePushInfo> = mutableListOf()

    private val historyTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * True makes every row show its time and makes load-more append at the tail; false shows a
     * time only after a gap and makes load-more prepend.
     */
    var isHistory :Boolean = false
    /**
     * Supplies the non-sent avatar icon, the fallback sid for Mika scenes, and context for the
     * content event, bindData and the popup menu.
     */
    var curSubscribeInfo : ServiceInfo? = null
    /**
     * Read once when the adapter is built and used for the rounded corners on subscription
     * avatars.
     */
    var radius : Int = CommonApplication.getAppContext().resources.getDimensionPixelSize(R.dimen.wrap_profile_rounded_corner_radius)

    /**
     * Returning true consumes the click; null or false lets the adapter's default handling for
     * each pushType run.
     */
    var onClick : ((View, ServicePushInfo?, ServiceMessageInfo?) -> Boolean)? = null

    /**
     * Every holder is given this same pool through the builder.
     */
    var pool : RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SNChatViewHolder {
        return SNChatViewHolderBuilder()
                .parent(parent)
                .viewType(viewType)
                .multiViewPool(pool)
                .build()
    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Steps run in this order: time label, avatar, click handlers, and finally bindData.
     */
    override fun onBindViewHolder(holder: SNChatViewHolder, position: Int) {
        val item = getItem(position)
        // 显示日期
        if (holder.itemView.findViewById<TextView?>(R.id.datetime) != null && item != null) {
            val datetimeTv = holder.itemView.findViewById<TextView>(R.id.datetime)
            showDateView(datetimeTv, position, item)
        }

        if (holder.itemView.findViewById<AppCompatImageView?>(R.id.avatar) != null && item != null) {
            val isSend = item.isSend
            if (isSend) {
                //显示自己的头像
                val meInfo = CommonApplication.getAppContext()
                val avatarIv = holder.itemView.findViewById<AppCompatImageView>(R.id.avatar)

                meInfo.loadProfilePicture(avatarIv,meInfo.lastUid,null)

            } else {
                //显示订阅号头像

                Glide.with(holder.itemView.context)
                        .load(curSubscribeInfo?.icon)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.wrap_default_profile_icon)
                                .transforms(CenterCrop(), RoundedCorners(radius)))
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.avatar))

                // Tapping the subscription avatar opens the detail screen by class name, passing
                // the message's subscribe sid as "sid".
                holder.itemView.findViewById<AppCompatImageView>(R.id.avatar).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        intent.putExtra("sid" ,item.subscribe?.sid )
                        intent.setClassName(CommonApplication.getAppContext().packageName, "com.branoro.serviceno.ServiceDetailActivity")
                        holder.itemView.context?.startActivity(intent)
                    }
                })
            }
        }


        holder.setOnClick { v, subInfo, msgBody ->
            // 外部设置的点击回调优先处理
            if (onClick?.invoke(v, subInfo, msgBody) != true) {

                // 页面自己的默认点击判断
                when(subInfo?.pushType) {
                    "img" -> {
                        // 查看大图
                        // 点击的是哪一张大图
                        val intent = Intent().setClassName(CommonApplication.getAppContext(), "com.branoro.activity.PicViewerActivity")
                        // The two lists are filled in step, so an image's index in pushList is
                        // also its URL's index in picList; e.g. [text, img A, img B] with B tapped
                        // gives urls [A, B] and url_pos 1.
                        val picList = mutableListOf<String>()
                        val pushList = mutableListOf<ServicePushInfo>()
                        data.forEach {
                            if (it.pushType == "img") {
                                picList.add(it.content)
                                pushList.add(it)
                            }
                        }
                        intent.putExtra("urls", picList.toTypedArray())
                        intent.putExtra("url_pos", pushList.indexOf(subInfo))
                        v.context?.startActivity(intent)
                    }
                    "imgtext", "h5_imgtext" -> {
                        // 图文消息，进入详情
                        if (null != msgBody) {
                            EventBus.getDefault().post(ServiceOpenContentEvent(msgBody, curSubscribeInfo))
                            updatePushReadState(subInfo!!)
                        }

                    }
                    ServicePushInfo.TYPE_MIKA -> {
                        // A Mika card's OK runs the card's scene with the values it shows; the answer names the scene in
                        // "sceneCode" (a guess: nothing in the code names the field)
                        val scene = subInfo!!.serviceMikaInfo?.answerData?.optString("sceneCode")
                        // Prefers the message's own subscription sid and falls back to the
                        // currently shown account; with no scene or no sid the tap does nothing.
                        val sid = subInfo.subscribe?.sid ?: curSubscribeInfo?.sid
                        if (!scene.isNullOrEmpty() && sid != null) {
                            // The message is marked read only when the scene call emits true on
                            // the main thread; errors are only logged.
                            sceneBiz(sid, scene, getSceneParam(subInfo))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ done -> if (done) updatePushReadState(subInfo) }, { MLog.e(it) })
                        }
                    }
                }
            }
        }

        holder.setOnLongClick { v, subInfo, msgBody ->
            // 展示长按菜单
            SNPopupMenuHelper.showMenu(holder, curSubscribeInfo, subInfo, position)
        }

        holder.bindData(getItem(position), curSubscribeInfo, isHistory)
    }

    private fun getItem(position: Int): ServicePushInfo {
        return data[position]
    }

    override fun getItemViewType(position: Int): Int {
        return SNChatViewTypeHelper.getViewType(getItem(position))
    }

    /**
     * 刷新界面数据
     * 处理下拉刷新/第一次加载/加载两种情况
     * @param isLoadMore - 是否为加载更多
     */
    fun refreshData(isLoadMore: Boolean, msgList: MutableList<ServicePushInfo>) {
        // Load-more goes to the tail for history and to the head otherwise; a non-load-more call
        // replaces the whole list. No pushId de-duplication happens here.
        if (isLoadMore) {
            if (isHistory) {
                // 历史消息直接加到尾部
                val originSize = data.size
                data.addAll(msgList)
                // E.g. 20 existing rows plus 10 new ones reports positions 20 to 29 as inserted.
                notifyItemRangeInserted(originSize, msgList.size)
            } else {
                // 新消息插入到头部
                data.addAll(0, msgList)
                notifyDataSetChanged()
            }
        } else {
            // 第一次进来或者pull to refresh
            data = msgList
            notifyDataSetChanged()
        }
    }

    @Synchronized
    fun addData(item: ServicePushInfo?) {
        // Appends at the tail through the two-argument overload, which shares this adapter's lock.
        addData(data.size, item)
    }

    @Synchronized
    fun addData(location: Int, item: ServicePushInfo?) {
        if (null == item) {
            return
        }

        // Items whose pushId already appears are skipped; items with an invalid push id always
        // pass this check and are inserted.
        if (contain(item)) {
            // 已经存在，不提醒了
            return
        }

        data.add(location, item)
        notifyItemInserted(location)
    }

    /**
     * Keeps the first item for each pushId, in the original order; each check scans the result so
     * far.
     */
    private fun removeDuplicate(data: List<ServicePushInfo>): List<ServicePushInfo> {
        val res = ArrayList<ServicePushInfo>(data.size)
        val size = data.size
        for (i in 0 until size) {
            if (!contain(data[i], res))
                res.add(data[i])
        }
        return res
    }

    private fun contain(push: ServicePushInfo?): Boolean {
        return contain(push, data)
    }

    /**
     * A null push counts as present, so callers drop it; an invalid push id never matches;
     * otherwise it does a linear scan comparing pushId.
     */
    private fun contain(push : ServicePushInfo?, list: List<ServicePushInfo>) : Boolean {
        if (null == push)
            return true
        if (push.isInvalidPushId)
            return false
        val size = list.size
        for (i in 0 until size) {
            if (list[i].pushId == push.pushId) {
                return true
            }
        }
        return false
    }

    private fun showDateView(datetimeView: TextView, position: Int, curMessage: ServicePushInfo) {
        try {
            if (isHistory) {
                // 历史消息列表展示消息时间
                datetimeView.text = historyTimeFormat.format(curMessage.pushTime?.time)
                datetimeView.visibility = View.VISIBLE
            }
            else {
                // E.g. the previous message at 10:00:00 and this one at 10:00:45 differ by 45000
                // ms, so the label hides; at 10:01:30 the gap is 90000 ms, so the time shows. A
                // gap of exactly 60000 ms also hides it.
                if (position > 0) {
                    val prevMessage = getItem(position - 1)
                    // 与上一条消息是否在1分钟内
                    if (Math.abs(curMessage.pushTime.time - prevMessage.pushTime.time) > 60000) {
                        datetimeView.visibility = View.VISIBLE
                        datetimeView.text = historyTimeFormat.format(curMessage.pushTime?.time)
                    }
                    else
                        datetimeView.visibility = View.GONE
                } else {
                    datetimeView.visibility = View.VISIBLE
                    datetimeView.text = historyTimeFormat.format(curMessage.pushTime?.time)
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing pushTime, is printed and the label is left unchanged.
            e.printStackTrace()
        }
    }

    /**
     * 更新订阅号消息详情的到达状态, 如果未是阅读状态
     */
    fun updatePushReadState(push: ServicePushInfo) {
        if (push.isRead)
            return
        // Already-read messages are skipped; otherwise the read state is written on SNSchedulers'
        // scheduler, and the row is refreshed on the main thread.
        Observable.just(push)
                .map{
                    ServiceBean.updateReadState(it, true)
                    it
                }
                .subscribeOn(SNSchedulers.scheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<ServicePushInfo>{
                    override fun accept(t: ServicePushInfo?) {
                        // Finds the row by equality with the emitted push, taking the last match.
                        val position = data.lastIndexOf(t)
                        notifyItemChanged(position)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        MLog.e(t)
                    }
                })
    }
}
