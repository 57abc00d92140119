/*
 * Binds JSON objects to label/value rows. The "title" field plus a colon becomes the label, and
 * the "value" field is shown as text, or as a "yyyy-MM-dd HH:mm" time when "type" is "time". Each
 * field is bound in its own try block, so a failure shows "error" in that field only.
 */
package com.branoro.serviceno.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarezo.log.MLog;
import com.drarezo.util.TimeUtil;
import com.branoro.serviceno.R;

import java.util.List;

import org.json.JSONObject;

public class MikaTlbAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public MikaTlbAdapter(@Nullable List<JSONObject> data) {
        super(R.layout.sn_mika_tlb_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // optString returns an empty string for a missing key, so a row without a title shows
            // just ":".
            helper.setText(R.id.label, item.optString("title") + ":");
        } catch (Exception e) {
            MLog.e(e);
            helper.setText(R.id.label, "error");
        }

        String type = null;
        try {
            type = item.optString("type");
        } catch (Exception e) {
            MLog.e(e);
        }
        try {
            String value = item.optString("value");
            if ("time".equals(type)) {
                // For time rows the value is read again as a long; optLong gives 0 when the key is
                // missing or not numeric.
                value = TimeUtil.formatMessageTime(Long.valueOf(item.optLong("value")), "yyyy-MM-dd HH:mm");
            }
            helper.setText(R.id.value, value);
        } catch (Exception e) {
            MLog.e(e);
            helper.setText(R.id.value, "error");
        }
    }
}
