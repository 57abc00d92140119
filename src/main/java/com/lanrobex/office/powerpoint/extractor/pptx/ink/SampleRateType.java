/*
 * Holds a sampleRate element's uniform flag and numeric value; it takes no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SampleRateType extends ElementRecord
{
	public boolean uniform = true;
	public BigDecimal value2;

	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {        
        String tmp;
        tmp = attrs.getValue("", "uniform");
        if(tmp != null){
            // This is true for "true" in any letter case, or for "1"; "0" or "yes" give false.
            // Without the attribute, uniform stays true.
            this.uniform = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
        tmp = attrs.getValue("", "value");
        // The value attribute is required: a missing attribute makes Double.parseDouble throw.
        // "120" becomes 120.0 through the double.
        this.value2 = BigDecimal.valueOf(Double.parseDouble(tmp));
    }

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'SampleRateType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
