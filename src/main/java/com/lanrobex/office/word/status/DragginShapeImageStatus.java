/*
 * Applies a drag of a hit shape or image's control point, the state onDown enters when a handle is
 * grabbed. Each scroll step moves, rotates, resizes or flips the target live, using the handle in
 * mExpandPosition and the starting side in mPositionAt that onDown and prepareScroll recorded. The
 * change is made permanent on release in onTapUp, and the hit target is then cleared.
 */
package com.lanrobex.office.word.status;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanrobex.office.word.entity.ExpandPosition;
import com.lanrobex.office.word.entity.HitTarget;
import com.lanrobex.office.word.util.Utils;
import com.lanrobex.office.word.view.WordViewImplBase;
import com.lanrobex.office.word.view.WordViewImplTouchListener;

public class DragginShapeImageStatus extends BaseWordViewStatus {

    public DragginShapeImageStatus(final WordViewImplBase view) {
        super(view);
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        return handleScrollHitTarget(e1, e2, distanceX, distanceY);
    }

    /**
     * Commits according to the grabbed handle: Center commits a move, Rotate a rotation, and any
     * other expandable handle the new bounds. The hit target is cleared afterwards in every case.
     */
    @Override
	public void onTapUp(MotionEvent e) {
        final HitTarget hitTarget = wordViewImplTouchListener.mHitTarget;
        ExpandPosition expandPosition = wordViewImplTouchListener.mExpandPosition;
        if (expandPosition == ExpandPosition.Center) {
            hitTarget.commitMove();
        } else if (expandPosition == ExpandPosition.Rotate) {
            hitTarget.commitRotate();
        } else {
            if (expandPosition.isExpandable()) {
                hitTarget.commitBound();
            }
        }
        expandPosition = ExpandPosition.None;
        this.mView.clearHitTarget(false);
	}

	/**
	 * Works in content coordinates, like onDown. sxPoint and syPoint are the opposite control
	 * points along each axis; distances to them drive resizing. The method returns true whether or
	 * not it acted, so the scroll always counts as consumed.
	 */
	boolean handleScrollHitTarget(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		int x = (int) (e2.getX() + this.mView.getScrollX());
		int y = (int) (e2.getY() + this.mView.getScrollY());
		final HitTarget hitTarget = wordViewImplTouchListener.mHitTarget;
		final ExpandPosition expPosition = wordViewImplTouchListener.mExpandPosition;
		final WordViewImplTouchListener.PositionAt pAt = wordViewImplTouchListener.mPositionAt;
		
		final Rect bounds = hitTarget.getBound();
		final Point[] ctlPoints = hitTarget.ctlPoints();
		if (expPosition.isExpandable() && !bounds.isEmpty()) {
			Point sxPoint;
			if (expPosition.getSymmetricX() >= 0) {
				sxPoint = ctlPoints[expPosition.getSymmetricX()];
			} else {
				sxPoint = new Point(x,y);
			}
			Point syPoint;
			if (expPosition.getSymmetricY() >= 0) {
				syPoint = ctlPoints[expPosition.getSymmetricY()];
			} else {
				syPoint = new Point(x,y);
			}
			float distanceToX = Utils.getDistance(((float)x), ((float)y), sxPoint.x, sxPoint.y);
			float distanceToY = Utils.getDistance((float)x, (float)y, syPoint.x, syPoint.y);

			this.mView.mHitPointer.set(x, y);
			if (expPosition == ExpandPosition.Center) {

				// The detector's distances are previous minus current position, so they are
				// negated to move the target with the finger. The caret then follows to the point
				// 2 px above the copy-paste arrow.
				hitTarget.move(-((int)distanceX), -((int)distanceY));
				final int dy1 = this.mView.mCopyPasteArrowUp.getBounds().top - 2;
				this.mView.invalidate();
				final int cp = this.mView.getCPForLocation(x, dy1);
				this.mView.select(cp, cp);
			} else if (expPosition == ExpandPosition.Rotate) {
				final Point rotateCenter = ctlPoints[ExpandPosition.Center.getIndex()];
				final Point originalp = ctlPoints[expPosition.getIndex()];
				// The rotation is the touch angle minus the grabbed handle's angle around the
				// centre. Example: if getDegree gives 120 for the finger and 90 for the handle,
				// the delta is 30.
				int angle = (int) Utils.getDegree(new Point(x,y), rotateCenter);
				angle -= Utils.getDegree(originalp, rotateCenter);
				hitTarget.setDeltaRotate(angle);
				this.mView.invalidate();
			} else {
				// For a mid handle, crossing the opposite edge from the side recorded at
				// touch-down flips the target instead of resizing it. TopMid and BottomMid both
				// test y against syPoint; LeftMid and RightMid test x against sxPoint.
				if (expPosition == ExpandPosition.TopMid) {
					if (pAt == WordViewImplTouchListener.PositionAt.AT_TOP) {
						if (y > syPoint.y) {
							hitTarget.verticalFlip(expPosition, (int)distanceToY);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					} else if (pAt == WordViewImplTouchListener.PositionAt.AT_BOTTOM) {
						if (y < syPoint.y) {
							hitTarget.verticalFlip(expPosition, (int)distanceToY);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					}
				} else if (expPosition == ExpandPosition.BottomMid) {
					if (pAt == WordViewImplTouchListener.PositionAt.AT_TOP) {
						if (y > syPoint.y) {
							hitTarget.verticalFlip(expPosition, (int)distanceToY);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					} else if (pAt == WordViewImplTouchListener.PositionAt.AT_BOTTOM) {
						if (y < syPoint.y) {
							hitTarget.verticalFlip(expPosition, (int)distanceToY);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					}
				} else if (expPosition == ExpandPosition.LeftMid) {
					if (pAt == WordViewImplTouchListener.PositionAt.AT_LEFT) {
						if (x > sxPoint.x) {
							hitTarget.horizontalFlip(expPosition, (int)distanceToX);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					} else if (pAt == WordViewImplTouchListener.PositionAt.AT_RIGHT) {
						if (x < sxPoint.x) {
							hitTarget.horizontalFlip(expPosition, (int)distanceToX);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					}
				} else if (expPosition == ExpandPosition.RightMid) {
					if (pAt == WordViewImplTouchListener.PositionAt.AT_LEFT) {
						if (x > sxPoint.x) {
							hitTarget.horizontalFlip(expPosition, (int)distanceToX);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					} else if (pAt == WordViewImplTouchListener.PositionAt.AT_RIGHT) {
						if (x < sxPoint.x) {
							hitTarget.horizontalFlip(expPosition, (int)distanceToX);
						} else {
							hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
						}
					}
				} else {
					// Corner handles resize on both axes and never flip.
					hitTarget.editBound(expPosition, (int) distanceToX, (int) distanceToY);
				}
				this.mView.invalidate();
			}
			return true;
		}
		return true;
	}

}
