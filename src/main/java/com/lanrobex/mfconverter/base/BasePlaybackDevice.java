/*
 * Record objects call setters here to change the current pen, brush, text settings and mapping,
 * and the draw calls read that state. Every change of origin, map mode or bounds rebuilds the
 * canvas matrix: logical units go through window and viewport to device units, then the bounds are
 * scaled onto the bitmap. While a path bracket is open, stroke and fill draw nothing and shapes
 * are gathered with addToPath instead. saveDC and restoreDC keep copies of the drawing state and
 * the clip on a stack; the object table and the current path are not part of that copy. Drawing
 * calls before initialize are ignored because there is no canvas yet.
 */
package com.lanrobex.mfconverter.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;

import com.lanrobex.mfconverter.common.MetafileConverterUserDataInterface;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;
import com.lanrobex.mfconverter.emf.objects.base.Text;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Device context that plays records onto a bitmap: the current objects (pen, brush, font), the
 * window/viewport mapping, the path bracket and the DC stack.
 */
public class BasePlaybackDevice implements PlaybackDevice {
	/**
	 * Text-align bits: horizontal is read from mask 6 (0 left, 2 right, 6 center), vertical from 8
	 * and 24; since 24 includes 8, baseline is tested before bottom.
	 */
	private static final int TA_RIGHT = 2, TA_CENTER = 6, TA_BOTTOM = 8, TA_BASELINE = 24;
	/**
	 * Background mode in which text gets a filled background box; it is the default.
	 */
	private static final int OPAQUE = 2;

	protected Canvas canvas;
	protected Bitmap bitmap;
	/**
	 * Canvas save level with identity matrix and no clip; restoring to it drops every clip, after
	 * which a new save is taken.
	 */
	private int baseSaveCount;
	private Path path;
	private Path currentFigure;
	private Matrix pathMatrix;
	/**
	 * While true, stroke and fill draw nothing; shapes go to the path instead.
	 */
	private boolean pathStarted;
	private Path.FillType fillType = Path.FillType.EVEN_ODD;
	/**
	 * Object table from index to record object; WMF indexes come from the lowest free slot.
	 */
	private HashMap<Integer, DrawableObject> objects = new HashMap<Integer, DrawableObject>();
	/**
	 * Saved drawing states, newest first.
	 */
	private ArrayDeque<PlaybackDeviceMem> dcStack = new ArrayDeque<PlaybackDeviceMem>();
	private Paint brushPaint;
	private Paint penPaint;
	private TextPaint textPaint;
	protected Point viewportOrigin = new Point();
	protected Point windowOrigin = new Point();
	protected Rect windowSize;
	protected Rect viewportSize;
	private MapModeEnum mapMode = MapModeEnum.MM_TEXT;
	private int arcDirection = 1;
	private float textEscapement;
	private float textRotation;
	private Rop2Enum rop2 = Rop2Enum.R2_COPYPEN;
	private int textAlignMode;
	private int textColor = Color.BLACK;
	private int backgroundColor = Color.WHITE;
	/**
	 * Starts opaque, so text gets its background box until a record sets another mode.
	 */
	private int bkMode = OPAQUE;
	protected Rect bounds;
	protected boolean headerBoundsMissing;
	private int inchSize;
	private MetafileConverterUserDataInterface userData;

