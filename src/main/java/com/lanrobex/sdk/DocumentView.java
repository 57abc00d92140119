package com.lanrobex.sdk;

import android.view.View;

/**
 * A document viewer as the host app embeds it: the view to add to a layout and the controller that drives it.
 */
public interface DocumentView {

    DocumentViewController getController();

    /**
     * The view to add to the host's layout; getController drives this same viewer.
     */
    View asView();

    void destroy();
}
