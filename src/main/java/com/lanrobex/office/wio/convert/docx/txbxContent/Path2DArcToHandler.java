/*
 * Reads a DrawingML arcTo path command, which carries only attributes, into a CT_Path2DArcTo and
 * delivers it to the parent path handler as soon as the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Path2DArcTo;

import org.xml.sax.Attributes;

public class Path2DArcToHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IPath2DArcToConsumer mParentConsumer;
	private CT_Path2DArcTo mPath;
	public Path2DArcToHandler(IPath2DArcToConsumer pConsumer) {
		super(-1000, "arcTo");
		mParentConsumer = pConsumer;
		mPath = new CT_Path2DArcTo();
		mPath.setTagName("arcTo");
	}
	
	@Override
	public void StartParsingTag(String pQName,
			Attributes pAttrs, OOXMLParser pParser) throws OOXMLException {
		// The four arc values are copied as raw strings with no parsing, and an absent attribute
		// leaves that field untouched on the new object.
		super.StartParsingTag(pQName, pAttrs, pParser);
		{
			String _v = pAttrs.getValue("wR");
			if (_v != null) {
				mPath.wR = _v;
			}
		}
		{
			String _v = pAttrs.getValue("hR");
			if (_v != null) {
				mPath.hR = _v;
			}
		}
		{
			String _v = pAttrs.getValue("stAng");
			if (_v != null) {
				mPath.stAng = _v;
			}
		}
		{
			String _v = pAttrs.getValue("swAng");
			if (_v != null) {
				mPath.swAng = _v;
			}
		}
		// There are no children to collect, so the object is complete here and is handed over at
		// once.
		mParentConsumer.addPath2DArcTo(mPath);
	}
	
	public interface IPath2DArcToConsumer {
		public void addPath2DArcTo(CT_Path2DArcTo pPath);
	}
}
