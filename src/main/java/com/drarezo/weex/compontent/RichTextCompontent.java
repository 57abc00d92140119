/*
 * Weex component that shows a TextView and turns its "tel" property into a tappable phone link.
 * setTel writes into getHostView(), so it relies on the host view already being built by
 * initComponentHostView.
 */
package com.drarezo.weex.compontent;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class RichTextCompontent extends WXComponent<TextView> {

    public RichTextCompontent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }
    @Override
    protected TextView initComponentHostView(@NonNull Context context) {
        TextView richText = new TextView(context);
        // Size is in scaled pixels, the TextView default unit.
        richText.setTextSize(30);
        richText.setTextColor(Color.BLACK);
        return richText;
    }

    @WXComponentProp(name = "tel")
    public void setTel(String text) {
        SpannableString spanUrl = new SpannableString(text);
        // Example: "12345" becomes the link target "tel:12345", while the visible text stays
        // "12345".
        URLSpan urlSpan = new URLSpan("tel:"+text);
        // The span covers the whole string, and text must be non-null because its length is read.
        spanUrl.setSpan(urlSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getHostView().setText(spanUrl);
        // Without this movement method the link is drawn, but taps never reach the span.
        getHostView().setMovementMethod(LinkMovementMethod.getInstance());
    }
}
