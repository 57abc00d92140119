/*
 * Shows the participant list of a live session on top of ListAdapter, with per-user controls
 * including tvForbid, tvKitout and audio or video invite actions. submitList clears the adapter
 * before installing a copy of the new list, so updates arrive as a full replacement. Partial
 * updates come from setVideoLmUserId, which pushes a Bundle payload to every row, and from any
 * payloads DiffUtil produces. The payload bind reads the Bundle keys and runs only the matching
 * bind helpers, while a full bind runs all of them. All control views share one click listener
 * that forwards the view id and the row's UserInfo.
 */
package com.lemon.live.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.lemon.live.R;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends ListAdapter<UserInfo, UserAdapter.ViewHolder> {

    /**
     * Keys in the change Bundle; each maps to true when its part of the row must be rebound.
     */
    private static final String PAYLOAD_MUTE = "MUTE";
    private static final String PAYLOAD_INVITE = "INVITE";
    private static final String PAYLOAD_VIDEO = "VIDEO";
    private static final String PAYLOAD_HANDUP = "MUTE";
    /**
     * Rows are matched by getId, and a row counts as unchanged only when the six mute, hand-up,
     * web audio/video and invite flags all match.
     */
    private static final DiffUtil.ItemCallback<UserInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<UserInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
            return oldItem.IsChatMute() == newItem.IsChatMute()
                    && oldItem.IsHandup() == newItem.IsHandup()
                    && oldItem.IsWebAudioInvite() == newItem.IsWebAudioInvite()
                    && oldItem.isWebVideoInvite() == newItem.isWebVideoInvite()
                    && oldItem.isWebVideo() == newItem.isWebVideo()
                    && oldItem.IsWebAudio() == newItem.IsWebAudio();
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
            // Only flags that differ are written; an empty Bundle becomes null, which makes
            // RecyclerView fall back to a full bind of that row.
            Bundle bundle = new Bundle();
            if (oldItem.IsChatMute() != newItem.IsChatMute()) {
                bundle.putBoolean(PAYLOAD_MUTE, true);
            }
            // A hand-up change is recorded under the PAYLOAD_MUTE key, whose handler in the
            // payload bind also rebinds hand-up, invite and video state.
            if (oldItem.IsHandup() != newItem.IsHandup()) {
                bundle.putBoolean(PAYLOAD_MUTE, true);
            }
            if (oldItem.isWebVideoInvite() != newItem.isWebVideoInvite() ||
                    oldItem.IsWebAudioInvite() != newItem.isWebVideoInvite() ||
                    oldItem.isWebVideo() != newItem.isWebVideo() ||
                    oldItem.IsWebAudio() != newItem.IsWebAudio()) {
                bundle.putBoolean(PAYLOAD_INVITE, true);
            }
            return bundle.isEmpty() ? null : bundle;
        }
    };
    private OnItemOperationListener listener;
    /**
     * -1 means no user is selected, in which case bindVideo leaves every row's video icon to
     * bindInvite; any other value is compared with getUserId.
     */
    private long videoLmUserId = -1;

    public UserAdapter() {
        super(DIFF_CALLBACK);
    }


    /**
     * Does nothing when the id is unchanged; otherwise every row gets a PAYLOAD_VIDEO payload.
     * Example: changing from -1 to 42 reruns bindVideo on each row, and rows whose getUserId is
     * not 42 hide ivVideo as INVISIBLE.
     */
    public void setVideoLmUserId(long videoLmUserId) {
        if (this.videoLmUserId != videoLmUserId) {
            this.videoLmUserId = videoLmUserId;
            Bundle bundle = new Bundle();
            bundle.putBoolean(PAYLOAD_VIDEO, true);
            notifyItemRangeChanged(0, getItemCount(), bundle);
        }
    }

    @Override
    public void submitList(@Nullable List<UserInfo> list) {
        // Clearing first means the next call finds no previous list, so ListAdapter installs the
        // new one and reports every row inserted instead of diffing; the copy keeps later edits to
        // the caller's list out of the adapter.
        super.submitList(null);
        super.submitList(list != null ? new ArrayList<>(list) : null);
    }

    public interface OnItemOperationListener {
        void onOperationClick(int viewId, UserInfo userInfo);
    }

    public void setListener(OnItemOperationListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_user, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Drops clicks on INVISIBLE views and on holders with no adapter position; the listener is
        // called without a null check, so setListener must run before the first click.
        View.OnClickListener clickListener = v -> {
            if (v.getVisibility() == View.INVISIBLE) {
                return;
            }
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            UserInfo userInfo = getItem(adapterPosition);
            listener.onOperationClick(v.getId(), userInfo);
        };
        viewHolder.ivVideo.setOnClickListener(clickListener);
        viewHolder.ivAudio.setOnClickListener(clickListener);
        viewHolder.tvForbid.setOnClickListener(clickListener);
        viewHolder.tvKitout.setOnClickListener(clickListener);
        viewHolder.tvInviteStatus.setOnClickListener(clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // bindVideo runs after bindInvite so it can hide the ivVideo that bindInvite just made
        // visible; for the selected or unset case it calls bindInvite again.
        bindHandup(holder, position);
        bindMute(holder, position);
        bindInvite(holder, position);
        bindVideo(holder, position);
        holder.tvUserName.setText(getItem(position).getName());
    }

    private void bindVideo(ViewHolder holder, int position) {
        UserInfo userInfo = getItem(position);

        if (videoLmUserId == -1) {
            bindInvite(holder, position);
        } else {
            // Only the selected user keeps the icon state from bindInvite; for everyone else
            // ivVideo is hidden but still takes its layout space.
            if (videoLmUserId == userInfo.getUserId()) {
                bindInvite(holder, position);
            } else {
                holder.ivVideo.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindHandup(ViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the row's space reserved in both hand-up states.
        if (getItem(position).IsHandup()) {
            holder.ivClap.setVisibility(View.VISIBLE);
            holder.operationContainer.setVisibility(View.VISIBLE);
        } else {
            holder.ivClap.setVisibility(View.INVISIBLE);
            holder.operationContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void bindMute(ViewHolder holder, int position) {
        UserInfo userInfo = getItem(position);
        // The current user's own row hides tvForbid and tvKitout entirely. For other users the
        // button text follows the current state, showing the mute label while chat is open and the
        // restore label while muted.
        if (userInfo.getId() == UserManager.getIns().getMyUserInfo().getId()) {
            holder.tvForbid.setVisibility(View.GONE);
            holder.tvKitout.setVisibility(View.GONE);
        } else {
            if (!userInfo.IsChatMute()) {
                holder.tvForbid.setText("禁言");
            } else {
                holder.tvForbid.setText("恢复");
            }
            holder.tvForbid.setVisibility(View.VISIBLE);
            holder.tvKitout.setVisibility(View.VISIBLE);
        }
    }

    private void bindInvite(ViewHolder holder, int position) {
        UserInfo userInfo = getItem(position);
        // Branches are checked in priority order: open video, open audio, pending video invite,
        // pending audio invite. The first match hides both icons and shows a status label, with
        // close labels in one color and cancel labels in another. When none match, the label is
        // hidden and both icons are shown.
        holder.tvInviteStatus.setVisibility(View.VISIBLE);
        Log.d("ExceptionHandler", "bindInvite: IsVideoOpen = " + userInfo.IsVideoOpen());
        if (userInfo.IsVideoOpen()) {
            holder.ivAudio.setVisibility(View.GONE);
            holder.ivVideo.setVisibility(View.GONE);
            holder.tvInviteStatus.setText("关闭视频连麦");
            holder.tvInviteStatus.setTextColor(Color.parseColor("#7AAFFF"));
        } else if (userInfo.IsAudioOpen()) {
            holder.ivAudio.setVisibility(View.GONE);
            holder.ivVideo.setVisibility(View.GONE);
            holder.tvInviteStatus.setText("关闭音频连麦");
            holder.tvInviteStatus.setTextColor(Color.parseColor("#7AAFFF"));
        } else if (userInfo.isWebVideoInvite()) {
            holder.ivAudio.setVisibility(View.GONE);
            holder.ivVideo.setVisibility(View.GONE);
            holder.tvInviteStatus.setText("取消视频邀请");
            holder.tvInviteStatus.setTextColor(Color.parseColor("#C3BCCF"));
        } else if (userInfo.IsWebAudioInvite()) {
            holder.ivAudio.setVisibility(View.GONE);
            holder.ivVideo.setVisibility(View.GONE);
            holder.tvInviteStatus.setText("取消音频邀请");
            holder.tvInviteStatus.setTextColor(Color.parseColor("#C3BCCF"));
        } else {
            holder.tvInviteStatus.setVisibility(View.GONE);
            holder.ivAudio.setVisibility(View.VISIBLE);
            holder.ivVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and anything other than a non-empty Bundle triggers
            // a full bind.
            Object obj = payloads.get(0);
            if (obj instanceof Bundle && !((Bundle) obj).isEmpty()) {
                Bundle bundle = (Bundle) obj;
                if (bundle.getBoolean(PAYLOAD_MUTE, false)) {
                    bindMute(holder, position);
                }
                // This check reads the same key as the one above, so a MUTE flag reruns all four
                // helpers, the same work as a full bind except for the name.
                if (bundle.getBoolean(PAYLOAD_MUTE, false)) {
                    bindHandup(holder, position);
                    bindInvite(holder, position);
                    bindVideo(holder, position);
                }
                if (bundle.getBoolean(PAYLOAD_INVITE, false)) {
                    bindInvite(holder, position);
                }
                if (bundle.getBoolean(PAYLOAD_VIDEO, false)) {
                    bindVideo(holder, position);
                }
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivClap;
        public ImageView ivVideo;
        public ImageView ivAudio;
        public TextView tvUserName;
        public TextView tvForbid;
        public TextView tvKitout;
        public TextView tvInviteStatus;
        private ConstraintLayout operationContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivClap = itemView.findViewById(R.id.ivClap);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvForbid = itemView.findViewById(R.id.tvForbid);
            tvKitout = itemView.findViewById(R.id.tvKitout);
            tvInviteStatus = itemView.findViewById(R.id.tvInviteStatus);
            operationContainer = itemView.findViewById(R.id.operationContainer);
        }
    }
}
