/*
 * Turns a close path command into a CT_Path2DClose and passes it to the parent path at its start
 * tag, with no attributes or content read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Path2DClose;

import org.xml.sax.Attributes;

public class Path2DCloseHandler extends OOXMLFixedTagAttrOnlyHandler {

	private IPath2DCloseConsumer mParentConsumer;
	private CT_Path2DClose mPath;
	public Path2DCloseHandler(IPath2DCloseConsumer pConsumer) {
		super(-1000, "close");
		mParentConsumer = pConsumer;
		mPath = new CT_Path2DClose();
		mPath.setTagName("close");
	}
	
	@Override
	public void StartParsingTag(String pQName,
			Attributes pAttrs, OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(pQName, pAttrs, pParser);
		// Nothing is taken from pAttrs, so the object handed over carries only its tag name, and
		// its one piece of information is its place among the parent's members.
		mParentConsumer.addPath2DClose(mPath);
	}

	public interface IPath2DCloseConsumer {
		public void addPath2DClose(CT_Path2DClose pClose);
	}
}
