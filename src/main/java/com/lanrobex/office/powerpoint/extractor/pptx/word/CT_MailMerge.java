/*
 * Gathers the children of one element into typed fields. The element has no attributes to read.
 * getHandlerWithSetMember creates the record for each recognised child, stores it and returns it
 * so its own attributes can be set. Several fields share a record type, such as CT_OnOff for
 * linkToQuery, doNotSuppressBlankLines, mailAsAttachment and viewMergedData, so the field, not the
 * type, tells which child a record came from.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MailMerge extends ElementRecord {

	public CT_MailMergeDocType mainDocumentType;
	public CT_OnOff linkToQuery;
	public CT_MailMergeDataType dataType;
	public CT_String connectString;
	public CT_String query;
	public CT_Rel dataSource;
	public CT_Rel headerSource;
	public CT_OnOff doNotSuppressBlankLines;
	public CT_MailMergeDest destination;
	public CT_String addressFieldName;
	public CT_String mailSubject;
	public CT_OnOff mailAsAttachment;
	public CT_OnOff viewMergedData;
	public CT_DecimalNumber activeRecord;
	public CT_DecimalNumber checkErrors;
	public CT_Odso odso;

	/**
	 * Attributes are not read, so any that appear on the element are dropped without error.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// none
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Names are compared exactly and case-sensitively. A second occurrence of the same child
		// replaces the previous record, so only the last one is kept.
		if ("mainDocumentType".equals(qName)) {
			this.mainDocumentType = new CT_MailMergeDocType(); return this.mainDocumentType;
		}
		else if ("linkToQuery".equals(qName)) {
			this.linkToQuery = new CT_OnOff(); return this.linkToQuery;
		}
		else if ("dataType".equals(qName)) {
			this.dataType = new CT_MailMergeDataType(); return this.dataType;
		}
		else if ("connectString".equals(qName)) {
			this.connectString = new CT_String(); return this.connectString;
		}
		else if ("query".equals(qName)) {
			this.query = new CT_String(); return this.query;
		}
		else if ("dataSource".equals(qName)) {
			this.dataSource = new CT_Rel(); return this.dataSource;
		}
		else if ("headerSource".equals(qName)) {
			this.headerSource = new CT_Rel(); return this.headerSource;
		}
		else if ("doNotSuppressBlankLines".equals(qName)) {
			this.doNotSuppressBlankLines = new CT_OnOff(); return this.doNotSuppressBlankLines;
		}
		else if ("destination".equals(qName)) {
			this.destination = new CT_MailMergeDest(); return this.destination;
		}
		else if ("addressFieldName".equals(qName)) {
			this.addressFieldName = new CT_String(); return this.addressFieldName;
		}
		else if ("mailSubject".equals(qName)) {
			this.mailSubject = new CT_String(); return this.mailSubject;
		}
		else if ("mailAsAttachment".equals(qName)) {
			this.mailAsAttachment = new CT_OnOff(); return this.mailAsAttachment;
		}
		else if ("viewMergedData".equals(qName)) {
			this.viewMergedData = new CT_OnOff(); return this.viewMergedData;
		}
		else if ("activeRecord".equals(qName)) {
			this.activeRecord = new CT_DecimalNumber(); return this.activeRecord;
		}
		else if ("checkErrors".equals(qName)) {
			this.checkErrors = new CT_DecimalNumber(); return this.checkErrors;
		}
		else if ("odso".equals(qName)) {
			this.odso = new CT_Odso(); return this.odso;
		}
		// A child outside these sixteen names, including one whose qName carries a namespace
		// prefix, stops parsing with an unchecked RuntimeException.
		throw new RuntimeException("Element 'CT_MailMerge' sholdn't have child element '" + qName + "'!");
	}

}
