/*
 * Records one Choice branch. setAttributes copies the Requires attribute, and each child element
 * is dispatched by local name. A style child is kept in a field, while sp and namespaced
 * contentPart children go into one ordered shapeList. Any other child gets a throwaway
 * UnknowElementRecord instead of an error.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.compact;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Style;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Shape;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Choice extends ElementRecord {

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Requires must be present: a missing attribute gives null from getValue, and the String
		// copy constructor throws on null.
		String value0 = attributes.getValue("Requires");
		Requires = new String(value0);
	}

	/**
	 * Holds CT_Shape and CT_ContentPart entries in the order their elements appear.
	 */
	public List<ElementRecord> shapeList = new ArrayList<ElementRecord>();

	public CT_Style style;

	public String Requires;

	/**
	 * Only contentPart also checks the namespace through uriEqual, while style and sp match on the
	 * local name alone. A second style child replaces the first.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("style".equals(localName)) {
			style = new CT_Style();
			return style;
		} else if ("sp".equals(localName)) {
			CT_Shape sp = new CT_Shape();
			shapeList.add(sp);
			return sp;
		} else if("contentPart".equals(localName) && uriEqual("http://schemas.openxmlformats.org/presentationml/2006/main",uri))
		{
			CT_ContentPart childpart = new CT_ContentPart();
			shapeList.add(childpart);
			return childpart;
		}
		return new UnknowElementRecord();
	}
	 /**
	  * Delegates with a null uri, so a contentPart reached through this form matches only if
	  * uriEqual accepts null.
	  */
	 @Override
	   public ElementRecord getHandlerWithSetMember(String localName) {
	       return this.getHandlerWithSetMember(null, localName);
	   }

}
