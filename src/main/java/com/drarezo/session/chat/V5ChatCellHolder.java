/*
 * Holds the views of one chat message row for a RecyclerView. The views shared by every row
 * (avatar, name, time, bubbles, checkbox, read state, tips icon) are bound when the holder is
 * built. The message-specific body lives in innerHolder, one of the nested ContentHolder
 * subclasses; each of these first inflates its own layout into a container and then binds its
 * views. Code outside this class sets innerHolder, and the as...Holder methods only cast it back
 * to the expected kind.
 */
package com.drarezo.session.chat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatExtendBubbleLayout;
import com.drarezo.session.widget.LoadingImageView;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.session.widget.RichTextView;
import com.drarezo.util.ResUtils;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.widget.VideoProgressButton;
import com.branoro.wrap.R;

public final class V5ChatCellHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar)
    public AppCompatImageView avatar;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.datetime)
    public TextView datetime;
    @BindView(R.id.bubble_layout)
    public ChatBubbleLayout bubbleLayout;
    @BindView(com.branoro.connect.R.id.extend_bubble_layout)
    public ChatExtendBubbleLayout extendBubbleLayout;
    @BindView(R.id.checkbox)
    public McCheckBox checkBox;
    @BindView(com.branoro.connect.R.id.read_state)
    public TextView readState;
    @BindView(com.branoro.connect.R.id.tips_icon)
    public AppCompatImageView tipsIcon;
    /**
     * Never assigned in this class; it stays null until the code building the row stores a content
     * holder here, and every as...Holder cast depends on that.
     */
    public ContentHolder innerHolder;
    //非追踪提示
    public TextView nonTrackTips;
    //非追踪logo
    public View nonTrackLogo;

    V5ChatCellHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // findViewById returns null instead of throwing when the id is absent, so these two views
        // are optional and callers have to check them for null.
        nonTrackTips = itemView.findViewById(com.branoro.connect.R.id.non_track_tips);
        nonTrackLogo = itemView.findViewById(com.branoro.connect.R.id.non_track_logo);
        checkBox.enableToggleOnClick(false);
    }

    /**
     * Each as...Holder method is an unchecked cast of innerHolder: it returns null while
     * innerHolder is null, and it throws ClassCastException when the stored holder is a different
     * kind, for example asTextHolder on a row whose innerHolder is an ImageHolder.
     */
    public TextHolder asTextHolder() {
        return ((TextHolder) innerHolder);
    }

    public RichTextHolder asRichTextHolder() {
        return ((RichTextHolder) innerHolder);
    }

    public ImageHolder asImageHolder() {
        return ((ImageHolder) innerHolder);
    }

    public AudioHolder asAudioHolder() {
        return ((AudioHolder) innerHolder);
    }

    public StickerHolder asStickerHolder() {
        return ((StickerHolder) innerHolder);
    }

    public RedPackHolder asRedPackHolder() {
        return ((RedPackHolder) innerHolder);
    }

    public LocationHolder asLocationHolder() {
        return ((LocationHolder) innerHolder);
    }

    public FileHolder asFileHolder() {
        return ((FileHolder) innerHolder);
    }

    public ShareHolder asShareHolder() {
        return ((ShareHolder) innerHolder);
    }

    public TaskmngHolder asTaskmngHolder() {
        return ((TaskmngHolder) innerHolder);
    }

    public CallHolder asCallHolder() {
        return ((CallHolder) innerHolder);
    }

    public AudioCallHolder asAudioCallHolder() {
        return ((AudioCallHolder) innerHolder);
    }

    public VideoHolder asVideoHolder() {
        return ((VideoHolder) innerHolder);
    }

    public UnknownHolder asUnknownHolder() {
        return ((UnknownHolder) innerHolder);
    }

    public OnlineFileHolder asOnlineFileHolder() {
        return ((OnlineFileHolder) innerHolder);
    }

    public PlaceHolder asPlaceHolder() {
        return ((PlaceHolder) innerHolder);
    }

    public MergeHolder asMergeHolder() {
        return ((MergeHolder) innerHolder);
    }

    public CocoTaskHolder asCocoTaskHolder() {
        return ((CocoTaskHolder) innerHolder);
    }

    public NetDiskHolder asNetDiskHolder() {
        return ((NetDiskHolder) innerHolder);
    }

    public ZoomVideoHolder asZoomVideoHolder() {
        return ((ZoomVideoHolder) innerHolder);
    }

    /**
     * Up to three text lines that share a parent with a label view; the container is painted white
     * and the label gets an arrow drawable.
     */
    public static class MergeHolder extends ContentHolder {
        @BindView(R.id.text1)
        public TextView text1;
        @BindView(R.id.text2)
        public TextView text2;
        @BindView(com.branoro.connect.R.id.text3)
        public TextView text3;

        MergeHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this, view);
            // The label is found through text1's parent, so it must be a sibling of text1 in the
            // inflated layout; the arrow takes the right-hand slot at its intrinsic size, and the
            // other three slots are cleared.
            Drawable arrow = ContextCompat.getDrawable(view.getContext(), com.lemon.live.R.drawable.mc_ic_right_arrow);
            TextView label = ((ViewGroup) text1.getParent()).findViewById(R.id.label);
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }

        /**
         * Index counts the children of text1's parent in layout order, not the text fields;
         * getChildAt returns null past the last child, and a child that is not a TextView makes
         * the cast throw.
         */
        public TextView getChild(@IntRange(from = 0, to = 2) int index) {
            return (TextView) ((ViewGroup) text1.getParent()).getChildAt(index);
        }
    }

    /**
     * Like UnknownHolder, CallHolder, AudioCallHolder and PlaceHolder, this only binds one
     * required text view under R.id.text and leaves the container background untouched.
     */
    public static class OnlineFileHolder extends ContentHolder {
        @BindView(R.id.text)
        public TextView text;

        OnlineFileHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    public static class UnknownHolder extends ContentHolder {
        @BindView(R.id.text)
        public TextView text;

        UnknownHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    public static class VideoHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.thumbnail)
        public ImageView thumbnail;
        @BindView(com.branoro.connect.R.id.progress_btn)
        public VideoProgressButton progressBtn;
        @BindView(com.lemon.live.R.id.size)
        public TextView size;

        /**
         * Clearing the background changes only the container, not an inflated child, so its place
         * before or after the bind does not matter; the same holds for the other holders that
         * clear or whiten their container.
         */
        VideoHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds a message text, a right-side layout and two image views, keeping the layout ids'
     * underscores in the field names; the container background is cleared like the other media
     * holders.
     */
    public static class ZoomVideoHolder extends ContentHolder {
        @BindView(com.lemon.live.R.id.message)
        public TextView message;

        @BindView(com.branoro.connect.R.id.view_chat_image_right_layout)
        public LinearLayout view_chat_image_right_layout;

        @BindView(com.branoro.connect.R.id.left_img)
        public ImageView left_img;

        @BindView(com.branoro.connect.R.id.right_img)
        public ImageView right_img;

        ZoomVideoHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * container is typed as a plain View, so any view under that id binds; title and size are text
     * views.
     */
    public static class NetDiskHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.mc_skydrive_share_container)
        public View container;

        @BindView(com.branoro.connect.R.id.mc_skydrive_share_title)
        public TextView shareTitle;

        @BindView(com.branoro.connect.R.id.mc_skydrive_share_size)
        public TextView shareSize;

        NetDiskHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
        }
    }

    public static class AudioCallHolder extends ContentHolder {
        @BindView(R.id.text)
        public TextView text;

        AudioCallHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    public static class CallHolder extends ContentHolder {
        @BindView(R.id.text)
        public TextView text;

        CallHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    public static class CocoTaskHolder extends ContentHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.summary)
        public TextView summary;

        CocoTaskHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has the same three views as ShareHolder and also ends on a white container; here the color
     * is set directly, while ShareHolder applies the framework white color resource after binding.
     */
    public static class TaskmngHolder extends ContentHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(com.saicmotor.eapp.R.id.description)
        public TextView description;

        TaskmngHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this, view);
        }
    }

    public static class ShareHolder extends ContentHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(com.saicmotor.eapp.R.id.description)
        public TextView description;

        ShareHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
            view.setBackgroundResource(android.R.color.white);
        }
    }

    public static class FileHolder extends ContentHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.name)
        public TextView name;
        @BindView(com.lemon.live.R.id.size)
        public TextView size;
        @BindView(com.branoro.connect.R.id.state)
        public TextView state;

        FileHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this, view);
        }
    }

    public static class RedPackHolder extends ContentHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(com.branoro.connect.R.id.subtitle)
        public TextView subtitle;
        @BindView(com.branoro.connect.R.id.type)
        public TextView type;

        RedPackHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
        }
    }

    public static class LocationHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.address)
        public TextView address;
        @BindView(com.branoro.connect.R.id.map)
        public ImageView map;
        @BindView(com.branoro.connect.R.id.tip)
        public TextView tip;
        @BindView(com.branoro.connect.R.id.tips_group)
        public View tipsGroup;

        LocationHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
        }
    }

    public static class PlaceHolder extends ContentHolder {
        @BindView(R.id.text)
        public TextView text;

        PlaceHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    public static class StickerHolder extends ContentHolder {
        @BindView(R.id.image)
        public ImageView image;

        StickerHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
        }
    }

    public static class AudioHolder extends ContentHolder {
        @BindView(com.saicmotor.eapp.R.id.audio_view)
        public McAudioView audioView;

        AudioHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Image message body with a LoadingImageView over it; the three methods below switch that view
     * between a spinner, a percentage and hidden.
     */
    public static class ImageHolder extends ContentHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(com.branoro.connect.R.id.loading)
        public LoadingImageView loading;

        ImageHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            view.setBackground(null);
            ButterKnife.bind(this, view);
            // Gives the image a fixed transition name so that a shared-element transition can
            // match it by this name; every ImageHolder uses the same name.
            ViewCompat.setTransitionName(image, "image_viewer_shared_element");
        }

        /**
         * Builds the spinner drawable lazily, only when the loading view has no drawable yet, so a
         * holder reused for many rows keeps a single instance.
         */
        public void showLoading() {
            if (loading.getDrawable() == null) {
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(loading.getContext());
                circularProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
                // The spinner takes the theme's colorPrimary read from the loading view's context,
                // and the arrow head is turned off.
                circularProgressDrawable.setColorSchemeColors(ResUtils.getAttrColor(loading.getContext(),R.attr.colorPrimary));
                circularProgressDrawable.setArrowEnabled(false);
                loading.setImageDrawable(circularProgressDrawable);
            }
            // Making the view visible and starting the drawable happen on every call, whether or
            // not the drawable was just created.
            loading.setVisibility(View.VISIBLE);
            ((CircularProgressDrawable) loading.getDrawable()).start();
        }

        /**
         * Only makes the loading view visible and forwards the percent to it; whatever drawable
         * showLoading installed stays in place.
         */
        public void showProgress(float percent) {
            loading.setVisibility(View.VISIBLE);
            loading.setPercent(percent);
        }

        /**
         * The view is hidden first, and the animation is stopped only when the current drawable is
         * a CircularProgressDrawable, so calling this before any showLoading just hides the view.
         */
        public void hideLoading() {
            loading.setVisibility(View.GONE);
            if (loading.getDrawable() != null && loading.getDrawable() instanceof CircularProgressDrawable)
                ((CircularProgressDrawable) loading.getDrawable()).stop();
        }
    }

    public static class RichTextHolder extends ContentHolder {
        @BindView(com.saicmotor.eapp.R.id.rich_text)
        public RichTextView richText;

        RichTextHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            super(view, layout);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain text message body whose link color depends on the sending side, chosen at construction
     * and changeable later through setIsSender.
     */
    public static class TextHolder extends ContentHolder {
        @BindView(R.id.text)
        public McLinkTextView text;
        /**
         * Theme primary color cached per holder and used as the link color when isSender is false.
         */
        int colorPrimary;

        TextHolder(@NonNull ChatBubbleLayout view, @LayoutRes int layout, boolean isSender) {
            super(view, layout);
            ButterKnife.bind(this, view);
            // This must be read before setIsSender is called below: an unset int field is 0, and
            // color 0 is fully transparent, which would make the receiving side's links invisible.
            colorPrimary = ResUtils.getAttrColor(view.getContext(),R.attr.colorPrimary);
            //去掉点击背景
            text.setHighlightColor(Color.TRANSPARENT);
            setIsSender(view, isSender);
        }

        /**
         * The view argument is not used. Body text always gets the same fixed color, and links get
         * a fixed color when isSender is true and colorPrimary otherwise; the method can be called
         * again on a reused holder to switch sides.
         */
        public void setIsSender(ChatBubbleLayout view, boolean isSender) {
            text.setTextColor(Color.parseColor("#333333"));
            text.setLinkColor(isSender ? Color.parseColor("#19B3FF") : colorPrimary);
        }
    }

    /**
     * Inflates the layout with attachToRoot set to true, so the new views become children of view.
     * Every subclass calls this constructor first and binds afterwards, because
     * ButterKnife.bind(this, view) searches view's descendants and would not find views inflated
     * later.
     */
    static class ContentHolder {
        ContentHolder(@NonNull ViewGroup view, @LayoutRes int layout) {
            LayoutInflater.from(view.getContext()).inflate(layout, view, true);
        }
    }
}
