package com.lanrobex.office.powerpoint.wrapper;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.ITextShape;
import com.lanrobex.office.powerpoint.properties.TextBulletProperty;
import com.lanrobex.office.powerpoint.properties.ext.SpecialSpanEnum;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.ParagraphPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.SpanPropertiesGetter;
import com.lanrobex.office.powerpoint.util.ListUtils;
import com.lanrobex.office.powerpoint.util.TextUtils;
import com.lanrobex.office.powerpoint.view.context.Font;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.context.TextResult;
import com.lanrobex.office.powerpoint.view.screenbox.BaseBox;
import com.lanrobex.office.powerpoint.view.screenbox.BaseBoxIterator;
import com.lanrobex.office.powerpoint.view.screenbox.ListItemInfo;
import com.lanrobex.office.powerpoint.view.screenbox.RowBox;
import com.lanrobex.office.util.ref.BooleanRef;
import com.lanrobex.office.util.ref.FloatRef;
import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.util.ref.TypeRef;

class ParagraphWrapper {
	private ITextShape document;

	private ListItemInfo lastListItem = null;

	public boolean heightMayBeChanged;

	private GraphicsContext gc;

	private ParagraphPropertiesGetter parProps;

	private SpanPropertiesGetter spanProps;

	private ColorScheme colorScheme;

	private int wrapWidth;

	public ParagraphWrapper(GraphicsContext gc) {
		this.gc = gc;
	}

	public void appendParagraph(BaseBox localShapeBox, ColorScheme colorScheme2, ListPropertiesGetter localListGetter, ITextShape document,
			int positionInDocument, int position, int endOfParagraph, int wrapWidth2) {

		parProps = new ParagraphPropertiesGetter(localListGetter);
		spanProps = new SpanPropertiesGetter(localListGetter);
		this.colorScheme = colorScheme2;
		this.wrapWidth = wrapWidth2;
		this.document = document;
		this.heightMayBeChanged = false;

		parProps.init(document, position);

		wrapParagraphAtPosition(localShapeBox, positionInDocument, position, endOfParagraph);

		this.document = null;
	}

	/**
	 * This method returns how many characters will fit in max along with
	 * the out parameters
	 * 
	 * @param str
	 *            Text we are cutting
	 * @param max
	 *            Width of the free space that we have
	 * @param start
	 *            X position of the text within the row, used for tab stops
	 * @param font
	 * @param outWidth
	 *            how much space will these characters take along with trailing
	 *            spaces
	 * @param outSpaceCount
	 *            if we take this many characters, how many trailing spaces will
	 *            also be taken
	 * @param outSpaceWidth
	 *            and how much space will these spaces take
	 * @param outExtraSpace
	 *            not used
	 * @param lastOn
	 *            in/out - no word has been completed in the row yet, so a word
	 *            that does not fit is split by characters
	 * @return how many characters of remaining str should be added to current
	 *         string
	 */
	private final int fitWords(CharSequence str, float max, float start, Font font, FloatRef outWidth,
			IntRef outSpaceCount, FloatRef outSpaceWidth, FloatRef outExtraSpace, BooleanRef lastOn) {
		int cnt = str.length();
		boolean on = lastOn.value;
		// The index i stays at the end of the last item taken, so when the loop breaks it is the
		// count of characters that fit, trailing blanks included.
		int i = 0;
		float w = 0.0f;

		while (i < cnt) {
			float sx;
			int k;
			if (str.charAt(i) != '\t') {
				k = TextUtils.findWordEnd(str, i);
				if (k == -1)
					k = cnt;
				if (k > i) {
					sx = (w <= max ? font.getTextAdvance(str, i, k) : 0.0f) + w;
					// Once the accumulated width w already exceeds max, the advance is not
					// measured and sx stays above max, so the word is rejected without a font
					// call.
					if (!(sx <= max)) {
						// on stays true only while no word or tab has been completed in the row,
						// so only the first item of a row is ever split by characters.
						if (on) {
							// the word alone does not fit - split it by characters
							TextResult result = fitChars(font, str, k, max);
							outWidth.value = result.charSumWidth;
							return result.charCount;
						}
						break;
					}
					outSpaceWidth.value = 0.0f;
					outSpaceCount.value = 0;
				} else {
					k = i;
					sx = w;
				}
			} else {
				// Tab width depends on the absolute x position (start + w), so the same tab gives
				// a different width at a different place in the row.
				float swx = parProps.getTabWidth(start + w, gc);
				k = i + 1;
				sx = swx + w;
				if (!(sx <= max)) {
					// A first tab that overshoots is still taken with its following blanks, so
					// every row advances by at least one character.
					if (on) {
						// add the tabulator and the following blanks to the line end
						outSpaceWidth.value = 0.0f;
						outSpaceCount.value = 0;
						for (i = k; i < cnt; i++) {
							char ch = str.charAt(i);
							if (ch != ' ' && ch != '\n')
								break;
						}
						if (i > k) {
							float appendWidth = font.getTextAdvance(str, k, i);
							outSpaceWidth.value += appendWidth;
							outSpaceCount.value = outSpaceCount.value + i - k;
							w = sx + appendWidth;
						} else {
							w = sx;
							i = k;
						}
					}
					break;
				}
				outSpaceWidth.value = 0.0f;
				outSpaceCount.value = 0;
			}

			// An item that ends before the text does is followed by more text, so later words may
			// no longer be split.
			if (k < cnt)
				on = false;

			// trailing blanks after the word or tabulator
			for (i = k; i < cnt; i++) {
				char ch = str.charAt(i);
				if (ch != ' ' && ch != '\n')
					break;
			}
			// Trailing blanks always fit: they are added to the width even past max, and they are
			// also counted in the out parameters so the row can exclude them from its visible
			// width.
			if (i > k) {
				float appendWidth = font.getTextAdvance(str, k, i);
				outSpaceWidth.value += appendWidth;
				outSpaceCount.value = outSpaceCount.value + i - k;
				w = sx + appendWidth;
			} else {
				i = k;
				w = sx;
			}
		}
		outWidth.value = w;
		lastOn.value = on;
		return i;
	}

