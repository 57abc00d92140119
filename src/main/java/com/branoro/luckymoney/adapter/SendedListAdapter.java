/*
 * Shows sent entries from LMData items, with a type label, the total amount with the currency
 * text, the reformatted creation time and a received-over-quantity count for each row. Rows are
 * recycled through a ButterKnife-bound ViewHolder kept in the view's tag. The count text also
 * picks its color: red when nothing has been received and dark gray otherwise. A prefix string is
 * added once every unit is taken.
 */
package com.branoro.luckymoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.model.LMData;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SendedListAdapter extends MdBaseAdapter<LMData> {

    Context context;
    LayoutInflater inflater;
    /**
     * Created without a locale, so both use the device's default locale. Parsing expects
     * year-month-day hour:minute:second, and display gives month-day hour:minute.
     */
    SimpleDateFormat displayFormat;
    SimpleDateFormat parseFormat;

    public SendedListAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        displayFormat = new SimpleDateFormat("MM-dd HH:mm");
        parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_lm_listitem_send, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LMData lmData = getItem(position);
        if (lmData != null) {
            holder.tv_send_redpackage_type.setText(getRedPackageType(lmData.getType()));

            holder.tv_sendredpackage_count.setText(StringUtil.formatDecimal(lmData.getTotalAmount())
                    + context.getString(R.string.lm_yuan));

            holder.tv_sendredpackage_time.setText(convertTime(lmData.getCreateTime()));

            // For example, 2 received of 5 gives 2/5 in dark gray, and 0 of 5 gives 0/5 in red. 5
            // of 5 gives the lm_received_out text followed by 5/5 in dark gray.
            String resultStr = lmData.getReceivedCount() + "/" + lmData.getQuantity();
            // The color is set in both branches because a recycled row would otherwise keep the
            // color of its previous item.
            if (lmData.getReceivedCount() == 0) {
                holder.tv_sendredpackage_result.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                if (lmData.getReceivedCount() == lmData.getQuantity()) {
                    resultStr = context.getString(R.string.lm_received_out) + resultStr;
                }
                holder.tv_sendredpackage_result.setTextColor(context.getResources().getColor(R.color.darkgray));
            }
            holder.tv_sendredpackage_result.setText(resultStr);
        }
        return convertView;
    }

    /**
     * Maps type codes 1, 2 and 3 to their label strings, and any other code gives an empty label.
     */
    private String getRedPackageType(int typeCode) {
        String typeStr = "";
        switch (typeCode) {
            case 1:
                typeStr = context.getString(R.string.lm_fightluck_luckymoney);
                break;
            case 2:
                typeStr = context.getString(R.string.lm_common_luckymoney);
                break;
            case 3:
                typeStr = context.getString(R.string.lm_directional_luckymoney);
                break;
        }
        return typeStr;
    }

    class ViewHolder {
        @BindView(R2.id.tv_send_redpackage_type)
        TextView tv_send_redpackage_type;
        @BindView(R2.id.tv_sendredpackage_count)
        TextView tv_sendredpackage_count;
        @BindView(R2.id.tv_sendredpackage_time)
        TextView tv_sendredpackage_time;
        @BindView(R2.id.tv_sendredpackage_result)
        TextView tv_sendredpackage_result;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Text that doesn't match parseFormat logs the ParseException and shows an empty time.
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
