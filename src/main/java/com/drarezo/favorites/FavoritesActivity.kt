/*
 * Shows the favourites in a pull-to-refresh, load-more list fed by getFavoriteList, one page of 20
 * at a time, with the trimmed search text as keyword. A refresh and each search edit reload page
 * 1. Load more asks for the page after the adapter's current one, and the server's hasNextPage
 * turns load more on or off. delFavorite removes items from the adapter only after it succeeds. A
 * back press or a finished delete leaves selection mode.
 */
package com.drarezo.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.branoro.activity.McBaseActivity
import com.branoro.connect.R
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.session.widget.McAudioView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashSet

/**
 * The user's favourites, page by page, searchable by keyword: a merged record opens its messages, a voice plays;
 * a long press deletes one or starts selecting several to delete. Opened from a chat (startForChat), a tap offers
 * to send the favourite into that chat.
 */
class FavoritesActivity : McBaseActivity(), FavoritesListAdapter.KeywordWatcher, FavoritesListAdapter.OnItemClickListener {
    private lateinit var adapter: FavoritesListAdapter
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var searchEdit: EditText
    private lateinit var deleteBtn: Button
    /**
     * Session and peer of the chat this screen was opened for. Both are null when it is opened
     * elsewhere, and both must be set for a tap to offer sending.
     */
    private var chatSid: String? = null
    private var chatUid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_favorites_activity)
        setToolbarTitle(R.string.p_favorites_title)
        chatSid = intent.getStringExtra(EXTRA_SID)
        chatUid = intent.getStringExtra(EXTRA_UID)
        adapter = FavoritesListAdapter(this)
        adapter.setOnItemClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener { load(1) }
        // Before any page has loaded, the adapter's page is null, so this asks for page 1.
        refreshLayout.setOnLoadMoreListener { load((adapter.page?.pageNum ?: 0) + 1) }
        searchEdit = findViewById(R.id.search_edit)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every text change, so each typed character, reloads from page 1 with the new
            // keyword.
            override fun afterTextChanged(s: Editable?) = load(1)
        })
        deleteBtn = findViewById(R.id.delete_btn)
        deleteBtn.setOnClickListener { delete(adapter.selectedSet.toList()) }
        load(1)
    }

    /**
     * Blank or whitespace-only input becomes null, so the request carries no keyword at all.
     */
    override fun keyword(): String? = searchEdit.text.toString().trim().takeIf { it.isNotEmpty() }

    private fun load(pageNum: Int) {
        val params = FavoritesParam.Builder().keyword(keyword()).pageNum(pageNum).pageSize(PAGE_SIZE).build()
        Favorites.getInstance(this).getFavoriteList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<Result<Page>>())
                .subscribe(object : McObserver<Result<Page>>(this) {
                    override fun onSuccess(t: Result<Page>) {
                        adapter.addData(t.data)
                        // A null page or a hasNextPage of null or false turns load more off.
                        refreshLayout.setEnableLoadMore(t.data?.hasNextPage == true)
                    }

                    // Failures are swallowed here and report is overridden to do nothing, so a
                    // failed load shows nothing beyond the stopped indicator.
                    override fun onFailed(e: Throwable?) {}

                    override fun report(context: Context?, e: Throwable?) {}

                    // Both indicators are stopped because the same load serves refresh and load
                    // more, and only one of them is running.
                    override fun onFinal() {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }
                })
    }

    private fun delete(favorites: List<Favorite>) {
        // An empty selection makes no request.
        if (favorites.isEmpty()) return
        // All the ids go in one request as repeated ids form fields.
        Favorites.getInstance(this).delFavorite(*favorites.map { it.id }.toTypedArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<Result<Any>>())
                .subscribe(object : McObserver<Result<Any>>(this) {
                    override fun onSuccess(t: Result<Any>?) {
                        // Rows leave the list only after the server confirms; selection mode then
                        // closes.
                        favorites.forEach { adapter.removeItem(it) }
                        select(false)
                    }

                    override fun onFailed(e: Throwable?) {}

                    override fun report(context: Context?, e: Throwable?) {}
                })
    }

    private fun select(enable: Boolean) {
        // Leaving selection mode clears the adapter's select-all state before the set is emptied
        // and the checkboxes are hidden.
        if (!enable) adapter.setSelectAll(false, false)
        adapter.selectedSet.clear()
        adapter.enableSelect(enable)
        deleteBtn.visibility = if (enable) View.VISIBLE else View.GONE
        onSelectionChanged()
    }

    private fun onSelectionChanged() {
        deleteBtn.isEnabled = adapter.selectedSet.isNotEmpty()
        // The label shows the count: three checked items fill the string's placeholder with 3.
        deleteBtn.text = getString(R.string.p_favorites_delete_count, adapter.selectedSet.size)
    }

    override fun onBackPressed() {
        // The first back press leaves selection mode; only a second one closes the screen.
        if (adapter.enableSelect) select(false) else super.onBackPressed()
    }

    override fun onItemClick(v: View, holder: FavoritesHolder, item: Favorite) {
        // Only chat-message favourites react to a tap; serial returns other types for pushed links
        // and images, so those are ignored.
        val content = item.serial() as? IMMessage ?: return
        if (chatSid != null && chatUid != null) {
            FavoriteSendDialog.show(supportFragmentManager, chatSid!!, chatUid!!, content)
        } else if (content.messageSubType == MessageType.SubType.MESSAGE_CHAT_MERGE) {
            MergeMsgListActivity.start(this, item.sourceName, content)
        }
    }

    override fun onItemLongClick(view: View, holder: FavoritesHolder, item: Favorite): Boolean {
        AlertDialog.Builder(this)
                .setItems(arrayOf(getString(R.string.delete), getString(R.string.p_favorites_multi_select))) { _, which ->
                    if (which == 0) delete(listOf(item)) else select(true)
                }
                .show()
        return true
    }

    override fun onItemElementClick(v: View, holder: FavoritesHolder, item: Favorite) {
        (item.serial() as? IMMessage)?.let { (v as McAudioView).play(it) }
    }

    /**
     * The adapter maintains selectedSet itself; this only refreshes the button's enabled state and
     * its count.
     */
    override fun onCheckChange(v: View, holder: FavoritesHolder, item: Favorite, checked: Boolean, selectedIdSet: HashSet<Favorite>) {
        onSelectionChanged()
    }

    companion object {
        private const val PAGE_SIZE = 20
        /** The chat screen's extras naming its session and peer. */
        private const val EXTRA_SID = "sid"
        private const val EXTRA_UID = "uid"

        /**
         * Copies the sid and uid extras from the chat's intent under the same keys this screen
         * reads; a null context starts nothing.
         */
        fun startForChat(context: Context?, chatIntent: Intent) {
            if (context == null) return
            context.startActivity(Intent(context, FavoritesActivity::class.java)
                    .putExtra(EXTRA_SID, chatIntent.getStringExtra(EXTRA_SID))
                    .putExtra(EXTRA_UID, chatIntent.getStringExtra(EXTRA_UID)))
        }
    }
}
