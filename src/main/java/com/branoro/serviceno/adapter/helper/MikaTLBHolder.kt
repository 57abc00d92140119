/*
 * Renders an assistant answer as a title, a nested list of its list entries and a confirm button.
 * The button forwards taps to onClick, and its background reflects whether the push is read. Every
 * failure in binding is logged, not thrown.
 */
package com.branoro.serviceno.adapter.helper

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drarezo.log.MLog
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.MikaTlbAdapter
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach
import org.json.JSONObject

class MikaTLBHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        try {
            var answerData = push?.getServiceMikaInfo()?.answerData
            // Without a push or answer data nothing is bound, so the views keep whatever state
            // they had before.
            if (push == null || answerData == null) return
            val title = answerData.optString("text")
            // If the title or divider cannot be set, both are hidden. If the views themselves are
            // missing, this catch throws again and the outer catch logs it.
            try {
                itemView.findViewById<TextView>(R.id.title).also {
                    it.text = title
                    it.visibility = View.VISIBLE
                }
                itemView.findViewById<View>(R.id.div).visibility = View.VISIBLE
            } catch (e: Exception) {
                itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
                itemView.findViewById<View>(R.id.div).visibility = View.GONE
            }
            // A new layout manager and adapter are created on every bind, so the nested list shows
            // only this push's entries.
            itemView.findViewById<RecyclerView>(R.id.content).run {
                layoutManager = LinearLayoutManager(itemView.context)
                var list = mutableListOf<JSONObject>()
                answerData.optJSONArray("list")?.forEach(JSONObject::class.java) {
                    list.add(it)
                }
                adapter = MikaTlbAdapter(list)
            }
            itemView.findViewById<Button>(R.id.mika_btn_ok).run {
                setOnClickListener {
                    onClick?.invoke(it, push, null)
                }
                // Read pushes get the disabled-looking background, but the click listener stays
                // set in both cases.
                if (push.isRead) {
                    setBackgroundResource(R.drawable.sn_chat_send_btn_unable)
                } else {
                    setBackgroundResource(R.drawable.sn_chat_send_btn)
                }
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
    }
}
