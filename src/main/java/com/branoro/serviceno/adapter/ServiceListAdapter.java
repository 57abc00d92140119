/*
 * Binds ServiceInfo items to rows showing a localized title and subtitle, a rounded icon, and a
 * subscribe button shown only for services not yet subscribed. Taps on the button are registered
 * with BaseQuickAdapter's child-click mechanism, so they reach the adapter's item-child click
 * listener rather than being handled here.
 */
package com.branoro.serviceno.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {


    public ServiceListAdapter(@Nullable List<ServiceInfo> data) {
        super(R.layout.view_service_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfo item) {

        helper.setText(R.id.name_tv, item.getServiceTitle(LocaleHelper.getLocale(helper.itemView.getContext()).toString()));
        helper.setText(R.id.summary_tv, item.getServiceSubTitle(LocaleHelper.getLocale(helper.itemView.getContext()).toString()));
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image;
        // the 8 dp radius is converted to pixels for the current screen.
        Glide.with(helper.itemView.getContext())
                .load(item.getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.sn_default_icon)
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(helper.itemView.getContext(), 8)))
                        .dontAnimate())
                .into((ImageView) helper.getView(R.id.icon_iv));
        // The button is hidden once the service is marked as subscribed.
        helper.setVisible(R.id.btn_subscribe, !item.isHasSubed());
        helper.addOnClickListener(R.id.btn_subscribe);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
