/*
 * Default interaction mode for the main document view. Scroll and fling pan the view, and double
 * tap runs a strategy picked by read-only mode. Long press opens the context menu at the caret,
 * and key presses edit the text. onKeyDown handles deletion, list-item toggling, D-pad caret and
 * selection moves, page keys, letter shortcuts and character typing, including dead-key accents.
 * Key state shared across presses, the last Shift and the remembered column, lives in the key
 * listener.
 */
package com.lanrobex.office.word.status;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.office.env.SystemEnvironment;
import com.lanrobex.office.word.WordConfig;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.view.DoubleTapStrategy;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordViewImplBase;

public class NormalStatus extends BaseWordViewStatus {

	protected DoubleTapStrategy mDoubleTapStrategy = DoubleTapStrategy.defaultImpl;

	public NormalStatus(WordViewImplBase view) {
		super(view);
		// Editable documents zoom on double tap; read-only ones use the default strategy.
		if (!WordConfig.isReadOnly()) {
			mDoubleTapStrategy = DoubleTapStrategy.zoomDoubleTapImpl;
		} else {
			mDoubleTapStrategy = DoubleTapStrategy.defaultImpl;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
		mView.internalScrollBy((int) x, (int) y, true);
		// Records in the touch listener that this gesture scrolled the view.
		wordViewImplTouchListener.mViewScrolled = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Velocities are negated for the fling, and scrolling is bounded by 0 to max scroll x
		// horizontally and by min to max scroll y vertically.
		mView.fling(mView.getScrollX(), mView.getScrollY(), (int) -velocityX,
				(int) -velocityY, 0, mView.getMaxScrollX(),
				mView.getMinScrollY(), mView.getMaxScrollY());
		mView.invalidate();
		return true;
	}

	@Override
	public void onDoubleTapEvent(MotionEvent e) {
		mDoubleTapStrategy.doAction(e, mView);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Read-only or empty documents handle no keys and return false.
		if (WordConfig.isReadOnly()) {
			return false;
		}
		if (mView.isEmpty()) {
			return false;
		}

		boolean ret = true;

		if ((keyCode != KeyEvent.KEYCODE_BACK)
				&& (keyCode != KeyEvent.KEYCODE_MENU)) {
			// Remember right horizontal position for dpad up/down, if we're
			// moving
			// up/down.
			if (!((keyCode == KeyEvent.KEYCODE_SHIFT_LEFT)
					|| (keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT)
					|| (keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN))) {
				// Any key other than Shift or up/down resets the remembered column to the
				// Integer.MIN_VALUE sentinel, so only consecutive vertical moves keep it.
				wordViewImplKeyListener.mLastHorizForDPadUpDown = Integer.MIN_VALUE;
			}

			final int selStart = mView.getSelectionStart();
			final int selEnd = mView.getSelectionEnd();
			final boolean hasSelection = (selStart < selEnd);

			switch (keyCode) {
			case KeyEvent.KEYCODE_DEL:
				// With a selection, the selected range is deleted. Otherwise, a caret at the start
				// of a list paragraph toggles the list item off, and any other caret deletes one
				// character before it: caret 10 deletes 9 to 10.
				if (hasSelection) {
					mView.delete(selStart, selEnd);
				} else {
					RenderParagraph paragraph = mView.mainLayout
							.getRenderParagraphForCP(selStart);
					// A caret outside any paragraph deletes nothing and returns true.
					if (paragraph == null) {
						return ret;
					}
					if (paragraph.start() == selStart
							&& paragraph.paragraph().hasListItem()) {
						mView.toggleListItem(paragraph.start(),
								paragraph.end(), true);
					} else {
						mView.delete(selStart - 1, selEnd);
					}
				}
				wordViewImplKeyListener.mLastShift = false;
				break;
			case KeyEvent.KEYCODE_SHIFT_LEFT:
			case KeyEvent.KEYCODE_SHIFT_RIGHT:
				wordViewImplKeyListener.mLastShift = true;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				final boolean forward = ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN));
				CPRange cpRange;
				// With Shift, the key listener grows or shrinks the range horizontally or
				// vertically, and the result becomes the selection.
				if (event.isShiftPressed()) {
					if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
							|| (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
						cpRange = wordViewImplKeyListener.moveHorizonal(
								selStart, selEnd, forward);
					} else {
						cpRange = wordViewImplKeyListener.moveVertical(
								selStart, selEnd, forward);
					}
					mView.select(cpRange.start(), cpRange.end());
				} else {
					int candidateStartPos = selStart;
					// Without Shift, a selection first collapses to its end for right or down, or
					// to its start for left or up, and the position is reread from the view. Left
					// and right then stop there, while up and down still move one line from that
					// point.
					if (hasSelection) {
						candidateStartPos = forward ? selEnd : selStart;
						mView.select(candidateStartPos, candidateStartPos);
						candidateStartPos = mView.getSelectionStart();
					}

					if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
							|| (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
						if (hasSelection) {
							// No action needed.
						} else {
							candidateStartPos = wordViewImplKeyListener
									.moveHorizonal(candidateStartPos, forward);
						}
					} else {
						candidateStartPos = wordViewImplKeyListener
								.moveVertical(candidateStartPos, forward, true);

					}
					mView.select(candidateStartPos, candidateStartPos);
				}
				wordViewImplKeyListener.mLastShift = false;
				break;
			default:
				// From Gingerbread on, the page keys scroll by one view height.
				if (SystemEnvironment.requireSDK(Build.VERSION_CODES.GINGERBREAD)) {
					if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
						mView.scrollBy(0, -mView.getHeight());

						break;
					}
					if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
						mView.scrollBy(0, mView.getHeight());

						break;
					}
				}
				// A zero unicode char means no printable character. From Honeycomb on, when no
				// modifier other than Ctrl is held, the letter keys run copy, select-all, paste,
				// cut, redo and undo, and Space toggles the soft input. Anything else returns
				// false.
				int u = event.getUnicodeChar();
				if (u == 0) {
					if (SystemEnvironment.requireSDK(Build.VERSION_CODES.HONEYCOMB)) {
						final boolean noModifiers = KeyEvent
								.metaStateHasNoModifiers((event.getMetaState() & (~KeyEvent.META_CTRL_MASK)));
						if (noModifiers) {
							final int keyCode2 = event.getKeyCode();
							switch (keyCode2) {
							case KeyEvent.KEYCODE_C:
								mView.copy(mView.getSelectionStart(),
										mView.getSelectionEnd());
								break;
							case KeyEvent.KEYCODE_A:
								mView.select(mView.getWordDoc().start(),
										mView.getWordDoc().end());
								break;
							case KeyEvent.KEYCODE_V:
								mView.paste();
								break;
							case KeyEvent.KEYCODE_X:
								mView.cutSelectionIfNotEmpty();
								break;
							case KeyEvent.KEYCODE_Y:
								mView.redo();
								break;
							case KeyEvent.KEYCODE_Z:
								mView.undo();
								break;
							case KeyEvent.KEYCODE_SPACE:
								mView.toggleSoftInput();
								break;
							default:
								ret = false;
								break;
							}
						} else {
							ret = false;
						}
					} else {
						ret = false;
					}
				} else {
					// 对应软键盘输入

					if (event.isShiftPressed()
							&& ((keyCode == KeyEvent.KEYCODE_SPACE) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
						ret = false;
					} else {

						// A combining accent is merged with the character before the caret through
						// getDeadChar; with nothing before it, the code becomes 0.
						if ((u & KeyCharacterMap.COMBINING_ACCENT) != 0) {
							u = u & KeyCharacterMap.COMBINING_ACCENT_MASK;
							final CharSequence accent = mView.getPlainText(
									selStart - 1, selStart);
							if (accent != null && accent.length() != 0) {
								u = KeyEvent.getDeadChar(u,
										accent.charAt(0));
							} else {
								u = 0;
							}
						}

						char chars[];
						// After a Shift key press, the next typed character is upper-cased once;
						// the flag is cleared below.
						if (wordViewImplKeyListener.mLastShift) {
							final char c[] = { Character
									.toUpperCase((char) u) };
							chars = c;
						} else {
							final char c[] = { (char) u };
							chars = c;
						}
						mView.insertPlainText(String.valueOf(chars));

					}
				}

				wordViewImplKeyListener.mLastShift = false;
				break;
			}

		}
		return ret;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Read-only documents get no context menu.
		if (WordConfig.isReadOnly()) {
			return;
		}

		WordDoc wd = mView.document;
		WordImageLoader wil = mView.imageLoader;
		WordLayout mainLayout = mView.mainLayout;
		int selStart = mView.getSelectionStart();
		RenderSpan selStartRs = mainLayout.getRenderSpanForCp(selStart,
				wd, wil);
		// The menu is anchored at the caret and the top of its render span's text; if no span
		// covers the caret, nothing is shown.
		if (selStartRs != null) {
			mView.showContextMenuOnLongPressed(selStart,
					selStartRs.absoluteTextTop());
		}
	}

}
