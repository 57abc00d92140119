/*
 * Read-only access to a shape's text as a character sequence with indexed property runs. Each
 * element query takes an ElementPropertiesType, which selects the kind of run to measure or read
 * at a given character index.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.properties.ElementProperties;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;

public interface ITextShape {

	public abstract CharSequence getText(int from, int to);

	public abstract int getTextLength();

	public abstract int getBeginingOfElementAt(int index, ElementPropertiesType type);

	public abstract int howLongIsElementAt(int index, ElementPropertiesType type);

	public abstract ElementProperties getPropertiesAt(int index, ElementPropertiesType type);

	public abstract int getNumElements(int begin, int end, ElementPropertiesType type);

}
