/*
 * Base for layouts that turn the text of one shape into screen boxes. It keeps the shape passed at
 * construction for subclasses, and each subclass implements wrapTextShape to fill the given box.
 */
package com.lanrobex.office.powerpoint.wrapper;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.ITextShape;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.view.screenbox.BaseBox;

public abstract class DocumentWrapper {

	private ITextShape textShape;

	public DocumentWrapper(ITextShape textShape) {
		this.textShape = textShape;
	}

	protected final ITextShape getTextShape() {
		return textShape;
	}

	/**
	 * Maps any position to the start of the paragraph element that contains it.
	 */
	protected final int getBeginingOfParagraph(int position) {
		return getTextShape().getBeginingOfElementAt(position, ElementPropertiesType.ParagraphProperties);
	}

	public abstract void wrapTextShape(BaseBox textShapeBox, ColorScheme colorScheme, ListPropertiesGetter localListGetter);
}
