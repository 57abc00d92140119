/*
 * Adds one abstract test to PropertiesGetter: whether the current span is special.
 */
package com.lanrobex.office.wio.docmodel.properties;

public abstract class SpanPropertiesGetterBase extends PropertiesGetter {

	public abstract boolean isSpecialSpan();

}
