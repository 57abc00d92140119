/*
 * Lazily created process-wide singleton, made through a holder class, that keeps the application
 * context and the revising-mode settings shared by the word view code.
 */
package com.lanrobex.office.word.entity;

import android.content.Context;

import com.lanrobex.office.word.view.WordView;

public class WordContext {

    private static final class WordContextHolder {
        private static WordContext INSTANCE = new WordContext();
    }

    public static WordContext getInstance() {
        return WordContextHolder.INSTANCE;
    }

    /**
     * Static, so every caller sees one context; only the first non-null value is stored, and it is
     * the application context, so no Activity is held.
     */
    private static Context applicationContext;

    public void setApplicationContext(Context context) {
        if (applicationContext == null && context != null)
            applicationContext = context.getApplicationContext();
    }
    
    public Context applicationContext(){
        return applicationContext;
    }
    
    /*Revising mode*/
    public WordView.RevisingStyle mRevisingStyle = WordView.RevisingStyle.OriginalShowReviStat;
    public boolean mInRevisingMode = false;
    public void setRevisingMode(){
    	mInRevisingMode = true;
    }
    
    public boolean inRevisingMode(){
    	return mInRevisingMode;
    }
}
