/*
 * A RecyclerView holder that first inflates a shared item frame, then inflates a caller-chosen
 * layout into that frame's container.
 */
package com.drarezo.favorites

import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branoro.connect.R

class MergeMsgHolder private constructor(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    // Inflates the given content layout into the container of the merged message item
    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) : this(LayoutInflater.from(parent.context).inflate(R.layout.p_favorites_recycler_item_merge_msg_list, parent, false)) {
        // itemView is already set by the primary constructor here, and attachToRoot=true adds the
        // content straight into the container.
        LayoutInflater.from(parent.context).inflate(layoutRes, itemView.findViewById<ConstraintLayout>(R.id.container), true)
    }

}
