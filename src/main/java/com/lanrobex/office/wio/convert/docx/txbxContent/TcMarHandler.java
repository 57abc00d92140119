/*
 * Parses a tcMar element into a CT_TcMar while SAX parsing runs. Each recognised side child (top,
 * start, left, bottom, end, right) gets its own TblWidthHandler pushed on the parser. That handler
 * calls back addTblWidth with the finished width, and the width is appended to the one CT_TcMar
 * built in the constructor. When the tcMar element closes, the completed object goes to the
 * consumer given at construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblWidth;
import com.lanrobex.office.opc.wml.CT_TcMar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcMarHandler extends OOXMLFixedTagWithChildrenHandler implements TblWidthHandler.ITblWidthConsumer {
	
	/**
	 * Created in the constructor and filled by addTblWidth; the consumer gets it only after the
	 * closing tag.
	 */
	private CT_TcMar tcMar;
	private ITcMarConsumer parentConsumer;
	
	public interface ITcMarConsumer{
		public void addTcMar(CT_TcMar tcMar);
	}

	public TcMarHandler(ITcMarConsumer consumer) {
		super("tcMar");
		this.parentConsumer = consumer;
		this.tcMar = new CT_TcMar();
		this.tcMar.setTagName("tcMar");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Handing over at tag end, not at start, means the consumer receives the object after all
		// side widths have been appended.
		this.parentConsumer.addTcMar(tcMar);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);
	}

	@Override
	public void handleStartElement(final OOXMLParser parse, final String tag,
			final Attributes attrs) throws SAXException {

		final String stripTagName = StripTagName(tag, parse);

		// The stripped name picks the side handler, and the same literal is passed on; for
		// example, a "left" child yields TblWidthHandler(this, "left"). Any other child goes to
		// StartUnknownTag and adds no member.
		if ("top".equals(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"top"), parse, tag, attrs);
		} else if ("start".equals(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"start"), parse, tag, attrs);
		} else if ("left".equals(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"left"), parse, tag, attrs);
		} else if ("bottom".equals(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"bottom"), parse, tag, attrs);
		} else if ("end".equals(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"end"), parse, tag, attrs);
		} else if ("right".equals(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"right"), parse, tag, attrs);
		} else {
			parse.StartUnknownTag();
		}
	}

	@Override
	public void addTblWidth(CT_TblWidth tblWidth) {
		// Widths are appended in the order the side handlers report them, and a repeated side adds
		// a second member rather than replacing the first.
		this.tcMar.appendMember(tblWidth);
	}
}
