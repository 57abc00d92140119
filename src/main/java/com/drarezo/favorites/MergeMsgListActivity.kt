/*
 * Lists the messages packed into one merged chat message. The caller passes the message's string
 * form in an intent extra, and this screen parses it back with IMMessage's Gson. Each inner
 * message is bound to a text row showing the sender name, the formatted time and the body.
 */
package com.drarezo.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.branoro.activity.McBaseActivity
import com.branoro.connect.R
import com.drarezo.im.api.model.IMMessage
import com.drarezo.util.TimeUtil

/**
 * A merged chat record opened from a chat or the favourites: the messages it holds, one row each
 * with the sender, the time and the text.
 */
class MergeMsgListActivity : McBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        setContentView(list)
        setToolbarTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        // A missing extra or a message without merged content leaves an empty list instead of
        // failing, since Gson returns null for a null string.
        val message = IMMessage.getGson().fromJson(intent.getStringExtra(EXTRA_MESSAGE), IMMessage::class.java)
        val messages: List<IMMessage> = message?.elementMergeMsg ?: emptyList()
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<MergeMsgHolder>() {
            override fun getItemCount() = messages.size

            // Every row uses the text layout whatever the inner message type is; the ?. lookups
            // skip any view that layout lacks.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MergeMsgHolder(parent, R.layout.p_favorites_recycler_item_txt)

            override fun onBindViewHolder(holder: MergeMsgHolder, position: Int) {
                val item = messages[position]
                holder.itemView.findViewById<TextView>(R.id.name)?.text = item.fName
                holder.itemView.findViewById<TextView>(R.id.date)?.text = TimeUtil.transformMessageTimeFor12(holder.itemView.context, item.millisTimestamp)
                holder.itemView.findViewById<TextView>(R.id.description)?.text = item.body
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE = "message"

        fun start(context: Context?, title: String?, msg: IMMessage) {
            if (context == null) return
            val intent = Intent(context, MergeMsgListActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_MESSAGE, msg.toString())
            context.startActivity(intent)
        }
    }
}
