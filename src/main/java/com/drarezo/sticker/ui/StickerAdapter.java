/*
 * Binds a list of StickerImageRender items into RecyclerView cells, each an image with an optional
 * name label, and reports clicks and long clicks to listeners. Lists that start with an Emoticon
 * are padded to 21 cells, and position 20 is a delete key that reports a null item. Emoticon
 * images come from app resources, and every other item is handed to Glide as the load model.
 */
package com.drarezo.sticker.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.sticker.R;
import com.drarezo.sticker.emojicon.EmojiconHandler;
import com.drarezo.sticker.emojicon.Emoticon;
import com.drarezo.sticker.emojicon.emoji.Emojicon;
import com.drarezo.sticker.model.StickerImageRender;
import com.drarezo.util.SizeUtils;

import java.util.List;

public class StickerAdapter<T extends StickerImageRender> extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private List<T> data;

    public StickerAdapter(@Nullable List<T> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Positions past the data exist only for Emoticon lists padded to 21 cells. Blank cells
        // clear their image and listeners because a recycled view may still carry another item's.
        if (position >= data.size()) {
            // the slot after the emoji grid holds the delete key
            if (position == 20) {
                holder.stickerImage.setImageResource(R.drawable.selector_ic_sticker_delete);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(null);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(null);
            } else {
                holder.stickerImage.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
            }
        } else {
            final T item = data.get(position);

            // Emojicon and QQFace items get a 32dp image with no label; every other item gets 50dp
            // with its value() shown as the name.
            if (item instanceof Emojicon || item instanceof EmojiconHandler.QQFace) {
                resizeLayoutParams(holder.stickerImage, 32);
                holder.stickerName.setVisibility(View.GONE);
            } else {
                resizeLayoutParams(holder.stickerImage, 50);
                holder.stickerName.setText(item.value());
                holder.stickerName.setVisibility(View.VISIBLE);
            }

            if (item instanceof Emoticon) {
                holder.stickerImage.setImageResource(((Emoticon) item).res());
            } else {
                // The item itself is the Glide model, so Glide needs a ModelLoader for its type to
                // turn it into image data.
                Glide.with(holder.itemView.getContext())
                        .load(item)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.sticker_ic_loading)
                                .error(R.drawable.sticker_ic_loading_failed)
                        )
                        .into(holder.stickerImage);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no listener, the long click is reported as not handled.
                    return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(item);
                }
            });
        }

    }

    /**
     * Converts dp to pixels and changes the layout params only when the size differs, so rebinding
     * a cell of the same kind requests no new layout.
     */
    private void resizeLayoutParams(View view, int dp) {
        final int size = SizeUtils.dp2px(view.getContext(), dp);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width != size || params.height != size) {
            params.width = params.height = size;
            view.setLayoutParams(params);
        }
    }


    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }

        // Only the first item is checked: an Emoticon list shows 21 cells whatever its length,
        // which leaves position 20 for the delete key.
        if (data.get(0) instanceof Emoticon) {
            return 21;
        }

        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sticker_image)
        ImageView stickerImage;
        @BindView(R.id.sticker_name)
        TextView stickerName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the tapped item, or with null for the delete key.
     */
    public interface OnItemClickListener {
        <T> void onItemClick(T t);
    }

    public interface OnItemLongClickListener {
        <T> boolean onItemLongClick(T t);
    }
}
