/*
 * Drives a RecyclerView list of to-do messages whose rows can be swiped open for reply, select and
 * delete actions, and which has a checkbox multi-select mode. addData fills the backing list, and
 * a full bind sets up each row's text, date, source line and click handlers. Partial binds carry a
 * bit-flag payload and only refresh the checkbox visibility, the content offset or the checked
 * state. Three fields hold the selection state and are read by both bind paths and by
 * getSelectedItems: enableCheck, selectAll and selectedSet, which is keyed by message mid. User
 * actions are reported through OnItemClickListener.
 */
package com.drarezo.todo

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.session.bean.SessionSubtextBean
import com.drarezo.util.SizeUtils
import com.drarezo.util.TimeUtil
import com.branoro.connect.R
import com.branoro.glide.GlideUtil
import kotlinx.android.synthetic.main.p_msg_todo_recycler_item_todo_msg.view.*

class TodoMsgListAdapter : RecyclerSwipeAdapter<TodoMsgListAdapter.TodoHolder>() {
    // Backing list that bind positions index into; addData replaces its contents rather than
    // appending to them.
    private val data: ArrayList<IMMessage> = ArrayList()
    // Select mode. While it is on, swiping is disabled, the checkbox is shown, and taps on the row
    // or the reply button toggle the checkbox instead of reaching the listener.
    private var enableCheck: Boolean = false
    // While true, every row is drawn checked and getSelectedItems returns the whole list;
    // unchecking any single row clears it.
    private var selectAll: Boolean = false
    // Mids of the checked messages. As a set, repeated adds of one mid leave a single entry.
    private val selectedSet: HashSet<String> = HashSet()

