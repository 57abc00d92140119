/*
 * Turns a chat list view-type code into a RecyclerView holder. Callers set the parent ViewGroup
 * and the type through the chained setters, then call build, which inflates a layout under that
 * parent without attaching it. Codes whose absolute value is at least 100 (the sided message
 * constants and the placeholder pair) become a V5ChatCellHolder, and its innerHolder is picked by
 * message kind. The bulletin code gets its own holder, and every other code, including FILE_ONLINE
 * and an unset type of 0, falls through to the notice holder. The codes come from
 * ChatViewType.getItemViewType, where the sign of a sided code encodes whether the current user
 * sent the message.
 */
package com.drarezo.session.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.branoro.connect.R;
import com.drarezo.session.widget.ChatBubbleLayout;

public class ChatViewHolderBuilder {

    /**
     * Holds the last value passed to viewType; it stays 0 if never set, and build then returns a
     * notice holder.
     */
    private @ChatViewType.Type int viewType;

    /**
     * Must be set before build, which uses it both for its Context and as the inflation root;
     * build throws NullPointerException if it is still null.
     */
    private ViewGroup parent;

    public ChatViewHolderBuilder parent(@NonNull ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public ChatViewHolderBuilder viewType(@ChatViewType.Type int type) {
        this.viewType = type;
        return this;
    }

    /**
     * Each call inflates a new view and creates a new holder, so one builder can serve several
     * types by resetting viewType between calls.
     */
    public RecyclerView.ViewHolder build() {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The sided constants come in +n / -n pairs, so the absolute value groups both sides of a
        // kind: -103 and 103 both give 103 and enter the cell branch, while 3 stays below 100.
        int type = Math.abs(viewType);
        if (type >= 100) {
            // True for positive codes, the *_LEFT constants that getItemViewType returns for
            // messages the user did not send; true selects the left cell layout on the next line
            // and false the right one.
            boolean isRightHolder = viewType > 0;

            final V5ChatCellHolder cacheHolder = new V5ChatCellHolder(inflater.inflate(isRightHolder ? R.layout.p_session_chat_list_left_cell_item : R.layout.p_session_chat_list_right_cell_item, parent, false));

            // Each inner holder below receives this bubble container together with its own content
            // layout.
            ChatBubbleLayout bubbleLayout = cacheHolder.bubbleLayout;
            // The switch compares the signed code, so each side of a kind needs its own case
            // label; several kinds share a content layout, e.g. image and sticker, share and task
            // manager, or call and AV chat.
            switch (viewType) {
                case ChatViewType.VIEW_TYPE_TEXT_LEFT:
                case ChatViewType.VIEW_TYPE_TEXT_RIGHT:
                case ChatViewType.VIEW_TYPE_NON_TRACE_TXT_LEFT:
                case ChatViewType.VIEW_TYPE_NON_TRACE_TXT_RIGHT:
                    // Negative codes are the *_RIGHT constants, which getItemViewType returns when
                    // the current user sent the message; only the text holders receive this flag.
                    boolean isSender = this.viewType < 0;
                    cacheHolder.innerHolder = new V5ChatCellHolder.TextHolder(bubbleLayout, R.layout.p_session_chat_text_content, isSender);
                    break;
                case ChatViewType.VIEW_TYPE_IMAGE_LEFT:
                case ChatViewType.VIEW_TYPE_IMAGE_RIGHT:
                case ChatViewType.VIEW_TYPE_NON_TRACE_IMG_LEFT:
                case ChatViewType.VIEW_TYPE_NON_TRACE_IMG_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.ImageHolder(bubbleLayout, R.layout.p_session_chat_image_content);
                    break;
                case ChatViewType.VIEW_TYPE_STICKER_LEFT:
                case ChatViewType.VIEW_TYPE_STICKER_RIGHT:
                case ChatViewType.VIEW_TYPE_NON_TRACE_STICKER_LEFT:
                case ChatViewType.VIEW_TYPE_NON_TRACE_STICKER_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.StickerHolder(bubbleLayout, R.layout.p_session_chat_image_content);
                    break;
                case ChatViewType.VIEW_TYPE_AUDIO_LEFT:
                case ChatViewType.VIEW_TYPE_AUDIO_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.AudioHolder(bubbleLayout, R.layout.p_session_chat_audio_content);
                    // Runs after innerHolder is assigned on the line above, and hands the outer
                    // cell's tipsIcon to the audio view as its mode icon.
                    cacheHolder.asAudioHolder().audioView.setModeIcon(cacheHolder.tipsIcon);
                    break;
                case ChatViewType.VIEW_TYPE_FILE_LEFT:
                case ChatViewType.VIEW_TYPE_FILE_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.FileHolder(bubbleLayout, R.layout.p_session_chat_file_content);
                    break;
                case ChatViewType.VIEW_TYPE_RICH_TEXT_LEFT:
                case ChatViewType.VIEW_TYPE_RICH_TEXT_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.RichTextHolder(bubbleLayout, R.layout.p_session_chat_rich_text_content);
                    break;
                case ChatViewType.VIEW_TYPE_LOCATION_LEFT:
                case ChatViewType.VIEW_TYPE_LOCATION_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.LocationHolder(bubbleLayout, R.layout.p_session_chat_location_content);
                    break;
                case ChatViewType.VIEW_TYPE_SHARE_LEFT:
                case ChatViewType.VIEW_TYPE_SHARE_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.ShareHolder(bubbleLayout, R.layout.p_session_chat_share_content);
                    break;
                case ChatViewType.VIEW_TYPE_TASKMNG_LEFT:
                case ChatViewType.VIEW_TYPE_TASKMNG_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.TaskmngHolder(bubbleLayout, R.layout.p_session_chat_share_content);
                    break;
                case ChatViewType.VIEW_TYPE_CALL_LEFT:
                case ChatViewType.VIEW_TYPE_CALL_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.CallHolder(bubbleLayout, R.layout.p_session_chat_audio_call_content);
                    break;
                case ChatViewType.VIEW_TYPE_REDPACK_LEFT:
                case ChatViewType.VIEW_TYPE_REDPACK_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.RedPackHolder(bubbleLayout, R.layout.p_session_chat_redpack_content);
                    break;
                case ChatViewType.VIEW_TYPE_VIDEO_LEFT:
                case ChatViewType.VIEW_TYPE_VIDEO_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.VideoHolder(bubbleLayout, R.layout.p_session_chat_video_content);
                    break;
                case ChatViewType.VIEW_TYPE_AV_CHAT_LEFT:
                case ChatViewType.VIEW_TYPE_AV_CHAT_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.AudioCallHolder(bubbleLayout, R.layout.p_session_chat_audio_call_content);
                    break;
                case ChatViewType.VIEW_TYPE_MERGE_LEFT:
                case ChatViewType.VIEW_TYPE_MERGE_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.MergeHolder(bubbleLayout, R.layout.p_session_chat_merge_content);
                    break;
                case ChatViewType.VIEW_TYPE_COCO_TASK_LEFT:
                case ChatViewType.VIEW_TYPE_COCO_TASK_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.CocoTaskHolder(bubbleLayout, R.layout.p_session_chat_coco_task);
                    break;
                case ChatViewType.VIEW_TYPE_NET_DISK_LEFT:
                case ChatViewType.VIEW_TYPE_NET_DISK_RIGHT:
                    cacheHolder.innerHolder = new V5ChatCellHolder.NetDiskHolder(bubbleLayout, R.layout.p_session_chat_net_disk);
                    break;
                case ChatViewType.VIEW_TYPE_ZOOM_VIDEO_LEFT:
                case ChatViewType.VIEW_TYPE_ZOOM_VIDEO_RIGHT:
                    // Zoom video is the only kind here whose content layout depends on side, and
                    // it uses the same mapping as the outer cell: positive codes take the left
                    // variant.
                    cacheHolder.innerHolder = new V5ChatCellHolder.ZoomVideoHolder(bubbleLayout, isRightHolder? R.layout.p_session_chat_zoom_video_left : R.layout.p_session_chat_zoom_video_right);
                    break;
                case ChatViewType.VIEW_TYPE_PLACEHOLDER_LEFT:
                case ChatViewType.VIEW_TYPE_PLACEHOLDER_RIGHT:
                    // Placeholder codes are ±200, above the 100 threshold, so they also get a full
                    // cell, here with the text content layout.
                    cacheHolder.innerHolder = new V5ChatCellHolder.PlaceHolder(bubbleLayout, R.layout.p_session_chat_text_content);
                    break;
                // Any other code of absolute value 100 or more lands here, including
                // VIEW_TYPE_UNKNOWN_LEFT and VIEW_TYPE_UNKNOWN_RIGHT, which have no case of their
                // own.
                default:
                    cacheHolder.innerHolder = new V5ChatCellHolder.UnknownHolder(bubbleLayout, R.layout.p_session_chat_text_content);
                    break;
            }
            return cacheHolder;
        } else if (viewType == ChatViewType.VIEW_TYPE_GROUP_BULLETIN){
            return new V5ChatGroupBulletinHolder(inflater.inflate(R.layout.p_session_chat_group_bulletin_item, parent, false));
        } else {
            // Catches GROUP_NOTICE, FILE_ONLINE and any other code below 100 in absolute value,
            // all shown with the notice layout.
            return new V5ChatNoticeHolder(inflater.inflate(R.layout.p_session_chat_notice_item, parent, false));
        }
    }
}
