/*
 * Fills a grid of selectable contacts from the UserInfo items held in MdBaseAdapter. getView takes
 * the ViewHolder stored in a recycled cell's tag, or it inflates a new cell and binds its views
 * with ButterKnife. It then writes the contact's name and asks the CommonApplication to load the
 * avatar for the uid. A check mark shows only when the item is in the inherited selects list,
 * which the implicit no-argument super constructor creates.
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
import com.branoro.commonui.model.UserInfo;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;

/**
 * Invite GridView Adapter
 * 选人发红包界面列表适配器
 *
 */
public class ContactGroupAdapter extends MdBaseAdapter<UserInfo> {

    Context context;
    LayoutInflater inflater;
    CommonApplication application;

    public ContactGroupAdapter(Context context) {
        this.context = context.getApplicationContext();
        // The application context is cast to CommonApplication, so construction throws
        // ClassCastException if the app's Application class is not one.
        application = (CommonApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        ViewHolder holder;
        if (contentView != null) {
            holder = (ViewHolder) contentView.getTag();
        } else {
            // Passing the parent with attachToRoot false applies the layout's own layout
            // parameters without adding the cell to the grid.
            contentView = inflater.inflate(R.layout.view_lm_choosecontacts_griditem, arg2, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }
        UserInfo userContact = getItem(position);
        // getItem returns null for a position outside the data, so this guard covers out-of-range
        // positions.
        if (userContact != null) {
            String name = userContact.getCn();
            if (!TextUtils.isEmpty(name)) {
                holder.lm_contacts_griditem_name.setText(name);
            }
            application.loadHeadImage(holder.lm_contacts_griditem_img, userContact.getUid(), "");
            // 判断是否显示为打勾状态
            boolean isSelect = selects.contains(userContact);
            // selects is a List, so contains compares with UserInfo.equals, not by identity, when
            // deciding whether the check mark shows.
            holder.lm_contacts_griditem_select.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
        return contentView;
    }

    /**
     * Holds one cell's views. ButterKnife.bind fills the annotated fields through the generated
     * ContactGroupAdapter$ViewHolder_ViewBinding class.
     */
    class ViewHolder {


        @BindView(R2.id.lm_contacts_griditem_img)
        ImageView lm_contacts_griditem_img;
        @BindView(R2.id.lm_contacts_griditem_select)
        ImageView lm_contacts_griditem_select;
        @BindView(R2.id.lm_contacts_griditem_name)
        TextView lm_contacts_griditem_name;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
