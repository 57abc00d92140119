/*
 * Receives the children of an extended-properties element and keeps each as a typed record in a
 * public field named after that element. Document statistics become intType, flags become
 * booleanType, and free text becomes stringType. HeadingPairs and HLinks use CT_VectorVariant,
 * TitlesOfParts uses CT_VectorLpstr and DigSig uses CT_DigSigBlob, each of which accepts only a
 * vector or blob child. getHandlerWithSetMember returns the same object it stores, so the caller
 * fills the field directly. The element's attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.booleanType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.intType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Properties extends ElementRecord {
	public stringType Template;
	public stringType Manager;
	public stringType Company;
	public intType Pages;
	public intType Words;
	public intType Characters;
	public stringType PresentationFormat;
	public intType Lines;
	public intType Paragraphs;
	public intType Slides;
	public intType Notes;
	public intType TotalTime;
	public intType HiddenSlides;
	public intType MMClips;
	public booleanType ScaleCrop;
	/**
	 * HeadingPairs and HLinks both parse through CT_VectorVariant into a CT_Vector, so their
	 * contents have the same shape and differ only by the field they land in.
	 */
	public CT_VectorVariant HeadingPairs;
	public CT_VectorLpstr TitlesOfParts;
	public booleanType LinksUpToDate;
	public intType CharactersWithSpaces;
	public booleanType SharedDoc;
	public stringType HyperlinkBase;
	public CT_VectorVariant HLinks;
	public booleanType HyperlinksChanged;
	/**
	 * The signature bytes are reached through DigSig.blob, a base64BinaryType, once the DigSig
	 * child and its blob child have both been parsed.
	 */
	public CT_DigSigBlob DigSig;
	public stringType Application;
	public stringType AppVersion;
	public intType DocSecurity;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ( "Template".equals ( name )) {
			Template = new stringType();
			return Template;
		}
		else	if ( "Manager".equals ( name )) {
			Manager = new stringType();
			return Manager;
		}
		else	if ( "Company".equals ( name )) {
			Company = new stringType();
			return Company;
		}
		else	if ( "Pages".equals ( name )) {
			Pages = new intType();
			return Pages;
		}
		else	if ( "Words".equals ( name )) {
			Words = new intType();
			return Words;
		}
		else	if ( "Characters".equals ( name )) {
			Characters = new intType();
			return Characters;
		}
		else	if ( "PresentationFormat".equals ( name )) {
			PresentationFormat = new stringType();
			return PresentationFormat;
		}
		else	if ( "Lines".equals ( name )) {
			Lines = new intType();
			return Lines;
		}
		else	if ( "Paragraphs".equals ( name )) {
			Paragraphs = new intType();
			return Paragraphs;
		}
		else	if ( "Slides".equals ( name )) {
			Slides = new intType();
			return Slides;
		}
		else	if ( "Notes".equals ( name )) {
			Notes = new intType();
			return Notes;
		}
		else	if ( "TotalTime".equals ( name )) {
			TotalTime = new intType();
			return TotalTime;
		}
		else	if ( "HiddenSlides".equals ( name )) {
			HiddenSlides = new intType();
			return HiddenSlides;
		}
		else	if ( "MMClips".equals ( name )) {
			MMClips = new intType();
			return MMClips;
		}
		else	if ( "ScaleCrop".equals ( name )) {
			ScaleCrop = new booleanType();
			return ScaleCrop;
		}
		else	if ( "HeadingPairs".equals ( name )) {
			HeadingPairs = new CT_VectorVariant();
			return HeadingPairs;
		}
		else	if ( "TitlesOfParts".equals ( name )) {
			TitlesOfParts = new CT_VectorLpstr();
			return TitlesOfParts;
		}
		else	if ( "LinksUpToDate".equals ( name )) {
			LinksUpToDate = new booleanType();
			return LinksUpToDate;
		}
		else	if ( "CharactersWithSpaces".equals ( name )) {
			CharactersWithSpaces = new intType();
			return CharactersWithSpaces;
		}
		else	if ( "SharedDoc".equals ( name )) {
			SharedDoc = new booleanType();
			return SharedDoc;
		}
		else	if ( "HyperlinkBase".equals ( name )) {
			HyperlinkBase = new stringType();
			return HyperlinkBase;
		}
		else	if ( "HLinks".equals ( name )) {
			HLinks = new CT_VectorVariant();
			return HLinks;
		}
		else	if ( "HyperlinksChanged".equals ( name )) {
			HyperlinksChanged = new booleanType();
			return HyperlinksChanged;
		}
		else	if ( "DigSig".equals ( name )) {
			DigSig = new CT_DigSigBlob();
			return DigSig;
		}
		else	if ( "Application".equals ( name )) {
			Application = new stringType();
			return Application;
		}
		else	if ( "AppVersion".equals ( name )) {
			AppVersion = new stringType();
			return AppVersion;
		}
		else	if ( "DocSecurity".equals ( name )) {
			DocSecurity = new intType();
			return DocSecurity;
		}
		else throw new RuntimeException ( "Element 'CT_Properties' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
	}
}
