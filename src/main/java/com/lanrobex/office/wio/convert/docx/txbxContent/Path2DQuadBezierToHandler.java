/*
 * Builds a CT_Path2DQuadBezierTo for a quadBezTo element. Every pt child is parsed by an
 * AdjPoint2DHandler created with this handler as its consumer, and the point it reports is
 * appended in document order. When the element closes, the whole object is passed to the parent
 * consumer, and other children are routed to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_Path2DQuadBezierTo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DQuadBezierToHandler extends OOXMLFixedTagWithChildrenHandler implements AdjPoint2DHandler.IAdjPoint2DConsumer{

	public interface IPath2DQuadBezierToConsumer {
		void addPath2DQuadBezierTo(CT_Path2DQuadBezierTo path2DQuadBezierTo);
	}
	private IPath2DQuadBezierToConsumer parentConsumer;
	private CT_Path2DQuadBezierTo quadBezTo;
	public Path2DQuadBezierToHandler(IPath2DQuadBezierToConsumer parentConsumer) {
		super(-1000, "quadBezTo");
		this.parentConsumer = parentConsumer;
		this.quadBezTo = new CT_Path2DQuadBezierTo();
		this.quadBezTo.setTagName("quadBezTo");
		
	}
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException{
		super.OnTagEnd(parser);
		parentConsumer.addPath2DQuadBezierTo(quadBezTo);
	}
	
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String name = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("pt".equals(name)) {
			StartAndPushHandler(new AdjPoint2DHandler(this, "pt"), parser, uri, attrs);
			return;
		}
		
		parser.StartUnknownTag();
	}
	@Override
	public void addAdjPoint2D(CT_AdjPoint2D pt) {
		// No point count is enforced here, so the object keeps however many pt children the input
		// has, in arrival order.
		quadBezTo.appendMember(pt);
	}
}