	/**
	 * Canvas and bitmap may be null here; initialize supplies them before playback.
	 */
	public BasePlaybackDevice(Canvas canvas, Bitmap bitmap) {
		this.canvas = canvas;
		this.bitmap = bitmap;
		brushPaint = new Paint();
		// Default brush fills white and the default pen strokes black.
		brushPaint.setStyle(Paint.Style.FILL);
		brushPaint.setColor(Color.WHITE);
		penPaint = new Paint();
		penPaint.setStyle(Paint.Style.STROKE);
		penPaint.setColor(Color.BLACK);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	public void setUserData(MetafileConverterUserDataInterface userData) {
		this.userData = userData;
	}

	@Override
	public MetafileConverterUserDataInterface getUserData() {
		return userData;
	}

	@Override
	public void initialize(Bitmap b) {
		bitmap = b;
		canvas = new Canvas(b);
		// The save is taken before resetMatrix, so restoring to it returns to the identity matrix.
		baseSaveCount = canvas.save();
		resetMatrix();
	}

	/**
	 * Maps logical units through the window/viewport pair to device units, then the device
	 * bounds onto the bitmap.
	 */
	@Override
	public void resetMatrix() {
		// Before initialize there is no canvas and the mapping is built on the next call.
		if (canvas == null) {
			return;
		}
		Matrix m = new Matrix();
		// Logical to device: remove the window origin, scale by viewport over window, add the
		// viewport origin, then map the bounds to the bitmap.
		m.setTranslate(-windowOrigin.x, -windowOrigin.y);
		// Scaling applies only in the two scaled map modes with both sizes set and a window with
		// non-zero width and height; otherwise units map one to one. Sizes set alone take effect
		// at the next call here.
		if ((mapMode == MapModeEnum.MM_ANISOTROPIC || mapMode == MapModeEnum.MM_ISOTROPIC)
				&& windowSize != null && viewportSize != null && windowSize.width() != 0
				&& windowSize.height() != 0) {
			float sx = (float) viewportSize.width() / windowSize.width();
			float sy = (float) viewportSize.height() / windowSize.height();
			if (mapMode == MapModeEnum.MM_ISOTROPIC) {
				// Isotropic keeps one scale for both axes, the smaller magnitude, with each axis
				// keeping its sign; e.g. window 1000x1000 and viewport 500x-250 gives 0.25 and
				// -0.25.
				float s = Math.min(Math.abs(sx), Math.abs(sy));
				sx = Math.signum(sx) * s;
				sy = Math.signum(sy) * s;
			}
			m.postScale(sx, sy);
		}
		m.postTranslate(viewportOrigin.x, viewportOrigin.y);
		mapToBitmap(m, bounds);
		canvas.setMatrix(m);
	}

	/**
	 * Moves the bounds' corner to the origin and stretches the bounds to the full bitmap; e.g.
	 * bounds (100,100)-(300,200) on a 400x200 bitmap translate by -100,-100 and scale by 2. Empty
	 * bounds or no bitmap leave the matrix alone.
	 */
	protected void mapToBitmap(Matrix m, Rect r) {
		if (r == null || r.width() == 0 || r.height() == 0 || bitmap == null) {
			return;
		}
		m.postTranslate(-r.left, -r.top);
		m.postScale((float) bitmap.getWidth() / r.width(), (float) bitmap.getHeight() / r.height());
	}

	/**
	 * Returns the path itself when the path matrix is null or identity; otherwise a transformed
	 * copy, so the caller's path is not changed.
	 */
	private Path mapped(Path p) {
		if (pathMatrix == null || pathMatrix.isIdentity()) {
			return p;
		}
		Path t = new Path();
		p.transform(pathMatrix, t);
		return t;
	}

	@Override
	public void stroke(Path path) {
		stroke(path, false);
	}

	@Override
	public void stroke(Path path, boolean keepPath) {
		// Inside an open path bracket the shape is not drawn.
		if (path == null || pathStarted || canvas == null) {
			return;
		}
		canvas.drawPath(mapped(path), penPaint);
	}

	@Override
	public void fill(Path path) {
		fill(path, false);
	}

	@Override
	public void fill(Path path, boolean useEvenOddRule) {
		if (path == null || pathStarted || canvas == null) {
			return;
		}
		// Only then is the caller's path given the device's fill type; otherwise it keeps its own.
		if (useEvenOddRule) {
			path.setFillType(fillType);
		}
		canvas.drawPath(mapped(path), brushPaint);
	}

	@Override
	public void addToPath(Path p) {
		// Created on first use with the current fill type.
		if (path == null) {
			path = new Path();
			path.setFillType(fillType);
		}
		path.addPath(p);
	}

	@Override
	public Canvas getCanvas() {
		return canvas;
	}

	@Override
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public Path getPath() {
		return path;
	}

	@Override
	public void setPath(Path path) {
		this.path = path;
	}

	@Override
	public Path getCurrentFigure() {
		return currentFigure;
	}

	@Override
	public void setCurrentFigure(Path currentFigure) {
		this.currentFigure = currentFigure;
	}

	@Override
	public Matrix getPathMatrix() {
		return pathMatrix;
	}

	@Override
	public void setPathMatrix(Matrix m) {
		pathMatrix = m;
	}

	@Override
	public boolean isPathStarted() {
		return pathStarted;
	}

	@Override
	public void setPathStarted(boolean b) {
		pathStarted = b;
	}

	@Override
	public void setFillType(Path.FillType type) {
		fillType = type;
	}

	@Override
	public Path.FillType getFillType() {
		return fillType;
	}

	@Override
	public void saveRecordObject(int reference, DrawableObject obj) {
		objects.put(reference, obj);
	}

	/**
	 * Takes the lowest free slot, as WMF object tables do.
	 */
	@Override
	public int saveRecordObject(DrawableObject obj) {
		// Lowest free slot; e.g. slots 0, 1 and 3 in use gives 2.
		int i = 0;
		while (objects.get(i) != null) {
			i++;
		}
		objects.put(i, obj);
		return i;
	}

	@Override
	public DrawableObject loadRecordObject(int reference) {
		return objects.get(reference);
	}

	@Override
	public void saveDC() {
		// Copies the drawing state into a fresh holder pushed onto the stack.
		PlaybackDeviceMem mem = new PlaybackDeviceMem();
		copyState(this, mem);
		if (canvas != null) {
			mem.setTempMatrix(canvas.getMatrix());
			// With the identity matrix the clip bounds come back in device pixels, and the matrix
			// is then put back.
			canvas.setMatrix(null);
			mem.setTempClip(canvas.getClipBounds());
			canvas.setMatrix(mem.getTempMatrix());
		}
		dcStack.push(mem);
	}

	@Override
	public void restoreDC() {
		// A restore with an empty stack does nothing.
		PlaybackDeviceMem mem = dcStack.poll();
		if (mem == null) {
			return;
		}
		copyState(mem, this);
		if (canvas != null) {
			// Back to identity and no clip, then the saved pixel clip and matrix are applied, in
			// that order, so the clip is set in pixels.
			canvas.restoreToCount(baseSaveCount);
			baseSaveCount = canvas.save();
			if (mem.getTempClip() != null) {
				canvas.clipRect(mem.getTempClip());
			}
			canvas.setMatrix(mem.getTempMatrix());
		}
	}

	/**
	 * The origins are copied into new points so later origin changes leave the saved ones alone;
	 * paints and sizes are shared by reference.
	 */
	private static void copyState(BasePlaybackDevice from, BasePlaybackDevice to) {
		to.brushPaint = from.brushPaint;
		to.penPaint = from.penPaint;
		to.textPaint = from.textPaint;
		to.fillType = from.fillType;
		to.viewportOrigin = new Point(from.viewportOrigin);
		to.windowOrigin = new Point(from.windowOrigin);
		to.windowSize = from.windowSize;
		to.viewportSize = from.viewportSize;
		to.mapMode = from.mapMode;
		to.arcDirection = from.arcDirection;
		to.textEscapement = from.textEscapement;
		to.textRotation = from.textRotation;
		to.rop2 = from.rop2;
		to.textAlignMode = from.textAlignMode;
		to.textColor = from.textColor;
		to.backgroundColor = from.backgroundColor;
		to.bkMode = from.bkMode;
	}

	@Override
	public Paint getBrushPaint() {
		return brushPaint;
	}

	@Override
	public void setBrushPaint(Paint paint) {
		brushPaint = paint;
	}

	@Override
	public Paint getPenPaint() {
		return penPaint;
	}

	@Override
	public void setPenPaint(Paint paint) {
		penPaint = paint;
	}

	@Override
	public TextPaint getTextPaint() {
		return textPaint;
	}

	@Override
	public void setTextPaint(TextPaint paint) {
		textPaint = paint;
	}

	@Override
	public void setViewportOrigin(Point p) {
		viewportOrigin = p;
		// Origin changes rebuild the matrix at once.
		resetMatrix();
	}

	@Override
	public void setWindowOrigin(Point p) {
		windowOrigin = p;
		resetMatrix();
	}

	@Override
	public void setWindowSize(Rect size) {
		windowSize = size;
	}

	@Override
	public void setViewportSize(Rect size) {
		viewportSize = size;
	}

	@Override
	public Rect getViewportSize() {
		return viewportSize;
	}

	@Override
	public Rect getWindowSize() {
		return windowSize;
	}

	@Override
	public MapModeEnum getMapMode() {
		return mapMode;
	}

	@Override
	public void setMapMode(MapModeEnum mode) {
		// A null mode is ignored and the current one kept.
		if (mode != null) {
			mapMode = mode;
			resetMatrix();
		}
	}

	@Override
	public int getArcDirection() {
		return arcDirection;
	}

	@Override
	public void setArcDirection(int value) {
		arcDirection = value;
	}

	@Override
	public void clipRect(Rect pixBox) {
		if (canvas != null && pixBox != null) {
			// Intersects with the current clip in current coordinates; only removeClip or
			// restoreDC widen it again.
			canvas.clipRect(pixBox);
		}
	}

	@Override
	public void removeClip() {
		if (canvas == null) {
			return;
		}
		// Drops every clip while keeping the current matrix.
		Matrix m = canvas.getMatrix();
		canvas.restoreToCount(baseSaveCount);
		baseSaveCount = canvas.save();
		canvas.setMatrix(m);
	}

	@Override
	public void setTextEscapement(float textEscapement) {
		this.textEscapement = textEscapement;
	}

	@Override
	public void setTextRotation(float textRotation) {
		this.textRotation = textRotation;
	}

	@Override
	public Rop2Enum getRop2() {
		return rop2;
	}

	@Override
	public void setRop2(Rop2Enum rop2) {
		this.rop2 = rop2;
	}

	@Override
	public void setTextAlignMode(int textAlignMode) {
		this.textAlignMode = textAlignMode;
	}

	@Override
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	@Override
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Draws the string at its reference point, aligned by the text-align mode and turned by the
	 * escapement; the scale factors stretch it about that point.
	 */
	@Override
	public void drawText(Text text, int flags, float xScale, float yScale) {
		String s = text.getString();
		Point pos = text.getPos();
		if (s == null || s.length() == 0 || pos == null || canvas == null) {
			return;
		}
		// A copy, so colour and alignment set here do not change the shared text paint.
		TextPaint paint = new TextPaint(textPaint);
		paint.setColor(textColor);
		int h = textAlignMode & 6;
		paint.setTextAlign(h == TA_CENTER ? Paint.Align.CENTER : h == TA_RIGHT ? Paint.Align.RIGHT : Paint.Align.LEFT);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Baseline alignment draws at the point; bottom lifts the text by the descent; top, the
		// default, lowers it by the ascent, which is negative, so the glyphs hang below the point.
		float dy = (textAlignMode & TA_BASELINE) == TA_BASELINE ? 0
				: (textAlignMode & TA_BOTTOM) != 0 ? -fm.descent : -fm.ascent;
		canvas.save();
		canvas.translate(pos.x, pos.y);
		if (textEscapement != 0) {
			// Negated because canvas rotation is clockwise on screen, where y grows downward.
			canvas.rotate(-textEscapement);
		}
		// A zero scale is treated as 1.
		canvas.scale(xScale == 0 ? 1 : xScale, yScale == 0 ? 1 : yScale);
		// Opaque mode fills a box behind the text as wide as the measured string, placed by the
		// alignment, from ascent to descent.
		if (bkMode == OPAQUE) {
			Paint bg = new Paint();
			bg.setColor(backgroundColor);
			float w = paint.measureText(s);
			float left = paint.getTextAlign() == Paint.Align.LEFT ? 0
					: paint.getTextAlign() == Paint.Align.CENTER ? -w / 2 : -w;
			canvas.drawRect(left, dy + fm.ascent, left + w, dy + fm.descent, bg);
		}
		canvas.drawText(s, 0, dy, paint);
		canvas.restore();
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@Override
	public void setBkMode(int bkMode) {
		this.bkMode = bkMode;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void setBrushPatternBmp(Bitmap pattern) {
		// A fresh fill paint replaces the brush; a null pattern leaves a plain fill in the paint's
		// default colour, black.
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		if (pattern != null) {
			p.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}
		brushPaint = p;
	}

	@Override
	public Rect getBounds() {
		return bounds;
	}

	@Override
	public void setBounds(Rect bounds) {
		// Setting the bounds rebuilds the matrix so the picture fills the bitmap.
		this.bounds = bounds;
		resetMatrix();
	}

	@Override
	public void setHeaderBoundsMissing(boolean headerBoundsMissing) {
		this.headerBoundsMissing = headerBoundsMissing;
	}

	@Override
	public int getInchSize() {
		return inchSize;
	}

	@Override
	public void setInchSize(int inchSize) {
		this.inchSize = inchSize;
	}
}
