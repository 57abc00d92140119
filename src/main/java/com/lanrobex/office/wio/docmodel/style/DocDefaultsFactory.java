/*
 * Builds fresh default paragraph and span property sets, a new object on each call, using the same
 * ids and values that Styles.initDefaultProperties writes for its paragraph defaults and its span
 * size entry.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

public class DocDefaultsFactory {

	public static ParagraphProperties createDefaultParagraphProperties() {

		ParagraphProperties paragraphProps = new ParagraphProperties();
		paragraphProps.setProperty(204, IntProperty.create(200));
		paragraphProps.setProperty(206, IntProperty.create(276));
		paragraphProps.setProperty(205, IntProperty.create(0));
		return paragraphProps;
	}
	
	/**
	 * No font entries are set here, unlike Styles.initDefaultProperties.
	 */
	public static SpanProperties createDefaultSpanProperties() {

		SpanProperties spanProps = new SpanProperties();

		spanProps.setProperty(107, IntProperty.create(22));
		return spanProps;
	}
}
