/*
 * Hosts a WordDoc in a scrolling, zoomable Android view. relayout fits the WordLayout to the view
 * width divided by the scale; onDraw draws that layout scaled and then lets the current
 * WordViewStatus draw the selection highlight and handles. Touches go straight to that status and
 * keys to the key listener, while IME text goes to activeWordView, so typing while a shape's text
 * is edited reaches that shape's view. Every change passes through execute, which validates an
 * EditCommand, runs it and records it for undo; afterEdit then reflows the changed range, updates
 * the selection and scrolls it into view.
 */
package com.lanrobex.office.word.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.OverScroller;

import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.clipboard.Clipboard;
import com.lanrobex.office.word.compat.ScaleGestureDetectorCompat;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.FlipInfo;
import com.lanrobex.office.word.entity.HitGeometry;
import com.lanrobex.office.word.entity.HitImage;
import com.lanrobex.office.word.entity.HitTarget;
import com.lanrobex.office.word.entity.MovingDrawable;
import com.lanrobex.office.word.entity.WordContext;
import com.lanrobex.office.word.rendering.DrawedObject;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.status.DragginShapeImageStatus;
import com.lanrobex.office.word.status.DraggingCursorIndicatorStatus;
import com.lanrobex.office.word.status.DraggingSelectionEndStatus;
import com.lanrobex.office.word.status.DraggingSelectionStartStatus;
import com.lanrobex.office.word.status.EditShapeTextStatus;
import com.lanrobex.office.word.status.NormalStatus;
import com.lanrobex.office.word.status.ScaleBeginStatus;
import com.lanrobex.office.word.status.ScaleEndRendPenddingStatus;
import com.lanrobex.office.word.status.ScaleStatus;
import com.lanrobex.office.word.status.SelectDocTextStatus;
import com.lanrobex.office.word.status.SelectShapeStatus;
import com.lanrobex.office.word.status.WordViewStatus;
import com.lanrobex.office.word.ui.contextmenu.WordContextMenu;
import com.lanrobex.office.word.ui.contextmenu.WordContextMenuBuilder;
import com.lanrobex.office.word.view.command.EditCommand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Word text view: lays out the document, draws it with the selection and its handles, and
 * turns touches and keys (through the current interaction status) into selection changes and
 * edit commands, which it keeps for undo and redo.
 */
public abstract class WordViewImplBase extends View implements WordView {

	/**
	 * Half period of the blink: the cursor switches between shown and hidden every 500 ms.
	 */
	private static final int CURSOR_BLINK_MS = 500;
	/**
	 * How long the cursor handle stays after a touch selection.
	 */
	private static final int INDICATOR_HIDE_MS = 3000;

	/**
	 * imageLoaderCreated is true when the constructor got null and made its own loader.
	 */
	public WordImageLoader imageLoader;
	protected boolean imageLoaderCreated;
	/**
	 * Null until a document is shown; most methods check it and return early.
	 */
	public WordDoc document;
	public WordLayout mainLayout;
	/**
	 * select keeps start no greater than end; relayout clamps both ends to the new layout.
	 */
	public final Selection mSelection = new Selection(0, 0);

	public WordViewImplTouchListener gestureListener;
	public WordViewImplKeyListener keyEventListener;
	public GestureDetector gestureDetector;

	public Drawable cursorIndicator;
	public Drawable selectionStartIndicator;
	public Drawable selectionEndIndicator;
	public Drawable mCopyPasteArrowUp;
	public Drawable mHitPointCircle;
	public Drawable mDraggingIndicator;
	public Drawable mLastDraggingIndicator;
	public MovingDrawable mMovingHitDrawable;
	/**
	 * (-1, -1) means no hit point, as hitPointerValidate checks.
	 */
	public final Point mHitPointer = new Point(-1, -1);
	public final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Path mHighlightPath = new Path();

	public boolean cursorVisible = true;
	public boolean mCursorIndicatorVisible;
	public boolean mTouching;
	public boolean mPinchZooming;
	/**
	 * True only while relayout runs; isEditable returns false during that time.
	 */
	public boolean mRendering;
	public WordView.MotionListener mMotionListener;
	protected WordView.CopyListener mCopyListener;
	protected WordView.ClientNotifier mClientNotifier;
	protected WordViewImplBase mParentView;

