/*
 * Copies the attributes of an attribute-only lock element into a CT_Lock and hands it to the
 * consumer at tag start. Every value is kept as the raw string from the document. ext is looked up
 * under the prefix of namespace -5, and the rest are looked up by bare name.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Lock;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Lock
 */
public class LockHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILockConsumer {
		void addLock(CT_Lock lock);
	}

	/**
	 * Left null when the constructor gets null, in which case the final delivery has no target.
	 */
	protected ILockConsumer parentConsumer;
	public CT_Lock lock;

	public LockHandler(ILockConsumer consumer) {
		super(-6, "lock");

		if (consumer != null) //if not null, assign caller as consumer
			parentConsumer = consumer;

		this.lock = new CT_Lock();
		lock.setTagName("lock");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attribute, parser);

		// Used only for ext; Attributes.getValue(String) matches qualified names, so an ext with a
		// different prefix is not found.
		String nsp = parser.GetNameSpaceByID(-5).getPrefix();

		String attributeValue;
		// An absent attribute leaves its field unset; present values are not validated, so any
		// text is accepted.
		attributeValue = attribute.getValue("adjusthandles");
		if (attributeValue != null) {
			lock.adjusthandles = attributeValue;
		}
		attributeValue = attribute.getValue("aspectratio");
		if (attributeValue != null) {
			lock.aspectratio = attributeValue;
		}
		attributeValue = attribute.getValue("cropping");
		if (attributeValue != null) {
			lock.cropping = attributeValue;
		}
		attributeValue = attribute.getValue(nsp + "ext");
		if (attributeValue != null) {
			lock.ext = attributeValue;
		}
		attributeValue = attribute.getValue("grouping");
		if (attributeValue != null) {
			lock.grouping = attributeValue;
		}
		attributeValue = attribute.getValue("position");
		if (attributeValue != null) {
			lock.position = attributeValue;
		}
		attributeValue = attribute.getValue("rotation");
		if (attributeValue != null) {
			lock.rotation = attributeValue;
		}
		attributeValue = attribute.getValue("selection");
		if (attributeValue != null) {
			lock.selection = attributeValue;
		}
		attributeValue = attribute.getValue("shapetype");
		if (attributeValue != null) {
			lock.shapetype = attributeValue;
		}
		attributeValue = attribute.getValue("text");
		if (attributeValue != null) {
			lock.text = attributeValue;
		}
		attributeValue = attribute.getValue("ungrouping");
		if (attributeValue != null) {
			lock.ungrouping = attributeValue;
		}
		attributeValue = attribute.getValue("verticies");
		if (attributeValue != null) {
			lock.verticies = attributeValue;
		}

		// Delivered after all attributes are applied; the element has no children, so nothing is
		// added later.
		parentConsumer.addLock(this.lock);
	}
}
