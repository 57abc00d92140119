/*
 * Parses a tcPrChange element into a CT_TcPrChange. The opening tag's id, author and date
 * attributes are copied onto the object. A tcPr child is parsed by a TcPrInnerHandler that reports
 * back through addTcPrInner. The finished object goes to the consumer when the element closes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TcPrChange;
import com.lanrobex.office.opc.wml.CT_TcPrInner;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcPrChangeHandler extends OOXMLFixedTagWithChildrenHandler implements TcPrInnerHandler.ITcPrInnerConsumer{

	private CT_TcPrChange tcPrChange;
	private ITcPrChangeConsumer parentConsumer;
	
	public interface ITcPrChangeConsumer{
		public void addTcPrChange(CT_TcPrChange tcPrChange);
	}

	public TcPrChangeHandler(ITcPrChangeConsumer consumer) {
		super("tcPrChange");
		this.parentConsumer = consumer;
		this.tcPrChange = new CT_TcPrChange();
		this.tcPrChange.setTagName("tcPrChange");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Runs after any tcPr child has finished, so the consumer gets the object with the parsed
		// inner properties already attached.
		this.parentConsumer.addTcPrChange(tcPrChange);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);
		// Attributes are read by qualified name, built by joining the prefix of namespace -1 to
		// the local name, so that string must match how names appear in atts; otherwise getValue
		// returns null.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String id = atts.getValue(prefix + "id");
		// A missing attribute leaves its field at the default instead of overwriting it with null.
		if (id != null)
			tcPrChange.id = id;
		String author = atts.getValue(prefix + "author");
		if (author != null)
			tcPrChange.author = author;
		String date = atts.getValue(prefix + "date");
		if (date != null)
			tcPrChange.date = date;
	}

	@Override
	public void handleStartElement(final OOXMLParser parse, final String tag,
			final Attributes attrs) throws SAXException {

		final String stripTagName = StripTagName(tag, parse);

		// Only tcPr is recognised here, and it uses the inner handler, which has no tcPrChange
		// branch, so a tcPrChange nested under it falls to StartUnknownTag.
		if ("tcPr".equals(stripTagName)) {
			StartAndPushHandler(new TcPrInnerHandler(this), parse, tag, attrs);
		}  else {
			parse.StartUnknownTag();
		}
	}

	@Override
	public void addTcPrInner(CT_TcPrInner tcPrInner) {
		this.tcPrChange.appendMember(tcPrInner);
	}
}