	// Fits the first cnt characters of str into max, taking at least one
	private final TextResult fitChars(Font font, CharSequence str, int cnt, float max) {
		int i = 0;
		float w = 0.0f;
		while (i < cnt) {
			int k = i + 1;
			float sx = font.getTextAdvance(str, i, k) + w;

			if (sx <= max) {
				i = k;
				w = sx;

				continue;
			}

			// not fitted
			if (i == 0) {
				i = k;
				w = sx;
			}

			break;
		}
		return new TextResult(i, w);
	}

	/**
	 * Wraps the paragraph starting at pos with length endOfPar into rows added
	 * to localShapeBox
	 * 
	 * @param localShapeBox
	 *            box receiving the rows
	 * @param startPositionInDocument
	 *            position of the first character held by localShapeBox
	 * @param pos
	 *            start of the paragraph
	 * @param endOfPar
	 *            length of the paragraph
	 */
	private void wrapParagraphAtPosition(BaseBox localShapeBox, int startPositionInDocument, int pos, int endOfPar) {
		final int endPosition = pos + endOfPar;
		// The child index is relative to the start of the box, so pos must not be less than
		// startPositionInDocument.
		BaseBoxIterator parBoxIterator = localShapeBox.GetChild(pos - startPositionInDocument);

		int parpos = pos;
		boolean atPar = true;
		SpacingMeasurer spacingMeasurer = new SpacingMeasurer(parProps);
		ParagraphPropertiesGetter.ParagraphIndentMeasurer paragraphIndentMeasurer = new ParagraphPropertiesGetter.ParagraphIndentMeasurer(
				parProps);

		// Termination relies on each row having a length of at least one; a zero-length row would
		// repeat forever.
		for (int i = 0; i < endOfPar;) {
			// we will need this row
			RowBox rb = new RowBox();

			spanProps.init(document, parProps, parpos);

			boolean addListInfo = false;
			if (atPar) {
				// A paragraph of length one that holds only empty text gets no bullet or number.
				if (endOfPar > 1)
					addListInfo = true;
				else if (spanProps.getSpecialSpanType() != SpecialSpanEnum.EmptyText)
					addListInfo = true;
			}
			if (addListInfo) {
				parProps.setListSpanPropsInGc(gc, colorScheme);

				lastListItem = appendListInfo();
				if (lastListItem != null) {
					rb.setListItemInfo(lastListItem);
					float listItemTextWidth = ListUtils.getListItemTextWidth(lastListItem, gc, parProps);
					// The bullet width is set before wrapRow so the indent measurer accounts for
					// it in the first row width and start.
					paragraphIndentMeasurer.setTextBulletWidth(gc.getEMUSInPixel(listItemTextWidth));
				}
			} else {
				// Rows after the first, and empty paragraphs, are measured without a bullet width.
				paragraphIndentMeasurer.setTextBulletWidth(null);
			}
			/* Wrap a single row */
			wrapRow(rb, atPar, endPosition, parpos, spacingMeasurer, paragraphIndentMeasurer);
			int rowLength = rb.Length();
			parBoxIterator.add(rb);
			// Stepping back and forward leaves the iterator just after the new row so the next row
			// is added after it.
			parBoxIterator.previous();
			parBoxIterator.next();
			parBoxIterator.notifyExtendChanged(rb.Width(), 0);

			i += rowLength;
			parpos += rowLength;
			atPar = false;
		}
	}

