/*
 * Builds the CT_SdtPr properties object from the sdtPr element. handleStartElement maps each
 * recognised child tag to a newly created child handler and passes this handler as that child's
 * consumer. Each child reports its finished model object through one of the add callbacks, and
 * every callback appends to the same sdtPr in the order reported. The assembled object is handed
 * to the parent consumer when the element ends. Several tags share one handler type and differ
 * only in the tag name given to it.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DataBinding;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_Empty;
import com.lanrobex.office.opc.wml.CT_Lock;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_Placeholder;
import com.lanrobex.office.opc.wml.CT_RPr;
import com.lanrobex.office.opc.wml.CT_SdtComboBox;
import com.lanrobex.office.opc.wml.CT_SdtDate;
import com.lanrobex.office.opc.wml.CT_SdtDocPart;
import com.lanrobex.office.opc.wml.CT_SdtDropDownList;
import com.lanrobex.office.opc.wml.CT_SdtPr;
import com.lanrobex.office.opc.wml.CT_SdtText;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_UnsignedDecimalNumber;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtPrHandler extends OOXMLFixedTagWithChildrenHandler implements
		RPrHandler.IRPrConsumer, StringHandler.IStringConsumer,
		DecimalNumberHandler.IDecimalNumberConsumer, LockHandler.ILockConsumer,
		PlaceholderHandler.IPlaceholderConsumer, OnOffHandler.IOnOffConsumer,
		DataBindingHandler.IDataBindingConsumer,
		UnsignedDecimalNumberHandler.IUnsignedDecimalNumberConsumer,
		EmptyHandler.IEmptyConsumer,
		SdtComboBoxHandler.ISdtComboBoxConsumer, SdtDateHandler.ISdtDateConsumer,
		SdtDocPartHandler.ISdtDocPartConsumer,
		SdtDropDownListHandler.ISdtDropDownListConsumer,
		SdtTextHandler.ISdtTextConsumer {
	/**
	 * Nothing in this class clears this object, so each sdtPr element is given its own
	 * SdtPrHandler by the handler that meets it.
	 */
	private CT_SdtPr sdtPr;
	private ISdtPrConsumer parentConsumer;

	public interface ISdtPrConsumer {
		public void addSdtPr(CT_SdtPr o);
	}

	public SdtPrHandler(ISdtPrConsumer parentConsumer) {
		super("sdtPr");
		this.parentConsumer = parentConsumer;
		sdtPr = new CT_SdtPr();
		sdtPr.setTagName("sdtPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The handoff follows the base class's tag end. By then the child handlers have appended
		// their objects, so the parent receives the complete properties.
		super.OnTagEnd(parser);
		parentConsumer.addSdtPr(sdtPr);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsuri,
			Attributes attributes) throws SAXException {
		// The namespace-qualified name is reduced to its local part before matching, so the chain
		// below compares plain names such as alias or tag.
		String localName = StripTagName(nsuri, parser);

		if ("rPr".equals(localName)) {
			StartAndPushHandler(new RPrHandler(this), parser, nsuri,
					attributes);
		} else if ("alias".equals(localName)) {
			StartAndPushHandler(new StringHandler(this, "alias"), parser,
					nsuri, attributes);
		} else if ("tag".equals(localName)) {
			StartAndPushHandler(new StringHandler(this, "tag"), parser, nsuri,
					attributes);
		} else if ("id".equals(localName)) {
			// id and label both produce CT_DecimalNumber through DecimalNumberHandler, while
			// tabIndex uses the unsigned variant.
			StartAndPushHandler(new DecimalNumberHandler(this, "id"), parser,
					nsuri, attributes);
		} else if ("lock".equals(localName)) {
			StartAndPushHandler(new LockHandler(this), parser, nsuri,
					attributes);
		} else if ("placeholder".equals(localName)) {
			StartAndPushHandler(new PlaceholderHandler(this), parser, nsuri,
					attributes);
		} else if ("temporary".equals(localName)) {
			// temporary and showingPlcHdr are both built by OnOffHandler.
			StartAndPushHandler(new OnOffHandler(this, "temporary"), parser,
					nsuri, attributes);
		} else if ("showingPlcHdr".equals(localName)) {
			StartAndPushHandler(new OnOffHandler(this, "showingPlcHdr"),
					parser, nsuri, attributes);
		} else if ("dataBinding".equals(localName)) {
			StartAndPushHandler(new DataBindingHandler(this), parser, nsuri,
					attributes);
		} else if ("label".equals(localName)) {
			StartAndPushHandler(new DecimalNumberHandler(this, "label"),
					parser, nsuri, attributes);
		} else if ("tabIndex".equals(localName)) {
			StartAndPushHandler(
					new UnsignedDecimalNumberHandler(this, "tabIndex"), parser,
					nsuri, attributes);
		} else if ("equation".equals(localName)) {
			// equation, picture, richText, citation, group and bibliography all become CT_Empty
			// members named after their tag via EmptyHandler.
			StartAndPushHandler(new EmptyHandler(this, "equation"), parser,
					nsuri, attributes);
		} else if ("comboBox".equals(localName)) {
			StartAndPushHandler(new SdtComboBoxHandler(this), parser, nsuri,
					attributes);
		} else if ("date".equals(localName)) {
			StartAndPushHandler(new SdtDateHandler(this), parser, nsuri,
					attributes);
		} else if ("docPartObj".equals(localName)) {
			// docPartObj and docPartList share SdtDocPartHandler, which records the element name
			// given here on the CT_SdtDocPart it builds.
			StartAndPushHandler(new SdtDocPartHandler(this, "docPartObj"),
					parser, nsuri, attributes);
		} else if ("docPartList".equals(localName)) {
			StartAndPushHandler(new SdtDocPartHandler(this, "docPartList"),
					parser, nsuri, attributes);
		} else if ("dropDownList".equals(localName)) {
			StartAndPushHandler(new SdtDropDownListHandler(this), parser,
					nsuri, attributes);
		} else if ("picture".equals(localName)) {
			StartAndPushHandler(new EmptyHandler(this, "picture"), parser,
					nsuri, attributes);
		} else if ("richText".equals(localName)) {
			StartAndPushHandler(new EmptyHandler(this, "richText"), parser,
					nsuri, attributes);
		} else if ("text".equals(localName)) {
			StartAndPushHandler(new SdtTextHandler(this), parser, nsuri,
					attributes);
		} else if ("citation".equals(localName)) {
			StartAndPushHandler(new EmptyHandler(this, "citation"), parser,
					nsuri, attributes);
		} else if ("group".equals(localName)) {
			StartAndPushHandler(new EmptyHandler(this, "group"), parser,
					nsuri, attributes);
		} else if ("bibliography".equals(localName)) {
			StartAndPushHandler(new EmptyHandler(this, "bibliography"), parser,
					nsuri, attributes);
		} else {
			// Unrecognised children are passed to StartUnknownTag and add nothing to sdtPr.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addRPr(CT_RPr o) {
		// Like every callback below, this appends without checking for an existing member of the
		// same type. Repeated children therefore produce repeated members, stored in arrival order
		// rather than the order of the dispatch chain above.
		sdtPr.appendMember(o);

	}

	@Override
	public void addString(CT_String o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addLock(CT_Lock o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addPlaceholder(CT_Placeholder o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addOnOff(CT_OnOff o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addDataBinding(CT_DataBinding o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addUnsignedDecimalNumber(CT_UnsignedDecimalNumber o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addEmpty(CT_Empty o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addComboBox(CT_SdtComboBox o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addDate(CT_SdtDate o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addSdtDocPart(CT_SdtDocPart o) {
		// Both docPartObj and docPartList arrive here, and only the tag name set by
		// SdtDocPartHandler tells them apart.
		sdtPr.appendMember(o);

	}

	@Override
	public void addDropDownList(CT_SdtDropDownList o) {
		sdtPr.appendMember(o);

	}

	@Override
	public void addText(CT_SdtText o) {
		sdtPr.appendMember(o);

	}

}
