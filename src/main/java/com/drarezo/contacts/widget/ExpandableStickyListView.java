/*
 * Extends the library's expandable sticky-header list view, forwarding each constructor to the
 * superclass and making expand and collapse no-ops.
 */
package com.drarezo.contacts.widget;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ExpandableStickyListView extends ExpandableStickyListHeadersListView {

    public ExpandableStickyListView(Context context) {
        super(context);
    }

    public ExpandableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With the superclass methods never called, expand and collapse requests by id change nothing.
     */
    @Override
    public void expand(long id) {
        //ignore
    }

    @Override
    public void collapse(long id) {
        //ignore
    }
}
