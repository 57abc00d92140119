/*
 * Shows who opened a red envelope, one row per RedEnvelopeDtlsList item, with avatar, name, open
 * time and amount. The context passed in must be a ShowActivity, because it is cast to one and
 * used to call showSendMessage. For each row, getView loads the profile picture and name through
 * CommonApplication. It shows a best-luck mark only when setType has set the Lucky type. It then
 * shows the entry's message or, on the current user's own row without a message, a blue clickable
 * prompt.
 */
package com.branoro.luckymoney.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.activity.ShowActivity;
import com.branoro.luckymoney.model.RedEnvelopeDtlsList;
import com.branoro.luckymoney.type.LMType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 拆孢列表显示的适配器
 *
 */
public class ShowListAdapter extends MdBaseAdapter<RedEnvelopeDtlsList> {
    Context context;
    LayoutInflater inflater;
    CommonApplication application;
    ShowActivity activity;
    SimpleDateFormat displayFormat;
    SimpleDateFormat parseFormat;
    private LMType type;

    public ShowListAdapter(Context context) {
        // This adapter keeps the given context rather than the application context, because the
        // context is cast to ShowActivity below.
        this.context = context;
        inflater = LayoutInflater.from(context);
        application = (CommonApplication) context.getApplicationContext();
        // The cast throws ClassCastException if the context is not a ShowActivity.
        activity = (ShowActivity) this.context;
        // Both formats use the default locale. parseFormat reads year-month-day
        // hour:minute:second, and displayFormat writes month-day hour:minute.
        displayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * type starts as null, so no best-luck mark shows until setType is called with LMType.Lucky.
     */
    public void setType(LMType type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.view_lm_listitem_show, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        RedEnvelopeDtlsList redEnvelopeDtls = getItem(position);
        if (redEnvelopeDtls != null) {
            // 显示头像
            application.loadProfilePicture(holder.head, redEnvelopeDtls.getJid(), null);
            application.loadProfile(holder.name, null, redEnvelopeDtls.getJid(), null);

            if (type == LMType.Lucky && redEnvelopeDtls.isBestLuck()) {
                holder.bestluck.setVisibility(View.VISIBLE);
            } else {
                holder.bestluck.setVisibility(View.GONE);
            }

            // 显示消息内容
            holder.message.setTextColor(context.getResources().getColor(R.color.darkgray));
            // Together with the dark gray color above, this resets the message view, so a recycled
            // row that showed the prompt is no longer clickable or blue.
            holder.message.setClickable(false);

            // The prompt appears only on the current user's entry, where the jid equals
            // getLastUid, and only when that entry has no message.
            if (redEnvelopeDtls.getJid().equals(CommonApplication.getApp().getLastUid()) &&
                    TextUtils.isEmpty(redEnvelopeDtls.getMessage())) {
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(R.string.lm_message);
                holder.message.setTextColor(context.getResources().getColor(R.color.blue));
                holder.message.setClickable(true);
                // A new listener replaces the old one on every bind, so the position passed to
                // showSendMessage is the one this row currently shows.
                holder.message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) {
                            activity.showSendMessage(view, position);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(redEnvelopeDtls.getMessage())) {
                holder.message.setText(redEnvelopeDtls.getMessage());
                holder.message.setVisibility(View.VISIBLE);
            } else {
                // When a row has no message and is not the current user's row, the message view is
                // removed from the layout.
                holder.message.setVisibility(View.GONE);
            }
            // 显示时间
            holder.time.setText(convertTime(redEnvelopeDtls.getOpenTime()));
            // 显示领取金额
            holder.amount.setText(StringUtil.formatDecimal(redEnvelopeDtls.getAmount()) + context.getString(R.string.lm_yuan));
        }
        return contentView;
    }

    class ViewHolder {
        @BindView(R2.id.lm_show_name)
        TextView name;
        @BindView(R2.id.lm_show_money)
        TextView amount;
        @BindView(R2.id.lm_show_time)
        TextView time;
        @BindView(R2.id.lm_show_message)
        TextView message;
        @BindView(R2.id.lm_show_head)
        ImageView head;
        @BindView(R2.id.lm_show_type)
        ImageView type;
        @BindView(R2.id.lm_show_bestluck)
        ImageView bestluck;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Time text that doesn't match parseFormat logs the ParseException and shows an empty time.
     */
    private String convertTime(String time) {
        try {
            return displayFormat.format(parseFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
