package com.drarezo.session.adapter.holder

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.daimajia.swipe.SwipeLayout
import com.drarezo.widget.McCheckBox
import com.drarezo.widget.SwipeOptionLayout
import com.drarezo.widget.badge.Badge
import com.drarezo.widget.badge.QBadgeView
import com.branoro.connect.R

/***
 * holder
 */
class V5SessionAdapterHolder constructor(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
     val itemIcon: ImageView = itemView!!.findViewById(R.id.message_item_icon) as ImageView
     val itemTitle: TextView = itemView!!.findViewById(R.id.message_item_title) as TextView
     val itemSubtitle: TextView = itemView!!.findViewById(R.id.message_item_subtitle) as TextView
     val itemDate: TextView = itemView!!.findViewById(R.id.message_item_date) as TextView
     val itemMute: AppCompatImageView = itemView!!.findViewById(R.id.message_item_mute) as AppCompatImageView
     val itemLayout: View = itemView!!.findViewById(R.id.item_layout)
     val itemTitleIcon: AppCompatImageView = itemView!!.findViewById(R.id.item_title_icon) as AppCompatImageView
     val badgeView: View = itemView!!.findViewById(R.id.badge)

     val actionDelete: TextView = itemView!!.findViewById(R.id.action_delete) as TextView
     val actionStickyTop: TextView = itemView!!.findViewById(R.id.sticky_top) as TextView
     val bottomLayout: SwipeOptionLayout = itemView!!.findViewById(R.id.bottom_layout) as SwipeOptionLayout
     val swipeLayout: SwipeLayout = itemView!!.findViewById(R.id.swipe) as SwipeLayout
     val surfaceLayout: View = itemView!!.findViewById(R.id.surface_layout)
     val actionSelect: View = itemView!!.findViewById(R.id.action_select)
     val checkboxLayout: View = itemView!!.findViewById(R.id.checkbox_wrapper)
     val checkbox: McCheckBox = itemView!!.findViewById(R.id.checkbox) as McCheckBox
     var badge: Badge

    init {
        badge = QBadgeView(itemView?.context).bindTarget(badgeView).setBadgeGravity(Gravity.START or Gravity.TOP).setBadgeTextSize(10f, true).setShowShadow(false).setGravityOffset(0f, 0f, true)
    }

    fun clear() {
        itemTitle.text = null
        itemSubtitle.text = null
        itemDate.text = null
        itemIcon.setImageDrawable(null)
    }

    fun setUnread(unReadCount: Int) {
        if (unReadCount == 0) {
            (badgeView.parent as ViewGroup).visibility = View.GONE
        } else {
            (badgeView.parent as ViewGroup).visibility = View.VISIBLE
        }
        badge.setBadgeNumber(unReadCount)
        val offset = if (unReadCount < 0) 4 else 0
        badge.setDraggable(unReadCount > 0)
        badge.setGravityOffset(offset.toFloat(), offset.toFloat(), true)
    }

    fun hideBadge() {
        badge.hide(false)
    }

    fun setBadgeDragListener(listener: Badge.OnDragStateChangedListener) {
        badge.setOnDragStateChangedListener(listener)
    }

}
