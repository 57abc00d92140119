/*
 * Copies the attributes of one cellMerge start tag into a CT_CellMergeTrackChange and hands it to
 * the consumer given at construction. All the work happens in StartParsingTag, after the base
 * class has processed the tag, so the end tag reports nothing.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_CellMergeTrackChange;

import org.xml.sax.Attributes;

/**
 * 联系：CT_CellMergeTrackChange. A w:cellMerge element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class CellMergeTrackChangeHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ICellMergeTrackChangeConsumer {
		void addCellMerge(CT_CellMergeTrackChange cellMergeTrackChange);
	}

	private ICellMergeTrackChangeConsumer parentConsumer;
	/**
	 * Created once in the constructor, so one handler instance should serve a single element; a
	 * second start tag would refill and re-report this same object.
	 */
	private CT_CellMergeTrackChange cellMergeTrackChange;

	public CellMergeTrackChangeHandler(ICellMergeTrackChangeConsumer consumer) {
		super("cellMerge");
		parentConsumer = consumer;
		cellMergeTrackChange = new CT_CellMergeTrackChange();
		cellMergeTrackChange.setTagName("cellMerge");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		// Attributes.getValue(String) matches qualified names, so only attributes written with the
		// prefix the parser returns for namespace ID -1 are found. An absent attribute leaves its
		// field as the constructor set it.
		value = attributes.getValue(ns + "author");
		if (value != null)
			cellMergeTrackChange.author = value;
		value = attributes.getValue(ns + "date");
		if (value != null)
			cellMergeTrackChange.date = value;
		value = attributes.getValue(ns + "id");
		if (value != null)
			cellMergeTrackChange.id = value;
		value = attributes.getValue(ns + "vMerge");
		if (value != null)
			cellMergeTrackChange.vMerge = value;
		value = attributes.getValue(ns + "vMergeOrig");
		if (value != null)
			cellMergeTrackChange.vMergeOrig = value;
		parentConsumer.addCellMerge(cellMergeTrackChange);
	}
}
