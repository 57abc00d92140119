/*
 * Reads the single v attribute of a clippath element into a CT_ClipPath and passes the object to
 * the parent consumer while the opening tag is handled.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;

import org.xml.sax.Attributes;

public class ClipPathHandler extends OOXMLFixedTagAttrOnlyHandler {
	public CT_ClipPath clipPath;
	public interface IClipPathConsumer{
		public void addClipPath(CT_ClipPath clipPath);
	}
	protected IClipPathConsumer parentConsumer;
	public ClipPathHandler(IClipPathConsumer parentConsumer){
	    super(-6, "clippath");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		clipPath = new CT_ClipPath();
		clipPath.setTagName("clippath");
	}

	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    // If v is missing the field stays unset, but the clip path is still handed to the
	    // consumer.
	    String tempValue = attrs.getValue("v");
	    if (tempValue != null) {
	        clipPath.v = tempValue;
	    }
	    parentConsumer.addClipPath(clipPath);
	}
}
