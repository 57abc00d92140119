/*
 * Reads the colors and ext attributes of a colormru element into a CT_ColorMru and hands it to the
 * parent consumer at the opening tag.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_ColorMru;

import org.xml.sax.Attributes;

public class ColorMruHandler extends OOXMLFixedTagAttrOnlyHandler {
	public CT_ColorMru colorMru;
	public interface IColorMruConsumer{
		public void addColorMru(CT_ColorMru colorMru);
	}
	protected IColorMruConsumer parentConsumer;
	public ColorMruHandler(IColorMruConsumer parentConsumer){
	    super(-6, "colormru");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		colorMru = new CT_ColorMru();
		colorMru.setTagName("colormru");
	}
	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    // ext matches only when it carries the namespace ID -5 prefix, while colors is read with
	    // no prefix. Either attribute, if missing, leaves its field unset, and the object is still
	    // passed on.
	    String prefix = parser.GetNameSpaceByID(-5).getPrefix();
	    String tempValue = null;

	    // Attribute name 'colors'
	    tempValue = attrs.getValue("colors");
	    if (tempValue != null) {
	        colorMru.colors = tempValue;
	    }

	    // Attribute name 'ext'
	    tempValue = attrs.getValue(prefix+"ext");
	    if (tempValue != null) {
	        colorMru.ext = tempValue;
	    }
	    parentConsumer.addColorMru(colorMru);
	}
}
