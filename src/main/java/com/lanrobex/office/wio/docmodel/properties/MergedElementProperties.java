/*
 * Two-layer lookup: each id is read from the first set and, when absent there, from the second. A
 * null first set is replaced by the second.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class MergedElementProperties extends ElementPropertiesBase
{
	ElementPropertiesBase _first;
	ElementPropertiesBase _second;
	
	public MergedElementProperties(ElementPropertiesBase first, ElementPropertiesBase second) {
		_first = first;
		_second = second;
		
		if (_first == null) {
			_first = second;
		}
	}
	
	@Override
	public Property getPropertyImpl(int SpanProp) {
		Property p = _first.getProperty(SpanProp);
		if (p == null && _second != null) {
			p = _second.getProperty(SpanProp);
		}
		
		return p;
	}
}
