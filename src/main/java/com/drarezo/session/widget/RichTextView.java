/*
 * Rebuilds all children from the message's element list on every render, so the setters only
 * affect the next render. Elements typed "image" become thumbnails loaded through Glide from an IM
 * URI; all others become text lines, skipped when empty. Indexes passed to the click listener
 * count only the children actually added. Long presses on a child are passed to this view's own
 * long click.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.drarezo.im.api.model.IMMessage;
import com.branoro.glide.GlideApp;
import com.branoro.glide.McUri;
import com.branoro.model.ImageSizeInfo;

/**
 * A rich-text message: its text and remind parts as text lines and its images as pictures, one
 * child each in message order; tapping a part reports it with its index.
 */
public class RichTextView extends LinearLayout {
    public interface OnRichItemClickListener {
        void onItemClick(View view, int index);
    }

    private OnRichItemClickListener onRichItemClickListener;
    private Transformation<Bitmap> transformation;
    private ImageSizeInfo imageSizeInfo;
    /**
     * Integer.MAX_VALUE means no limit on lines.
     */
    private int maxTextLine = Integer.MAX_VALUE;
    private boolean enableTouch = true;
    /**
     * Null keeps TextView's default colour.
     */
    private Integer textColor;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void render(IMMessage message) {
        removeAllViews();
        // Runs before getElementContents is read; a null list leaves the view empty, since the old
        // children were already removed.
        message.serial();
        if (message.getElementContents() == null) {
            return;
        }
        int index = 0;
        for (IMMessage.ElementRichText element : message.getElementContents()) {
            View child = "image".equals(element.type) ? image(message, element) : text(element);
            if (child == null) {
                continue;
            }
            // Incremented only for added children, so with elements [empty text, image, text] the
            // image reports 0 and the text reports 1.
            final int position = index++;
            if (enableTouch) {
                child.setOnClickListener(v -> {
                    if (onRichItemClickListener != null) {
                        onRichItemClickListener.onItemClick(v, position);
                    }
                });
                // Forwards the long press to this layout, so listeners set on this view see long
                // presses on any part, even on children that take clicks.
                child.setOnLongClickListener(v -> performLongClick());
            }
            addView(child);
        }
    }

    private View text(IMMessage.ElementRichText element) {
        if (TextUtils.isEmpty(element.text)) {
            return null;
        }
        TextView view = new TextView(getContext());
        view.setText(element.text);
        view.setMaxLines(maxTextLine);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (textColor != null) {
            view.setTextColor(textColor);
        }
        return view;
    }

    private View image(IMMessage message, IMMessage.ElementRichText element) {
        ImageView view = new ImageView(getContext());
        view.setTag(element.taskId == null ? "" : element.taskId);
        // Sizes from setImageSizeInfo override the element's own, and zero or negative becomes
        // WRAP_CONTENT. For example, no info and an element of 0×240 give wrap width and a height
        // of 240 px.
        int width = imageSizeInfo != null ? imageSizeInfo.getWidth() : element.width;
        int height = imageSizeInfo != null ? imageSizeInfo.getHeight() : element.height;
        view.setLayoutParams(new LayoutParams(width > 0 ? width : LayoutParams.WRAP_CONTENT, height > 0 ? height : LayoutParams.WRAP_CONTENT));
        // Asks for the thumbnail (thum=1) of the message's image with this element's taskId,
        // sending an empty value when there is none.
        String uri = McUri.toImUri(message).appendQueryParameter("thum", "1")
                .appendQueryParameter("taskId", element.taskId == null ? "" : element.taskId).build().toString();
        // The transformation, if set, applies to every image in this render.
        if (transformation != null) {
            GlideApp.with(view).load(uri).transform(transformation).into(view);
        } else {
            GlideApp.with(view).load(uri).into(view);
        }
        return view;
    }

    public void setOnRichItemClickListener(OnRichItemClickListener onRichItemClickListener) {
        this.onRichItemClickListener = onRichItemClickListener;
    }

    public void setTransformation(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
    }

    public void setImageSizeInfo(ImageSizeInfo imageSizeInfo) {
        this.imageSizeInfo = imageSizeInfo;
    }

    public void setMaxTextLine(int maxTextLine) {
        this.maxTextLine = maxTextLine;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
