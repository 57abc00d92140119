/*
 * A nested recycler adapter that lists the entries of one multi-entry message. Position 0 inflates
 * a header layout and every later position inflates a middle layout. Each bind sets the title and
 * a divider and loads imgurlS into the cover image with Glide. A click reports the bound entry
 * through the onClick callback.
 */
package com.branoro.serviceno.adapter.helper

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.widget.SNCoverView
import java.util.ArrayList

class SNMultiAdapter : RecyclerView.Adapter<SNMultiItemViewHolder>() {

    /**
     * Replacing this list does not notify the adapter, so the caller must refresh the list itself.
     */
    var data: List<ServiceMessageInfo> = ArrayList()

    /**
     * These codes are local to this adapter and are unrelated to the chat view type constants.
     */
    private val VIEW_TYPE_MULTI_HEADER = 1
    private val VIEW_TYPE_MULTI_ITEM = 2

    var onClick: ((View, ServiceMessageInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SNMultiItemViewHolder {
        return if (viewType == VIEW_TYPE_MULTI_HEADER) {
            SNMultiItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.sn_chat_multi_header_item, parent, false)
            )
        } else {
            SNMultiItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.sn_chat_multi_mid_item, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_MULTI_HEADER
            else -> VIEW_TYPE_MULTI_ITEM
        }
    }

    override fun onBindViewHolder(holder: SNMultiItemViewHolder, position: Int) {
        val element = getItem(position)
        if (element != null) {
            holder.itemView?.findViewById<TextView>(R.id.title)?.text = element.title
            // Reset to GONE first because a recycled middle row may still show the divider from an
            // earlier position.
            holder.itemView?.findViewById<View>(R.id.div)?.visibility = View.GONE
            // Position 0 is the header and position 1 is the first middle row, so the divider
            // appears only from position 2 onward.
            if (position > 1) {
                holder.itemView?.findViewById<View>(R.id.div)?.visibility = View.VISIBLE
            }
            // If the layout has no image view, binding stops here, so no image is loaded and no
            // click listener is set.
            holder.itemView?.findViewById<SNCoverView>(R.id.image) ?: return
            Glide.with(holder.itemView.context)
                .load(element.imgurlS)
                .apply(RequestOptions().placeholder(R.drawable.sn_placeholder).dontAnimate())
                .into(holder.itemView.findViewById<SNCoverView>(R.id.image))
            // The listener is replaced on every bind, so a recycled row reports the entry it
            // currently shows.
            holder.itemView.setOnClickListener {
                onClick?.invoke(it, element)
            }
        }
    }

    /**
     * Indexes data directly, so the data list must not shrink without notifying the adapter.
     */
    private fun getItem(position: Int): ServiceMessageInfo? {
        return data[position]
    }


}
