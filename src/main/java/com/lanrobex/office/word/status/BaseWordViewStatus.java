/*
 * Handles touch, key and drawing behaviour for the document view's default editing state, and is
 * the base that other states extend. Taps are turned into content coordinates (screen position
 * plus scroll) and then into a character position through mainLayout. That position either places
 * a caret or selects an inline shape or an image. A press on the cursor or selection handles, or
 * on a hit shape's control points, switches the view into a dragging state. updatedHighlightPath
 * rebuilds the selection or caret path and positions the handles, and the draw methods paint them.
 * Most state lives on mView and on wordViewImplTouchListener, and the states share it.
 */
package com.lanrobex.office.word.status;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.compat.ScaleGestureDetectorCompat;
import com.lanrobex.office.word.content.ShapeFloatable;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.ExpandPosition;
import com.lanrobex.office.word.entity.HitTarget;
import com.lanrobex.office.word.entity.HitTargetCtlDrawable;
import com.lanrobex.office.word.rendering.RenderShapeText;
import com.lanrobex.office.word.rendering.SingleGeometryDrawable;
import com.lanrobex.office.word.ui.contextmenu.WordContextMenu;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.util.AnalyticsUtil;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.view.Selection;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.view.WordViewImplBase;
import com.lanrobex.office.word.view.WordViewImplTouchListener;

import java.util.ArrayList;
import java.util.List;

public class BaseWordViewStatus extends WordViewStatus {
	/**
	 * When true, onDown never starts a shape or image handle drag from this state.
	 */
	protected boolean buildSdk = true;

