/*
 * Renders ink strokes as scaled polylines. The constructor collects each trace string and its
 * brush reference, depth-first through nested trace groups and then the top-level traces. It
 * caches each brush lookup by reference and then parses every trace into integer points plus a
 * bounding rectangle. Drawing unions those rectangles, maps the union onto the view's width and
 * height, and strokes each point list with a paint built from its brush's color and width
 * properties.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.extractor.pptx.ink.BrushPropertyType;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.BrushType;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.DefinitionsType;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.InkType;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.TraceGroupType;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.TraceType;
import com.lanrobex.office.powerpoint.ink.trace.ParseException;
import com.lanrobex.office.powerpoint.ink.trace.TraceParser;
import com.lanrobex.office.powerpoint.ink.trace.TraceValue;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.InkShape;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InkShapeView extends ShapeView<InkShape> {
	public InkShapeView(GraphicsContext gc, Sheet sheet, InkShape obj, IGroupScaleProvider groupScaleProvider) {
		super(gc, sheet, obj, groupScaleProvider);
		if (obj.getInk() != null) {
			InkType ink = obj.getInk();
			List<TraceGroupType> traceGroup = ink.traceGroup;
			dealTraceGroup(traceGroup);
			List<TraceType> trace = ink.trace;
			if (trace.size() > 0) {
				for (TraceType traceType : trace) {
					this.traces.add(traceType.value);
					this.brushRefs.add(traceType.brushRef);
					this.brushes.put(traceType.brushRef, getBrush(traceType.brushRef));
				}
			}
		}
		dealTracePoint();
	}

	/**
	 * Raw trace strings, in the same order as brushRefs.
	 */
	List<String> traces = new ArrayList<String>();
	/**
	 * Parsed point lists, each paired by index with its rectangle in bounds.
	 */
	List<List<Point>> pses = new ArrayList<List<Point>>();
	List<String> brushRefs = new ArrayList<String>();
	/**
	 * Brush per reference; the value is null when no definition matches.
	 */
	Map<String, BrushType> brushes = new HashMap<String, BrushType>();
	List<Rect> bounds = new ArrayList<Rect>();
	Paint paint = new Paint();

	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
	}

	/**
	 * Returns the union of all stroke bounds; for example, (0,0,10,5) and (5,-2,20,3) give
	 * (0,-2,20,5). An empty list yields an all-zero rectangle.
	 */
	private Rect getDrawBound() {
		Rect rect = new Rect();
		for (int i = 0; i != bounds.size(); i++) {
			Rect rect2 = bounds.get(i);
			if (i == 0) {
				rect.set(rect2);
			} else {
				if (rect2.left < rect.left) {
					rect.left = rect2.left;
				}

				if (rect2.right > rect.right) {
					rect.right = rect2.right;
				}

				if (rect2.top < rect.top) {
					rect.top = rect2.top;
				}

				if (rect2.bottom > rect.bottom) {
					rect.bottom = rect2.bottom;
				}
			}
		}
		return rect;
	}

	@Override
	public void onDraw(Canvas canvas) {
		this.paint.setColor(Color.RED);
		this.paint.setAntiAlias(true);
		super.onDraw(canvas);
		if (this.pses.size() > 0 && this.pses.size() == this.bounds.size()) {
			Rect drawBound = getDrawBound();
			// A zero-width or zero-height union, such as a single point or a perfectly flat
			// stroke, is skipped to avoid dividing by zero when scaling.
			if(drawBound.width() <= 0 || drawBound.height() <= 0){
				return;
			}
			Matrix matrix = new Matrix();
			// Translation runs before scaling. With union left 100, top 50, size 200x100 and a
			// 400x300 view, the ink point (300,150) becomes (200,100) and then (400,300).
			matrix.postTranslate(-(float) drawBound.left, -(float) drawBound.top);
			matrix.postScale((float) getWidth() / (float) drawBound.width(), (float) getHeight()
					/ (float) drawBound.height());
			canvas.concat(matrix);
			for (int i = 0; i != this.pses.size(); i++) {
				List<Point> list = this.pses.get(i);
				Point point = list.get(0);
				Path path = new Path();
				path.moveTo(point.x, point.y);
				for (int j = 1; j < list.size(); j++) {
					Point point2 = list.get(j);
					path.lineTo(point2.x, point2.y);
				}
				// Each stroke looks up its brush by index, so brushRefs must stay aligned with
				// pses.
				setPaint(brushes.get(brushRefs.get(i)), paint);
				canvas.drawPath(path, this.paint);
			}
		}
	}

	private void setPaint(BrushType brushType, Paint paint2) {
		// Every call resets the paint to a round-joined red stroke, so one stroke's settings never
		// carry into the next; a null brush keeps these defaults.
		paint2.reset();
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.RED);
		paint2.setStrokeJoin(Paint.Join.ROUND);
		paint2.setStrokeCap(Paint.Cap.ROUND);
		int color = Color.RED;
		if (brushType == null) {
			return;
		}
		List<BrushPropertyType> brushPropertyType = brushType.brushProperty;
		for (BrushPropertyType brushPropertyType2 : brushPropertyType) {
			if ("color".equals(brushPropertyType2.name)) {
				color = getColor(brushPropertyType2.value2);
				paint2.setColor(color);
			} else if ("width".equals(brushPropertyType2.name)) {
				String value2 = brushPropertyType2.value2;
				String units = brushPropertyType2.units;
				// Only widths in "cm" change the stroke width; other units keep the default. The
				// value is multiplied by 100 and by 360000, so "0.05" gives about 1,800,000 before
				// the int cast, and the result is converted to pixels.
				if ("cm".equals(units)) {
			        WidthProperty w = WidthProperty.create(2, (int) ((Float.valueOf(value2)*100)*360000));
			        paint2.setStrokeWidth(getGraphicsContext().getPixelInEMUSExtract(w.getValue()));
				}
			}
		}
	}

	private int getColor(String string) {
		int result = Color.RED;
		// Reads "#RRGGBB" as hex pairs, so "#00FF80" gives rgb(0,255,128); a string without a
		// leading "#" stays red.
		if (string.startsWith("#")) {
			String colorStr = string.substring(1);
			String rStr = colorStr.substring(0, 2);
			String gStr = colorStr.substring(2, 4);
			String bStr = colorStr.substring(4, 6);
			result = Color.rgb(Integer.valueOf(rStr, 16), Integer.valueOf(gStr, 16), Integer.valueOf(bStr, 16));
		}

		return result;
	}

	private BrushType getBrush(String string) {
		BrushType result = null;
		if (getShape().getInk() != null) {
			List<DefinitionsType> definitions = getShape().getInk().definitions;
			for (DefinitionsType definitionsType : definitions) {
				List<BrushType> brushs = definitionsType.brush;
				for (BrushType brushType : brushs) {
					// brushRef以"#"开头，去掉后与id比较
					if (string != null && brushType.id.equals(string.substring(1))) {
						return brushType;
					}
				}
			}
		}

		return result;
	}

	private void dealTraceGroup(List<TraceGroupType> traceGroup) {
		if (traceGroup.size() > 0) {
			for (TraceGroupType traceGroupType : traceGroup) {
				List<TraceGroupType> traceGroup2 = traceGroupType.traceGroup;
				if (traceGroup2.size() > 0) {
					// Nested groups are collected before the group's own traces, which fixes the
					// stroke order.
					dealTraceGroup(traceGroup2);
				}
				List<TraceType> traceTypes = traceGroupType.trace;
				if (traceTypes.size() > 0) {
					for (TraceType traceType : traceTypes) {
						this.traces.add(traceType.value);
						this.brushRefs.add(traceType.brushRef);
						this.brushes.put(traceType.brushRef, getBrush(traceType.brushRef));
					}
				}
			}
		}

	}

	private void dealTracePoint() {
		if (this.traces.size() > 0) {
			for (String string : traces) {
				Rect rect = new Rect();
				List<Point> list = new ArrayList<Point>();
				InputStream inputStream = new ByteArrayInputStream(string.getBytes());
				TraceParser parser = new TraceParser(inputStream);
				try {
					// Only the first two values of each parsed entry are used, and both must be
					// Integer.
					List<List<TraceValue>> parse = parser.parse();
					int i = 0;
					int j = 0;
					int k = 0;
					int l = 0;
					for (int m = 0; m < parse.size(); m++) {
						List<TraceValue> list2 = parse.get(m);
						Object value = list2.get(0).getValue();
						Object value2 = list2.get(1).getValue();
						if (m == 0) {
							i = (Integer) value;
							j = (Integer) value2;
							rect.set(i, j, i, j);
						} else {
							// 后续点为二阶差分：先累加速度，再累加坐标
							k += (Integer) value;
							l += (Integer) value2;
							i += k;
							j += l;
							if (i < rect.left) {
								rect.left = i;
							} else if (i > rect.right) {
								rect.right = i;
							}

							if (j < rect.top) {
								rect.top = j;
							} else if (j > rect.bottom) {
								rect.bottom = j;
							}
						}
						list.add(new Point(i, j));
					}
					// On a ParseException the trace adds nothing to bounds or pses and the error
					// is only printed.
					this.bounds.add(rect);
					this.pses.add(list);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
