package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;

/**
 * UnknownDataArrayProperty.
 */
public class UnknownDataArrayProperty extends ArrayProperty {
	private static final long serialVersionUID = 7268197122146091553L;

	/**
	 * Elements are cast to UnknownDataElement on lookup, so every entry must be of that type.
	 */
	public UnknownDataArrayProperty(ArrayList initValues) {
		super(initValues);
	}

	/**
	 * Gets the unknownDataElement where <code>_dataType == dataType</code>
	 * @param dataType The searching data type.
	 * @return The unknownDataElement where <code>_dataType == dataType</code>;
	 *	return <b>null</b> when can not find it out.
	 */
	public UnknownDataElement getUnknownElement(int dataType) {
		// Returns the first element whose type matches, or null when none does or the array is
		// empty.
		UnknownDataElement result = null;

		for (int i = 0; i < this.size(); i++) {
			UnknownDataElement element = (UnknownDataElement) this.getElement(i);

			if (element._dataType == dataType) {
				result = element;
				break;
			}
		}

		return result;
	}
}
