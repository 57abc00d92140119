/*
 * Lists live sessions, showing for each one the creator name, creation time with a published
 * suffix, title, a round avatar and a cover with rounded corners. Glide request options are built
 * once in the constructor and reused on every bind. The click listener is read when a click
 * happens, so setListener may be called before or after rows are bound.
 */
package com.lemon.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lemon.live.R;
import com.lemon.live.entity.LiveInfoEntity;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveInfoEntity> liveEntityList;
    private OnItemClickListener listener;
    private RequestOptions circleRequestOptions;
    private RequestOptions roundRequestOptions;

    public interface OnItemClickListener {
        void onItemClick(LiveInfoEntity entity);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is held by reference and read on every bind and click, so changes to it must be
     * followed by the matching notify calls.
     */
    public LiveAdapter(Context mContext, List<LiveInfoEntity> liveEntityList) {
        this.mContext = mContext;
        this.liveEntityList = liveEntityList;
        // The avatar shows ic_def_avatar while loading and when loading fails, and CircleCrop
        // clips the loaded bitmap to a circle.
        circleRequestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.ic_def_avatar)
                .error(R.drawable.ic_def_avatar);
        // MultiTransformation runs CenterCrop first to fill the target, then rounds the corners of
        // the cropped bitmap with a 10-pixel radius; this cover request has no placeholder or
        // error image.
        roundRequestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_live, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // The click listener is attached once per holder. It looks up the entity by the adapter
        // position at click time, so it follows recycling. Clicks are ignored while no listener is
        // set or the row has no position.
        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(liveEntityList.get(position));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveInfoEntity entity = liveEntityList.get(position);
        holder.tvUserName.setText(entity.createUsername);
        // createTime is shown exactly as stored, with the published label appended and no
        // formatting.
        holder.tvTime.setText(entity.createTime + "发布");
        holder.tvIntro.setText(entity.liveTitle);
        // Each load goes through Glide.with on the adapter's context, and into() on a reused
        // ImageView replaces any earlier request for that view.
        Glide.with(mContext)
                .load(entity.avatar)
                .apply(circleRequestOptions)
                .into(holder.ivAvatar);
        Glide.with(mContext)
                .load(entity.liveCover)
                .apply(roundRequestOptions)
                .into(holder.ivLiveCover);
    }

    @Override
    public int getItemCount() {
        return liveEntityList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUserName;
        public TextView tvTime;
        public TextView tvIntro;
        public ImageView ivLiveCover;
        public ImageView ivAvatar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvIntro = itemView.findViewById(R.id.tvIntro);
            ivLiveCover = itemView.findViewById(R.id.ivLiveCover);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
        }
    }
}
