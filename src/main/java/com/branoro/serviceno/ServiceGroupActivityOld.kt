/*
 * Shows the user's subscribed services as a list grouped under sticky headers that collapse and
 * expand, with a search row above it and a count footer below it. The activity loads the
 * subscribed rows from ServiceDao on an IO thread, sorts them with
 * ServiceGroupActivityOldTypeLetterOrder and hands them to ServiceGroupAdapter on the main thread.
 * A pull-to-refresh or a startup call asks ServiceBean to load services. Event handlers reload the
 * local list on subscription changes, stop the refresh spinner on failure, and drop a disabled
 * service. Filtering goes through the adapter, and refreshFooter must run after each filter or
 * data change so the count stays in step.
 */
package com.branoro.serviceno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.LayoutInflaterCompat
import android.support.v4.view.LayoutInflaterFactory
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.drarezo.base.BaseActivity
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.SizeUtils
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader
import com.branoro.common.sdk.util.SystemUtil
import com.branoro.commonui.CommonApplication
import com.branoro.serviceno.adapter.ServiceGroupAdapter
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.dao.ServiceDao
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent
import com.branoro.serviceno.event.SubscribeRefreshFailEvent
import com.branoro.serviceno.info.ServiceInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.sql.SQLException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Holds the list, refresh layout, search header and footer views, which onCreate and afterViews
 * wire together before any data arrives.
 */
class ServiceGroupActivityOld : BaseActivity<CommonApplication>() {

    lateinit var stickyListHeadersListView: ExpandableStickyListHeadersListView
    internal lateinit var refreshLayout: SmartRefreshLayout
    internal var empty_layout: View? = null
    internal var dialog_tv: TextView? = null

