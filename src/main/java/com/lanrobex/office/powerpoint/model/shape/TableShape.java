package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.text.ITextTree;
import com.lanrobex.office.powerpoint.model.text.TextTree;
import com.lanrobex.office.powerpoint.properties.ElementProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.TableCellProperties;
import com.lanrobex.office.powerpoint.properties.TableProperties;
import com.lanrobex.office.powerpoint.properties.TableRowProperties;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.tree.ElementsTree;
import com.lanrobex.office.powerpoint.tree.IElementsTree;
import com.lanrobex.office.powerpoint.tree.IElementsTreeIterator;
import com.lanrobex.office.powerpoint.util.Key;

import java.io.IOException;

import javax.annotation.Nonnull;

public class TableShape extends GraphicFrameShape implements ITableShape {

	private TableProperties tableProerties;

	private ITextTree contentTree;
	private IElementsTree<TableCellProperties> tableCellTree;
	private IElementsTree<TableRowProperties> tableRowTree;
	private IElementsTree<ParagraphProperties> paragraphPropTree;
	private IElementsTree<SpanProperties> spanPropTree;

	public static final char CELL_END_SYMBOL = '\u0006';
	public static final char ROW_END_SYMBOL = '\u0007';

	protected TableShape(PPTContext context, Key shapeId, String name) {
		super(context, shapeId, name);
		this.tableProerties = new TableProperties();
		try {
			this.contentTree = new TextTree(shapeId.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.tableCellTree = new ElementsTree<TableCellProperties>();
		this.tableRowTree = new ElementsTree<TableRowProperties>();
		this.paragraphPropTree = new ElementsTree<ParagraphProperties>();
		this.spanPropTree = new ElementsTree<SpanProperties>();
	}

	public TableProperties getTableProperties() {
		return this.tableProerties;
	}

	@Nonnull
	public IElementsTree<ParagraphProperties> getParagraphTree() {
		return this.paragraphPropTree;
	}

	public IElementsTree<SpanProperties> getSpanTree() {
		return this.spanPropTree;
	}

	public ITextTree getContentTree() {
		return this.contentTree;
	}

	/**
	 * @return the tableCellTree
	 */
	public IElementsTree<TableCellProperties> getTableCellTree() {
		return this.tableCellTree;
	}

	/**
	 * @return the tableRowTree
	 */
	public IElementsTree<TableRowProperties> getTableRowTree() {
		return this.tableRowTree;
	}

	@Override
	public int getBeginingOfElementAt(int position,
			ElementPropertiesType propertiesType) {
		if (propertiesType == ElementPropertiesType.TableProperties) {
			return 0;
		} else {
			return this.getElementTree(propertiesType).getPreviousElementPosition(
					position) + 1;
		}
	}

	@Override
	public int howLongIsElementAt(int position,
			ElementPropertiesType propertiesType) {
		if (propertiesType == ElementPropertiesType.TableProperties) {
			return this.getTextLength();
		} else {
			int exactElementPos = this.getElementTree(propertiesType)
					.getExactPositionOfElement(position);
			int elementEnd;
			if (exactElementPos < 0) {
				elementEnd = this.contentTree.getTextLength() - position;
			} else {
				elementEnd = exactElementPos + 1 - position;
			}
			return elementEnd;
		}
	}

	@Override
	public int getNumElements(int elementBegin, int elementEnd,
			ElementPropertiesType propertiesType) {
		if (propertiesType == ElementPropertiesType.TableProperties) {
			return 1;
		} else {
			return this.getElementTree(propertiesType).getNumElements(
					elementBegin, elementEnd);
		}
	}

	@Override
	public ElementProperties getPropertiesAt(int position,
			ElementPropertiesType propertiesType) {
		if (propertiesType == ElementPropertiesType.TableProperties) {
			return this.tableProerties;
		} else {
			// CAREFUL: cast.
			return (ElementProperties) this.getElementTree(propertiesType)
					.getElementAtPosition(position);
		}
	}

	@SuppressWarnings("unchecked")
	private IElementsTree<? extends ElementProperties> getElementTree(
			ElementPropertiesType propertiesType) {
		switch (propertiesType) {
		case SpanProperties:
			return this.spanPropTree;
		case ParagraphProperties:
			return this.paragraphPropTree;
		case TableCellProperties:
			return this.tableCellTree;
		case TableRowProperties:
			return this.tableRowTree;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public CharSequence getText(int position, int length) {
		return this.contentTree.getText(position, length);
	}

	@Override
	public int getTextLength() {
		return this.contentTree.getTextLength();
	}

	public ElementProperties getLevelPropertiesAt(int position, int level,
			ElementPropertiesType propertiesType) {
		return this.getPropertiesAt(position, propertiesType);
	}

	@Override
	public int getCNFStyle(int position, int masterstyle) {
		// 1.Get pos of the row that the text lies.
		int rowBeginPos = this.getBeginingOfElementAt(position,
				ElementPropertiesType.TableRowProperties);
		int rowEndPos = rowBeginPos
				+ this.howLongIsElementAt(rowBeginPos,
						ElementPropertiesType.TableRowProperties);

		// 2.Get cell that contains the text,then count the cell's index in it's
		// row.
		TableCellProperties cellProp = (TableCellProperties) this
				.getPropertiesAt(position,
						ElementPropertiesType.TableCellProperties);
		IElementsTreeIterator<TableCellProperties> cellPropItr = this.tableCellTree
				.getIterator(rowBeginPos);
		IElementsTreeIterator<TableCellProperties> cellPropItrEnd = this.tableCellTree
				.getIterator(rowEndPos);
		TableCellProperties cellPropEnd = cellPropItrEnd.hasNext() ? cellPropItrEnd
				.next() : null;
		int cellIndex = 1;
		int getMaxIndex = 0;
		boolean flag = false;
		while (cellPropItr.hasNext()) {
			TableCellProperties cellPropTemp = cellPropItr.next();
			if (cellProp == cellPropTemp) {
				flag = true;
			}
			// grid span of the cell
			IntProperty gridSpan = (IntProperty) cellPropTemp
					.getProperty(504);
			int gridSpanVal = 1;
			if (gridSpan != null) {
				gridSpanVal = gridSpan.getValue();
			}
			if (!flag) {
				cellIndex += gridSpanVal;
			}
			// avoiding that covered means that of the rowEndCell
			if (cellPropEnd != null && cellPropTemp == cellPropEnd) {
				break;
			}
			getMaxIndex += gridSpanVal;
		}
		// 3.Get row that contains the text,then count the row's index in it's
		// tableDefine.
		TableRowProperties rowProp = (TableRowProperties) this.getPropertiesAt(
				position, ElementPropertiesType.TableRowProperties);
		IElementsTreeIterator<TableRowProperties> rowPropItr = this.tableRowTree
				.getIterator(0);
		flag = false;
		int rowIndex = 1;
		int getMaxRowIndex = 0;
		while (rowPropItr.hasNext()) {
			TableRowProperties rowPropTemp = rowPropItr.next();
			if (rowProp == rowPropTemp) {
				flag = true;
			}
			if (!flag) {
				rowIndex++;
			}
			getMaxRowIndex++;
		}

		// 4.Begin to decide if the text should output with c/n or f/n style.
		// default will be set.
		final int lastRow = masterstyle & 2;
		final int firstCol = masterstyle & 4;
		final int lastCol = masterstyle & 8;
		final int bandRow = masterstyle & 16;
		final int bandCol = masterstyle & 32;
		final boolean isFirstRow = (masterstyle & 1) == 1 ? true : false;
		final boolean isLastRow = lastRow == 2 ? true : false;
		final boolean isFirstCol = firstCol == 4 ? true : false;
		final boolean isLastCol = lastCol == 8 ? true : false;
		final boolean isBandRow = bandRow == 16 ? true : false;
		final boolean isBandCol = bandCol == 32 ? true : false;
		int outputMode = 0;

		if (rowIndex == 1) {
			if (isFirstRow) {// mode 1
				outputMode = 1;
			} else {
				if (cellIndex == 1) {
					if (isFirstCol) {// mode4
						outputMode = 4;
					} else {
						if(isBandCol){
							outputMode += 32;
						}
						if(isBandRow){
							outputMode += 16;
						}
					}
				} else if (cellIndex == getMaxIndex) {
					if (isLastCol) {// mode8
						outputMode = 8;
					}else{
						if(isBandCol){
							outputMode += 32;
						}
						if(isBandRow){
							outputMode += 16;
						}
					}					
				}
				else{
					if(isBandCol){
						outputMode += 32;
					}
					if(isBandRow){
						outputMode += 16;
					}
				}
			}
		} else if (rowIndex == getMaxRowIndex) {
			if (isLastRow) {// mode 2
				outputMode = 2;
			} else {
				if (cellIndex == 1) {
					if (isFirstCol) {// mode4
						outputMode = 4;
					} else {
						if(isBandCol){
							outputMode += 32;
						}
						if(isBandRow){
							outputMode += 16;
						}
					}
				} else if (cellIndex == getMaxIndex) {
					if (isLastCol) {// mode8
						outputMode = 8;
					} else {
						if(isBandCol){
							outputMode += 32;
						}
						if(isBandRow){
							outputMode += 16;
						}
					}
				}
				else{
					if(isBandCol){
						outputMode += 32;
					}
					if(isBandRow){
						outputMode += 16;
					}
				}
			}
		} else {
			if (cellIndex == 1) {
				if (isFirstCol) {// mode4
					outputMode = 4;
				} else {
					if(isBandCol){
						outputMode += 32;
					}
					if(isBandRow){
						outputMode += 16;
					}
				}
			} else if (cellIndex == getMaxIndex) {
				if (isLastCol) {// mode8
					outputMode = 8;
				} else {
					if(isBandCol){
						outputMode += 32;
					}
					if(isBandRow){
						outputMode += 16;
					}
				}
			}
			else{
				if(isBandCol){
					outputMode += 32;
				}
				if(isBandRow){
					outputMode += 16;
				}
			}
		}
		boolean isMode16 = (outputMode & 16) == 16;
		boolean isMode32 = (outputMode & 32) == 32;
		// handling the band cell, can overwrite mode 16/32
		if (isMode16) {
			if (isFirstRow) {
				if (rowIndex % 2 == 1) {//1 then 3...
					outputMode = outputMode & 0x2F;
				}
			} else {
				if (rowIndex % 2 == 0) {//2 then 4...
					outputMode = outputMode & 0x2F;
				}
			}
		
		}
		if (isMode32) {
			if (isFirstCol) {
				if (cellIndex % 2 == 1) {//1 then 3...
					outputMode = outputMode & 0x1F;
				}
			} else {
				if (cellIndex % 2 == 0) {//2 then 4...
					outputMode = outputMode & 0x1F;
				}
			}
		
		}
		return outputMode;
	}

	public static class Builder extends GraphicFrameShape.Builder<TableShape> {
		private TableProperties tableProerties;

		public Builder(Key shapeId, String name) {
			super(shapeId, name);
			this.tableProerties = new TableProperties();
		}

		public TableShape.Builder setTableProperties(
				TableProperties tableProerties) {
			this.tableProerties = tableProerties;
			return this;
		}

		@Override
		public TableShape build(PPTContext context) {
			TableShape shape = super.build(context);
			shape.tableProerties = this.tableProerties;
			return shape;
		}

		@Override
		protected TableShape createShape(PPTContext context, Key shapeId,
				String name) {
			return new TableShape(context, shapeId, name);
		}

	}
}
