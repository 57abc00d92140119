/*
 * A callback for a RecyclerView item click that passes the holder, its RoamingFileActivity tab and
 * its position.
 */
package com.drarezo.session.roaming

import android.support.v7.widget.RecyclerView

interface OnItemClickListener {
    fun onItemClick(viewHolder: RecyclerView.ViewHolder, tab: RoamingFileActivity.Tab, pos: Int)
}
