/*
 * Lays out a text shape, or the cells of a table shape, as rows of screen boxes. wrapTextShape
 * walks the shape paragraph by paragraph and hands each one to a shared ParagraphWrapper, using
 * the view width as the wrap width. wrapTableShape first builds a cell box with a placeholder row
 * for every cell. It then walks the table text row by row, wraps each cell's text into its box,
 * and recalculates each row's height and width. The view width and both scale factors must be set
 * before wrapping, because every width and margin is multiplied by them.
 */
package com.lanrobex.office.powerpoint.wrapper;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.ITableShape;
import com.lanrobex.office.powerpoint.model.shape.ITextShape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TableCellPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TablePropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TableRowPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TableStyleGetter;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.screenbox.BaseBox;
import com.lanrobex.office.powerpoint.view.screenbox.RowBox;
import com.lanrobex.office.powerpoint.view.screenbox.TableBox;
import com.lanrobex.office.powerpoint.view.screenbox.TableCellBox;
import com.lanrobex.office.powerpoint.view.screenbox.VerticalLayoutBox;
import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.util.ref.TypeRef;

public class WebLayoutWrapper extends DocumentWrapper {

	/**
	 * One instance serves all paragraphs and cells, and it keeps the last list item it built, so
	 * auto-numbering continues across successive paragraphs.
	 */
	private ParagraphWrapper paragraphWrapper;
	private GraphicsContext graphicsContext;
	/**
	 * Horizontal factor for widths and left or right margins. scaleY does the same for row heights
	 * and top or bottom margins, applied after getPixelInEMUSExtract.
	 */
	private double scaleX;
	private double scaleY;
	private int _viewWidth;

	public WebLayoutWrapper(GraphicsContext newGraphicsContext, ITextShape textShape) {
		super(textShape);
		this.graphicsContext = newGraphicsContext;
		this.paragraphWrapper = new ParagraphWrapper(this.graphicsContext);
	}

	@Override
	public void wrapTextShape(BaseBox textShapeBox, ColorScheme colorScheme, ListPropertiesGetter localListGetter) {
		// Computes the last valid position, which is the text length minus one, because the
		// paragraph loop treats endPosition as inclusive. The cast requires the shape to be a
		// TextShape.
		int contentSize = ((TextShape) getTextShape()).getContentTree().getTextLength() - 1;
		wrapTextShapeAtPosition(textShapeBox, colorScheme, localListGetter, 0, contentSize, _viewWidth);
	}

	/**
	 * Wraps every paragraph between positionInDocument and endPosition into
	 * textShapeBox
	 */
	private void wrapTextShapeAtPosition(BaseBox textShapeBox, ColorScheme colorScheme, ListPropertiesGetter localListGetter, int positionInDocument, int endPosition,
			int width) {
		int p = positionInDocument;
		// Each pass finds the paragraph that contains p and its length, then advances p past it.
		// For example, with paragraphs of lengths 5 and 3 and endPosition 7: p=0 wraps 0..4, p=5
		// wraps 5..7, and p=8 ends the loop.
		while (p <= endPosition) {
			int beginningOfParagraph = getTextShape().getBeginingOfElementAt(p, ElementPropertiesType.ParagraphProperties);
			int endOfParagraph = getTextShape().howLongIsElementAt(beginningOfParagraph, ElementPropertiesType.ParagraphProperties);
			// positionInDocument stays fixed as the origin of the box, so each paragraph's rows go
			// to child index beginningOfParagraph - positionInDocument.
			paragraphWrapper.appendParagraph(textShapeBox, colorScheme, localListGetter, getTextShape(), positionInDocument, beginningOfParagraph,
					endOfParagraph, width);
			p += endOfParagraph;
		}
	}