	public BaseWordViewStatus(WordViewImplBase view) {
		super(view);
	}


    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                            final float distanceX, final float distanceY) {
        return true;
    }

    @Override
	public void onTapUp(final MotionEvent e) {

	}

    @Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return false;
	}

    @Override
	public void onLongPress(final MotionEvent e) {

	}

    /**
     * Returns false for a tap inside the visible context menu so the menu keeps it. Otherwise it
     * hides the menu and relocates the hit. Selection bounds are read before hitLocation so the
     * old and new caret can be compared.
     */
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        final float x = e.getX() + this.mView.getScrollX();
        final float y = e.getY() + this.mView.getScrollY();
        final WordContextMenu contextMenu = this.mView.getWordContextMenu();
        if (contextMenu.visible() && contextMenu.getDrawRect().contains((int) x, (int) y)) {
            return false;
        }
        this.mView.hideContextMenu();
        final int selStart = this.mView.getSelectionStart();
        final int selEnd = this.mView.getSelectionEnd();
        hitLocation(x, y);
        if (wordViewImplTouchListener.mHitTarget == wordViewImplTouchListener.NoneTarget && selStart == selEnd) {
            final int newSelStart = this.mView.getSelectionStart();
            // show the soft keyboard only when the caret stays where it was
            if (newSelStart == this.mView.getSelectionEnd() && selStart == newSelStart) {
                wordViewImplTouchListener.showSoftInput();
            }
        }
        return true;
    }

    /**
     * Checks targets in a fixed priority: the visible cursor handle, then the selection handles
     * (only when a range is selected), then shape control points (only with a collapsed selection
     * and buildSdk false). mLastDraggingIndicator is cleared first so a miss leaves no drag
     * recorded from an earlier press.
     */
    @Override
	public boolean onDown(final MotionEvent e) {
		this.mView.mLastDraggingIndicator = null;
		int x = (int) (e.getX() + this.mView.getScrollX());
		int y = (int) (e.getY() + this.mView.getScrollY());
		DUtils.m(this, "onDown", "(%d,%d),mView.selectionStartIndicator.getBounds(%s)", x, y, this.mView.selectionStartIndicator.getBounds());
		DUtils.m(this, "onDown", "(%d,%d),mView.selectionEndIndicator.getBounds(%s)", x, y, this.mView.selectionEndIndicator.getBounds());
		if (this.mView.mCursorIndicatorVisible && this.mView.cursorIndicator.getBounds().contains(x, y)) {
			AnalyticsUtil.recordUserOperation("view-drag-cursor");
			this.mView.cancelCursorIndicatorHideTask();
			this.mView.mDraggingIndicator = this.mView.cursorIndicator;
			this.mView.mLastDraggingIndicator = this.mView.cursorIndicator;
			this.mView.enterStatus(WordView.WordOperationStatus.DraggingCursorIndicatorStatus);
		} else if (this.mView.getSelectionStart() != this.mView.getSelectionEnd()) {
			if (this.mView.selectionStartIndicator.getBounds().contains(x, y)) {
				AnalyticsUtil.recordUserOperation("view-drag-sel-start");
				this.mView.mDraggingIndicator = this.mView.selectionStartIndicator;
				this.mView.mLastDraggingIndicator = this.mView.selectionStartIndicator;
				this.mView.enterStatus(WordView.WordOperationStatus.DraggingSelectionStartStatus);
			} else if (this.mView.selectionEndIndicator.getBounds().contains(x, y)) {
				AnalyticsUtil.recordUserOperation("view-drag-sel-end");
				this.mView.mDraggingIndicator = this.mView.selectionEndIndicator;
				this.mView.mLastDraggingIndicator = this.mView.selectionEndIndicator;
				this.mView.enterStatus(WordView.WordOperationStatus.DraggingSelectionEndStatus);
			}
		} else {
			if (!buildSdk) {
				if (wordViewImplTouchListener.NoneTarget != wordViewImplTouchListener.mHitTarget) {
					if (!wordViewImplTouchListener.mHitTarget.getBound().isEmpty()) {
						final Rect rect = wordViewImplTouchListener.mHitTarget.getBound();
						final Point[] ctlPoint = wordViewImplTouchListener.mHitTarget.ctlPoints();
						AnalyticsUtil.recordUserOperation("view-drag-hitimage");
						// The grab tolerance is a sixth of the target's width, so a 120 px wide
						// shape accepts touches within 20 px of a control point.
						wordViewImplTouchListener.mExpandPosition = ExpandPosition.computeFromXY(ctlPoint, x, y, (int) (rect.width() / 6));
						if (wordViewImplTouchListener.mExpandPosition != ExpandPosition.None) {
							this.mView.mDraggingIndicator = this.mView.mHitPointCircle;
							this.mView.mLastDraggingIndicator = this.mView.mHitPointCircle;
							// prepareScroll must run before the status change, so the drag state
							// finds mPositionAt already set.
							this.prepareScroll(x, y);
							this.mView.enterStatus(WordView.WordOperationStatus.DragginShapeImageStatus);
						}
					}
				}
			}
		}
		return true;
	}

    /**
     * Records which side of the opposite edge the touch starts on, so later scrolling can tell
     * when the finger crosses it. Example: TopMid with the symmetric point at y 300 and a touch at
     * y 290 gives AT_TOP. A negative symmetric index uses the touch point itself, which makes the
     * strict comparison false. For TopMid that yields AT_BOTTOM. Only the four mid handles set a
     * side; any other handle stores UNKOWN.
     */
    public void prepareScroll(final int x, final int y) {
        final HitTarget hitTarget = wordViewImplTouchListener.mHitTarget;
        final ExpandPosition expPosition = wordViewImplTouchListener.mExpandPosition;
        WordViewImplTouchListener.PositionAt pAt = WordViewImplTouchListener.PositionAt.UNKOWN;
        final Point[] points = hitTarget.ctlPoints();
        if (expPosition != ExpandPosition.None) {
            Point sxPoint;
            if (expPosition.getSymmetricX() >= 0) {
                sxPoint = points[expPosition.getSymmetricX()];
            } else {
                sxPoint = new Point(x, y);
            }
            Point syPoint;
            if (expPosition.getSymmetricY() >= 0) {
                syPoint = points[expPosition.getSymmetricY()];
            } else {
                syPoint = new Point(x, y);
            }

            if (expPosition == ExpandPosition.TopMid) {
                if (y < syPoint.y) {
                    pAt = WordViewImplTouchListener.PositionAt.AT_TOP;
                } else {
                    pAt = WordViewImplTouchListener.PositionAt.AT_BOTTOM;
                }
            } else if (expPosition == ExpandPosition.BottomMid) {
                if (y > syPoint.y) {
                    pAt = WordViewImplTouchListener.PositionAt.AT_BOTTOM;
                } else {
                    pAt = WordViewImplTouchListener.PositionAt.AT_TOP;
                }
            } else if (expPosition == ExpandPosition.LeftMid) {
                if (x < sxPoint.x) {
                    pAt = WordViewImplTouchListener.PositionAt.AT_LEFT;
                } else {
                    pAt = WordViewImplTouchListener.PositionAt.AT_RIGHT;
                }
            } else if (expPosition == ExpandPosition.RightMid) {
                if (x > sxPoint.x) {
                    pAt = WordViewImplTouchListener.PositionAt.AT_RIGHT;
                } else {
                    pAt = WordViewImplTouchListener.PositionAt.AT_LEFT;
                }
            }
        } else {
            // With no handle grabbed, mPositionAt keeps its previous value.
            return;
        }
        wordViewImplTouchListener.mPositionAt = pAt;
    }

    /**
     * Touches are ignored while the view is rendering or empty. A pinch in progress swallows the
     * event before selection logic sees it.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (mView.mRendering) {
            return false;
        }
        if (this.mView.isEmpty()) {
            return false;
        }
        // 如果doc还没有加载完成,只允许用户选择
        if (this.mView.isDocLoaderFinished()) {

            final ScaleGestureDetectorCompat scaleGestureDetector = mView.scaleGestureDetector();
            if (scaleGestureDetector != null) {
                scaleGestureDetector.onTouchEvent(event);
            }
            if (mView.mPinchZooming) {
                return true;
            }
        }

        mView.keyEventListener.onTouchEvent(event);

        final int action = event.getAction();
        boolean handled = false;
        if (action == MotionEvent.ACTION_DOWN) {
            mView.mTouching = true;
            if (mView.isEditable() && mView.mMotionListener != null) {
                mView.mMotionListener.onTouchDown(event);
            }
        }
        // The gesture detector and context menu get a copy shifted left by the padding. The copy
        // is recycled on both exits. The ACTION_UP branch below keeps using the original event.
        final MotionEvent localEvent = MotionEvent.obtain(event);
        localEvent.offsetLocation(-mView.getPaddingLeft(), 0);
        if (mView.getWordContextMenu().onTouchEvent(localEvent)) {
            localEvent.recycle();
            return true;
        }
        handled = mView.gestureDetector.onTouchEvent(localEvent);
        localEvent.recycle();
        // On release, any handle drag ends. If hitPointerValidate fails, the selection read back
        // is applied again through select.
        if (action == MotionEvent.ACTION_UP) {
            mView.gestureListener.onTapUp(event);
            mView.mTouching = false;
            if (mView.mDraggingIndicator != null) {
                mView.mDraggingIndicator = null;
                final int selStart = mView.getSelectionStart();
                final int SelEnd = mView.getSelectionEnd();
                if (!mView.hitPointerValidate()) {
                    mView.select(selStart, SelEnd);
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDoubleTapEvent(final MotionEvent e) {

    }

    /**
     * Shape spans are only selected when inline; a tap on a non-inline shape's span changes
     * nothing here. For plain text, any shape text being edited in the SelectShape state is ended
     * before the status resets and the caret collapses at cp.
     */
    @Override
	public void hitLocation(final float xPosition, final float yPosition) {
		final int cp = this.mView.mainLayout.getCPForLocation((int) xPosition, (int) yPosition, this.mView.document, this.mView.imageLoader);
		final WordDoc document = this.mView.document;
		final Span span = document.getSpan(cp);
		if (span.isShape()) {
            if (document.getShape(span.getShapeId()).AroundType() == ShapeAroundType.Inline) {
                selectGeometry(xPosition, yPosition, cp, span);
            }
		} else if (span.image()) {
			selectImage(xPosition, yPosition, cp, span);
		} else {
			final WordViewStatus wsSelectShape = WordViewStatusFactory.instance().getWordViewStatus(mView, WordViewStatusFactory.WhichStatus.SelectShape);
			WordViewImplBase executor = wsSelectShape.activeView();
			if (executor instanceof RenderShapeText) {
				RenderShapeText rs = (RenderShapeText) executor;
				rs.getGeometryDrawable().editEnd();
			}
			mView.resetWordStatus();
			this.mView.clearHitTarget(false);
			this.mView.select(cp, cp);
		}
	}

	/**
	 * Takes the rectangles of the one-character range [cp, cp+1) and uses the first as the shape's
	 * bounds. A touch inside selects the shape and enters SelectShape; otherwise a caret is placed
	 * at cp. An empty rectangle list leaves everything unchanged.
	 */
	protected void selectGeometry(float xPosition, float yPosition, int cp, Span span) {
		List<Rect> rectList = new ArrayList<Rect>();
		Selection hitSelection = new Selection(cp, cp + 1);
		this.mView.mainLayout.getSelectionRects(hitSelection, rectList, mView.document, mView.imageLoader);
		if (!rectList.isEmpty()) {
			Rect bounds = rectList.get(0);
			if (bounds.contains(((int) xPosition), ((int) yPosition))) {
				this.mView.selectHitGeometry(cp, span, bounds);
                this.mView.enterStatus(WordView.WordOperationStatus.SelectShape);
            } else {
				this.mView.clearHitTarget(false);
				this.mView.select(cp, cp);
                mView.resetWordStatus();
            }
		}
	}

	/**
	 * Same test as selectGeometry, but a hit selects the image without changing status.
	 */
	protected void selectImage(float xPosition, float yPosition, int cp, Span span) {
		List<Rect> rectList = new ArrayList<Rect>();
		Selection hitSelection = new Selection(cp, cp + 1);
		this.mView.mainLayout.getSelectionRects(hitSelection, rectList, mView.document, mView.imageLoader);
		if (!rectList.isEmpty()) {
			Rect bounds = rectList.get(0);
			if (bounds.contains(((int) xPosition), ((int) yPosition))) {
				this.mView.selectHitImage(cp, span, bounds);
			} else {
				this.mView.clearHitTarget(false);
				this.mView.select(cp, cp);
                mView.resetWordStatus();
			}
		}
	}

    /**
     * ARGB with alpha 0x88, so the fill stays translucent; DARKEN keeps text under it readable.
     */
    private final int mSelectionColor = 0x889ACDFF;
	private final Xfermode mSelectionXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
	
	/**
	 * With a range selected, each selection rectangle becomes a filled path. The start handle sits
	 * above the first rectangle and the end handle below the last, each centred on the range edge.
	 * Example: first rectangle left 100, top 200, and a 40x60 handle give start bounds
	 * (80,140,120,200). A handle being dragged is not repositioned, so it stays under the finger.
	 * With no range, a black vertical caret line is stroked, and the cursor handle hangs below it.
	 */
	@Override
	public void updatedHighlightPath() {
		if (!this.mView.mSelection.isEmpty()) {
			this.mView.mHighlightPaint.setColor(mSelectionColor);
			this.mView.mHighlightPaint.setStyle(Paint.Style.FILL);
			this.mView.mHighlightPaint.setXfermode(mSelectionXfermode);
			final List<Rect> rectList = new ArrayList<Rect>();
			this.mView.mainLayout.getSelectionRects(this.mView.mSelection, rectList, mView.document, mView.imageLoader);
			this.mView.mHighlightPath.reset();
			for (final Rect rect : rectList) {
				this.mView.mHighlightPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
			}
			if (this.mView.mDraggingIndicator != this.mView.selectionStartIndicator) {
				final Rect startRect = AUtils.first(rectList);
				final int width = this.mView.selectionStartIndicator.getIntrinsicWidth();
				final int height = this.mView.selectionStartIndicator.getIntrinsicHeight();
				final int left = startRect.left - width / 2;
				final int top = startRect.top;
				this.mView.selectionStartIndicator.setBounds(left, top - height, left + width, top);
			}
			if (this.mView.mDraggingIndicator != this.mView.selectionEndIndicator) {
				final Rect endRect = AUtils.last(rectList);
				final int width = this.mView.selectionEndIndicator.getIntrinsicWidth();
				final int height = this.mView.selectionEndIndicator.getIntrinsicHeight();
				final int left = endRect.right - width / 2;
				final int top = endRect.bottom;
				this.mView.selectionEndIndicator.setBounds(left, top, left + width, top + height);
			}
		} else {
			this.mView.mHighlightPaint.setStyle(Paint.Style.STROKE);
			this.mView.mHighlightPaint.setColor(0xFF000000);
			this.mView.mHighlightPaint.setXfermode(null);
			final int cp = this.mView.getSelectionStart();
			final Rect rect = new Rect();
			this.mView.mainLayout.getCursorLine(cp, rect, mView.document, mView.imageLoader);
			this.mView.mHighlightPath.reset();
			this.mView.mHighlightPath.moveTo(rect.left, rect.top);
			this.mView.mHighlightPath.lineTo(rect.left, rect.bottom);
			if (this.mView.mDraggingIndicator != this.mView.cursorIndicator) {
				final int width = this.mView.cursorIndicator.getIntrinsicWidth();
				final int height = this.mView.cursorIndicator.getIntrinsicHeight();
				final int left = rect.left - width / 2;
				final int top = rect.bottom;
				this.mView.cursorIndicator.setBounds(left, top, left + width, top + height);
			}
		}
	}

	/**
	 * By operator precedence, a range highlight is drawn in every phase, but the caret only in
	 * phase 2 and only while cursorVisible.
	 */
	@Override
	public void drawHighlight(final Canvas canvas, final int phase) {
		if (!this.mView.mSelection.isEmpty() || this.mView.cursorVisible && phase == 2) {
			canvas.drawPath(this.mView.mHighlightPath, this.mView.mHighlightPaint);
		}
	}

	/**
	 * The cursor handle is hidden while a selection handle is being dragged.
	 */
	@Override
	public void drawCursorIndicator(final Canvas canvas, final int phase) {
		final boolean dragingStartEndIndicator = this.mView.mDraggingIndicator == this.mView.selectionStartIndicator || this.mView.mDraggingIndicator == this.mView.selectionEndIndicator;
		if (phase == 2 && this.mView.mCursorIndicatorVisible && !dragingStartEndIndicator) {
			this.mView.cursorIndicator.draw(canvas);
		}
	}

	/**
	 * Handles are drawn whenever a range exists or one is being dragged, whatever the phase.
	 */
	@Override
	public void drawStartEndIndicator(final Canvas canvas, final int phase) {
		final boolean hasSelection = !this.mView.mSelection.isEmpty();
		final boolean dragingStartEndIndicator = this.mView.mDraggingIndicator == this.mView.selectionStartIndicator || this.mView.mDraggingIndicator == this.mView.selectionEndIndicator;
		if (hasSelection || dragingStartEndIndicator) {
			this.mView.selectionStartIndicator.draw(canvas);
			this.mView.selectionEndIndicator.draw(canvas);
		}
	}

    /**
     * Returns false when nothing is hit; otherwise it compares shape ids of the current target and
     * the given span.
     */
    protected boolean checkHitTheSameSpanAgain(final Span span) {
        boolean hitTheSameSpanAgain = wordViewImplTouchListener.mHitTarget == wordViewImplTouchListener.NoneTarget;
        if (hitTheSameSpanAgain) {
            return false;
        }
        hitTheSameSpanAgain = wordViewImplTouchListener.mHitTarget.getSpan().getShapeId() == span.getShapeId();
        return hitTheSameSpanAgain;
    }

    protected Span currentHitSpan(final int xPosition, final int yPosition) {
        final int cp = this.mView.mainLayout.getCPForLocation(xPosition, yPosition, this.mView.document, this.mView.imageLoader);
        final WordDoc document = this.mView.document;
        final Span span = document.getSpan(cp);
        return span;
    }

	/**
	 * Converts the document point into the floating shape's own coordinates by subtracting its
	 * WordX and WordY before the sub-geometry lookup. Returns null when no floatable owns the
	 * span's start.
	 */
	protected SingleGeometryDrawable currentGeometryDrawable(int xPosition, int yPosition, Span span) {
		ShapeFloatable floatable = (ShapeFloatable) mView.document.findFloatableByCp(mView.mainLayout, span.start());
		if (floatable == null) {
			return null;
		}
		int shapeX = (int) floatable.getGeometryDrawable().getShape().WordX();
		int shapeY = (int) floatable.getGeometryDrawable().getShape().WordY();
		return floatable.getGeometryDrawable().getSingleGeometryDrawableForLocation(xPosition - shapeX, yPosition - shapeY);
	}

    /**
     * Follows parentView links until one returns null and returns that outermost view.
     */
    public WordViewImplBase topWordView() {
        WordViewImplBase view = mView;
        while (true) {
            final WordViewImplBase parent = view.parentView();
            if (parent == null) {
                return view;
            }
            view = parent;
        }

    }
    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return true;
	}

	@Override
	public void drawHitTargetCtlDrawable(Canvas canvas, HitTargetCtlDrawable ctlDrawable) {
	}
}