	private final void wrapRow(RowBox rb, boolean atPar, int endPosition, int parpos, SpacingMeasurer spacingMeasurer,
			ParagraphPropertiesGetter.ParagraphIndentMeasurer paragraphIndentMeasurer) {

		float widthofRow, xStart;
		if (atPar) {
			widthofRow = paragraphIndentMeasurer.getFirstRowWidth(wrapWidth, gc);
			xStart = paragraphIndentMeasurer.getFirstRowStart(gc);
		} else {
			widthofRow = paragraphIndentMeasurer.getOtherRowWidth(wrapWidth, gc);
			xStart = paragraphIndentMeasurer.getOtherRowStart(gc);
		}

		IntRef nSpaces = TypeRef.of(0);
		FloatRef wSpaces = TypeRef.of(0.0f);
		FloatRef sumWidth = TypeRef.of(0.0f);
		BooleanRef atSpan = TypeRef.of(true);
		float descent = 0, ascent = 0;
		float rowWidth = 0;
		int numberofCharsThatWillFitInRow = 0;

		/**
		 * This loop fills one row. Each iteration of this loop fits the
		 * contents of one span into the row
		 */
		int startOfSpan = parpos;
		while (startOfSpan < endPosition) {
			spanProps.init(document, parProps, startOfSpan);
			int endOfSpan = spanProps.getSpanEnd();
			// The span end is inclusive, so one is added; the result is clamped so the text read
			// never passes the paragraph end.
			int spX = endOfSpan - startOfSpan;
			spX++;
			int nChars = endPosition - startOfSpan;
			if (spX > nChars) {
				spX = nChars;
			}

			{
				spanProps.setSpanPropsInGc(gc, colorScheme);
			}
			Font font = gc.getFont();

			SpecialSpanEnum brFin = spanProps.getSpecialSpanType();
			if (brFin == SpecialSpanEnum.Br) {
				// break on a new line
				numberofCharsThatWillFitInRow++;

				// A row holding only a break still gets the font height, otherwise its height
				// would be zero.
				if (ascent == 0 && descent == 0) {
					// with no font?
					ascent = font.getTextAscentNormal();
					descent = font.getTextDescentNormal();
				}
				break;
			}
			CharSequence spanCharSequence = document.getText(startOfSpan, spX);
			FloatRef w = new FloatRef();
			int numberofCharsThatFitInSpan = fitWords(spanCharSequence, widthofRow - rowWidth, xStart + rowWidth, font, w,
					nSpaces, wSpaces, sumWidth, atSpan);

			numberofCharsThatWillFitInRow += numberofCharsThatFitInSpan;
			rowWidth += w.value;

			if (numberofCharsThatFitInSpan > 0) {

				// The row height is the largest ascent plus the largest descent of the spans that
				// actually contributed characters.
				ascent = Math.max(font.getTextAscentNormal(), ascent);
				descent = Math.max(font.getTextDescentNormal(), descent);
			}

			/*
			 * If we could not fit the row into this span, go to next row, never
			 * mind the other spans
			 */
			boolean noMoreSpansCanfitInThisRow = numberofCharsThatFitInSpan < spX;
			// Later spans are considered only when this span fit completely.
			if (noMoreSpansCanfitInThisRow) {
				break;
			} else {
				startOfSpan += spX;
			}
		}

		float rowHeight = descent + ascent;
		float descentPart = rowHeight - ascent;

		float lineHeight = spacingMeasurer.measureLineSpacing(rowHeight, gc);
		// The baseline keeps its proportion within the scaled line: with an ascent of 8, a descent
		// of 2 and a line height of 15, the offset is 15 - 1.5 * 2 = 12.
		float baseLineOffset = lineHeight - lineHeight / rowHeight * descentPart;

		// Space before is added only to the first row, and space after only to the row that
		// reaches the paragraph end.
		if (atPar) {
			float spaceBefore = spacingMeasurer.measureBeforeSpacing(lineHeight, gc);
			rowHeight = spaceBefore + lineHeight;
			baseLineOffset += spaceBefore;
		} else {
			rowHeight = lineHeight;
		}
		if (endPosition == startOfSpan) {
			float spaceAfter = spacingMeasurer.measureAfterSpacing(lineHeight, gc);
			rowHeight += spaceAfter;
		}
		rb.setLength(numberofCharsThatWillFitInRow);
		rb.setLengthWithoutSpaces(numberofCharsThatWillFitInRow - nSpaces.value);
		rb.setHeight((int) rowHeight);
		// Widths are rounded up by adding one before truncating to int.
		int withOfRow = (int) (rowWidth + 1.0);
		// width without the trailing ' ' and \t
		rb.setWidth((int) (withOfRow - wSpaces.value + 1.0));
		// trailing spaces are included here
		rb.setWidthWithLastSpaces(withOfRow);
		rb.setBaseLineOffset((int) baseLineOffset);
	}

