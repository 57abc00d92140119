/*
 * Caches the views of a swipeable session list row and puts an unread badge on the row's icon. The
 * constructor finds every view once by id and attaches one badge to the icon. setUnread, hideBadge
 * and setBadgeDragListener all act on that same badge. clear empties the texts and icon so a
 * recycled row shows nothing stale before it is filled again.
 */
package com.drarezo.session.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.base.AutoDisposeViewHolder;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.SwipeOptionLayout;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.badge.QBadgeView;

public class SessionAdapterHolder extends AutoDisposeViewHolder {
    public String sid;
    public ImageView icon_iv;
    public TextView title_tv;
    public TextView subtitle_tv;
    public TextView date_tv;
    public TextView actionDelete;
    public TextView sticky_tv;
    public AppCompatImageView mute_tv;
    public SwipeOptionLayout bottomLayout;
    public View convertView;
    public SwipeLayout swipeLayout;
    public View itemLayout;
    public View surfaceLayout;
    public View actionSelect;
    public View checkboxLayout;
    public McCheckBox checkbox;
    /**
     * Created in the constructor and reused on every rebind of this holder, so it is never null
     * once the holder exists.
     */
    private Badge badge;

    public SessionAdapterHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
        icon_iv = (ImageView) itemView.findViewById(com.branoro.connect.R.id.message_item_icon);
        title_tv = (TextView) itemView.findViewById(com.branoro.connect.R.id.message_item_title);
        subtitle_tv = itemView.findViewById(com.branoro.connect.R.id.message_item_subtitle);
        date_tv = (TextView) itemView.findViewById(com.branoro.connect.R.id.message_item_date);
        actionDelete = itemView.findViewById(com.saicmotor.eapp.R.id.action_delete);
        sticky_tv = (TextView) itemView.findViewById(com.branoro.connect.R.id.sticky_top);
        mute_tv = (AppCompatImageView) itemView.findViewById(com.branoro.connect.R.id.message_item_mute);
        bottomLayout = (SwipeOptionLayout) itemView.findViewById(com.branoro.connect.R.id.bottom_layout);
        swipeLayout = itemView.findViewById(com.branoro.wrap.R.id.swipe);
        surfaceLayout = itemView.findViewById(com.branoro.connect.R.id.surface_layout);
        itemLayout = itemView.findViewById(com.branoro.wrap.R.id.item_layout);
        actionSelect = itemView.findViewById(com.lemon.live.R.id.action_select);
        checkboxLayout = itemView.findViewById(com.branoro.connect.R.id.checkbox_wrapper);
        checkbox = itemView.findViewById(com.branoro.connect.R.id.checkbox);

        // The badge sits on the icon's top end corner, with no shadow and zero offset until
        // setUnread changes the offset.
        badge = new QBadgeView(itemView.getContext())
                .bindTarget(icon_iv)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(12, true)
                .setShowShadow(false)
                .setGravityOffset(0, 0, true);
    }

    public void clear() {
        // Each view is null-checked because findViewById yields null when the layout lacks that
        // id. The badge, checkbox and swipe views are not reset here.
        if (subtitle_tv != null)
            subtitle_tv.setText(null);
        if (icon_iv != null)
            icon_iv.setImageDrawable(null);
        if (title_tv != null)
            title_tv.setText(null);
        if (date_tv != null)
            date_tv.setText(null);
    }

    public void setUnread(int unRead) {
        // A negative count gets an offset of 4 on both axes, and any other count gets 0. For
        // example, 5 gives offset 0 and a draggable badge, 0 gives offset 0 and no dragging, and
        // -1 gives offset 4 and no dragging.
        badge.setBadgeNumber(unRead);
        int offset = 0;
        if (unRead < 0) {
            offset = 4;
        }
        // Dragging is allowed only for a positive count.
        badge.setDraggable(unRead > 0);
        badge.setGravityOffset(offset, offset, true);
    }

    public void hideBadge() {
        // Hides the shared badge object, the same one setUnread and the drag listener act on.
        badge.hide(false);
    }

    public void setBadgeDragListener(Badge.OnDragStateChangedListener listener) {
        // Forwards to the badge built in the constructor, so the reported drag events belong to
        // this row's icon badge.
        badge.setOnDragStateChangedListener(listener);
    }
}
