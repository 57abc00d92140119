/*
 * Builds a CT_OLEObject from an OLEObject element of namespace -6. The constructor creates the
 * object, and StartParsingTag copies the element's attributes onto it. handleStartElement gives
 * each LinkType, LockedField and FieldCodes child its own handler, whose callback stores the
 * String that handler reports. OnTagEnd then hands the finished object to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_OLEObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OLEObjectHandler extends OOXMLFixedTagWithChildrenHandler implements
		LinkTypeHandler.ILinkTypeConsumer, LockedFieldHandler.ILockedFieldConsumer,
		FieldCodesHandler.IFieldCodesConsumer {

	public interface IOLEObjectConsumer {
		public void addOLEObject(CT_OLEObject oleObject);
	};

	protected IOLEObjectConsumer parentConsumer;
	public CT_OLEObject oleObject;

	/**
	 * A null consumer leaves parentConsumer null, and OnTagEnd dereferences it, so callers must
	 * pass a real consumer.
	 */
	public OLEObjectHandler(IOLEObjectConsumer parentConsumer) {
		super(-6, "OLEObject");
		if (parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		oleObject = new CT_OLEObject();
		oleObject.setTagName("OLEObject");
	}

	protected void OnTagEnd(OOXMLParser hr) throws OOXMLException {
		super.OnTagEnd(hr);
		// Delivery comes after the base end processing, when the attributes and child values are
		// already set on oleObject.
		parentConsumer.addOLEObject(oleObject);
	}

	@Override
	public void StartParsingTag(String sNamespaceURI, Attributes sAttributes,
			OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		// The id key is the raw concatenation of namespace -200's prefix and "id". No separator is
		// added here, so a match depends on the exact string getPrefix returns.
		String sPrefix = hr.GetNameSpaceByID(-200)
				.getPrefix();
		String sAttr;
		sAttr = sAttributes.getValue(sPrefix + "id");
		if (sAttr != null) {
			oleObject.id = sAttr;
		}
		// Attributes.getValue(String) looks names up by qualified name, so these bare names match
		// only unprefixed attributes. An absent attribute leaves its field untouched.
		sAttr = sAttributes.getValue("DrawAspect");
		if (sAttr != null) {
			oleObject.DrawAspect = sAttr;
		}
		sAttr = sAttributes.getValue("ObjectID");
		if (sAttr != null) {
			oleObject.ObjectID = sAttr;
		}
		sAttr = sAttributes.getValue("ProgID");
		if (sAttr != null) {
			oleObject.ProgID = sAttr;
		}
		sAttr = sAttributes.getValue("ShapeID");
		if (sAttr != null) {
			oleObject.ShapeID = sAttr;
		}
		sAttr = sAttributes.getValue("UpdateMode");
		if (sAttr != null) {
			oleObject.UpdateMode = sAttr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser hr, String sNamespaceURI,
			Attributes sAttributes) throws SAXException {
		String s = StripTagName(sNamespaceURI,
				hr.GetNameSpaceByID(-6));
		if (s.compareTo("LinkType") == 0) {
			LinkTypeHandler lth = new LinkTypeHandler(this);
			StartAndPushHandler(lth, hr, sNamespaceURI, sAttributes);
		} else if (s.compareTo("LockedField") == 0) {
			LockedFieldHandler lfh = new LockedFieldHandler(this);
			StartAndPushHandler(lfh, hr, sNamespaceURI, sAttributes);
		} else if (s.compareTo("FieldCodes") == 0) {
			FieldCodesHandler fch = new FieldCodesHandler(this);
			StartAndPushHandler(fch, hr, sNamespaceURI, sAttributes);
		} else {
			hr.StartUnknownTag();
		}
	}

	/**
	 * Each of these setters overwrites its field, so when a child element repeats, the last one
	 * wins.
	 */
	@Override
	public void addLinkType(String linkType) {
		oleObject.LinkType = linkType;
	}

	@Override
	public void addLockedField(String lockedField) {
		oleObject.LockedField = lockedField;
	}

	@Override
	public void addFieldCodes(String fieldCodes) {
		oleObject.FieldCodes = fieldCodes;
	}

}
