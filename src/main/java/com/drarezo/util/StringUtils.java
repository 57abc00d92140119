package com.drarezo.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    /** The string resource of that name in the app, or "" when there is none. */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // An id of 0 means there is no such resource.
        return id == 0 ? "" : context.getString(id);
    }

    /** The text with every case-insensitive occurrence of keyword coloured. */
    public static CharSequence setKeywordColor(Context context, CharSequence text, String keyword, @ColorRes int color) {
        if (text == null) return "";
        SpannableString spannable = new SpannableString(text);
        // Required: an empty key would make the loop below find the same index forever.
        if (TextUtils.isEmpty(keyword)) return spannable;
        // Text and key are lowercased with the same locale so that indexes line up.
        String lower = text.toString().toLowerCase(Locale.getDefault());
        String key = keyword.toLowerCase(Locale.getDefault());
        int colorInt = ContextCompat.getColor(context, color);
        // The search resumes after each match, so overlaps are not coloured, e.g. "aa" in "aaa"
        // colours only the first two.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(colorInt), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Ellipsizes spanned text at the end of its last line (TextView does not do it for spans once
     * maxLines is reached); runs after the next layout.
     */
    public static void setTextViewSpannableEllipsizeEnd(final TextView textView) {
        // Posted so that it runs after layout, when getLayout() is no longer null.
        textView.post(() -> {
            Layout layout = textView.getLayout();
            int maxLines = textView.getMaxLines();
            // Nothing is changed when there is no layout, no line limit, or the text already fits.
            if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) return;
            CharSequence text = textView.getText();
            int end = layout.getLineEnd(maxLines - 1);
            // The room left on the last line once the ellipsis is drawn.
            float width = layout.getWidth() - textView.getPaint().measureText("…");
            int start = layout.getLineStart(maxLines - 1);
            while (end > start && layout.getPrimaryHorizontal(end) - layout.getLineLeft(maxLines - 1) > width) end--;
            // The cut never reaches into earlier lines; spans inside the kept range are kept.
            textView.setText(new SpannableStringBuilder(text, 0, Math.max(start, end - 1)).append("…"));
        });
    }
}
