/*
 * Reads the relationship id of an altChunk at its start tag and reports the CT_AltChunk to the
 * parent consumer only when the element closes, after its children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_AltChunk;

import org.xml.sax.Attributes;

/**
 * Reads an altChunk: the relationship id of the imported external content.
 */
public class AltChunkHandler extends OOXMLFixedTagWithChildrenHandler {

	public interface IAltChunkConsumer {
		void addAltChunk(CT_AltChunk val);
	}

	private IAltChunkConsumer parentConsumer;
	private CT_AltChunk altChunk;

	public AltChunkHandler(IAltChunkConsumer parentConsumer) {
		super("altChunk");
		this.parentConsumer = parentConsumer;
		altChunk = new CT_AltChunk();
		altChunk.setTagName("altChunk");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Looked up by qualified name: the prefix of the namespace registered under id -200 is
		// joined directly to "id", so the key depends on the prefix that namespace was given. The
		// result is null if the attribute is absent.
		altChunk.id = attributes.getValue(parser.GetNameSpaceByID(-200).getPrefix() + "id");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Delivered at the end tag, so the id read at the start tag is already set.
		super.OnTagEnd(parser);
		parentConsumer.addAltChunk(altChunk);
	}
}
