package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveSize2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextListStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root presentation record; optional children are null until their tag appears, and a repeated tag
 * replaces the earlier one.
 */
public class CT_Presentation extends ElementRecord {
	
	public CT_SlideMasterIdList sldMasterIdLst;			// [o] <element name="sldMasterIdLst" type="CT_SlideMasterIdList" minOccurs="0" maxOccurs="1"> // <complexType name="CT_SlideMasterIdList">
	public CT_NotesMasterIdList notesMasterIdLst;		// [o] <element name="notesMasterIdLst" type="CT_NotesMasterIdList" minOccurs="0" maxOccurs="1"> // <complexType name="CT_NotesMasterIdList">
	public CT_HandoutMasterIdList handoutMasterIdLst;	// [o] <element name="handoutMasterIdLst" type="CT_HandoutMasterIdList" minOccurs="0" maxOccurs="1"> // <complexType name="CT_HandoutMasterIdList">
	public CT_SlideIdList sldIdLst;						// [o] <element name="sldIdLst" type="CT_SlideIdList" minOccurs="0" maxOccurs="1"> // <complexType name="CT_SlideIdList">
	public CT_SlideSize sldSz;							// [o] <element name="sldSz" type="CT_SlideSize" minOccurs="0" maxOccurs="1"> // CT_SlideSize
	/**
	 * Mandatory in the schema, yet this stays null if the notesSz tag is missing; readers must
	 * check.
	 */
	public CT_PositiveSize2D notesSz;					// [m] <element name="notesSz" type="a:CT_PositiveSize2D"> // CT_PositiveSize2D
	public CT_SmartTags smartTags;						// [o] <element name="smartTags" type="CT_SmartTags" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_EmbeddedFontList embeddedFontLst;			// [o] <element name="embeddedFontLst" type="CT_EmbeddedFontList" minOccurs="0" maxOccurs="1"> // <complexType name="CT_EmbeddedFontList">
	public CT_CustomShowList custShowLst;				// [o] <element name="custShowLst" type="CT_CustomShowList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_PhotoAlbum photoAlbum;					// [o] <element name="photoAlbum" type="CT_PhotoAlbum" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_CustomerDataList custDataLst;				// [o] <element name="custDataLst" type="CT_CustomerDataList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_Kinsoku kinsoku;							// [o] <element name="kinsoku" type="CT_Kinsoku" minOccurs="0" maxOccurs="1"> // <complexType name="CT_Kinsoku">
	public CT_TextListStyle defaultTextStyle;			// [o] <element name="defaultTextStyle" type="a:CT_TextListStyle" minOccurs="0" maxOccurs="1"> // <complexType name="CT_TextListStyle">
	public CT_ModifyVerifier modifyVerifier;			// [o] <element name="modifyVerifier" type="CT_ModifyVerifier" minOccurs="0" maxOccurs="1"> // <complexType name="CT_ModifyVerifier">
	public CT_ExtensionList extLst;						// [o] <element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	/**
	 * Held as an int; the default 50000 is the schema's own default for serverZoom.
	 */
	public int serverZoom = 50000;						// [o] <attribute name="serverZoom" type="a:ST_Percentage" default="50000" use="optional" /> // [m] <simpleType name="ST_Percentage">
	/**
	 * The default 1 applies only when the attribute is absent; any int, including zero or
	 * negative, is taken as given.
	 */
	public int firstSlideNum = 1;						// [o] <attribute name="firstSlideNum" type="xsd:int" use="optional" default="1" />
	public boolean showSpecialPlsOnTitleSld = true;		// [o] <attribute name="showSpecialPlsOnTitleSld" type="xsd:boolean" use="optional" default="true" />
	public boolean rtl = false;							// [o] <attribute name="rtl" type="xsd:boolean" use="optional" default="false" />
	public boolean removePersonalInfoOnSave = false;	// [o] <attribute name="removePersonalInfoOnSave" type="xsd:boolean" use="optional" default="false" />
	public boolean compatMode = false;					// [o] <attribute name="compatMode" type="xsd:boolean" use="optional" default="false" />
	public boolean strictFirstAndLastChars = true;		// [o] <attribute name="strictFirstAndLastChars" type="xsd:boolean" use="optional" default="true" />
	public boolean embedTrueTypeFonts = false;			// [o] <attribute name="embedTrueTypeFonts" type="xsd:boolean" use="optional" default="false" />
	public boolean saveSubsetFonts = false;				// [o] <attribute name="saveSubsetFonts" type="xsd:boolean" use="optional" default="false" />
	public boolean autoCompressPictures = true;			// [o] <attribute name="autoCompressPictures" type="xsd:boolean" use="optional" default="true" />
	/**
	 * long because the schema type is unsignedInt, whose values can exceed the int range.
	 */
	public long bookmarkIdSeed = 1;						// [o] <attribute name="bookmarkIdSeed" type="xsd:unsignedInt" use="optional" default="1" />
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		if ((s = attributes.getValue("serverZoom")) != null) {
			// Integer.parseInt throws NumberFormatException on a non-integer or out-of-range
			// value, and that aborts attribute parsing; any fields after it keep their defaults.
			this.serverZoom = Integer.parseInt(s);
		}
		if ((s = attributes.getValue("firstSlideNum")) != null) {
			this.firstSlideNum = Integer.parseInt(s);
		}
		if ((s = attributes.getValue("showSpecialPlsOnTitleSld")) != null) {
			// Each boolean accepts "1" or "true" in any case; any other present value, including
			// "0", sets false even when the default is true.
			this.showSpecialPlsOnTitleSld = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("rtl")) != null) {
			this.rtl = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("removePersonalInfoOnSave")) != null) {
			this.removePersonalInfoOnSave = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("compatMode")) != null) {
			this.compatMode = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("strictFirstAndLastChars")) != null) {
			// This flag and autoCompressPictures default to true, so only an explicit attribute
			// can turn them off.
			this.strictFirstAndLastChars = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("embedTrueTypeFonts")) != null) {
			this.embedTrueTypeFonts = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("saveSubsetFonts")) != null) {
			this.saveSubsetFonts = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("autoCompressPictures")) != null) {
			this.autoCompressPictures = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("bookmarkIdSeed")) != null) {
			// Long.parseLong accepts a leading minus, so a negative seed is stored unchecked.
			this.bookmarkIdSeed = Long.parseLong(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		// The branch order has no effect on the result: tags are matched exactly, so each tag
		// reaches just one branch.
		if ("sldMasterIdLst".equals(tag)) {
			return sldMasterIdLst = new CT_SlideMasterIdList();
		}
		if ("notesMasterIdLst".equals(tag)) {
			return notesMasterIdLst = new CT_NotesMasterIdList();
		}
		if ("handoutMasterIdLst".equals(tag)) {
			return handoutMasterIdLst = new CT_HandoutMasterIdList();
		}
		if ("sldIdLst".equals(tag)) {
			return sldIdLst = new CT_SlideIdList();
		}
		if ("sldSz".equals(tag)) {
			return sldSz = new CT_SlideSize();
		}
		if ("notesSz".equals(tag)) {
			return notesSz = new CT_PositiveSize2D();
		}
		if ("smartTags".equals(tag)) {
			return smartTags = new CT_SmartTags();
		}
		if ("embeddedFontLst".equals(tag)) {
			return embeddedFontLst = new CT_EmbeddedFontList();
		}
		if ("custShowLst".equals(tag)) {
			return custShowLst = new CT_CustomShowList();
		}
		if ("photoAlbum".equals(tag)) {
			return photoAlbum = new CT_PhotoAlbum();
		}
		if ("custDataLst".equals(tag)) {
			return custDataLst = new CT_CustomerDataList();
		}
		if ("kinsoku".equals(tag)) {
			return kinsoku = new CT_Kinsoku();
		}
		if ("defaultTextStyle".equals(tag)) {
			return defaultTextStyle = new CT_TextListStyle();
		}
		if ("modifyVerifier".equals(tag)) {
			return modifyVerifier = new CT_ModifyVerifier();
		}
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionList();
		}
		// Any tag not listed, including ones from other namespaces, ends parsing with an unchecked
		// exception.
		throw new RuntimeException("Element 'CT_Presentation' sholdn't have child element '" + tag + "'!");
	}

}
