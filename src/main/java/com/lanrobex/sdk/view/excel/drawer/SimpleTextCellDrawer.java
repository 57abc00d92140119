package com.lanrobex.sdk.view.excel.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

/**
 * Draws a styled cell with its plain string value, left aligned on the bottom line of the cell.
 */
public class SimpleTextCellDrawer extends StyledCellDrawer
{
	@Override
	public void draw(Canvas canvas, Paint p, Rect bounds, TableView tv)
	{
		// Fill and borders first, so the text lies over them.
		super.draw(canvas, p, bounds, tv);
		CharSequence text = getText();
		if (text.length() > 0) {
			p.setStyle(Paint.Style.FILL);
			p.setColor(0xff000000);
			// The baseline sits one descent above the bottom so descenders stay inside the cell, 2
			// px in from the left edge.
			canvas.drawText(text.toString(), bounds.left + 2, bounds.bottom - p.descent(), p);
		}
	}

	@Override
	public CharSequence getText()
	{
		// Only string cells show text; any other type, or no cell, gives an empty string.
		return cell != null && cell.getCellType() == com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING
				? cell.getRichStringCellValue().getString() : "";
	}
}
