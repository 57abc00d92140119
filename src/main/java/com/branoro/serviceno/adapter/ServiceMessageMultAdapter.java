/*
 * Renders a list of service messages as one multi-article card. The first row is a header with a
 * full-width image, the last row uses a footer layout, and every row in between uses a middle
 * layout. getItemViewType picks the layout from the position alone. getView inflates that layout
 * for a new row, keeps its image and title views in a ViewHolder stored as the view tag, and binds
 * the item with Glide. getViewTypeCount tells the list how many layouts exist, so a recycled row
 * always comes back with the matching layout.
 */
package com.branoro.serviceno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.util.ScreenUtils;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceMessageInfo;

public class ServiceMessageMultAdapter extends McBaseAdapter<ServiceMessageInfo> {
    public static final int LAYOUT_TYPE_HEAD = 0;
    public static final int LAYOUT_TYPE_ITEM = 1;
    public static final int LAYOUT_TYPE_FOOTER = 2;
    /**
     * Height in pixels for the header image, fixed at construction as half the screen width; a
     * 1080-pixel-wide screen gives 540.
     */
    int imageHeight;

    public ServiceMessageMultAdapter(Context context) {
        super();
        imageHeight = ScreenUtils.getScreenWidth(context) / 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a list of one item shows only a header. With two items,
        // position 0 is the header, position 1 is the footer, and no middle rows appear.
        if (position == 0) {
            return LAYOUT_TYPE_HEAD;
        } else if (position == getCount() - 1) {
            return LAYOUT_TYPE_FOOTER;
        } else {
            return LAYOUT_TYPE_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case LAYOUT_TYPE_HEAD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_chat_multi_header_item, null);
                    break;
                case LAYOUT_TYPE_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_chat_multi_mid_item, null);
                    break;
                case LAYOUT_TYPE_FOOTER:
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_service_chat_mult_footer_item, null);
                    break;
            }
            // All three layouts must contain views with these ids, because the same two holder
            // fields are bound whatever the row type.
            holder.mult_face_iv = view.findViewById(R.id.mult_face_iv);
            holder.mult_title_tv = view.findViewById(R.id.mult_title_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ServiceMessageInfo item = getItem(position);
        if (item != null) {
            if (type == LAYOUT_TYPE_HEAD) {
                // The header image's layout params are replaced on every bind, giving it full
                // width and imageHeight. It loads the large image URL, while other rows load the
                // small URL without the fade-in animation.
                holder.mult_face_iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));
                Glide.with(holder.mult_face_iv.getContext()).load(item.getImgurlB()).apply(new RequestOptions().placeholder(R.drawable.ic_picture)).into(holder.mult_face_iv);
            } else {
                Glide.with(holder.mult_face_iv.getContext()).load(item.getImgurlS()).apply(new RequestOptions().placeholder(R.drawable.ic_picture).dontAnimate()).into(holder.mult_face_iv);
            }
            holder.mult_title_tv.setText(item.getTitle());
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns; a lower number would let the list
        // hand a row of one layout to another type.
        return 3;
    }

    static class ViewHolder {
        ImageView mult_face_iv;
        TextView mult_title_tv;
    }
}
