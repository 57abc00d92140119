/*
 * Records a sourceProperty element's name, numeric value and optional units; any child element is
 * rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SourcePropertyType extends ElementRecord
{
	public String name;
	public BigDecimal value2;
	public String units;
	
	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {        
        String tmp;
        tmp = attrs.getValue("", "name");
        // Name has no null check, so the attribute must be present or creating the String throws.
        this.name = new String(tmp);
        tmp = attrs.getValue("", "value");
        // The value is read through a double, so "0.25" becomes BigDecimal 0.25, and a missing or
        // non-numeric value throws.
        this.value2 = BigDecimal.valueOf(Double.parseDouble(tmp));
        tmp = attrs.getValue("", "units");
        if(tmp != null){
            this.units = new String(tmp);
        }
    }

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'SourcePropertyType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
