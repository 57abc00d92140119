/*
 * Collects the pt children of a cubicBezTo path command into a CT_Path2DCubicBezierTo and hands it
 * to the parent path when the element ends, so the parent receives it with all its points already
 * appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_Path2DCubicBezierTo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DCubicBezierToHandler extends
		OOXMLFixedTagWithChildrenHandler implements
		AdjPoint2DHandler.IAdjPoint2DConsumer {

	private IPath2DCubicBezierToConsumer mParentConsumer;
	private CT_Path2DCubicBezierTo mPath;
	public Path2DCubicBezierToHandler(IPath2DCubicBezierToConsumer pConsumer) {
		super(-1000, "cubicBezTo");
		mParentConsumer = pConsumer;
		mPath = new CT_Path2DCubicBezierTo();
		mPath.setTagName("cubicBezTo");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser mParser) throws OOXMLException {
		super.OnTagEnd(mParser);
		mParentConsumer.addPath2DCubicBezierTo(mPath);
	}

	@Override
	public void handleStartElement(OOXMLParser pParser, String pQName,
			Attributes pAttrs) throws SAXException {
		// Names are stripped against the namespace the parser holds under id -1000, the same id
		// given to the constructor; only pt is accepted and anything else is passed to the parser
		// as unknown.
		String _t = StripTagName(pQName, pParser.GetNameSpaceByID(-1000));
		if ("pt".equals(_t)) {
			StartAndPushHandler(new AdjPoint2DHandler(this, "pt"), pParser, pQName, pAttrs);
		} else {
			pParser.StartUnknownTag();
		}
	}
	
	@Override
	public void addAdjPoint2D(CT_AdjPoint2D pPoint) {
		// Points are appended in the order they are reported, and this handler does not enforce
		// how many there are.
		mPath.appendMember(pPoint);
	}

	public interface IPath2DCubicBezierToConsumer {
		public void addPath2DCubicBezierTo(CT_Path2DCubicBezierTo pPath);
	}
}
