/*
 * Draws a table shape cell by cell inside the shape's own box. The table is wrapped into a
 * TableBox, which gives each cell's offset and size. A cell-properties getter built from the table
 * properties and the table style is then pointed at each cell in turn by that cell's position in
 * the table's text. Each cell gets its fill first, then its text through a Drawer, then its four
 * borders, so the borders lie on top of fill and text.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.Rectangle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TableCellPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TablePropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TableStyleGetter;
import com.lanrobex.office.powerpoint.view.boxmaster.Drawer;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.screenbox.TableBox;
import com.lanrobex.office.powerpoint.view.screenbox.TableCellBox;
import com.lanrobex.office.powerpoint.wrapper.WebLayoutWrapper;

/**
 * A table: its cells are laid out with the table wrapper, then each cell's fill, text and borders
 * are drawn, the cell properties coming from the cell, the table style and the table options.
 */
public class TableShapeView extends ShapeView<TableShape> {
	/**
	 * Shared by fills and borders; each use sets the style and colour it needs. The stroke width
	 * from the last border stays set, but fills do not use it.
	 */
	private final Paint paint = new Paint();

	public TableShapeView(GraphicsContext gc, Sheet sheet, TableShape shape, IGroupScaleProvider groupScaleProvider) {
		super(gc, sheet, shape, groupScaleProvider);
		paint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Once the parent has applied the shape's placement, every coordinate below is in pixels
		// within the table's box.
		super.onDraw(canvas);
		TableShape table = getShape();
		// Cells are addressed by their position in the table's text, so a table whose text is
		// empty is not drawn any further.
		if (table.getTextLength() == 0) {
			return;
		}
		GraphicsContext gc = getGraphicsContext();
		ColorScheme colorScheme = getSheet().getColorScheme();
		TablePropertiesGetter tableGetter = new TablePropertiesGetter(table.getTableProperties());
		TableStyleGetter styleGetter = tableGetter.getTableStyle(getSheet().getContext(), getSheet().getTheme());
		ListProperties otherStyle = getSheet().getOtherPlaceHolderStyle();
		// When the sheet has no such style, the default list properties are used.
		ListPropertiesGetter listGetter = new ListPropertiesGetter(otherStyle != null ? otherStyle : ListProperties.DEFAULT);

		TableBox box = new TableBox();
		WebLayoutWrapper wrapper = new WebLayoutWrapper(gc, table);
		// The wrapper is given the enclosing groups' scales and the view width, so the cell sizes
		// fit the box the parent placed.
		wrapper.setScaleX(getParentGroupXScale());
		wrapper.setScaleY(getParentGroupYScale());
		wrapper.setViewWidth((int) getWidth());
		wrapper.wrapTableShape(box, colorScheme, listGetter, tableGetter, styleGetter);

		TableCellPropertiesGetter cellGetter = new TableCellPropertiesGetter(tableGetter, styleGetter);
		// position is the text offset where the current cell starts; each pass adds that cell's
		// element length, so init reads the properties of cell i.
		int position = 0;
		for (int i = 0; i < box.getNumberOfCells(); i++) {
			TableCellBox cell = box.GetCell(i);
			int row = box.GetRowIndex(cell);
			// x depends on the row and the cell index, y on the row alone, so all cells of a row
			// share a top edge.
			int x = box.GetXOffset(row, i), y = box.GetRowOffset(row);
			// The cell's out height is used for the fill, the text rectangle and the borders
			// alike.
			int w = box.GetCellWidth(i), h = box.GetCellOutHeight(cell);
			cellGetter.init(table, position);

			int fill = color(cellGetter.getCellFill(), colorScheme);
			// A colour of 0 means no solid fill, so whatever lies behind the cell shows through.
			if (fill != 0) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(fill);
				canvas.drawRect(x, y, x + w, y + h, paint);
			}

			Drawer<TableShape> drawer = new Drawer<TableShape>(new Rectangle(x, y, x + w, y + h), gc, cell, table, colorScheme, listGetter);
			// Text starts at the cell origin, moved right and down by the cell's left and top
			// margins converted from EMU.
			drawer.draw(x + (int) gc.getPixelInEMUSExtract(cellGetter.getLeftMargin()),
					y + (int) gc.getPixelInEMUSExtract(cellGetter.getTopMargin()), position, canvas);
			// A new Drawer is made for every cell and released as soon as that cell's text is
			// drawn.
			drawer.onDestroy();

			// A border shared by neighbouring cells is drawn by both cells, and the later cell's
			// line lands over the earlier one.
			drawBorder(canvas, cellGetter.getTopBorder(), x, y, x + w, y, colorScheme);
			drawBorder(canvas, cellGetter.getBottomBorder(), x, y + h, x + w, y + h, colorScheme);
			drawBorder(canvas, cellGetter.getLeftBorder(), x, y, x, y + h, colorScheme);
			drawBorder(canvas, cellGetter.getRightBorder(), x + w, y, x + w, y + h, colorScheme);

			// This must come after every use of position for this cell, so the next pass reads the
			// next cell's properties.
			position += table.howLongIsElementAt(position, ElementPropertiesType.TableCellProperties);
		}
	}

	private void drawBorder(Canvas canvas, ContainerProperty<LineProperties> border, float x1, float y1, float x2, float y2, ColorScheme colorScheme) {
		// A missing border, or one without line properties, draws nothing.
		if (border == null || border.getProperties() == null) {
			return;
		}
		LinePropertiesGetter line = new LinePropertiesGetter(border.getProperties());
		int color = color(line.getFill(), colorScheme);
		if (color != 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color);
			// The stroke is at least one pixel wide, so a line that converts to less than a pixel
			// still shows.
			paint.setStrokeWidth(Math.max(1, getGraphicsContext().getPixelInEMUS(line.getWidth())));
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}

	/**
	 * The colour of a solid fill; 0 (nothing drawn) for any other fill.
	 */
	private static int color(FillProperty fill, ColorScheme colorScheme) {
		if (fill instanceof FillProperty.SolidFill) {
			// The colour is resolved against the colour scheme passed in; a solid fill whose ARGB
			// is 0 is skipped like any other fill.
			return ((FillProperty.SolidFill) fill).getFillColor().getARGB(colorScheme);
		}
		return 0;
	}
}
