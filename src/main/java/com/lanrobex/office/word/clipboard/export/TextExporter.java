/*
 * Exports a range of a TextDocument as spannable text. An iterator walks the range run by run,
 * staying one run ahead, and appends each finished run's text. Generators turn run properties into
 * Android spans, each covering the longest stretch of equal values. Special runs contribute no
 * text, and a one-character image range becomes "[image]" with only its size span. The generator
 * array is cached behind a weak reference and re-initialised on every export.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.TextVisitor;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

import java.lang.ref.WeakReference;

import junit.framework.Assert;

public final class TextExporter {
	/**
	 * Generators carry per-export span state, so they are primed with init before each use; the
	 * array may be collected between calls.
	 */
	private static WeakReference<IAndroidSpanGenerator[]> _generators = new WeakReference<IAndroidSpanGenerator[]>(null);
	
	public static CharSequence exportText(TextDocument tdv,
										  int startPos, final int endPos) {
		Assert.assertTrue(startPos >= 0);
		Assert.assertTrue(startPos <= endPos);
		// An empty range returns null, not an empty string.
		if(startPos == endPos) return null;
		final ListExportingSpanIterator leSpans = new ListExportingSpanIterator(tdv, startPos, endPos);
		if(!leSpans.hasNext()) return null;
		
		final IAndroidSpanGenerator[] generators = getGenerators();
		// Each generator is primed with the first run and start 0, because span offsets refer to
		// the built text rather than the document.
		for(IAndroidSpanGenerator spangen : generators)
			spangen.init(leSpans.getNextPPG(), leSpans.getNextSPG(), leSpans.getNextFI(), 0);
		final IntRef tmp = new IntRef();
		Editable e = new SpannableStringBuilder();
		// Each run's first character is appended ahead of its remaining text. Each step then adds
		// the rest of the finished run, followed by the first character of the next run.
		e.append(leSpans.getFirstCharFromNext());
		do {
			final SpanPropertiesGetterBase spg = leSpans.getNextSPG();
			final boolean hasSpecialSpan = spg.isSpecialSpan();
			// Only special runs of the concrete SpanPropertiesGetter type can report an image.
			final boolean isImageSpan = hasSpecialSpan ? spg instanceof SpanPropertiesGetter ? ((SpanPropertiesGetter) spg).isImageSpan() : false : false;
			final boolean isSingleImage = endPos - startPos == 1;
			// For a one-character image range, the text is replaced by "[image]". Since no update
			// has run, the size span from init covers the placeholder from offset 0.
			if(isImageSpan && isSingleImage) {
				leSpans.next();
				e = new SpannableStringBuilder();
				e.append("[image]");
				SizeGenerator sizeGen = null;
				findSize: for(IAndroidSpanGenerator spangen : generators)
					if(spangen instanceof SizeGenerator) {
						sizeGen = (SizeGenerator) spangen;
						break findSize;
					}
				if(sizeGen != null) {
					final Object span = sizeGen.last(tdv, tmp);
					if(span != null) {
						final int start = tmp.value;
						final int end = e.length();
						e.setSpan(span, start, end, sizeGen.getFlag());
					}
					return e;
				}
			}
			leSpans.next();
			// The finished run's first character is already in the builder, so only the remainder
			// is appended here.
			leSpans.appendPrevTextWOFirstChar(e);
			if(leSpans.hasNext()) e.append(leSpans.getFirstCharFromNext());
			if(!hasSpecialSpan) {
				for(IAndroidSpanGenerator spangen : generators) {
					int endPosAID = e.length();
					Object span;
					int spanStartPos;
					int flag;
					// The span ends at the builder's end, minus the next run's first character
					// when there is one. Example: runs "ab" and "cd" give "abc" after one step, so
					// the span ends at 2.
					if(leSpans.hasNext()) {
						// the last character already belongs to the next span
						endPosAID--;
						span = spangen.update(leSpans.getNextPPG(), leSpans.getNextSPG(), leSpans.getNextFI(), endPosAID, tmp);
					} else {
						// At the end of the range, every generator closes its last open run.
						span = spangen.last(tdv, tmp);
					}
					if(span != null) {
						spanStartPos = tmp.value;
						flag = spangen.getFlag();
						// character spans do not cover a trailing newline
						final boolean wonky = e.charAt(endPosAID - 1) == '\n' &&
							   		    flag == Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
						if(wonky) endPosAID = endPosAID - 1;
						e.setSpan(span, spanStartPos, endPosAID, flag);
					}
				}
			} else {
				// drop the character standing for the special span
				int startPosSS = e.length() - 1;
				// When another run follows, its first character sits at the end, so the special
				// run's character is one position earlier.
				if(leSpans.hasNext()) --startPosSS;
				e.delete(startPosSS, startPosSS + 1);
			}
		} while(leSpans.hasNext());
		return e;
	}
	
	/**
	 * Rebuilds the array whenever the weak reference has been cleared.
	 */
	private static IAndroidSpanGenerator[] getGenerators() {
		IAndroidSpanGenerator[] result = _generators.get();
		if(result == null) {
			result = createGenerators();
			_generators = new WeakReference<IAndroidSpanGenerator[]>(result);
		}
		return result;
	}
	
	/**
	 * Spans are set in this array order at each step, and only SizeGenerator is looked up by type.
	 */
	private static IAndroidSpanGenerator[] createGenerators() {
		return new IAndroidSpanGenerator[]{
			// SpanProps
			new StyleGenerator(),
			new ColorFgGenerator(),
			new ColorBgGenerator(),
			new UnderlineGenerator(),
			new StrikeThroughGenerator(),
			new BaselineGenerator(),
			new SizeGenerator(),
			new FontNameGenerator(),
			new UrlGenerator()};
	}
	
	/**
	 * Cursor over the runs of a range that is always one run ahead. The "next" fields describe the
	 * run starting at _nextStartInTD, and _prevStartInTD marks the run just finished.
	 */
	private static final class ListExportingSpanIterator {
		protected static CharSequence getListText(TextDocument tdv,
												  ParagraphPropertiesGetter pgg) {
			return null;
		}
		
		@SuppressWarnings("unused")
		private int _start, _end,
					_prevStartInTD,
					_nextStartInTD;
		private CharSequence _text, // original bit of text
							  _prevText,
							  _nextListText; // non null implies next is list text
		private boolean _hasNext;
		private TextDocument _td;
		private TextVisitor _tv;
		private ParagraphPropertiesGetter _nextPPG;
		private SpanPropertiesGetterBase _nextSPG;
		private IFieldsInfo _nextFI;
		
		/**
		 * Takes the range's text once and places a TextVisitor at start; the first run's paragraph
		 * and character properties become the "next" run.
		 */
		public ListExportingSpanIterator(TextDocument tdv, int start, int end) {
			if(start < 0 || start > end)
				throw new AssertionError();
			if(end == start) {
				_hasNext = false;
				return;
			}
			_hasNext = true;
			_start = start;
			_end = end;
			_td = tdv;
			_text = _td.getText(start, end - start);
			_tv = new TextVisitor(_td);
			_tv.startFrom(start);
			_nextStartInTD = _prevStartInTD = start;
			_nextPPG = _tv.getPPG();
			_nextListText = getListText(tdv, _nextPPG);
			if(_nextListText != null) {
				_nextSPG = _nextPPG.getListProps();
				_nextFI = null;
			} else {
				_nextSPG = _tv.getSPG();
				_nextFI = _tv;
			}
			_prevText = null;
		}
		
		public char getFirstCharFromNext() {
			if(!_hasNext)
				throw new AssertionError();
			// Subtracting _start turns a document position into an index into the range's text.
			// Example: a range of 10 to 20 with the next run at 14 reads index 4.
			return _nextListText != null ? _nextListText.charAt(0) : _text.charAt(_nextStartInTD - _start);
		}
		
		private boolean nextIsList() {
			return _nextPPG.getListId() >= 0;
		}
		private boolean nextIsNewParagraph() {
			return _nextStartInTD == _nextPPG.getParagraphBegin();
		}
		private boolean nextIsListText() {
			return nextIsNewParagraph() && nextIsList();
		}
		
		public void appendPrevTextWOFirstChar(Editable e) {
			if(_prevText != null) {
				e.append(_prevText, 1, _prevText.length());
			} else {
				// Appends from the finished run's second character up to the next run's start.
				// Example: start 10, prev 10, next 14 appends indexes 1 to 4 of the range text.
				e.append(_text, _prevStartInTD + 1 - _start, _nextStartInTD - _start);
			}
		}
		
		public IFieldsInfo getNextFI() {
			return _nextFI;
		}
		public ParagraphPropertiesGetter getNextPPG() {
			return _nextPPG;
		}
		public SpanPropertiesGetterBase getNextSPG() {
			return _nextSPG;
		}
		public boolean hasNext() {
			return _hasNext;
		}
		
		/**
		 * Moves to the visitor's next transition, and the old next run becomes the previous one.
		 * Iteration stops once a run would start at or beyond _end.
		 */
		public void next() {
			if(!_hasNext)
				throw new AssertionError();
			if(_nextListText == null) {
				_tv.nextTransition();
				_prevStartInTD = _nextStartInTD;
				_nextStartInTD = _tv.getTextPosition();
				// Example: with end 20, a transition at 25 ends iteration and is clamped to 20, so
				// the final append stops at the range end.
				_hasNext = _nextStartInTD < _end;
				if(!_hasNext) {
					// clamp to the end of the exported range
					_nextStartInTD = _end;
				} else {
					_nextPPG = _tv.getPPG();
					_nextListText = getListText(_td, _nextPPG);
					if(_nextListText != null) {
						_nextSPG = _nextPPG.getListProps();
						_nextFI = null;
					} else {
						_nextSPG = _tv.getSPG();
						_nextFI = _tv;
					}
				}
				_prevText = null;
			} else {
				_nextSPG = _tv.getSPG();
				_nextFI = _tv;
				_prevText = _nextListText;
				_nextListText = null;
			}
			
		}
	}
}
