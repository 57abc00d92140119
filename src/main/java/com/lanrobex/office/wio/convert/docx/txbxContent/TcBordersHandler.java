/*
 * Collects the border children of a cell-borders element into a CT_TcBorders and hands the result
 * to the parent consumer when the element ends. Each recognised side or diagonal gets its own
 * BorderHandler, whose name argument becomes that border's tag name. Every finished border comes
 * back through addBorder, which appends it to the shared tcBorders in the order the borders are
 * reported.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Border;
import com.lanrobex.office.opc.wml.CT_TcBorders;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcBordersHandler extends OOXMLFixedTagWithChildrenHandler
		implements BorderHandler.IBorderConsumer {

	/**
	 * Receiver of the finished cell borders; it is called once, from OnTagEnd.
	 */
	public interface ITcBordersConsumer {
		public void addTcBorders(CT_TcBorders ctTcBorders);
	}

	private ITcBordersConsumer parentConsumer;
	private CT_TcBorders tcBorders;

	public TcBordersHandler(ITcBordersConsumer p) {
		super("tcBorders");//$NON-NLS-1$
		parentConsumer = p;
		tcBorders = new CT_TcBorders();
		tcBorders.setTagName("tcBorders");//$NON-NLS-1$
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The parent is notified only after the element ends, so it receives tcBorders with every
		// reported border already appended.
		parentConsumer.addTcBorders(tcBorders);
	}

	@Override
	public void StartParsingTag(String name, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// Only delegates to the base class; no attributes of the borders element are stored.
		super.StartParsingTag(name, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser,
			String localName, Attributes attributes) throws SAXException {
		String cmpName = StripTagName(localName, parser);
		// Logical names (start, end) and physical names (left, right) are both accepted, and each
		// is kept under its own tag name, so an input may carry either or both.
		if ("top".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "top"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("start".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "start"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("left".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "left"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("bottom".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "bottom"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("end".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "end"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("right".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "right"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("insideH".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "insideH"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("insideV".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "insideV"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("tl2br".equals(cmpName)) {//$NON-NLS-1$
			// tl2br and tr2bl are the two diagonal borders; they are handled like the edge borders
			// and differ only in tag name.
			StartAndPushHandler(new BorderHandler(this, "tl2br"), parser, //$NON-NLS-1$
					localName, attributes);
		} else if ("tr2bl".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BorderHandler(this, "tr2bl"), parser, //$NON-NLS-1$
					localName, attributes);
		} else {
			// Children with names not in this list go to the parser's unknown-tag handling and add
			// nothing to tcBorders.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addBorder(CT_Border border) {
		// Borders are not keyed by side, so a repeated side element is appended again instead of
		// replacing the earlier one.
		tcBorders.appendMember(border);
	}

}
