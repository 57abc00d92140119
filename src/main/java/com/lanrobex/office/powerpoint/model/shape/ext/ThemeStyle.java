/*
 * Declares one abstract hook that subclasses implement to supply a shape's fill.
 */
package com.lanrobex.office.powerpoint.model.shape.ext;

import com.lanrobex.office.powerpoint.properties.FillProperty;

public abstract class ThemeStyle {

	public abstract FillProperty getShapeFillStyle();
}