	public void wrapTableShape(TableBox tableBox, ColorScheme colorScheme, ListPropertiesGetter localListGetter,
			TablePropertiesGetter tableGetter, TableStyleGetter tableStyleGetter) {
		addCellsToTable(tableBox, tableGetter, tableStyleGetter);

		int posInTable = 0;
		int tblEnd = getTextShape().howLongIsElementAt(0, ElementPropertiesType.TableProperties);
		tableBox.Width();
		tableBox.Height();
		// Out parameters that getWholeRow fills with the row's first cell box index and its merged
		// column count.
		IntRef firstMergeCellBoxIndex = TypeRef.of(0);
		IntRef mergeColCnt = TypeRef.of(0);
		TableRowPropertiesGetter rowGetter = new TableRowPropertiesGetter();
		while (posInTable < tblEnd) {
			rowGetter.init((ITableShape) getTextShape(), posInTable);

			// Computed once per row and applied through RecalculateRowHeight after the row's last
			// cell.
			int rowHeight = (int) (this.graphicsContext.getPixelInEMUSExtract(rowGetter.getHeight()) * scaleY);
			tableBox.getWholeRow(tableBox.GetChild(posInTable), firstMergeCellBoxIndex, mergeColCnt);
			TableBox.TableBoxIterator cellBoxIter = tableBox.getIterator(firstMergeCellBoxIndex.value);
			cellBoxIter.getNext();
			int irow = tableBox.GetRowIndex(cellBoxIter);
			while (true) {
				int icol = cellBoxIter.nextIndex();
				TableCellBox cbox = (TableCellBox) cellBoxIter.getNext();

				// posInCell is the end of the current cell, which is also the start of the next
				// one. For a cell at 10 with length 4, posInCell is 14 and cellEnd is 13.
				int posInCell = posInTable + getTextShape().howLongIsElementAt(posInTable, ElementPropertiesType.TableCellProperties);
				int cellEnd = posInCell - 1;

				// only the first cell of a merged group gets wrapped
				if (!cbox.IsMerged() || cbox.getFirstMergeCellIndex() == icol) {
					TableCellPropertiesGetter cellProps = new TableCellPropertiesGetter(tableGetter, tableStyleGetter);
					cellProps.init((TableShape) getTextShape(), posInTable);

					cbox.setLeftMargin((float) (this.graphicsContext.getPixelInEMUSExtract(cellProps.getLeftMargin()) * scaleX));
					cbox.setRightMargin((float) (this.graphicsContext.getPixelInEMUSExtract(cellProps.getRightMargin()) * scaleX));
					cbox.setTopMargin((float) (this.graphicsContext.getPixelInEMUSExtract(cellProps.getTopMargin()) * scaleY));
					cbox.setBottomMargin((float) (this.graphicsContext.getPixelInEMUSExtract(cellProps.getBottomMargin()) * scaleY));

					// The scaled cell width becomes the wrap width for every paragraph inside the
					// cell.
					int wWidth2 = (int) (this.graphicsContext.getPixelInEMUSExtract(cellProps.getWidth()) * scaleX);
					wrapCell(cbox, posInTable, cellEnd, wWidth2, colorScheme, localListGetter);
				}

				cellBoxIter.next();
				// nextRow stays -1 when no cells remain, so it differs from irow and the last row
				// is also finished.
				int nextRow = -1;
				if (cellBoxIter.hasNext()) {
					nextRow = tableBox.GetRowIndex(cellBoxIter);
				}
				// The row is complete, so its height and width are recalculated. The outer loop
				// then reinitializes rowGetter at the next cell's position.
				if (nextRow != irow) {
					tableBox.RecalculateRowHeight(irow, rowHeight);
					tableBox.RecalculateRowWidth(irow);
					posInTable = posInCell;

					break;
				}
				posInTable = posInCell;
			}
		}
	}

	/**
	 * Replaces the placeholder row of the cell with the wrapped cell text
	 * 
	 * @param cbox
	 *            cell box
	 * @param posInCell
	 *            start of the cell text
	 * @param endOfCell
	 *            last position of the cell text
	 * @param w
	 *            width of the cell
	 */
	private void wrapCell(TableCellBox cbox, int posInCell, int endOfCell, int w, ColorScheme colorScheme, ListPropertiesGetter localListGetter) {

		// Removes the placeholder row that addCellsToTable added, so the wrapped rows take its
		// place.
		VerticalLayoutBox.VerticalLayoutIterator it = cbox.GetChild(0);
		it.getNext();
		it.remove();

		// The cell box serves as the origin, so row indices are relative to posInCell.
		wrapTextShapeAtPosition(cbox, colorScheme, localListGetter, posInCell, endOfCell, w);
	}

	/**
	 * Adds a cell box with a placeholder row for every cell of the table
	 */
	private void addCellsToTable(TableBox tb, TablePropertiesGetter tableProps, TableStyleGetter tableStyleGetter) {
		/* first create cells of correct widths */
		int tblEnd = getTextShape().howLongIsElementAt(0, ElementPropertiesType.TableProperties);

		TableCellPropertiesGetter cellProps = new TableCellPropertiesGetter(tableProps, tableStyleGetter);
		int mrk = 0;
		boolean mergedCellPresent = false;

		while (mrk < tblEnd) {
			// rowEnd is an absolute position, and the inner loop creates one cell box per
			// iteration until it is reached.
			int rowEnd = getTextShape().howLongIsElementAt(mrk, ElementPropertiesType.TableRowProperties) + mrk;

			while (mrk < rowEnd) {
				TableCellBox cbox = new TableCellBox();
				int len = getTextShape().howLongIsElementAt(mrk, ElementPropertiesType.TableCellProperties);

				// Checks for property 503 only until the first cell that has it. The flag then
				// triggers RecreateMerges after all cells are added.
				if (!mergedCellPresent
						&& ((TableShape) getTextShape()).getPropertiesAt(mrk, ElementPropertiesType.TableCellProperties)
								.getProperty(503) != null) {
					mergedCellPresent = true;
				}

				cellProps.init((TableShape) getTextShape(), mrk);
				cbox.setFixedWidth((int) (this.graphicsContext.getPixelInEMUSExtract(cellProps.getWidth()) * scaleX));

				mrk = mrk + len; // advance position for next iteration

				VerticalLayoutBox.VerticalLayoutIterator it = cbox.GetChild(0);
				// Placeholder row covering the cell's whole text of len characters, so the cell
				// box has content until wrapCell replaces it.
				RowBox bb = new RowBox();
				bb.setLength(len);
				it.add(bb);

				tb.addCell(cbox);

			}
			// Closes the current table row after its last cell has been added.
			tb.endRow();
		}

		if (mergedCellPresent) {
			tb.RecreateMerges(0, 1, (TableShape) getTextShape());
		}
	}

	/**
	 * Used by wrapTextShape as the wrap width for the whole text shape.
	 */
	public void setViewWidth(int viewWidth) {
		this._viewWidth = viewWidth;
	}

	public int getViewWidth() {
		return _viewWidth;
	}

	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}
}
