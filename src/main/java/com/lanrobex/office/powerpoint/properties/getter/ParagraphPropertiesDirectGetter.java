/*
 * Paragraph getter that answers each id with a plain lookup in one ParagraphProperties object,
 * without any list-level fallback.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.Property;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class ParagraphPropertiesDirectGetter extends ParagraphPropertiesGetterBase {

	private ParagraphProperties props;
	
	public ParagraphPropertiesDirectGetter(@Nonnull ParagraphProperties properties) {
		super();
		// Rejects null at construction with NullPointerException rather than at the first lookup.
		this.props = Preconditions.checkNotNull(properties);
	}
	

	@Override
	protected Property getProperty(int id) {
		return props.getProperty(id);
	}

}
