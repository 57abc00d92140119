/*
 * Parses one "num" element of the numbering part into a ListProperties. On each start it creates a
 * fresh ListProperties, reads the numId attribute as an integer and registers the properties with
 * the document under that id before any child is parsed. Children are dispatched to two
 * sub-handlers: abstractNumId goes to an IntegerValueHandler and lvlOverride to a
 * DocxLvlOverrideHandler. Those sub-handlers call back into consumeValue and addLvlOverride, which
 * set values on that same object. Any other child element throws.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles num in numbering.xml.
 * 
 */
public class DocxNumHandler extends OOXMLFixedTagWithChildrenHandler implements DocxLvlOverrideHandler.ILvlOverrideConsumer,
		IntegerValueHandler.IIntegerValueConsumer {
	/**
	 * The properties of the num element being parsed; replaced at every StartParsingTag, so the
	 * callbacks write into the most recently started num.
	 */
	protected ListProperties _props;
	protected WeakReference<IDocxDocument> _docx;

	/**
	 * Reset to false at each num start; while it is true, handleStartElement rejects every child
	 * element.
	 */
	protected boolean _abstractNumIdHandled;
	protected IntegerValueHandler _abstractNumIDHandler;

	protected DocxLvlOverrideHandler _lvlOverrideHandler;

	public DocxNumHandler(IDocxDocument docx) {
		super("num");
		if (docx != null)
			_docx = new WeakReference<IDocxDocument>(docx);

		_abstractNumIDHandler = new IntegerValueHandler("abstractNumId", this);
		_lvlOverrideHandler = new DocxLvlOverrideHandler(this, _docx.get());
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attr, parser);

		_abstractNumIdHandled = false;

		// A new object per num, so level overrides from one num cannot carry over into the next.
		_props = new ListProperties();
		String val = this.getAttribute(attr, "numId", parser);
		// A missing numId, or one that is not an integer such as "abc", is reported as an
		// OOXMLException.
		if (val == null)
			throw new OOXMLException();
		Integer i;
		try {
			i = new Integer(val);
		} catch (NumberFormatException ex) {
			throw new OOXMLException();
		}

		// Registration happens before the children are parsed; the later callbacks set properties
		// on this same object.
		_docx.get().addListNumbering(_props, i);
	}

	@Override
	/**
	 * Gets called from DocxLvlOverrideHandler
	 */
	public void addLvlOverride(LvlDefinitionProperty lvl, int ilvl) throws OOXMLException {
		// Levels 9 and above are ignored without error; levels 0 to 8 select an entry of
		// ListProperties.Lvl.
		if (ilvl >= 9) {
			return;
		}
		_props.setProperty(ListProperties.Lvl[ilvl], lvl);
	}

	@Override
	/**
	 * Gets the id of the abstract numbering definition.
	 */
	public void consumeValue(OOXMLIntegerValue val) throws OOXMLException {
		// The raw abstractNumId is passed through the document's getAbstractNumberingID, and that
		// result is stored, not the attribute value itself.
		int v = _docx.get().getAbstractNumberingID(val.GetValue().intValue());
		// 800: abstract numbering id property
		_props.setProperty(800, IntProperty.create(v));
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String localName, Attributes attr) throws SAXException {
		// Expected tag names are built by putting the main namespace's (id -1) prefix before the
		// bare names and comparing the result exactly with localName.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();

		if (_abstractNumIdHandled)
			throw new OOXMLException();

		if (localName.compareTo(ns + "abstractNumId") == 0)
			StartAndPushHandler(_abstractNumIDHandler, parser, localName, attr);
		else if (localName.compareTo(ns + "lvlOverride") == 0)
			StartAndPushHandler(_lvlOverrideHandler, parser, localName, attr);
		else
			throw new OOXMLException();
	}
}