	/**
	 * Posts itself again after every toggle, so blinking continues until cancelCursorBlinkTask
	 * removes it.
	 */
	protected final Runnable mCursorBlinkTask = new Runnable() {
		@Override
		public void run() {
			cursorVisible = !cursorVisible;
			invalidate();
			startCursorBlinkTask(CURSOR_BLINK_MS);
		}
	};
	protected final Runnable mCursorIndicatorHideTask = new Runnable() {
		@Override
		public void run() {
			mCursorIndicatorVisible = false;
			invalidate();
		}
	};

	protected final OverScroller mScroller;
	/**
	 * The newest command is last in each list; a new recorded command clears the redo list.
	 */
	protected final List<EditCommand> mUndoList = new ArrayList<EditCommand>();
	protected final List<EditCommand> mRedoList = new ArrayList<EditCommand>();
	/**
	 * Set by every edit, undo and redo in afterEdit.
	 */
	protected boolean mDocumentDirty;

	private final TextPaint mTextPaint = new TextPaint();
	/**
	 * Index 0 (NormalStatus) is the start and reset state; enterStatus takes other statuses from
	 * the factory, not from this array.
	 */
	private final WordViewStatus[] mStatuses;
	private WordViewStatus mStatus;
	private WordContextMenu mContextMenu;
	private Clipboard mClipboard;

	public WordViewImplBase(Context context, WordImageLoader loader) {
		super(context);
		// Sets the context on the shared WordContext before the layout and listeners are built.
		WordContext.getInstance().setApplicationContext(context);
		imageLoaderCreated = loader == null;
		imageLoader = loader != null ? loader : new WordImageLoader(context);
		// Starts with zero width; the real width is set on the first relayout.
		mainLayout = WordLayout.newWebLayout(0, 0, 0);
		mainLayout.setWordView(this);
		mScroller = new OverScroller(context);
		gestureListener = new WordViewImplTouchListener(this);
		keyEventListener = new WordViewImplKeyListener(this);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setOnDoubleTapListener(gestureListener);
		cursorIndicator = handle(0xFF3F8EE8, 24, 32);
		selectionStartIndicator = handle(0xFF3F8EE8, 24, 32);
		selectionEndIndicator = handle(0xFF3F8EE8, 24, 32);
		mCopyPasteArrowUp = handle(0x803F8EE8, 16, 16);
		mHitPointCircle = handle(0xFF3F8EE8, 20, 20);
		// Order matters only for index 0, which the constructor and resetWordStatus use.
		mStatuses = new WordViewStatus[] { new NormalStatus(this), new ScaleBeginStatus(this),
				new ScaleStatus(this), new ScaleEndRendPenddingStatus(this), new SelectDocTextStatus(this),
				new SelectShapeStatus(this), new EditShapeTextStatus(this), new DraggingCursorIndicatorStatus(this),
				new DraggingSelectionStartStatus(this), new DraggingSelectionEndStatus(this),
				new DragginShapeImageStatus(this) };
		mStatus = mStatuses[0];
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	private static Drawable handle(int color, int width, int height) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		// The corner radius is half the shorter side, so 24x32 gives 12, a pill shape, and 20x20
		// gives a circle.
		d.setCornerRadius(Math.min(width, height) / 2f);
		d.setSize(width, height);
		return d;
	}

	/**
	 * The base view never zooms; subclasses return their zoom, which layout width, drawing,
	 * scrolling and cursor tracking all scale by.
	 */
	protected float currentScale() {
		return 1;
	}

	public WordDoc getWordDoc() {
		return document;
	}

	public WordViewImplBase parentView() {
		return mParentView;
	}

	public void setParentWordView(WordViewImplBase parentWordView) {
		mParentView = parentWordView;
	}

	/** The view that takes input now: a shape's text view while one is being edited, else this. */
	public WordViewImplBase activeWordView() {
		// The status decides which view takes input; null means this view.
		WordViewImplBase active = mStatus.activeView();
		return active == null ? this : active;
	}

