/*
 * Shows received entries as rows built from the LMData items kept in MdBaseAdapter. getView reuses
 * the tagged ViewHolder of a recycled row, or it inflates a row and binds it with ButterKnife. It
 * then shows a marker when the type is 1, the reformatted creation time and the unit amount
 * followed by the currency string. It also shows the nickname that CommonApplication resolves for
 * the jid and the avatar it loads for that jid.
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
import com.branoro.luckymoney.model.LMData;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ReceivedListAdapter extends MdBaseAdapter<LMData> {

    Context context;
    LayoutInflater inflater;
    CommonApplication application;
    SimpleDateFormat displayFormat;
    SimpleDateFormat parseFormat;

    public ReceivedListAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        // The cast throws ClassCastException unless the app's Application class is a
        // CommonApplication.
        application = (CommonApplication) context.getApplicationContext();
        // Both formats use the device's default locale. parseFormat reads year-month-day
        // hour:minute:second text, and displayFormat writes it back as month-day hour:minute,
        // dropping the year and seconds.
        displayFormat = new SimpleDateFormat("MM-dd HH:mm");
        parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_lm_listitem_receiveddir, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LMData lmData = getItem(position);
        if (lmData != null) {
            // INVISIBLE rather than GONE keeps the marker's space in the row layout when it is
            // hidden.
            holder.iv_receive_isping.setVisibility(lmData.getType() == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.tv_redpackage_time.setText(convertTime(lmData.getCreateTime()));
            holder.tv_redpackage_count.setText(StringUtil.formatDecimal(lmData.getUnitAmount()) + context.getString(R.string.lm_yuan));

            String name = application.getNickName(lmData.getJid());
            // An empty nickname clears the recycled row's previous name.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_redpackage_name.setText(name);
            } else {
                holder.tv_redpackage_name.setText("");
            }
            application.loadHeadImage(holder.lm_listitem_recdi, lmData.getJid(), "");
        }
        return convertView;
    }

    /**
     * The field names differ from the view ids. ButterKnife binds them through
     * ReceivedListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R2.id.lm_listitem_recdi)
        ImageView lm_listitem_recdi;
        @BindView(R2.id.lm_listitem_recdir_name)
        TextView tv_redpackage_name;
        @BindView(R2.id.lm_listitem_recdir_money)
        TextView tv_redpackage_count;
        @BindView(R2.id.lm_listitem_recdir_time)
        TextView tv_redpackage_time;
        @BindView(R2.id.iv_receive_isping)
        ImageView iv_receive_isping;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses the stored time and reformats it. Text that doesn't match parseFormat logs the
     * ParseException and gives an empty string.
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
