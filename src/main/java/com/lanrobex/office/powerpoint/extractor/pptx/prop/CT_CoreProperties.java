/*
 * Builds an object tree for a core-properties element while it is parsed. getHandlerWithSetMember
 * maps each allowed child element name to a fresh typed record. It stores that record in the
 * matching public field and returns the same instance, so whatever the caller writes into it is
 * reachable from this object. The keywords child gets a CT_Keywords, which in turn collects
 * CT_Keyword entries; every other child is a single value record. Attributes of the element itself
 * are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.SimpleLiteral;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CoreProperties extends ElementRecord {
	public stringType category;
	public stringType contentStatus;
	/**
	 * created and modified are held as SimpleLiteral while lastPrinted is a DateTimeType, so the
	 * three dates are read through different record types.
	 */
	public SimpleLiteral created;
	public SimpleLiteral creator;
	public SimpleLiteral description;
	/**
	 * Holds the child named abstract; the field cannot use that name because abstract is a Java
	 * keyword.
	 */
	public SimpleLiteral abstract2;
	public SimpleLiteral tableOfContents;
	public SimpleLiteral identifier;
	public SimpleLiteral bibliographicCitation;
	public CT_Keywords keywords;
	public SimpleLiteral language;
	public stringType lastModifiedBy;
	public DateTimeType lastPrinted;
	public SimpleLiteral modified;
	public stringType revision;
	public SimpleLiteral subject;
	public SimpleLiteral title;
	public SimpleLiteral alternative;
	public stringType version;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ( "category".equals ( name )) {
			category = new stringType();
			return category;
		}
		else if ( "contentStatus".equals ( name )) {
			contentStatus = new stringType();
			return contentStatus;
		}
		else if ( "created".equals ( name )) {
			created = new SimpleLiteral();
			return created;
		}
		else if ( "creator".equals ( name )) {
			creator = new SimpleLiteral();
			return creator;
		}
		else if ( "description".equals ( name )) {
			description = new SimpleLiteral();
			return description;
		}
		else if ( "abstract".equals ( name )) {
			abstract2 = new SimpleLiteral();
			return abstract2;
		}
		else if ( "tableOfContents".equals ( name )) {
			tableOfContents = new SimpleLiteral();
			return tableOfContents;
		}
		else if ( "identifier".equals ( name )) {
			identifier = new SimpleLiteral();
			return identifier;
		}
		else if ( "bibliographicCitation".equals ( name )) {
			bibliographicCitation = new SimpleLiteral();
			return bibliographicCitation;
		}
		else if ( "keywords".equals ( name )) {
			keywords = new CT_Keywords();
			return keywords;
		}
		else if ( "language".equals ( name )) {
			language = new SimpleLiteral();
			return language;
		}
		else if ( "lastModifiedBy".equals ( name )) {
			lastModifiedBy = new stringType();
			return lastModifiedBy;
		}
		else if ( "lastPrinted".equals ( name )) {
			lastPrinted = new DateTimeType();
			return lastPrinted;
		}
		else if ( "modified".equals ( name )) {
			modified = new SimpleLiteral();
			return modified;
		}
		else if ( "revision".equals ( name )) {
			revision = new stringType();
			return revision;
		}
		else if ( "subject".equals ( name )) {
			subject = new SimpleLiteral();
			return subject;
		}
		else if ( "title".equals ( name )) {
			title = new SimpleLiteral();
			return title;
		}
		else if ( "alternative".equals ( name )) {
			alternative = new SimpleLiteral();
			return alternative;
		}
		else if ( "version".equals ( name )) {
			version = new stringType();
			return version;
		}
		else throw new RuntimeException ( "Element 'CT_CoreProperties' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
	}
}