    // With 0, rows show the to-do add timestamp and report long clicks; any other value shows the
    // message timestamp and sets no long-click handlers.
    var type = 0
    private var mItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(holder: TodoHolder, message: IMMessage)
        fun onItemLongClick(holder: TodoHolder, message: IMMessage)
        fun onItemReplyClick(holder: TodoHolder, message: IMMessage)
        fun onItemMultiSelect(holder: TodoHolder, message: IMMessage)
        fun onItemDelete(holder: TodoHolder, message: IMMessage)
        fun onItemCheckChange(holder: TodoHolder, message: IMMessage, check: Boolean, selectedSet: Set<String>)
    }

    // Clears the list before adding, so the insert at 0 leaves exactly the given messages, and
    // then redraws every row.
    fun addData(list: List<IMMessage>) {
        data.clear()
        data.addAll(0, list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    // Returns true only when the mode actually changes. Leaving select mode also drops the
    // selection and sends both flags (1 or 2 = 3), so one partial rebind hides the checkboxes and
    // unchecks them.
    fun enableSelect(enableSelect: Boolean): Boolean {
        if (enableCheck != enableSelect) {
            this.enableCheck = enableSelect
            if (!enableSelect) {
                selectAll = false
                selectedSet.clear()
                notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECT_ALL or PAYLOAD_MULTI_SELECT)
            } else {
                notifyItemRangeChanged(0, itemCount, PAYLOAD_MULTI_SELECT)
            }

            return true
        }
        return false
    }

    // Selecting all also puts every current mid into selectedSet, so unchecking one row
    // afterwards, which clears selectAll, still leaves the other rows selected. Only checked
    // states are refreshed.
    fun selectAll(selectAll: Boolean) {
        this.selectAll = selectAll
        if (!selectAll) {
            selectedSet.clear()
        } else {
            data.forEach {
                selectedSet.add(it.mid)
            }
        }
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECT_ALL)
    }

    // With selectAll set this returns the adapter's own list; otherwise it returns a filtered list
    // that keeps list order.
    fun getSelectedItems(): List<IMMessage> {
        return if (selectAll) {
            data
        } else {
            data.filter { selectedSet.contains(it.mid) }
        }
    }

    // A single message is found with indexOf, which uses equals, and its removal is animated. Any
    // other count, including zero, removes the first match of each message and redraws the whole
    // list.
    fun removeData(vararg messageArgs: IMMessage) {
        if (messageArgs.size == 1) {
            val index = data.indexOf(messageArgs[0])
            if (index > -1) {
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        } else {
            for (m in messageArgs) {
                data.remove(m)
            }
            notifyDataSetChanged()
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.p_msg_todo_recycler_item_todo_msg, parent, false)
        return TodoHolder(view)
    }

    override fun getItemCount() = data.size

    // Only the first payload is read, and it is tested as an Int bitmask. For example, 3 animates
    // the checkbox offset and then refreshes the checked state. An empty payload list falls back
    // to a full bind.
    override fun onBindViewHolder(holder: TodoHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (payloads[0] as Int and PAYLOAD_MULTI_SELECT == PAYLOAD_MULTI_SELECT) {
                bindSelectableState(holder, position, true)
            }

            if (payloads[0] as Int and PAYLOAD_SELECT_ALL == PAYLOAD_SELECT_ALL) {
                bindSelectState(holder, position)
            }
        }
    }

    override fun onBindViewHolder(holder: TodoHolder, position: Int) {
        val msg = data[position]
        GlideUtil.createContactHead(holder.itemView.avatar, msg)
        holder.itemView.name.text = msg.fName
        msg.setTag(R.id.msg_todo, true)
        holder.itemView.content.text = SessionSubtextBean.getSessionSubtext(holder.itemView.context, msg)

        // The timestamp comes from a local extra stored with the message, not from the message's
        // own time.
        if (type == 0) {
            holder.itemView.date.text = TimeUtil.transformMessageTime2(holder.itemView.context, msg.getLocalExtValue("extra_add_todo_timestamp"))

            holder.itemView.item_layout.setOnLongClickListener {
                if (!enableCheck) {
                    mItemClickListener?.onItemLongClick(holder, msg)
                }
                // Returning false does not consume the long press.
                false
            }

            holder.itemView.from_layout.setOnLongClickListener {
                if (!enableCheck) {
                    mItemClickListener?.onItemLongClick(holder, msg)
                }
                false
            }
        } else {
            holder.itemView.date.text = TimeUtil.transformMessageTime(holder.itemView.context, msg.timestamp)
        }

        // bindSelectableState below sets isSwipeEnabled again, also on partial rebinds, so swiping
        // is disabled only while select mode is on.
        holder.itemView.swipe_layout.isSwipeEnabled = !enableCheck

        // With no tag1 value, or an empty one, the line names the contact. Otherwise the tag text
        // is middle-ellipsized to fit maxWidth minus 10 pixels.
        var from = ""
        if (TextUtils.isEmpty(msg.getTag(R.id.tag1)?.toString() ?: "")) {
            from = holder.itemView.context.getString(R.string.p_msg_todo_from_contact, msg.fName)
            holder.itemView.from.text = from
        } else {
            from = holder.itemView.context.getString(R.string.p_msg_todo_from_format, msg.getTag(R.id.tag1).toString())
            holder.itemView.from.text = TextUtils.ellipsize(from, holder.itemView.from.paint, holder.itemView.from.maxWidth - 10f, TextUtils.TruncateAt.MIDDLE)
        }

        // A full bind places the content without animation, so a recycled row shows the current
        // mode at once.
        bindSelectableState(holder, position, false)
        bindSelectState(holder, position)

        // In select mode the tap is routed through the checkbox click handler, which keeps all
        // toggle logic in one place.
        holder.itemView.item_layout.setOnClickListener {
            if (enableCheck) {
                holder.itemView.checkbox.performClick()
            } else {
                mItemClickListener?.onItemClick(holder, msg)
            }
        }
        // The reply action is offered only for received messages of the common or rich-text chat
        // subtypes.
        if (!msg.isSender && (msg.messageSubType == MessageType.SubType.MESSAGE_CHAT_COMMON || msg.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT)) {
            holder.itemView.action_reply.visibility = View.VISIBLE
            holder.itemView.action_reply.setOnClickListener {
                if (enableCheck) {
                    holder.itemView.checkbox.performClick()
                } else {
                    mItemClickListener?.onItemReplyClick(holder, msg)
                }
            }
        } else {
            holder.itemView.action_reply.visibility = View.GONE
        }

        holder.itemView.action_select.setOnClickListener {
            actionMultipleChoice(holder, msg)
        }

        holder.itemView.action_delete.setOnClickListener {
            actionDelete(holder, msg)
        }

        // The click handler below sets isChecked itself, based on the adapter state.
        holder.itemView.checkbox.enableToggleOnClick(false)
        holder.itemView.checkbox.setOnClickListener {
            // Example: with selectAll on, tapping a row unchecks it, removes its mid and clears
            // selectAll. The other mids stay, because selectAll had added them.
            if (selectAll || selectedSet.contains(msg.mid)) {
                holder.itemView.checkbox.isChecked = false
                selectedSet.remove(msg.mid)
                selectAll = false
            } else {
                holder.itemView.checkbox.isChecked = true
                selectedSet.add(msg.mid)
            }
            // The live selectedSet is passed, not a copy.
            mItemClickListener?.onItemCheckChange(holder, msg, holder.itemView.checkbox.isChecked, selectedSet)
        }
    }

    // Closes the swipe, turns on select mode for all rows, then clicks this row's checkbox so it
    // becomes checked. If select mode was already on, the click toggles the row, so an already
    // checked row becomes unchecked.
    fun actionMultipleChoice(holder: TodoHolder, msg: IMMessage) {
        holder.itemView.swipe_layout.close()
        enableSelect(true)
        holder.itemView.checkbox.performClick()
        mItemClickListener?.onItemMultiSelect(holder, msg)
    }

    // Closes every open swipe row first. Removing the item is left to the listener, for example
    // through removeData.
    fun actionDelete(holder: TodoHolder, msg: IMMessage) {
        mItemManger.closeAllItems()
        mItemClickListener?.onItemDelete(holder, msg)
    }

    private fun bindSelectableState(holder: TodoHolder, position: Int, animate: Boolean) {
        holder.itemView.swipe_layout.isSwipeEnabled = !enableCheck
        if (enableCheck) {
            holder.itemView.checkbox.visibility = View.VISIBLE
            // In select mode the content slides right by 52dp to make room for the checkbox, over
            // 300 ms when animated.
            val tx = SizeUtils.dp2px(holder.itemView.context, 52f)
            if (animate) {
                holder.itemView.content_layout.animate().translationX(tx.toFloat()).setDuration(300).start()
            } else {
                holder.itemView.content_layout.translationX = tx.toFloat()
            }
        } else {
            holder.itemView.checkbox.visibility = View.GONE
            if (animate) {
                holder.itemView.content_layout.animate().translationX(0f).setDuration(300).start()
            } else {
                holder.itemView.content_layout.translationX = 0f
            }
        }
    }

    private fun bindSelectState(holder: TodoHolder, position: Int) {
        val m = data[position]
        holder.itemView.checkbox.setChecked(selectAll || selectedSet.contains(m.mid), false)
    }


    class TodoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Bit flags that can be combined with or: 1 for select mode, 2 for checked state.
         */
        private const val PAYLOAD_MULTI_SELECT: Int = 1 shl 0
        private const val PAYLOAD_SELECT_ALL: Int = 1 shl 1
    }
}
