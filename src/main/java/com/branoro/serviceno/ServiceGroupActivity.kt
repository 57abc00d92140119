/*
 * Shows the user's subscribed service accounts as a list grouped by business type, with
 * pull-to-refresh. On start, serviceBean is asked to load services, and the subscriptions stored
 * in the local database are read on an IO thread and sorted. refreshView then adds a title row
 * before each business-type group, marks each group's first and last rows with corner flags, and
 * hands the result to the adapter. An EventBus ServiceSubscribeChangeEvent with ADD, DELETE or
 * REFRESH rereads the database. A refresh-failure event only stops the pull animation, and a
 * disable event removes one row from the adapter.
 */
package com.branoro.serviceno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.LayoutInflaterCompat
import android.support.v4.view.LayoutInflaterFactory
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import com.drarezo.base.BaseActivity
import com.drarezo.log.MLog
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.SizeUtils
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader
import com.branoro.common.sdk.util.SystemUtil
import com.branoro.commonui.CommonApplication
import com.branoro.serviceno.adapter.ServiceGroupAdapterNew
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.dao.ServiceDao
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent.Action
import com.branoro.serviceno.event.SubscribeRefreshFailEvent
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.util.SNCateHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.Comparator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceGroupActivity : BaseActivity<CommonApplication>() {

    private lateinit var recyclerView: RecyclerView
    private val adapter = ServiceGroupAdapterNew()
    internal var empty_layout: View? = null
    lateinit var inflater: LayoutInflater

    internal lateinit var refreshLayout: SmartRefreshLayout
    internal var serviceBean: ServiceBean? = null

    internal var service_list: String? = null

    /**
     * Besides closing the dialog, this stops both the refresh and the load-more animations after
     * 500 ms, so refreshView and the refresh-failure handler end the pull header by calling it.
     */
    override fun hideTipsDialog() {
        super.hideTipsDialog()
        refreshLayout.finishRefresh(500)
        refreshLayout.finishLoadMore(500)
    }

    override fun actionBarColor(): Int {
        return resources.getColor(android.R.color.transparent)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate and setContentView, so the layout
        // inflated below already goes through it. delegate.createView builds each view as usual,
        // and Emojix.wrapView is applied to the result.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this@ServiceGroupActivity), object : LayoutInflaterFactory {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                val view = delegate.createView(parent, name, context, attrs)
                Emojix.wrapView(view)
                return view
            }
        })
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_group)
        refreshLayout = findViewById(R.id.pull_refresh_layout)
        empty_layout = findViewById(R.id.empty_layout)
        recyclerView = findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        service_list = getString(R.string.service_list)
        // init must run before afterViews, because the refresh listener and handlerData there
        // dereference serviceBean with !!.
        init()
        afterViews()
    }


    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.sn_bg_color)
    }

    private fun init() {
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        serviceBean = ServiceBean.getInstance()

    }

    /**
     * 控件初始化操作
     */
    internal fun afterViews() {
        setToolbarTitle(service_list)
        disableToolbarElevation()
        val params = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(this, 56f))

        //init pull refresh layout
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setRefreshHeader(McPullRefreshHeader(context))
        // A pull asks serviceBean to reload. The header stays open until hideTipsDialog runs,
        // either from refreshView or from a SubscribeRefreshFailEvent.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            closeSearch()
            serviceBean!!.loadService()
        }

        adapter.setItemClickListener(object : ServiceGroupAdapterNew.OnItemClickListener {
            override fun onItemClick(info: ServiceInfo?) {
                val intent = Intent(this@ServiceGroupActivity, ServiceChatActivity::class.java)
                // The chat screen gets the service id under the "sid" extra, and info must be
                // non-null here.
                intent.putExtra("sid", info!!.sid)
                startActivity(intent)
            }

        })

        adapter.setItemDeleteListener(object : ServiceGroupAdapterNew.OnItemClickListener {
            override fun onItemClick(info: ServiceInfo?) {
                // The delete listener opens an unsubscribe dialog for the tapped item, shown on
                // this activity.
                UnSubscibeFragment.newInstance().setCurSubscribeInfo(info).show(activity as FragmentActivity)
            }

        })

        // A reload is requested from serviceBean, and then the subscriptions already stored
        // locally are rendered.
        handlerData()

        handleDataLocal()

    }

    private fun closeSearch() {
    }

    /**
     * 添加服务号
     */
    private fun toAddServiceNoPage() {
        startActivity(Intent(this, ServiceAddActivity::class.java))
    }


    private fun handlerData() {
        serviceBean!!.loadService()
    }

    private fun handleDataLocal() {
        // Any row left swiped open is closed before the list is replaced.
        runOnUiThread(Runnable { adapter.closeSwipe() })
        // The single empty string only starts one pass and its value is ignored. bindToLifecycle
        // ties the query to this activity's lifecycle.
        Observable.just("")
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(Function<String, List<ServiceInfo>> { it ->
                    val dao = ServiceDao(this@ServiceGroupActivity)
                    val lists = dao.querySubed()
                    // Rows are ordered by businessType ascending, and within a type by letter,
                    // ignoring case. If either letter is null the pair counts as equal. For
                    // example, (2,"b"), (1,"c"), (1,"A") sorts to (1,"A"), (1,"c"), (2,"b").
                    lists.sortWith(Comparator { info, info2 ->
                        return@Comparator when {
                            info.businessType != info2.businessType -> info.businessType - info2.businessType
                            info.letter == null || info2.letter == null -> 0
                            else -> info.letter.compareTo(info2.letter, ignoreCase = true)
                        }
                    })
                    return@Function lists
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list -> refreshView(list) })
        { e -> MLog.e(e) }
    }

    /**
     * lists must already be sorted by businessType, so that each type forms one run. For [A(1),
     * B(1), C(2)] the result is [title1, A, B, title2, C]: A and C get topCorner, while B and C
     * get bottomCorner.
     */
    private fun refreshView(lists: List<ServiceInfo>) {
        val tempList = mutableListOf<ServiceInfo>()
        tempList.addAll(lists)
        var bType = -1
        for ((i, info) in lists.withIndex()) {
            // The first item opens the first group, so its title is put at index 0 and bType
            // starts from its type. Because of that, the check below skips it.
            if (i == 0) {
                info.topCorner = true
                bType = info.businessType
                val serviceInfo = ServiceInfo()
                serviceInfo.setTitle(resources.getString(SNCateHelper.getCateName(bType)))
                serviceInfo.businessType = bType
                tempList.add(0, serviceInfo)
            }
            if (bType != info.businessType) {
                info.topCorner = true
                // A change of type means the previous item closed its group. The flag is set on
                // the shared ServiceInfo object, which tempList also holds.
                lists[i - 1].bottomCorner = true
                bType = info.businessType
                val serviceInfo = ServiceInfo()
                serviceInfo.setTitle(resources.getString(SNCateHelper.getCateName(bType)))
                // indexOf gives the item's position in tempList, which has already moved right by
                // the titles inserted earlier, so the new title lands just before it.
                tempList.add(tempList.indexOf(info), serviceInfo)
            }
            if (i == lists.size - 1) {
                info.bottomCorner = true
            }
        }
        // This ends the pull-refresh animation once data is shown.
        hideTipsDialog()
        runOnUiThread(Runnable {
            adapter.setData(tempList)
            adapter.notifyDataSetChanged()
            // The empty view is shown only when the adapter has no rows at all, title rows
            // included.
            if (adapter.itemCount > 0) {
                empty_layout!!.visibility = View.GONE
            } else {
                empty_layout!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * This is delivered on a background thread. handleDataLocal switches to IO and then to the
     * main thread by itself.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        when (event.action) {
            Action.ADD,
            Action.DELETE,
            Action.REFRESH -> handleDataLocal()
        }
    }

    /**
     * A failed refresh only closes the dialog and the pull animation, and leaves the current list
     * in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubscribeRefreshFailEvent) {
        hideTipsDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceDisableEvent) {
        // The first row whose sid matches the disabled service is found and removed from the
        // adapter.
        val list = adapter.data
        val size = list.size
        var index = -1
        val sid = event.serviceInfo.sid
        for (i in 0 until size) {
            val info = list[i]
            if (sid == info.sid) {
                index = i
                break
            }
        }
        adapter.removeData(index)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.service_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add menu item opens ServiceAddActivity, and other items go to the default handling.
        if (item.itemId == R.id.add) {
            toAddServiceNoPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden whenever the activity leaves the foreground.
        SystemUtil.hideSoftInput(this)
    }
}
