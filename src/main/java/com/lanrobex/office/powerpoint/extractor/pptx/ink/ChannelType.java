/*
 * Captures one InkML channel definition. setAttributes writes each attribute that is present over
 * the field defaults, and getHandlerWithSetMember accepts a single mapping child, which it stores
 * and returns for the parser to fill. name is the only attribute read without a presence check, so
 * it is the one whose absence throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelType extends ElementRecord {
	/**
	 * Taken from the xml:id attribute in the XML namespace, not from an unqualified id attribute.
	 */
	public String id;
	public String name;
	/**
	 * type, default and orientation keep these initial values whenever the attribute is missing,
	 * because setAttributes overwrites them only on a non-null value.
	 */
	public String type = "decimal";
	public String default2 = "0";
	public BigDecimal min;
	public BigDecimal max;
	public String orientation = "+ve";
	public MappingType mapping;
	public String respectTo;
	public String units;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String id_ = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (id_ != null)
			this.id = new String(id_);
		String name_ = attributes.getValue("", "name");
		this.name = new String(name_);
		String type_ = attributes.getValue("", "type");
		if (type_ != null)
			this.type = new String(type_);
		String default_ = attributes.getValue("", "default");
		if (default_ != null)
			this.default2 = new String(default_);
		String min_ = attributes.getValue("", "min");
		// min and max pass through double, so "1e2" is stored as 100.0, and text that isn't a
		// number throws NumberFormatException.
		if (min_ != null)
			this.min = BigDecimal.valueOf(Double.parseDouble(min_));
		String max_ = attributes.getValue("", "max");
		if (max_ != null)
		    this.max = BigDecimal.valueOf(Double.parseDouble(max_));
	    String orientation_ = attributes.getValue("", "orientation");
		if (orientation_ != null)
			this.orientation = new String(orientation_);
		String respectTo_ = attributes.getValue("", "respectTo");
		if (respectTo_ != null)
			this.respectTo = new String(respectTo_);
		String units_ = attributes.getValue("", "units");
		if (units_ != null)
			this.units = new String(units_);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    if ("mapping".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        // A second mapping child replaces the first, because this is a single field rather
	        // than a list.
	        this.mapping = new MappingType();
	        return this.mapping;
	    }
	    throw new RuntimeException("Element 'ChannelType' sholdn't have child element '" + localName + "'!");
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
	    return getHandlerWithSetMember(null, localName);
    }
}
