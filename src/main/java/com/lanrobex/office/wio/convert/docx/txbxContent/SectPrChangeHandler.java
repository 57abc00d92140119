/*
 * Parses a sectPrChange element into a CT_SectPrChange. Its id, author and date attributes are
 * copied at the start tag. Its one recognised child, sectPr, is parsed by a SectPrBaseHandler
 * whose result is appended through addSectPr, and the record goes to the parent consumer at the
 * end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SectPrBase;
import com.lanrobex.office.opc.wml.CT_SectPrChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectPrChangeHandler extends OOXMLFixedTagWithChildrenHandler implements
		SectPrBaseHandler.ISectPrBaseConsumer {

	private CT_SectPrChange sectPrChange;
	private ISectPrChangeConsumer parentConsumer;

	public SectPrChangeHandler(ISectPrChangeConsumer parentConsumer) {
		super("sectPrChange");
		this.parentConsumer = parentConsumer;
		this.sectPrChange = new CT_SectPrChange();
		this.sectPrChange.setTagName("sectPrChange");
	}

	public interface ISectPrChangeConsumer {

		public void addSectPrChange(CT_SectPrChange sectPrChange);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);

		this.parentConsumer.addSectPrChange(this.sectPrChange);
	}

	@Override
	public void StartParsingTag(String rawName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(rawName, attributes, parser);

		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		// Each of the three attributes is optional. When getValue returns null, the field is left
		// as the new CT_SectPrChange had it.
		String id;

                        id = attributes.getValue(prefix + "id");
                        if (null != id) {
                                this.sectPrChange.id = id;
                        }


		String author;
                        author = attributes.getValue(prefix + "author");
                        if (null != author) {
                                this.sectPrChange.author = author;
                        }


		String date;
                        date = attributes.getValue(prefix + "date");
                        if (null != date) {
                                this.sectPrChange.date = date;
                        }

	}

	@Override
	public void handleStartElement(OOXMLParser parser,
			String tag, Attributes attributes) throws SAXException {
		String tagName = StripTagName(tag, parser);

		// The nested sectPr uses SectPrBaseHandler rather than SectPrHandler, so a sectPrChange
		// inside it is treated as unknown and change records never nest. A second sectPr child
		// would be appended as another member.
		if ("sectPr".equals(tagName)) {
			StartAndPushHandler(new SectPrBaseHandler(this), parser, tag, attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addSectPr(CT_SectPrBase sectPr) {
		this.sectPrChange.appendMember(sectPr);
	}
}