	/**
	 * Creates the list item info of the current paragraph, continuing the
	 * numbering of the previous list item
	 * 
	 * @return null if the paragraph has no bullet
	 */
	private ListItemInfo appendListInfo() {

		ListItemInfo listInfo = null;
		final TextBulletProperty bullet = parProps.getTextBullet();
		if (!TextBulletProperty.NoneBullet.class.isInstance(bullet)) {
			listInfo = new ListItemInfo();
			int iLevel = parProps.getListLevel();
			int index = 0;
			if (bullet instanceof TextBulletProperty.AutoNumberBullet) {
				final TextBulletProperty.AutoNumberBullet numberList = (TextBulletProperty.AutoNumberBullet) bullet;
				int nextStartNumber = numberList.getStartNumber();

				// The array is sized by the current level, so indexes at deeper levels from the
				// previous item are dropped.
				int[] newIndexs = new int[iLevel + 1];
				if (lastListItem != null) {
					if (lastListItem.indexs != null) {
						// On a deeper level than the previous item, numbering restarts at the
						// start number and the outer levels are copied.
						if (iLevel > lastListItem.indexs.length - 1) {
							System.arraycopy(lastListItem.indexs, 0, newIndexs, 0, lastListItem.indexs.length);
							index = nextStartNumber;
							newIndexs[iLevel] = index;
						} else {
							System.arraycopy(lastListItem.indexs, 0, newIndexs, 0, iLevel);
							index = nextStartNumber;
							// On the same or an outer level, numbering continues one past the
							// previous index at that level, and is never lower than the start
							// number.
							index = Math.max(index, lastListItem.indexs[iLevel] + 1);
							newIndexs[iLevel] = index;
						}
					} else {
						// The last list item is not numbered
						index = nextStartNumber;
						newIndexs[iLevel] = index;
					}
				} else {
					index = nextStartNumber;
					newIndexs[iLevel] = index;
				}
				listInfo.indexs = newIndexs;
			}

		}

		return listInfo;
	}

	private static class SpacingMeasurer {
		/**
		 * Spacing values are read once per paragraph, since parProps is initialised for the
		 * paragraph before construction.
		 */
		private int lineSpacingType, lineSpacing, spaceBeforeType,
				spaceBefore, spaceAfterType, spaceAfter;

		public SpacingMeasurer(ParagraphPropertiesGetter parProps) {
			lineSpacingType = parProps.getLineSpacingType();
			lineSpacing = parProps.getLineSpacing();

			spaceBeforeType = parProps.getSpaceBeforeType();
			spaceBefore = parProps.getSpaceBefore();

			spaceAfterType = parProps.getSpaceAfterType();
			spaceAfter = parProps.getSpaceAfter();
		}

		public float measureLineSpacing(float rowHeight, GraphicsContext gc) {
			return measure(rowHeight, lineSpacingType, lineSpacing, gc);
		}

		public float measureBeforeSpacing(float rowHeight, GraphicsContext gc) {
			return measure(rowHeight, spaceBeforeType, spaceBefore, gc);
		}

		public float measureAfterSpacing(float rowHeight, GraphicsContext gc) {
			return measure(rowHeight, spaceAfterType, spaceAfter, gc);
		}

		// type 3 is an absolute size in points, otherwise a percentage of rowHeight
		private float measure(float rowHeight, int spacingType, int spacing, GraphicsContext gc) {
			if (spacingType == 3) {
				return gc.getPixelInPoint(spacing);
			} else {
				// Example: a spacing of 150000 gives 1.5 times rowHeight.
				return rowHeight * (spacing / 100000f);
			}
		}

	}

}
