/*
 * Binds a list of menu entries to grid or list items in a RecyclerView-style adapter. Each item
 * loads an icon with Glide, shows a name in the app's language and shows a capped count badge. A
 * tap opens the entry's link in the shared web screen. setData swaps the list and redraws
 * everything.
 */
package com.drarezo.found.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.found.adapter.holder.FoundHolder;
import com.drarezo.util.LocaleHelper;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.adapter.BaseAdapter;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.rest.result.FoundMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoundAdapter extends BaseAdapter<FoundHolder> {
    List<FoundMenu> data=new ArrayList<>();

    public FoundAdapter(List<FoundMenu> data) {
        this.data=data;
    }

    @Override
    public FoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_found_item, parent, false);
        return new FoundHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FoundHolder holder, int position) {
        final FoundMenu item = data.get(position);

        // An item starts a group if it is first or if its group differs from the previous item's.
        // For groups A, A, B, the results are true, false, true.
        holder.setStart(position == 0 || !TextUtils.equals(data.get(position-1).getFindMenuGroup(),item.getFindMenuGroup()));

        GlideApp.with(holder.iv_found.getContext()).load(URL.getDownloadUrl(item.getIcon())).placeholder(R.drawable.appicon).into(holder.iv_found);
        // The Chinese name is used only when the app language matches simplified Chinese's
        // language code. Every other language gets the English name.
        if(TextUtils.equals(LocaleHelper.getLanguage(holder.itemView.getContext()), Locale.SIMPLIFIED_CHINESE.getLanguage())){
            holder.tv_found.setText(item.getFindMenuName());
        }else{
            holder.tv_found.setText(item.getFindMenuNameEn());
        }

        if(item.getTastCount()>0){
            holder.tv_count.setVisibility(View.VISIBLE);
            // A count of 5 shows "5" and 150 shows "99+". A count of 0 or less hides the badge.
            holder.tv_count.setText(item.getTastCount()>99 ? "99+" : ""+item.getTastCount());
        }else{
            holder.tv_count.setVisibility(View.GONE);
        }

        holder.found_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is always the Chinese name, whatever language the app uses.
                open(view,item.getHrefContent(),item.getFindMenuName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no items are bound.
        return data==null?0:data.size();
    }
    private void open(View view, String url,String name){
        WebHelper.intent(view.getContext())
                .from(From.WEB)
                .title(name)
                .url(url)
                .updateCheck(true)
                .start();
    }

    public void setData(List<FoundMenu> data){
        // Keeps the caller's list itself rather than a copy and redraws all items.
        this.data=data;
        notifyDataSetChanged();
    }
}
