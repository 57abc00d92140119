/*
 * Adapts the word view to the SDK's DocumentView interface by building a single
 * WordViewControllerDelegate. It returns that object as the controller, returns its view, and
 * forwards destroy to its destory method.
 */
package com.lanrobex.office.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;

import java.util.Map;

import proguard.annotation.Keep;

/**
 * Kept by ProGuard so that the class and its constructor survive shrinking and renaming.
 */
@Keep
public class DocumentViewDelegate implements DocumentView {

    private WordViewControllerDelegate wordView;
    
    @Keep
    public DocumentViewDelegate(Context context, AttributeSet attrs, Map<String, String> scrollBarParams){
        wordView = new WordViewControllerDelegate(context, attrs, scrollBarParams);
    }
    
    @Override
    public DocumentViewController getController() {
        return wordView;
    }
    
    @Override
    public View asView(){
        return wordView.asView();
    }

    @Override
    public void destroy() {
        wordView.destory();
    }
}
