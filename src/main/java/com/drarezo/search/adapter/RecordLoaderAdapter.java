/*
 * Shows chat message search results straight from a database Cursor, one row per record. The
 * cursor adapter calls onBindViewHolder with the cursor on a row; each bind parses that row into
 * an IMMessage and fills the avatar, sender name, time and a shortened text. Taps go to the one
 * OnItemClickListener set through setOnItemClickListener, together with the parsed message.
 */
package com.drarezo.search.adapter;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.StringUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

public class RecordLoaderAdapter extends RecyclerViewCursorAdapter<RecordLoaderAdapter.ItemHolder> {

    private OnItemClickListener mOnItemClickListener;

    public RecordLoaderAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    @NonNull
    public RecordLoaderAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordLoaderAdapter.ItemHolder viewHolder = new RecordLoaderAdapter.ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.p_search_recycler_item_record, parent, false));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, Cursor cursor) {
        // Each bind parses a new message, and the click handler below captures it, so a tap
        // reports the message shown when the row was bound.
        final IMMessage data = ImProvider.parseCursor(cursor, new IMMessage());
        //头像
        GlideUtil.createContactHead(holder.avatar, data);
        //名字，标题名字
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), data
                .getFName(), getKeyword(), com.lemon.live.R.color.A06));
        holder.date.setText(TimeUtil.transformMessageTime2(holder.itemView.getContext(), data
                .getTimestamp()));
        //设置记录内容：根据消息类型获取文本内容，最多显示前20个字符，并高亮关键字
        String text = ChatMessageHelper.getCommonText(holder.itemView.getContext(), data);
        // For example, a 35-character text keeps indices 0 to 19, while a 5-character text stays
        // whole because min picks its length.
        text = text.substring(0, Math.min(text.length(), 20));
        holder.description.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), text, getKeyword(), com.lemon.live.R.color.A06));
        //点击事件
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, data);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public String getIdColumnName() {
        // Given to the cursor adapter as the name of the id column.
        return "id";
    }

    public String getKeyword(){
        // As written this returns null, so the name and description are passed to setKeywordColor
        // with a null keyword; a subclass can override it to supply one.
        return null;
    }

    /**
     * Reuses the base search item holder type and binds the four record views by id.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.date)
        TextView date;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped holder and the message parsed for it at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, IMMessage data);
    }

}
