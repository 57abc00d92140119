/*
 * Shows gallery items from a cursor, images and videos alike, as rows with a thumbnail and a
 * checkbox. It keeps the selection in a set of GalleryModel separate from the views. A full bind
 * draws the whole row; a bind with a payload only brings the checkbox into line with the set and
 * reports rows whose state changed. reset, addSelect and replaceAll change the set from outside
 * and then trigger a payload refresh of all rows. Set membership depends on GalleryModel's equals
 * and hashCode.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.drarezo.session.model.GalleryModel;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatHorizontalPhotoAdapter extends RecyclerViewCursorAdapter<ChatHorizontalPhotoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, GalleryModel model);

        void onCheckChange(ViewHolder viewHolder, GalleryModel model, boolean checked);
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * The limit is checked only when the user ticks a box; addSelect and replaceAll do not check
     * it.
     */
    private int maxSelectedCount = 9;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.check_btn)
        McCheckBox checkBtn;
        @BindView(R.id.session_video_duration_tv)
        TextView session_video_duration_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Selected items. Rows read their checked state from here on every bind, not from the recycled
     * view.
     */
    private Set<GalleryModel> checkSet = new HashSet<>();

    public ChatHorizontalPhotoAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // One row type for every cursor position.
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.p_session_recycle_item_horizontal_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Cursor data, @NonNull List<Object> payloads) {
        // A non-empty payload, as sent by notifyCheckState, takes this light path: no image reload
        // and no new listeners.
        if (!payloads.isEmpty()) {
            GalleryModel galleryModel = GalleryModel.valueOf(data);
            boolean contains = checkSet.contains(galleryModel);
            // The states differ only when the set and the box disagree. For example, after
            // replaceAll drops an item whose box was ticked, contains is false and isChecked is
            // true, so the box is cleared and the listener is told false.
            boolean changed = contains != holder.checkBtn.isChecked();
            holder.checkBtn.setChecked(contains);
            if (mOnItemClickListener != null && changed) {
                mOnItemClickListener.onCheckChange(holder, galleryModel, holder.checkBtn.isChecked());
            }
        } else {
            // Without a payload the whole row is bound again.
            onBindViewHolder(holder, data);
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Cursor data) {
        GalleryModel galleryModel = GalleryModel.valueOf(data);
        if (galleryModel.isVideo()) {
            //视频显示时长
            holder.session_video_duration_tv.setVisibility(View.VISIBLE);
            // The duration is divided by 1000 before formatting; for example 75000 gives 75, shown
            // as 01:15.
            holder.session_video_duration_tv.setText(DateUtils.formatElapsedTime(galleryModel.duration / 1000));
        } else {
            holder.session_video_duration_tv.setVisibility(View.GONE);
        }
        // 用 mimeType、修改时间和角度生成签名，文件变化后不再使用旧缓存
        GlideApp.with(holder.itemView.getContext())
                .asBitmap()
                .load(galleryModel.getContentUri())
                .fitCenter()
                .placeholder(new ColorDrawable(Color.GRAY))
                .signature(new MediaStoreSignature(galleryModel.mimeType, galleryModel.dateModified, galleryModel.orientation))
                .error(new ColorDrawable(Color.GRAY))
                .into(holder.image);
        // Taken from the set, since the holder may have shown a different item before.
        holder.checkBtn.setChecked(checkSet.contains(galleryModel));
        // Images with a listener go to onItemClick. Videos, or any item when no listener is set,
        // call performClick on the box, which runs the checkbox listener below.
        holder.image.setOnClickListener(v -> {
            if (mOnItemClickListener != null && galleryModel.isImage()) {
                // Leaves the shared cursor on this row's current adapter position while the
                // listener runs.
                data.moveToPosition(holder.getAdapterPosition());
                mOnItemClickListener.onItemClick(holder, galleryModel);
            } else {
                holder.checkBtn.performClick();
            }
        });
        holder.checkBtn.setOnClickListener(v -> {
            // 已达到最大选择数时提示并取消勾选
            if (holder.checkBtn.isChecked() && checkSet.size() >= maxSelectedCount) {
                ToastUtils.showShort(v.getContext(), v.getContext().getString(R.string.p_session_selected_count_limit_tip, maxSelectedCount));
                holder.checkBtn.setChecked(false);
            } else {
                // Leaves the cursor on this row's position while the listener runs.
                data.moveToPosition(holder.getAdapterPosition());
                // Adding an item already in the set, or removing one that is absent, leaves the
                // set unchanged.
                if (holder.checkBtn.isChecked()) {
                    checkSet.add(galleryModel);
                } else {
                    checkSet.remove(galleryModel);
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckChange(holder, galleryModel, holder.checkBtn.isChecked());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getSelectCount() {
        return checkSet.size();
    }

    public ArrayList<GalleryModel> getSelectImageList() {
        // A new list, so callers cannot change the selection through it. Its order follows HashSet
        // iteration, not gallery order.
        return new ArrayList<>(checkSet);
    }

    public void reset() {
        checkSet.clear();
        // Every row then gets a payload bind, which unticks its box and reports each row that was
        // ticked.
        notifyCheckState();
    }

    public void addSelect(List<GalleryModel> models) {
        // Duplicates are absorbed by the set.
        checkSet.addAll(models);
        notifyCheckState();
    }

    public void replaceAll(List<GalleryModel> models) {
        checkSet.clear();
        // Null or empty input just leaves the selection cleared.
        if (models != null && models.size() > 0) {
            checkSet.addAll(models);
        }
        notifyCheckState();
    }

    public void notifyCheckState() {
        // The payload 0 only has to be non-null, so each row takes the light payload path in
        // onBindViewHolder.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        // Affects later taps only; a selection already above the new limit is kept.
        this.maxSelectedCount = maxSelectedCount;
    }
}
