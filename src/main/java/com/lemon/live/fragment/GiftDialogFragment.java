/*
 * Full-screen transparent dialog that plays one SVGA animation once, from a URL stored in its
 * arguments, then dismisses itself. The lifecycle order matters. onCreate sets the style.
 * onCreateView removes the title. onViewCreated starts the asynchronous decode. onStart sizes the
 * window. The static isShowing flag is set when playback starts and cleared when it finishes or
 * decoding fails, so it is shared by all instances. On dismissal the host activity is notified if
 * it implements DialogInterface.OnDismissListener.
 */
package com.lemon.live.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lemon.live.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class GiftDialogFragment extends DialogFragment {

    private SVGAImageView ivGift;
    /**
     * Static, so it reflects the most recent instance. It is only cleared in onFinished and
     * onError, not on other dismissals.
     */
    public static boolean isShowing = false;

    public static GiftDialogFragment newInstance(String imageUrl) {
        GiftDialogFragment fragment = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        // Kept in arguments rather than a field, so the URL survives fragment recreation.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return inflater.inflate(R.layout.dialog_fragment_gift, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivGift = view.findViewById(R.id.ivGift);
        // One loop means onFinished fires after a single pass, and that is what closes the dialog.
        ivGift.setLoops(1);
        ivGift.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                // NOOP
            }

            @Override
            public void onFinished() {
                isShowing = false;
                // dismissAllowingStateLoss still dismisses when the activity has already saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onRepeat() {
                // NOOP
            }

            @Override
            public void onStep(int i, double v) {
                // NOOP
            }
        });

        try {
            playGift();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void playGift() throws MalformedURLException {
        // Set before decoding, so the flag is already true while the download and parse are in
        // progress.
        isShowing = true;
        SVGAParser parser = new SVGAParser(getContext());
        URL url = new URL(getArguments().getString("imageUrl"));

        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                if (ivGift != null) {
                    ivGift.setVideoItem(svgaVideoEntity);
                    // Moves to frame 0 and, with true, plays from there. The single loop set
                    // earlier then ends in onFinished.
                    ivGift.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
                // A decode failure closes the dialog the same way a finished animation does.
                isShowing = false;
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback and clears the loaded animation when the view goes away.
        ivGift.stopAnimation(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it belongs here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the animation is visible over the
        // activity.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Width and height fill the screen, so the animation is laid out over the whole display.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }
}
