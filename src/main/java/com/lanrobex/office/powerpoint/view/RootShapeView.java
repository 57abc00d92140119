package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

/**
 * The view of a sheet's shape tree: a group at the top of the sheet, with no enclosing group.
 */
public class RootShapeView extends GroupShapeView {

	public RootShapeView(GraphicsContext gc, Sheet sheet, GroupShape root) {
		// With no provider the parent group scale is 1, so the root uses the plain pixel size of
		// its extents.
		super(gc, sheet, root, null);
	}
}
