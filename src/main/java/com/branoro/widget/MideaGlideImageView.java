/*
 * Ties an image view to IM file transfer events on the default EventBus through an inner listener
 * object. load records the task id, clears any Glide request and registers the listener. Attach
 * and detach register and unregister it, so events arrive only while the view is attached. A
 * matching done event makes Glide load the file, with the error image as fallback. A matching
 * error event sets the error image. Both unregister the listener until load is called again or the
 * view is attached again.
 */
package com.branoro.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransFileInfoEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Image view of an IM file transfer: after {@link #load(String)} it shows the placeholder while the
 * task with that id downloads, then the downloaded file, or the error image if the transfer fails.
 */
public class MideaGlideImageView extends AppCompatImageView {
    /**
     * This inner object is what EventBus registers; its methods reach the view's taskId and
     * drawables.
     */
    private final ImageLoaderListener listener = new ImageLoaderListener();
    private String taskId;

    public MideaGlideImageView(Context context) {
        super(context);
    }

    public MideaGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String taskId) {
        this.taskId = taskId;
        // Clearing the previous Glide load first keeps it from replacing the new task's
        // placeholder.
        GlideApp.with(this).clear(this);
        setImageDrawable(GlideUtil.getImagePlaceholderDrawable(getContext()));
        if (!EventBus.getDefault().isRegistered(listener)) EventBus.getDefault().register(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach only once a task was loaded; this happens even after a
        // finished transfer, so a later done event for the same id loads again.
        if (taskId != null && !EventBus.getDefault().isRegistered(listener)) EventBus.getDefault().register(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(listener)) EventBus.getDefault().unregister(listener);
    }

    private boolean isMine(FileEvent event) {
        // A null taskId matches nothing, so events before the first load are ignored.
        return taskId != null && TextUtils.equals(taskId, event.getTaskId());
    }

    public class ImageLoaderListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventPre(FileTransFileInfoEvent event) {
            if (isMine(event)) setImageDrawable(GlideUtil.getImagePlaceholderDrawable(getContext()));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventLoading(FileTransProcessEvent event) {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventDone(FileTransDoneEvent event) {
            // A done event without file state info is ignored and keeps the listener registered.
            if (!isMine(event) || event.getFileStateInfo() == null) return;
            EventBus.getDefault().unregister(this);
            GlideApp.with(MideaGlideImageView.this).load(new File(event.getFileStateInfo().getFilePath()))
                    .error(GlideUtil.getImageErrorDrawable(getContext())).into(MideaGlideImageView.this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventError(FileErrorEvent event) {
            if (!isMine(event)) return;
            EventBus.getDefault().unregister(this);
            setImageDrawable(GlideUtil.getImageErrorDrawable(getContext()));
        }
    }
}
