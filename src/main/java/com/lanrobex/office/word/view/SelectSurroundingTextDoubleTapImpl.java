/*
 * Handles a double tap by first offering the tapped position to the view's motion listener when it
 * lies in interactive content, and otherwise selecting the text around it. Only the ACTION_UP
 * event of the tap does anything; other actions are ignored.
 */
package com.lanrobex.office.word.view;

import android.view.MotionEvent;

import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.util.AnalyticsUtil;

import java.util.EnumSet;

public class SelectSurroundingTextDoubleTapImpl implements DoubleTapStrategy {
	/**
	 * call AnalyticsUtil.recordUserOperation with "view-double-tap".
	 * 
	 * Select surrounding text if double tap doesn't hit any link.
	 */
	@Override
	public void doAction(MotionEvent event, WordViewImplBase view) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			AnalyticsUtil.recordUserOperation("view-double-tap");
			view.requestFocus();
			// Touch coordinates are relative to the view, so adding the scroll offsets gives
			// content coordinates for the layout lookup.
			float x = event.getX() + view.getScrollX();
			float y = event.getY() + view.getScrollY();
			WordDoc doc = view.document;
			WordImageLoader imageLoader = view.imageLoader;
			int startCP = view.mainLayout.getCPForLocation((int) x, (int) y, doc, imageLoader);
			boolean hyperLinkHandled = false;
			WordView.MotionListener motionListener = view.mMotionListener;
			// Without a motion listener no interactive content is checked and the tap always goes
			// to text selection.
			if (motionListener != null) {
				EnumSet<WordView.InteractiveContent> interactiveContentType = EnumSet.noneOf(WordView.InteractiveContent.class);
				if (doc.isInHyperlink(startCP))
					interactiveContentType.add(WordView.InteractiveContent.HYPERLINK);
				if (doc.isInComment(startCP))
					interactiveContentType.add(WordView.InteractiveContent.COMMENTS);
				if (doc.isInFootNote(startCP))
					interactiveContentType.add(WordView.InteractiveContent.FOOT_NOTE);
				if (doc.isInEndNote(startCP))
					interactiveContentType.add(WordView.InteractiveContent.END_NOTE);
				if (doc.isInFormatResivion(startCP))
					interactiveContentType.add(WordView.InteractiveContent.FORMAT_REVISION);
				// Finding any of the five kinds collapses the selection to a caret at startCP and
				// reports every kind found together in one callback.
				if (!interactiveContentType.isEmpty()) {
					view.select(startCP, startCP);
					motionListener.onInteractiveContentsClicked(
							startCP,
							interactiveContentType);
					hyperLinkHandled = true;
				}
			}
			if (!hyperLinkHandled) {
				AnalyticsUtil.recordUserOperation("view-double-tap-select");
				view.selectSurroundingText(startCP);
				// The context menu is shown only when selectSurroundingText produced a non-empty
				// selection.
				if (!view.mSelection.isEmpty()) {
					view.showContextMenuOnSelectionChange();
				}
			}
		}
	}
}
