/*
 * Reads the val attribute of a fixed "w" element into a CT_TextScale. It reports the object to the
 * parent as soon as the start tag is parsed, since this handler takes attributes only.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TextScale;

import org.xml.sax.Attributes;

public class TextScaleHandler extends OOXMLFixedTagAttrOnlyHandler {
 public interface ITextScaleConsumer {
 	public void addW(CT_TextScale w);
 }
 private CT_TextScale w;
 private ITextScaleConsumer parentConsumer;
 public TextScaleHandler(ITextScaleConsumer parentHandler) {
 	super("w");
 	parentConsumer = parentHandler;
 	
 	w = new CT_TextScale();
 	w.setTagName("w");
 }
 
 public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
 	super.StartParsingTag(tagName, att, parser);
 	// The attribute name is built from the prefix the parser holds for namespace ID -1 rather than
 	// from a fixed string.
 	String prefix = parser.GetNameSpaceByID(-1).getPrefix();
 	String val = att.getValue(prefix + "val");
 	if (val!=null) {
 		w.val = val;
 	}

 	parentConsumer.addW(w);
 }
}
