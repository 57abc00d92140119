/*
 * Copies a colormenu element's attributes into a CT_ColorMenu and gives it to the parent consumer
 * at the opening tag, because the element is read for attributes only. Values are kept as raw
 * strings, with no parsing of the colors.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_ColorMenu;

import org.xml.sax.Attributes;

public class ColorMenuHandler extends OOXMLFixedTagAttrOnlyHandler {
	public CT_ColorMenu colorMenu;
	public interface IColorMenuConsumer{
		public void addColorMenu(CT_ColorMenu colorMenu);
	}
	protected IColorMenuConsumer parentConsumer;
	public ColorMenuHandler(IColorMenuConsumer parentConsumer){
	    super(-6, "colormenu");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		colorMenu = new CT_ColorMenu();
		colorMenu.setTagName("colormenu");
	}

	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    // Only ext is read with a prefix, the one registered under namespace ID -5; the four color
	    // attributes are read with no prefix. A missing attribute leaves its field unset.
	    String prefix = parser.GetNameSpaceByID(-5).getPrefix();
	    String tempValue = null;

	    // Attribute name 'ext'
	    tempValue = attrs.getValue(prefix+"ext");
	    if (tempValue != null) {
	        colorMenu.ext = tempValue;
	    }

	    // Attribute name 'extrusioncolor'
	    tempValue = attrs.getValue("extrusioncolor");
	    if (tempValue != null) {
	        colorMenu.extrusioncolor = tempValue;
	    }

	    // Attribute name 'fillcolor'
	    tempValue = attrs.getValue("fillcolor");
	    if (tempValue != null) {
	        colorMenu.fillcolor = tempValue;
	    }

	    // Attribute name 'shadowcolor'
	    tempValue = attrs.getValue("shadowcolor");
	    if (tempValue != null) {
	        colorMenu.shadowcolor = tempValue;
	    }

	    // Attribute name 'strokecolor'
	    tempValue = attrs.getValue("strokecolor");
	    if (tempValue != null) {
	        colorMenu.strokecolor = tempValue;
	    }
	    // Called after every attribute is copied, so the consumer sees the complete menu.
	    parentConsumer.addColorMenu(colorMenu);
	}
}
