/*
 * Places a new text or table line by sliding a probe rectangle down until floating objects leave
 * room for it. Float bounds are moved into line-relative coordinates, and the floats crossing the
 * probe split it into horizontal segments. Leading segments that are too narrow are dropped. If
 * none are left, the probe moves down one unit and the search repeats. Otherwise the line gets the
 * probe's top, a maximum height up to the nearest float below and, for text lines, the segments.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.rendering.paragraph.TextLine;
import com.lanrobex.office.word.rendering.paragraph.TextLineSegment;
import com.lanrobex.office.word.rendering.table.TableLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class LineMaker {

	private static final boolean DEBUG = false;

	static TableLine newTableLine(int top, int minWidth, int minHeight,
			int marginTop, int topOffset, int topFrame) {
		// Table lines use left 0, a right edge of 1000000 and no floats, so the probe is never cut
		// and the first pass succeeds.
		return newLine(false, -1, 0, top, 1000000, minWidth, minHeight,
				marginTop, topFrame, topOffset, new ArrayList<Floatable>()).asTableLine();
	}

	static TextLine newParaLine(int tblWidthFr, int left, int top, int maxRight,
			int minWidth, int minHeight, int marginTop, int topFrameOrAuto,
			int topOffset, List<Floatable> frmdblocks) {
		return newLine(true, tblWidthFr, left, top, maxRight, minWidth,minHeight, marginTop,
				topFrameOrAuto, topOffset,  frmdblocks).asTextLine();
	}

	private static Line newLine(boolean isTextLine, int tblWidthFr, int left, int top,
			int maxRight, int minWidth, int minHeight, int marginTop,
			int topFrame, int topOffset,  List<Floatable> frmdblocks) {

		int width = maxRight - left;
		if (width <= 0) {
			throw new IllegalArgumentException("wrong arguments: left [" + left
					+ "] >= right [" + maxRight + "]");
		}

		// No segment can be wider than the full probe, so without this clamp no position could
		// ever satisfy minWidth.
		if (minWidth > width) {
			minWidth = width;
		}

		// The probe spans the top margin plus the minimum content height; for example, margin 10
		// and height 20 give a probe 30 units tall.
		int minHeight2 = marginTop + minHeight;

		Line line;
		if (isTextLine) {
			line = Line.newTextLine(tblWidthFr, left);
		} else {
			line = Line.newTableLine();
		}

		TextLine tl = line.asTextLine();

		line.setMarginTop(marginTop);

		Rect probeRect = new Rect(left, top, maxRight, top + minHeight2);
		
		List<RectF> cflframs = new ArrayList<RectF>();
		for (Floatable eachframe : frmdblocks) {
			// 用相对坐标.
			RectF eachRect = eachframe.immutableBounds();
			// Both offsets are subtracted so the floats share the coordinate space of left, top
			// and maxRight.
			eachRect.offset(0, -topFrame);
			eachRect.offset(0, -topOffset);
			cflframs.add(eachRect);
		}

		boolean done = false;
		while (!done) {

			List<RectF> deSet = getCuttingFloatRects(probeRect, cflframs);

			List<TextLineSegment> segments = cutProbeRect(probeRect, deSet);

			// 去除开头不满足最小长度的segment
			Iterator<TextLineSegment> iter = segments.iterator();
			// Only leading narrow segments are removed; the loop stops at the first wide enough
			// segment, so narrow ones after it stay.
			while (iter.hasNext()) {
				TextLineSegment cs = iter.next();
				if (cs.maxWidth() < minWidth) {
					iter.remove();
				} else {
					break;
				}
			}

			// 所有的segment都不满足,将当前probeRect下移一行后重新计算
			if (segments.isEmpty()) {
				probeRect.offset(0, 1);
			} else {
				// 设置当前行的top值
				int selectTop = probeRect.top;
				line.setTop(selectTop);
				// 找出当前选中segment之下最近的一个float rect
				RectF nearsetRect = getNearestFloatRectBelow(probeRect,
						cflframs);
				if (nearsetRect == null) {
					// 如果不存在float rect,则直接设置选中segment的height为一个非常大的数
					line.setMaxHeight(1000000000 - selectTop);
				} else {
					// Measured from the probe's top, not its bottom, so it includes the margin;
					// probe top 100 and nearest float top 180 give 80.
					int bottom = (int) (nearsetRect.top - selectTop);
					line.setMaxHeight(bottom);
				}
				if (isTextLine) {
					tl.setSegments(segments);
				}
				done = true;
			}
		}

		return line;
	}

	private static RectF getNearestFloatRectBelow(Rect probeRect,
			List<RectF> rects) {
		float minY = Integer.MAX_VALUE;
		RectF selectRect = null;
		int pos = probeRect.bottom;
		for (RectF rect : rects) {
			// Only floats starting strictly below the probe's bottom count; floats that already
			// overlap the probe are ignored here.
			if (rect.top > pos) {
				float y = rect.top - pos;
				if (y < minY) {
					minY = y;
					selectRect = rect;
				}
			}
		}
		return selectRect;
	}

	private static List<RectF> getCuttingFloatRects(Rect probeRect,
			List<RectF> framrects) {
		List<RectF> intersectsRect = new ArrayList<RectF>();
		for (RectF frameRect : framrects) {
			// RectF.intersects compares strictly, so floats that only touch the probe's edge do
			// not cut it.
			if (frameRect.intersects(probeRect.left, probeRect.top,
					probeRect.right, probeRect.bottom)) {
				intersectsRect.add(frameRect);
			}
		}
		return intersectsRect;
	}

	private static List<TextLineSegment> cutProbeRect(Rect probeRect,
			List<RectF> framedocks) {
		List<TextLineSegment> segments = new ArrayList<TextLineSegment>();
		// 没有交叉的直接取探针原长度
		if (framedocks.size() == 0) {
			// Segments hold an offset from the probe's left edge and a width, so the uncut probe
			// is offset 0 with the full width.
			segments.add(new TextLineSegment(probeRect.left - probeRect.left,
					probeRect.width()));
			return segments;
		}
		// 按float图形的左边界由小到大排序
		Collections.sort(framedocks, new Comparator<RectF>() {
			@Override
			public int compare(RectF lhs, RectF rhs) {
				return Float.compare(lhs.left, rhs.left);
			}
		});

		// Example: probe 0..100 with floats 20..40 and 60..70 gives segments (0,20) and (40,20),
		// then the final (70,30). A float starting at or before the cursor only pushes the cursor
		// past its right edge, or is skipped if it ends before the cursor.
		int cursor = probeRect.left;
		for (RectF dock : framedocks) {
			// 浮动图形左边界大于cursor,则cursor右移至rect的右边 如：xxx(floatrect)xx
			int dockLeft = (int) (dock.left + 0.5f);
			if (dockLeft > cursor) {
				segments.add(new TextLineSegment(cursor - probeRect.left,
						dockLeft - cursor));
				cursor = (int) (dock.right + 0.5f);

			}
			// 图形左边跟探针左边一样或者在探针内
			// 如 首个float位置（xxxxx(float)xxxxxx）
			// 后面的float（（xxxxx(float)xxxxxx）xx(float2)xx）
			else {
				if (dock.right < cursor) {
					continue;
				} else {
					cursor = (int) (dock.right + 0.5f);
				}

			}
			// 如果cursor到达或者越过了探针右边不用再搜索,直接退出
			if (cursor >= probeRect.right) {
				break;
			}
		}
		
		//加上最后一段,cursor到探针的右边界
		if (cursor < probeRect.right) {
			segments.add(new TextLineSegment(cursor - probeRect.left,
					probeRect.right - cursor));
		}
		
		return segments;
	}

}
