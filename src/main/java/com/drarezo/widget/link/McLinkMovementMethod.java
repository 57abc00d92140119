package com.drarezo.widget.link;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Opens a link when it is tapped; a touch anywhere else is left to the view (its click and long
 * click), so a message with links still reacts like the others.
 */
public class McLinkMovementMethod extends LinkMovementMethod {
    private static McLinkMovementMethod instance;

    public static McLinkMovementMethod getInstance() {
        // Created lazily without locking; meant for the UI thread.
        if (instance == null) instance = new McLinkMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and other actions return false, so scrolling and long click stay with the view.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false;
        // Moves from view coordinates to text coordinates: minus padding, plus scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        // A touch past a line's end maps to that line's last offset.
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Clears any link highlight and returns false, so the view's own click handles the touch.
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        // A press only highlights the link; it opens on release.
        if (action == MotionEvent.ACTION_UP) links[0].onClick(widget);
        else Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        return true;
    }
}
