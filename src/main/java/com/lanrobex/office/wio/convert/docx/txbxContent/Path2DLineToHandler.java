/*
 * Gathers the pt children of an lnTo path command into a CT_Path2DLineTo and gives it to the
 * parent path once the element ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_Path2DLineTo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DLineToHandler extends OOXMLFixedTagWithChildrenHandler implements 
		AdjPoint2DHandler.IAdjPoint2DConsumer {
	private IPath2DLineToConsumer mParentConsumer;
	private CT_Path2DLineTo mTo;
	public Path2DLineToHandler(IPath2DLineToConsumer pConsumer) {
		super(-1000, "lnTo");
		mParentConsumer = pConsumer;
		mTo = new CT_Path2DLineTo();
		mTo.setTagName("lnTo");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser mParser) throws OOXMLException {
		// The hand-off waits for the end tag, so every point reported by AdjPoint2DHandler is
		// already appended before the parent sees the object.
		super.OnTagEnd(mParser);
		mParentConsumer.addPath2DLineTo(mTo);
	}

	@Override
	public void handleStartElement(OOXMLParser pParser, String pQName,
			Attributes pAttrs) throws SAXException {
		// As in the other command handlers, names are matched in the namespace registered under id
		// -1000; anything but pt is left to the parser as unknown, and extra pt elements are all
		// appended.
		String _t = StripTagName(pQName, pParser.GetNameSpaceByID(-1000));
		if ("pt".equals(_t)) {
			StartAndPushHandler(new AdjPoint2DHandler(this, "pt"), pParser, pQName, pAttrs);
		} else {
			pParser.StartUnknownTag();
		}
	}

	@Override
	public void addAdjPoint2D(CT_AdjPoint2D pPoint) {
		mTo.appendMember(pPoint);
	}
	
	public interface IPath2DLineToConsumer {
		public void addPath2DLineTo(CT_Path2DLineTo pTo);
	}

}
