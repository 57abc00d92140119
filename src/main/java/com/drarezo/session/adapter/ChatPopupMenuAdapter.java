/*
 * Feeds vlayout's DelegateAdapter with the chat popup menu's actions, drawn as fixed-size cells.
 * It works out the cell size once from the screen width. It uses a linear layout for fewer than
 * SPAN_COUNT actions and a grid of SPAN_COUNT columns otherwise. Each bind sets the label, the top
 * icon, a language-dependent text size and a click callback that reports the action and its
 * position.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.drarezo.session.adapter.holder.ChatPopupMenuHolder;
import com.drarezo.session.model.ChatPopupMenuAction;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.R;

import java.util.List;
import java.util.Locale;

public class ChatPopupMenuAdapter extends DelegateAdapter.Adapter<ChatPopupMenuHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, ChatPopupMenuAction action, int pos);
    }

    private List<ChatPopupMenuAction> actions;
    /**
     * Column count for the grid and the threshold for choosing it.
     */
    public static final int SPAN_COUNT = 5;
    private OnItemClickListener mOnClickListener;
    private int itemWidth;
    private int itemHeight;
    private Context context;

    public ChatPopupMenuAdapter(List<ChatPopupMenuAction> actions, Context context) {
        this.actions = actions;
        this.context=context;
        // A 16dp margin on each side and 20px more are taken off before dividing into five
        // columns. For example, a 1080px screen at density 3 gives (1080 - 96 - 20) / 5 = 192.
        itemWidth = (ScreenUtil.getDisplayWidth(context) - SizeUtils.dp2px(context,16)*2 - 20) / SPAN_COUNT;
        // Multiplying before dividing keeps precision: 192 * 60 / 55 = 209 after integer
        // truncation.
        itemHeight = itemWidth * 60/55;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // For example, 4 actions use a linear helper, while 5 or more use the grid.
        if (actions.size() < SPAN_COUNT) {
            return new LinearLayoutHelper();
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(SPAN_COUNT);
        // Auto-expand is off, so a short last row keeps the computed cell width instead of
        // stretching.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public ChatPopupMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatPopupMenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_show_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatPopupMenuHolder holder, int position) {
        final ChatPopupMenuAction action = actions.get(position);
        holder.menu_item_tv.setText(action.toString());
        holder.menu_item_tv.setCompoundDrawablesWithIntrinsicBounds(null, action.getDrawable(), null, null);
        // The cast holds only for views inflated under VirtualLayoutManager, whose layout params
        // are InflateLayoutParams.
        VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener((v) -> {
            if (mOnClickListener != null) {
                // The adapter position is read at click time, so it stays correct if items shift
                // after binding.
                mOnClickListener.onItemClick(v, action, holder.getAdapterPosition());
            }
        });
        // Compares only the language code, so any Chinese locale reported as that language gets
        // 11dp and all others get 10dp.
        if(TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(),
                LocaleHelper.getLanguage(context))){
            holder.menu_item_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        }else{
            holder.menu_item_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
        }
        holder.itemView.setBackgroundResource(R.drawable.p_session_chat_menu_item_selector);
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    public void setOnClickList(OnItemClickListener listener) {
        mOnClickListener = listener;
    }
}