    private var headerView: View? = null
    private var ll_search: View? = null
    private var et_search: EditText? = null
    internal var service_group_footer: String? = null
    internal var service_list: String? = null
    private var footer_tv: TextView? = null
    private var serviceBean: ServiceBean? = null
    private lateinit var adapter: ServiceGroupAdapter
    lateinit var inflater: LayoutInflater
    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate so it is in place before any layout is
        // inflated. Each view is built by the activity's delegate and then passed to
        // Emojix.wrapView.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), object : LayoutInflaterFactory {
            override fun onCreateView(view: View?, s: String?, context: Context?, attributeSet: AttributeSet?): View? {
                val createView = delegate.createView(view, s, context!!, attributeSet!!)
                Emojix.wrapView(createView)
                return createView
            }
        })
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_group_old)
        refreshLayout = findViewById(R.id.pull_refresh_layout)
        stickyListHeadersListView = findViewById(R.id.list_view)
        empty_layout = findViewById(R.id.empty_layout)
        dialog_tv = findViewById(R.id.dialog_tv)
        // Footer text is a format string that takes the visible item count.
        service_group_footer = getString(R.string.service_group_footer)
        service_list = getString(R.string.service_list)
        // init must run before afterViews, because afterViews uses the inflater and the adapter
        // that init creates.
        init()
        afterViews()
    }

    override fun actionBarColor(): Int {
        return resources.getColor(android.R.color.transparent)
    }

    /**
     * Creates the adapter with its row callbacks and toggles header collapse on tap.
     */
    private fun init() {
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        adapter = ServiceGroupAdapter()
        adapter.setAction(object : ServiceGroupAdapter.ServiceAction {
            // A delete request on a row opens the unsubscribe dialog for that row's info. A null
            // info does nothing.
            override fun onDel(info: ServiceInfo?) {
                if (info == null) {
                    return
                }
                UnSubscibeFragment.newInstance().setCurSubscribeInfo(info).show(getActivity() as FragmentActivity)
            }

            // Tapping a row opens the chat screen for the row's sid, passed as the "sid" extra.
            override fun onClick(info: ServiceInfo?) {
                if (info == null) {
                    return
                }
                val intent = Intent(this@ServiceGroupActivityOld, ServiceChatActivity::class.java)
                intent.putExtra("sid", info.sid)
                startActivity(intent)
            }

            // Lets the adapter ask the list view whether a group is collapsed, so rows can be
            // drawn to match.
            override fun isHeaderCollapsed(headerId: Long?): Boolean {
                return stickyListHeadersListView.isHeaderCollapsed(headerId!!)
            }
        })

        serviceBean = ServiceBean.getInstance()
        stickyListHeadersListView.setOnHeaderClickListener(object : StickyListHeadersListView.OnHeaderClickListener {
            override fun onHeaderClick(l: StickyListHeadersListView?, header: View?, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
                // The header arrow image is switched to match the new state. A collapsed group is
                // expanded, and an expanded group is collapsed.
                if (stickyListHeadersListView.isHeaderCollapsed(headerId)) {
                    stickyListHeadersListView.expand(headerId)
                    val arrow = header?.findViewById<ImageView>(R.id.arrow)
                    arrow?.setImageResource(R.drawable.p_contacts_arrow_collapse)
                } else {
                    stickyListHeadersListView.collapse(headerId)
                    val arrow = header?.findViewById<ImageView>(R.id.arrow)
                    arrow?.setImageResource(R.drawable.p_contacts_arrow_open)
                }
            }

            fun onHeaderLongClick(l: StickyListHeadersListView?, header: View?, itemPosition: Int, headerId: Long, currentlySticky: Boolean): Boolean {
                return false
            }
        })
    }

    /**
     * Sets the toolbar, then builds the search header and footer. It attaches both before
     * setAdapter, then configures pull-to-refresh. Finally it starts a remote load and shows the
     * local data at once.
     */
    internal fun afterViews() {
        setToolbarTitle(service_list)
        disableToolbarElevation()

        headerView = inflater.inflate(R.layout.sn_view_search, null)
        // The header row is a fixed 56dp tall, converted to pixels for the current screen density.
        val params = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 56f))
        et_search = headerView!!.findViewById(R.id.et_search) as EditText
        ll_search = headerView!!.findViewById<View>(R.id.ll_search)
        headerView!!.layoutParams = params
        // Tapping the header shows the hidden search box, focuses it and forces the soft keyboard
        // open.
        headerView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_search!!.visibility = View.VISIBLE
                et_search!!.requestFocus()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(et_search, InputMethodManager.SHOW_FORCED)
            }
        })

        et_search!!.addTextChangedListener(object : TextWatcher {
            // The clear icon shows only while the search box has text, and hides once the text is
            // empty.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.clear).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.clear).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })


        et_search?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action runs a filter, so typing alone never changes
                // the list. Other editor actions return false so the default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterServiceNo(v.text.toString())
                    return true
                }
                return false
            }
        })
        et_search!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back in the search box closes the search: it hides and empties the field and
                // moves focus to ll_search. An empty key then resets the filter. Returning true
                // keeps the key from also leaving the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    et_search!!.visibility = View.GONE
                    et_search!!.setText("")
                    ll_search!!.requestFocus()
                    filterServiceNo("")
                    return true
                }
                return false
            }
        })

        headerView?.let {
            val clear = it.findViewById<ImageView>(R.id.clear)
            clear?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // This empties the text only. The list keeps its current filter until a new
                    // search or a close resets it.
                    et_search?.setText("")
                }
            })
        }

        val footer = inflater.inflate(R.layout.view_service_group_footer, null)
        footer_tv = (footer.findViewById(R.id.footer_tv) as TextView?)
        // Header and footer are added before setAdapter.
        stickyListHeadersListView.addHeaderView(headerView)
        stickyListHeadersListView.addFooterView(footer)

        stickyListHeadersListView.setAdapter(adapter)

        refreshLayout.setEnableRefresh(true)
        // Refresh is by pull only, with no overscroll bounce or drag.
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setRefreshHeader(McPullRefreshHeader(context))
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Any open search is closed first, so the reloaded list is shown unfiltered.
                closeSearch()
                serviceBean!!.loadService()
            }

        })
        handlerData()
        handleDataLocal()
    }

    /**
     * Hides the keyboard, hides and empties the search field, and resets the filter to an empty
     * key.
     */
    private fun closeSearch() {
        SystemUtil.hideSoftInput(this)
        headerView!!.clearFocus()
        et_search!!.visibility = View.GONE
        et_search!!.setText("")
        filterServiceNo("")
    }

    /**
     * Filters through the adapter and then recomputes the footer from the new count.
     */
    private fun filterServiceNo(key: String) {
        adapter.filter(key)
        refreshFooter()
    }

    private fun toAddServiceNoPage() {
        startActivity(Intent(this, ServiceAddActivity::class.java))
    }

    /**
     * Asks ServiceBean to load services. The list changes only when the event handlers below
     * react.
     */
    private fun handlerData() {
        serviceBean!!.loadService()
    }

    /**
     * Can be called from the background event handler, so the swipe reset is posted to the UI
     * thread. The emitted item only starts the chain, and its value is ignored.
     */
    private fun handleDataLocal() {
        runOnUiThread(object : Runnable {
            override fun run() {
                adapter.closeSwipe()
            }
        })
        Observable.just("").observeOn(Schedulers.io()).compose(bindToLifecycle()).map(object : Function<String, List<ServiceInfo>> {
            @Throws(SQLException::class)
            override fun apply(it: String): List<ServiceInfo> {
                // Runs on an IO thread, so the database query and sort never block the UI. A
                // thrown SQLException goes to ServiceGroupActivityOldLoadErrorLogger, not to
                // refreshView.
                val lists = ServiceDao(this@ServiceGroupActivityOld).querySubed()
                lists.sortWith(ServiceGroupActivityOldTypeLetterOrder)
                return lists
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<List<ServiceInfo>> {
            override fun accept(lists: List<ServiceInfo>) {
                refreshView(lists)
            }
        }, ServiceGroupActivityOldLoadErrorLogger)
    }

    /**
     * Ends the refresh spinner, swaps in the new data and updates the footer. It shows the empty
     * layout when the adapter count is zero or less.
     */
    private fun refreshView(lists: Collection<ServiceInfo>) {
        hideTipsDialog()
        runOnUiThread(object : Runnable {
            override fun run() {
                adapter.setData(lists)
                adapter.notifyDataSetChanged()
                refreshFooter()
                if (adapter.getCount() <= 0) {
                    empty_layout!!.visibility = View.VISIBLE
                } else {
                    empty_layout!!.visibility = View.GONE
                }
            }
        })
    }

    /**
     * For example, with 5 items the count 5 is placed into the footer template. The footer is
     * hidden in filter mode or when the count is 0, so a filtered count is never shown.
     */
    private fun refreshFooter() {
        footer_tv!!.setText(String.format(service_group_footer!!, *arrayOf<Any>(adapter.getCount())))
        if (adapter.isFilterMode || adapter.getCount() == 0) {
            if (footer_tv != null) {
                footer_tv!!.visibility = View.GONE
            }
        } else {
            if (footer_tv != null) {
                footer_tv!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 订阅变化后的操作。
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        // Add, delete and refresh all rebuild the list from the database. This handler is
        // delivered on a background thread, which handleDataLocal allows for. Other actions are
        // ignored.
        when (event.action) {
            ServiceSubscribeChangeEvent.Action.ADD, ServiceSubscribeChangeEvent.Action.DELETE, ServiceSubscribeChangeEvent.Action.REFRESH -> {
                handleDataLocal()
            }
            else -> {
            }
        }
    }

    /**
     * 订阅刷新失败时被调用。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubscribeRefreshFailEvent) {
        // The refresh failed, so only the dialog and spinner are closed. The shown data stays as
        // it was.
        hideTipsDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceDisableEvent) {
        // Scans the data for the first entry whose sid matches the disabled service. For example,
        // with sids [a, b, c] and an event for b, findPS becomes 1 and that row is removed. If no
        // sid matches, findPS remains -1 when removeData is called.
        val datas = adapter.getDatas()
        val l = datas.size
        var findPS = -1
        val sid = event.serviceInfo.sid
        var i = 0
        while (i < l) {
            val info = datas.get(i)
            if (sid == info.sid) {
                findPS = i
                break
            }
            i++
        }
        adapter.removeData(findPS)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the add action, which opens ServiceAddActivity when it is selected.
        menuInflater.inflate(R.menu.service_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.add -> {
                toAddServiceNoPage()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over the next screen.
        SystemUtil.hideSoftInput(this)
    }

    override fun hideTipsDialog() {
        super.hideTipsDialog()
        // Both refresh and load-more are finished with a 500 ms delay. Every path that closes the
        // tips dialog also stops the pull-to-refresh animation.
        refreshLayout.finishRefresh(500)
        refreshLayout.finishLoadMore(500)
    }

}
