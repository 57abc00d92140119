/*
 * Bottom sheet for picking English, Chinese or Japanese. setupDialog inflates the sheet, hooks a
 * callback that dismisses the fragment once the sheet is swiped hidden, and routes the four
 * buttons to onClick. For a language button, the current app language is read into mLanguage as 0,
 * 1 or 2 and compared with the integer in the button's tag. The listener gets the new index and
 * language code only when they differ. Every click, including cancel, dismisses the sheet.
 */
package com.drarezo.start.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.drarezo.util.LocaleHelper;
import com.branoro.connect.R;

import java.util.Locale;

/**
 * 语言设置
 */
public class LanguageFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * When null, clicks only dismiss the sheet.
     */
    private LanguageListener listener;
    /**
     * 1 when the current language is Chinese, 2 when Japanese, 0 otherwise; after a change it
     * holds the tapped button's tag value.
     */
    private int mLanguage;

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Swiping the sheet fully down only hides it, so the fragment is dismissed here.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    public LanguageFragment listener(LanguageListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), LanguageFragment.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_language, null);
        dialog.setContentView(contentView);
        // The content view's parent carries CoordinatorLayout params; the callback is hooked only
        // if their behavior is a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        contentView.findViewById(R.id.language_en).setOnClickListener(this);
        contentView.findViewById(R.id.language_cn).setOnClickListener(this);
        contentView.findViewById(R.id.language_jp).setOnClickListener(this);
        contentView.findViewById(R.id.language_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With the current language Chinese (1), a button tagged "1" sends nothing, while one
        // tagged "2" sends change(2, code). The listener is checked first, so without one the tag
        // is never parsed.
        switch (v.getId()) {
            case R.id.language_cn:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "zh");
                }
                break;
            case R.id.language_en:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "en");
                }
                break;
            case R.id.language_jp:
                if (listener != null && checkLanguageValueChange(v.getTag())) {
                    listener.change(mLanguage, "ja");
                }
                break;
            default:
                break;
        }
        // Dismisses on every click, including cancel and an unchanged choice.
        dismiss();
    }

    /**
     * Refreshes mLanguage before comparing, and on a change overwrites it with the tag value the
     * listener then receives; a tag that is not an integer string makes Integer.valueOf throw.
     */
    private boolean checkLanguageValueChange(Object viewTagLanguage) {
        getLanguage();
        if (viewTagLanguage != null // 判断tag是否有值
                && Integer.valueOf(viewTagLanguage.toString()).intValue() != mLanguage) {// 判断期望value与当前value是否相同
            mLanguage = Integer.valueOf(viewTagLanguage.toString());
            return true;
        }
        return false;
    }

    /**
     * Only the language part is compared, so any "zh" locale gives 1, any "ja" gives 2, and
     * everything else gives 0.
     */
    private void getLanguage() {
        String languageString = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), languageString)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), languageString)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }
    }

    /**
     * language is the tapped button's tag index; languageCode is "zh", "en" or "ja".
     */
    public interface LanguageListener {

        void change(int language, String languageCode);
    }

}
