/*
 * Feeds session rows from a database cursor into a RecyclerView whose rows can be swiped open.
 * Each row is inflated from the message item layout, and its views are filled by annotation when
 * the holder is built. On bind, the cursor's current row is parsed into an IMSession, and only the
 * title and icon are set from it. Rows report stable ids, and the cursor column named "id" is
 * declared as the id column.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.widget.adapter.RecyclerViewCursorSwipeAdapter;
import com.branoro.connect.R;

public class SessionCursorAdapter extends RecyclerViewCursorSwipeAdapter<SessionCursorAdapter.ViewHolder> {

    public SessionCursorAdapter(Cursor cursor) {
        super(cursor);
        // Stable ids let RecyclerView keep track of the same row across data changes.
        setHasStableIds(true);
        // Single mode keeps at most one row's swipe layout open at a time.
        setMode(Attributes.Mode.Single);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Passing the parent with attachToRoot false applies its layout params, while RecyclerView
        // still adds the view itself.
        ViewHolder mViewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_item, parent, false));

        return mViewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        // A fresh IMSession is filled from the cursor's current row on every bind.
        IMSession session = ImProvider.parseCursor(cursor, new IMSession());
        // The title shows the session's uid, and the icon always gets the same placeholder.
        // Subtitle, date, mute and the other views are not touched here, so a recycled row keeps
        // whatever they last held.
        holder.messageItemTitle.setText(session.getUid());
        holder.messageItemIcon.setImageResource(R.drawable.wrap_default_image_error);

    }

    @Override
    public String getIdColumnName() {
        // This is the cursor column the adapter names as its row id column.
        return "id";
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // This is the id of the SwipeLayout inside each row, the same id the holder binds to
        // swipe.
        return com.branoro.wrap.R.id.swipe;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.lemon.live.R.id.action_select)
        TextView actionSelect;
        @BindView(R.id.sticky_top)
        TextView stickyTop;
        @BindView(com.branoro.wrap.R.id.remark_tv)
        TextView remarkTv;
        @BindView(com.saicmotor.eapp.R.id.action_delete)
        TextView actionDelete;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.message_item_icon)
        ImageView messageItemIcon;
        @BindView(R.id.message_item_title)
        TextView messageItemTitle;
        @BindView(R.id.message_item_subtitle)
        EmojiconTextView messageItemSubtitle;
        @BindView(R.id.message_item_date)
        TextView messageItemDate;
        @BindView(R.id.session_has_new_msg)
        View sessionHasNewMsg;
        @BindView(R.id.message_item_mute)
        AppCompatImageView messageItemMute;
        @BindView(R.id.surface_layout)
        FrameLayout surfaceLayout;
        @BindView(com.branoro.wrap.R.id.swipe)
        SwipeLayout swipe;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. It fails if any of those ids is missing
            // from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