	public WordViewStatus[] getViewStatus() {
		return mStatuses;
	}

	public WordViewStatus wordViewStatus() {
		return mStatus;
	}

	@Override
	public void enterStatus(WordView.WordOperationStatus status) {
		WordViewStatus.WordViewStatusFactory.WhichStatus which;
		switch (status) {
		// Each named drag or selection status maps to its factory status; every other value,
		// including EditShapeText, selects EditShapeText.
		case DraggingCursorIndicatorStatus:
			which = WordViewStatus.WordViewStatusFactory.WhichStatus.DraggingCursorIndicator;
			break;
		case DraggingSelectionStartStatus:
			which = WordViewStatus.WordViewStatusFactory.WhichStatus.DraggingSelectionStart;
			break;
		case DraggingSelectionEndStatus:
			which = WordViewStatus.WordViewStatusFactory.WhichStatus.DraggingSelectionEnd;
			break;
		case DragginShapeImageStatus:
			which = WordViewStatus.WordViewStatusFactory.WhichStatus.DragginShapeImage;
			break;
		case SelectShape:
			which = WordViewStatus.WordViewStatusFactory.WhichStatus.SelectShape;
			break;
		default:
			which = WordViewStatus.WordViewStatusFactory.WhichStatus.EditShapeText;
			break;
		}
		mStatus = WordViewStatus.WordViewStatusFactory.instance().getWordViewStatus(this, which);
	}

	public void resetWordStatus() {
		mStatus = mStatuses[0];
	}

	// ---- layout and drawing

	public boolean isDocLoaderFinished() {
		return document != null;
	}

	public boolean isEmpty() {
		// Also empty when the layout has zero height, for example before the first relayout with a
		// real width.
		return document == null || mainLayout == null || mainLayout.height() == 0;
	}

	public boolean isEditable() {
		return !isEmpty() && !mRendering;
	}

	@Override
	public int getLayoutWidth(boolean includePadding) {
		int width = getWidth();
		return includePadding ? width : width - getPaddingLeft() - getPaddingRight();
	}

	/** Lays the whole document out again at the view's width. */
	protected void relayout() {
		if (document == null)
			return;
		// Lays out at the unscaled width, so a 1080-pixel view at scale 2 lays out 540 units wide;
		// at least 1, so a view with no width still lays out.
		mainLayout.setWidth(Math.max(1, (int) (getLayoutWidth(false) / currentScale())));
		try {
			mRendering = true;
			mainLayout.layout(document, imageLoader);
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller; the layout may be incomplete.
			Thread.currentThread().interrupt();
		} finally {
			mRendering = false;
		}
		// Old offsets may lie past the end of the new layout, so both ends are clamped.
		mSelection.set(mainLayout.clamp(mSelection.start()), mainLayout.clamp(mSelection.end()));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only width changes line breaking, so height changes skip the relayout.
		if (w != oldw)
			relayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (document == null || mainLayout == null)
			return;
		canvas.save();
		// Translating before scaling keeps the padding unzoomed.
		canvas.translate(getPaddingLeft(), getPaddingTop());
		float scale = currentScale();
		canvas.scale(scale, scale);
		mainLayout.draw(canvas, mTextPaint, document, imageLoader);
		// The highlight path is rebuilt every frame, so it follows reflows and scrolling.
		mStatus.updatedHighlightPath();
		mStatus.drawHighlight(canvas, 2);
		mStatus.drawCursorIndicator(canvas, 2);
		mStatus.drawStartEndIndicator(canvas, 2);
		canvas.restore();
		// Drawn after restore, so the menu is neither scaled nor offset by the padding.
		if (mContextMenu != null && mContextMenu.visible())
			mContextMenu.draw(canvas);
		childOnDraw(canvas, null);
	}

	protected void childOnDraw(Canvas c, DrawedObject lBitmap) {
	}

	public void captureSnapshot(Bitmap snapCurtain) {
		// Draws the whole view, menu included, into the given bitmap.
		draw(new Canvas(snapCurtain));
	}

