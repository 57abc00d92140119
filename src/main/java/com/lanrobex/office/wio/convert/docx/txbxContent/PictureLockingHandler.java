/*
 * Copies the lock attributes of a picLocks element into a CT_PictureLocking and hands that object
 * to the parent consumer when the element closes. The parser calls StartParsingTag once when the
 * tag opens, and each lock attribute that is present is copied then. Any child element is passed
 * to StartUnknownTag and not read. OnTagEnd then delivers the single object that the constructor
 * created.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PictureLocking;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureLockingHandler extends OOXMLFixedTagWithChildrenHandler {
	/**
	 * The model object is created here, so one handler instance builds exactly one picLocks
	 * result. Its tag name is set to the same literal that is passed to super.
	 */
	public PictureLockingHandler(final IPictureLockingConsumer parentConsumer) {
		super(-1002, "picLocks");
		this.parentConsumer = parentConsumer;
		picLocks = new CT_PictureLocking();
		picLocks.setTagName("picLocks");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The superclass end handling runs before delivery, so the parent gets the object only
		// after the base class has finished with the tag.
		super.OnTagEnd(parser);
		parentConsumer.addPictureLocking(picLocks);
	}

	// ---------- handler lifecycle ----------//


 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				{
			// Each attribute is stored as its raw string, with no parsing or checking. An absent
			// attribute leaves its field as CT_PictureLocking set it, so a tag carrying only
			// noChangeAspect changes just that one field.
			String value = attributes.getValue("noGrp");
			if (value != null) {
				picLocks.noGrp = value;
			}
		}		{
			String value = attributes.getValue("noSelect");
			if (value != null) {
				picLocks.noSelect = value;
			}
		}		{
			String value = attributes.getValue("noRot");
			if (value != null) {
				picLocks.noRot = value;
			}
		}		{
			String value = attributes.getValue("noChangeAspect");
			if (value != null) {
				picLocks.noChangeAspect = value;
			}
		}		{
			String value = attributes.getValue("noMove");
			if (value != null) {
				picLocks.noMove = value;
			}
		}		{
			String value = attributes.getValue("noResize");
			if (value != null) {
				picLocks.noResize = value;
			}
		}		{
			String value = attributes.getValue("noEditPoints");
			if (value != null) {
				picLocks.noEditPoints = value;
			}
		}		{
			String value = attributes.getValue("noAdjustHandles");
			if (value != null) {
				picLocks.noAdjustHandles = value;
			}
		}		{
			String value = attributes.getValue("noChangeArrowheads");
			if (value != null) {
				picLocks.noChangeArrowheads = value;
			}
		}		{
			String value = attributes.getValue("noChangeShapeType");
			if (value != null) {
				picLocks.noChangeShapeType = value;
			}
		}		{
			String value = attributes.getValue("noCrop");
			if (value != null) {
				picLocks.noCrop = value;
			}
		}	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Every child element goes to StartUnknownTag, so nothing inside picLocks except its
		// attributes reaches the model.
		parser.StartUnknownTag();
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPictureLockingConsumer {
		void addPictureLocking(CT_PictureLocking member);
	}

	// ---------- parent ----------//
	private IPictureLockingConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PictureLocking picLocks;

}
