/*
 * Shows a RecyclerView list that mixes title rows with swipeable service rows. getItemViewType
 * picks a type for each item: an item with no app key and no create time is a title (type 4), and
 * any other item gets one of four row layouts chosen by its corner flags. onBindViewHolder fills
 * the row by holder class and sends taps and delete taps to two listeners, while the swipe
 * listener remembers the last opened row for closeSwipe. The items are replaced only through
 * setData, which notifies the list.
 */
package com.branoro.serviceno.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.drarezo.util.LocaleHelper;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 服务号新列表
 */
public class ServiceGroupAdapterNew extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * getData returns this list itself, not a copy.
     */
    private List<ServiceInfo> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemClickListener itemDeleteListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types 0 to 3 get ServiceHolder2 on different layouts; type 4 and any other value fall
        // back to the title layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_view_service_item_1, parent, false);
                return new ServiceHolder2(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_view_service_item_2, parent, false);
                return new ServiceHolder2(view);
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_view_service_item_0, parent, false);
                return new ServiceHolder2(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_view_service_item_3, parent, false);
                return new ServiceHolder2(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_view_service_title, parent, false);
                return new ServiceHolder1(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_view_service_title, parent, false);
        return new ServiceHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class matches the type chosen by getItemViewType for this position, so the
        // casts below hold.
        ServiceInfo serviceInfo = data.get(position);
        if (holder instanceof ServiceHolder1) {
            ((ServiceHolder1) holder).title.setText(serviceInfo.getTitle());
        } else {
            ServiceHolder2 serviceHolder = (ServiceHolder2) holder;
            serviceHolder.title.setText(serviceInfo.getServiceTitle(LocaleHelper.getLocale(serviceHolder.title.getContext()).toString()));
            serviceHolder.desc.setText(serviceInfo.getServiceSubTitle(LocaleHelper.getLocale(serviceHolder.desc.getContext()).toString()));
            Glide.with(serviceHolder.img.getContext()).load(serviceInfo.getIcon()).into(serviceHolder.img);
            // The lambdas capture the item bound at this moment; rebinding the holder replaces
            // both listeners.
            serviceHolder.container.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(serviceInfo);
                }
            });
            serviceHolder.del.setOnClickListener(v -> {
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemClick(serviceInfo);
                }
            });
            serviceHolder.swipeLayout.addSwipeListener(swipeListener);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        ServiceInfo serviceInfo = data.get(position);
        // TextUtils.isEmpty is true for null or "", so items with neither field become title rows.
        if (TextUtils.isEmpty(serviceInfo.getAppKey()) && TextUtils.isEmpty(serviceInfo.getCreateTime())) {
            return 4;
        }
        // Both flags give 0, bottom only gives 1, top only gives 2, neither gives 3; e.g.
        // topCorner true and bottomCorner false give 2 and the mc_view_service_item_2 layout.
        return serviceInfo.topCorner && serviceInfo.bottomCorner ? 0 :
                serviceInfo.bottomCorner ? 1 :
                        serviceInfo.topCorner ? 2 :
                                3;
    }

    private SwipeLayout cur_swipeLayout;

    private SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {

        }

        @Override
        public void onOpen(SwipeLayout swipeLayout) {
            // Reopening the same layout leaves the record as it is.
            if (cur_swipeLayout == swipeLayout) {return;}
            cur_swipeLayout = swipeLayout;
        }

        @Override
        public void onStartClose(SwipeLayout layout) {

        }

        @Override
        public void onClose(SwipeLayout layout) {

        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

        }
    };

    public void removeData(int position) {

    }

    public void closeSwipe() {
        if (cur_swipeLayout != null) {
            // Closes the last row reported open; it does nothing if none has opened yet.
            cur_swipeLayout.close(true);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemDeleteListener(OnItemClickListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public List<ServiceInfo> getData() {
        return data;
    }

    public void setData(Collection<ServiceInfo> infos) {
        data.clear();
        // infos must not be null, because ArrayList.addAll(null) throws a NullPointerException.
        data.addAll(infos);
        notifyDataSetChanged();
    }

    public static class ServiceHolder2 extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView desc;
        public View container;
        public View del;
        public ImageView img;
        public SwipeLayout swipeLayout;

        public ServiceHolder2(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
            img = itemView.findViewById(R.id.img);
            del = itemView.findViewById(R.id.del);
            container = itemView.findViewById(R.id.container);
            swipeLayout = itemView.findViewById(R.id.swipe);
        }
    }

    public static class ServiceHolder1 extends RecyclerView.ViewHolder {
        public TextView title;

        public ServiceHolder1(@NonNull View itemView) {
            super(itemView);
            // The title layout's root view must itself be a TextView, or this cast fails.
            title = (TextView) itemView;
        }
    }

    /**
     * The same interface serves both the tap listener and the delete listener.
     */
    public interface OnItemClickListener {
        void onItemClick(ServiceInfo serviceInfo);
    }
}
