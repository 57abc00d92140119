/*
 * Shows a push that holds several messages as a nested vertical list. Clicks on inner items reach
 * the holder's onClick together with the tapped inner message. An optional shared view pool lets
 * nested lists reuse item views.
 */
package com.branoro.serviceno.adapter.helper

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

class MultiViewHolder(itemView: View) : SNChatViewHolder(itemView) {

    /**
     * When this is null, each nested list keeps its own recycled views.
     */
    var pool: RecyclerView.RecycledViewPool? = null

    constructor(itemView: View, pool: RecyclerView.RecycledViewPool?) : this(itemView) {
        this.pool = pool
    }

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        if (push == null || push.msgCollection == null) return
        val adapter = SNMultiAdapter()
        adapter.setOnClick { v, msg ->
            onClick?.invoke(v, push, msg)
        }
        // The list is copied, so later changes to msgCollection do not reach the adapter.
        adapter.setData(ArrayList(push.msgCollection))
        itemView.findViewById<RecyclerView>(R.id.mult_listview).adapter = adapter
        val context = itemView.context
        val manager = LinearLayoutManager(context)
        if(pool != null) {
            // recycleChildrenOnDetach returns the nested list's views to the shared pool when it
            // is detached, so other lists using the pool can reuse them.
            manager.recycleChildrenOnDetach = true
            itemView.findViewById<RecyclerView>(R.id.mult_listview).setRecycledViewPool(pool)
        }
        itemView.findViewById<RecyclerView>(R.id.mult_listview).layoutManager = manager
    }
}