	public void printPage(Canvas pageCanvas, int printWidth, int printHeight, int pageNum) {
		if (document == null)
			return;
		pageCanvas.save();
		// Shifts the content up by whole pages: page 2 at a height of 1000 puts layout y 2000 at
		// the top. Printing always uses scale 1.
		pageCanvas.translate(0, -pageNum * printHeight);
		mainLayout.draw(pageCanvas, mTextPaint, document, imageLoader);
		pageCanvas.restore();
	}

	// ---- scrolling and zoom

	public int getMaxScrollX() {
		// Example: a layout 540 wide at scale 2 is 1080 wide; in a 1000-pixel content area, that
		// allows 80 pixels of scroll.
		return Math.max(0, (int) (mainLayout.width() * currentScale()) - getLayoutWidth(false));
	}

	public int getMaxScrollY() {
		return Math.max(0, (int) (mainLayout.height() * currentScale()) - getHeight());
	}

	public int getMinScrollY() {
		return 0;
	}

	public void scrollTo(int x, int y, boolean force) {
		// Clamps both axes to their limits; for example, y = -50 becomes 0.
		super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), Math.max(getMinScrollY(), Math.min(y, getMaxScrollY())));
		if (mClientNotifier != null)
			mClientNotifier.postViewScrolled(force);
	}

	public void scrollBy(int incX, int incY, boolean notify) {
		scrollTo(getScrollX() + incX, getScrollY() + incY, notify);
	}

	@Override
	public void scrollBy(int x, int y) {
		scrollBy(x, y, true);
	}

	public void internalScrollBy(int x, int y, boolean notify) {
		scrollBy(x, y, notify);
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		// computeScroll then pulls the animated positions frame by frame.
		mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Animated steps pass false as force to the client.
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY(), false);
			postInvalidateOnAnimation();
		}
	}

	public ScaleGestureDetectorCompat scaleGestureDetector() {
		return null;
	}

	public boolean canZoomIn() {
		return false;
	}

	public boolean canZoomOut() {
		return false;
	}

	public void zoomIn() {
	}

	public void zoomOut() {
	}

	/** Scrolls so that the cursor (the selection end) is on screen. */
	public void requestSelectionOnScreen() {
		if (isEmpty())
			return;
		// The cursor line is in layout units and is scaled to view pixels before it is compared
		// with the scroll position.
		Rect line = new Rect();
		mainLayout.getCursorLine(getSelectionEnd(), line, document, imageLoader);
		int top = (int) (line.top * currentScale()), bottom = (int) (line.bottom * currentScale());
		// Scrolls only as far as needed: a line above the view is aligned to the top, and one
		// below is aligned to the bottom.
		if (top < getScrollY())
			scrollTo(getScrollX(), top, true);
		else if (bottom > getScrollY() + getHeight())
			scrollTo(getScrollX(), bottom - getHeight(), true);
	}

	// ---- touch and keys

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touch handling is delegated, so changing the status changes how touches behave.
		return mStatus.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys the key listener does not handle fall through to the default View handling.
		return keyEventListener.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return isEditable();
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Multi-line text, without the full-screen extract editor.
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return new BaseInputConnection() {
			@Override
			public boolean commitText(CharSequence text, int newCursorPosition) {
				activeWordView().insertPlainText(text.toString());
				return true;
			}

			@Override
			public boolean deleteSurroundingText(int leftLength, int rightLength) {
				WordViewImplBase view = activeWordView();
				int start = view.getSelectionStart(), end = view.getSelectionEnd();
				// Deletes around the whole selection: a selection of 10..12 with leftLength 3
				// deletes 7..12. The start is kept at 0 or above.
				view.delete(Math.max(0, start - leftLength), end + rightLength);
				return true;
			}

			@Override
			public boolean sendKeyEvent(KeyEvent event) {
				// Only key-down events are forwarded; other actions report false.
				return event.getAction() == KeyEvent.ACTION_DOWN && onKeyDown(event.getKeyCode(), event);
			}

			@Override
			public CharSequence getTextBeforeCursor(int length, int flags) {
				WordViewImplBase view = activeWordView();
				int end = view.getSelectionStart();
				// Returns up to length characters before the selection start, clipped at position
				// 0.
				return view.getPlainText(Math.max(0, end - length), end);
			}
		};
	}

	@Override
	public void toggleSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.toggleSoftInput(0, 0);
	}

	public void cancelCursorIndicatorHideTask() {
		removeCallbacks(mCursorIndicatorHideTask);
	}

	public void cancelCursorBlinkTask() {
		removeCallbacks(mCursorBlinkTask);
	}

	public void startCursorIndicatorHideTask(int delay) {
		postDelayed(mCursorIndicatorHideTask, delay);
	}

	public void startCursorBlinkTask(int delay) {
		postDelayed(mCursorBlinkTask, delay);
	}

	// ---- selection

	@Override
	public int getSelectionStart() {
		return mSelection.start();
	}

	@Override
	public int getSelectionEnd() {
		return mSelection.end();
	}

	public void select(int start, int end) {
		if (document == null)
			return;
		// Orders and clamps the ends: select(10, 4) on a document ending at 8 gives 4..8.
		int s = Math.max(0, Math.min(start, end)), e = Math.min(document.end(), Math.max(start, end));
		mSelection.set(s, e);
		// Lets the layout adjust the range before the ends are used.
		if (!isEmpty())
			mainLayout.normalizeSelection(mSelection);
		// The cursor handle shows only for an empty selection made while touching; any earlier
		// hide timer is cancelled first, so the 3-second countdown restarts.
		mCursorIndicatorVisible = mSelection.isEmpty() && mTouching;
		cancelCursorIndicatorHideTask();
		if (mCursorIndicatorVisible)
			startCursorIndicatorHideTask(INDICATOR_HIDE_MS);
		if (mMotionListener != null)
			mMotionListener.onSelectionChanged(mSelection.start(), mSelection.end());
		invalidate();
	}

	/** Selects the word around cp: the run of letters and digits it is in. */
	public void selectSurroundingText(int cp) {
		if (document == null)
			return;
		int start = cp, end = cp;
		// Grows both ways over letters and digits: in "foo bar", cp 5 selects 4..7 ("bar"); a cp
		// between two non-letters gives an empty selection at cp.
		while (start > document.start() && Character.isLetterOrDigit(document.getText(start - 1, start).charAt(0)))
			start--;
		while (end < document.end() && Character.isLetterOrDigit(document.getText(end, end + 1).charAt(0)))
			end++;
		select(start, end);
	}

	public int getCPForLocation(int x, int y) {
		return mainLayout.getCPForLocation(x, y, document, imageLoader);
	}

	public boolean hitPointerValidate() {
		return mHitPointer.x >= 0 && mHitPointer.y >= 0;
	}

	public void clearHitTarget(boolean invalidate) {
		// Resets to the listener's NoneTarget and clears the moving drawable and the hit point.
		gestureListener.mHitTarget = gestureListener.NoneTarget;
		mMovingHitDrawable = null;
		mHitPointer.set(-1, -1);
		if (invalidate)
			invalidate();
	}

	public void selectHitGeometry(int cp, Span span, Rect bounds) {
		setHitTarget(new HitGeometry(this, cp, span), bounds);
	}

	public void selectHitImage(int cp, Span span, Rect bounds) {
		setHitTarget(new HitImage(this, cp, span), bounds);
	}

	private void setHitTarget(HitTarget target, Rect bounds) {
		target.setWordView(this);
		target.setBound(new Rect(bounds));
		gestureListener.mHitTarget = target;
		// Selects the single position of the object at the target's start.
		mSelection.set(target.start(), target.start() + 1);
		invalidate();
	}

	// ---- context menu

	public WordContextMenu getWordContextMenu() {
		// Created on first use and hidden until one of the show methods fills it.
		if (mContextMenu == null) {
			mContextMenu = new WordContextMenu(getContext(), this);
			mContextMenu.setVisibility(GONE);
		}
		return mContextMenu;
	}

	@Override
	public void hideContextMenu() {
		getWordContextMenu().setVisibility(GONE);
		invalidate();
	}

	private void showContextMenu(WordContextMenu menu, int top) {
		// A menu with no items stays hidden.
		if (menu.empty())
			return;
		menu.offset(top);
		menu.setVisibility(VISIBLE);
		invalidate();
	}

	public void showContextMenuOnSelectionChange() {
		// Only for a non-empty selection; the menu is placed at the top of the line holding the
		// selection start.
		if (mSelection.isEmpty() || isEmpty())
			return;
		Rect line = new Rect();
		mainLayout.getCursorLine(getSelectionStart(), line, document, imageLoader);
		showContextMenu(WordContextMenuBuilder.buildOnSelectionChange(getContext(), getWordContextMenu(), this), line.top);
	}

	public void showContextMenuOnLongPressed(int cp, int top) {
		showContextMenu(WordContextMenuBuilder.buildOnLongPressed(getContext(), getWordContextMenu(), this), top);
	}

	public void showContextMenuOnSelectShape(int x, int y) {
		showContextMenu(WordContextMenuBuilder.buildOnSelectShape(getContext(), getWordContextMenu(), this), y);
	}

	// ---- text and clipboard

	public String getPlainText(int start, int end) {
		if (document == null)
			return "";
		// Clamps the range to the document; an empty or inverted range gives "".
		int s = Math.max(document.start(), start), e = Math.min(document.end(), end);
		return s >= e ? "" : document.getText(s, e).toString();
	}

	private Clipboard clipboard() {
		// Opened on first use; an open failure surfaces as an unchecked IllegalStateException.
		if (mClipboard == null) {
			Clipboard clipboard = new Clipboard(getContext());
			try {
				clipboard.open();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			mClipboard = clipboard;
		}
		return mClipboard;
	}

	@Override
	public void copy(int start, int end) {
		// An empty range copies nothing and does not notify the copy listener.
		if (start >= end)
			return;
		String text = getPlainText(start, end);
		clipboard().setSystemText(text);
		if (mCopyListener != null)
			mCopyListener.onCopy(text);
	}

	public void paste() {
		if (clipboard().hasText())
			insertPlainText(clipboard().getSystemText().toString());
	}

	public void cutSelectionIfNotEmpty() {
		if (mSelection.isEmpty())
			return;
		// Copies before deleting, while the text is still there.
		copy(getSelectionStart(), getSelectionEnd());
		delete(getSelectionStart(), getSelectionEnd());
	}

	// ---- editing

	public void insertPlainText(String text) {
		int start = getSelectionStart(), end = getSelectionEnd();
		FontFormatSet format = new FontFormatSet();
		// Takes the format from the span at the selection start, kept inside the document's last
		// character, so new text matches its neighbour; typing at the very end uses the last
		// character's format.
		if (document != null)
			format.set(document.getSpan(Math.max(document.start(), Math.min(start, document.end() - 1))));
		// A replacement is two commands, a delete and then an insert at start, so it takes two
		// undo steps.
		if (start != end)
			execute(EditCommand.delete(start, end));
		execute(EditCommand.insertPlainText(start, text, format));
	}

	public void delete(int start, int end) {
		// Empty or inverted ranges are ignored.
		if (start < end)
			execute(EditCommand.delete(start, end));
	}

	public void toggleListItem(int start, int end, boolean change) {
		execute(EditCommand.toggleListItem(start, end, change));
	}

	public void formatFontStyle(int start, int end, FontFormatSet format) {
		execute(EditCommand.formatFontStyle(start, end, format));
	}

	/** The formats the text in [start, end) shares (the one at start when empty). */
	public FontFormatSet getFontFormats(int start, int end) {
		if (document == null)
			return null;
		FontFormatSet format = new FontFormatSet();
		// Walks the spans that overlap the range and keeps only the formats all of them share: a
		// bold span followed by a bold italic span gives bold. An empty range uses only the span
		// at start.
		Span span = document.getSpan(start);
		format.set(span);
		while (span.end() < end) {
			span = document.getSpan(span.end());
			format.intersect(span);
		}
		return format;
	}

	public void moveImage(Span span, int target) {
		execute(EditCommand.moveImage(span, target, target));
	}

	public void moveGeometry(Span span, int target) {
		execute(EditCommand.moveGeometry(span, target, target));
	}

	public void editImageBound(Span span, int width, int height) {
		execute(EditCommand.editImageBound(span, width, height));
	}

	public void editGeometryBound(Span span, int width, int height) {
		execute(EditCommand.editGeometryBound(span, width, height));
	}

	public void editFloatableBound(Span span, int width, int height) {
		execute(EditCommand.editFloatableBound(span, width, height));
	}

	public void rotateGeometry(Span span, float deltaRotate) {
		execute(EditCommand.rotateGeometry(span, deltaRotate));
	}

	public void flipGeometry(Span span, FlipInfo flipInfo, int width, int height) {
		// Passes half the width and height: a 200 by 100 shape gives 100 and 50.
		execute(EditCommand.flipGeometry(span, flipInfo, width / 2, height / 2));
	}

	/**
	 * Checks and runs an edit, keeps it for undo, lays out what it changed and puts the cursor
	 * after it; false when the edit is refused.
	 */
	public boolean execute(EditCommand cmd) {
		// A command that fails validation leaves the document, history and selection unchanged.
		if (document == null || !cmd.validate(document, mainLayout))
			return false;
		cmd.execute(document);
		// Commands that do not support undo still mark the document dirty and reflow it, but are
		// not recorded and leave redo intact.
		if (cmd.supportUndoRedo()) {
			mUndoList.add(cmd);
			mRedoList.clear();
		}
		afterEdit(cmd);
		return true;
	}

	public boolean canUndo() {
		return !mUndoList.isEmpty();
	}

	public boolean canRedo() {
		return !mRedoList.isEmpty();
	}

	public void undo() {
		if (mUndoList.isEmpty())
			return;
		// Takes the newest command, moves it to the redo list, and reflows using that command's
		// reflow parameters.
		EditCommand cmd = mUndoList.remove(mUndoList.size() - 1);
		cmd.undo(document);
		mRedoList.add(cmd);
		afterEdit(cmd);
	}

	public void redo() {
		if (mRedoList.isEmpty())
			return;
		EditCommand cmd = mRedoList.remove(mRedoList.size() - 1);
		cmd.execute(document);
		mUndoList.add(cmd);
		afterEdit(cmd);
	}

	public boolean isDocumentDirty() {
		return mDocumentDirty;
	}

	private void afterEdit(EditCommand cmd) {
		// Every edit, undo and redo marks the document dirty, even an undo back to the saved
		// state.
		mDocumentDirty = true;
		hideContextMenu();
		clearHitTarget(false);
		EditCommand.ReflowParams params = cmd.reflowParams();
		int cursor = -1;
		if (cmd.needsReflow()) {
			// Falls back to a full relayout when the command gives no reflow parameters or the
			// layout is empty.
			if (params == null || isEmpty()) {
				relayout();
			} else {
				// Each link replaces `before` positions at `where` with `after` positions; the
				// cursor goes after the last one, so where 10, after 3 puts it at 13.
				for (EditCommand.ReflowParams p = params; p != null; p = p.getNextReflowParams()) {
					mainLayout.reflow(p.where, p.before, p.after, document, imageLoader);
					cursor = p.where + p.after;
				}
			}
		}
		// Otherwise the current selection is applied again, which clamps it to the new document
		// end.
		if (cmd.needsReselect() && cursor >= 0)
			select(cursor, cursor);
		else
			select(getSelectionStart(), getSelectionEnd());
		if (mMotionListener != null)
			mMotionListener.onEditCommandExecuted(getSelectionStart(), getSelectionEnd());
		requestSelectionOnScreen();
	}

	// ---- listeners, saving

	public void setMotionListener(WordView.MotionListener listener) {
		mMotionListener = listener;
	}

	public void setCopyListener(WordView.CopyListener listener) {
		mCopyListener = listener;
	}

	public void setClientNotifier(WordView.ClientNotifier notifier) {
		mClientNotifier = notifier;
	}

	public void setRevisingStyle(WordView.RevisingStyle style) {
		// A global setting; the layout is rebuilt because revision marks change how text flows.
		WordContext.getInstance().mRevisingStyle = style;
		relayout();
		invalidate();
	}

	public abstract void save(WordView.SaveListener saveListener);

	public abstract void saveAs(File file, Recognizer.Format format, WordView.SaveListener saveListener);
}
