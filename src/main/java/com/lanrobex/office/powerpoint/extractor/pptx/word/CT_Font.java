/*
 * Builds the record for one font entry. The required name attribute is set in setAttributes, while
 * each recognized child creates a new record in its field and returns it to be filled. Every child
 * is single-valued, so a repeated child replaces the earlier record, and an unknown name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Font extends ElementRecord {
	

	/**
	 * Set from the name attribute; it is distinct from the name parameter of
	 * getHandlerWithSetMember, which is a child element name.
	 */
	public String name;
	
	public CT_String altName;
	public CT_Panose panose1;
	public CT_UcharHexNumber charset;
	public CT_FontFamily family;
	public CT_OnOff notTrueType;
	public CT_Pitch pitch;
	public CT_FontSig sig;
	
	// embedded font relationships, one per style
	public CT_FontRel embedRegular;
	public CT_FontRel embedBold;
	public CT_FontRel embedItalic;
	public CT_FontRel embedBoldItalic;

	/**
	 * The parameter name hides the field name here, so these comparisons test the child's name,
	 * not the font's.
	 */
	public ElementRecord getHandlerWithSetMember(String name){
		if("altName".equals(name)){
			altName = new CT_String();
			return altName;
		}else if("panose1".equals(name)){
			panose1 = new CT_Panose();
			return panose1;
		}else if("charset".equals(name)){
			charset = new CT_UcharHexNumber();
			return charset;
		}else if("family".equals(name)){
			family = new CT_FontFamily();
			return family;
		}else if("notTrueType".equals(name)){
			notTrueType = new CT_OnOff();
			return notTrueType;
		}else if("pitch".equals(name)){
			pitch = new CT_Pitch();
			return pitch;
		}else if("sig".equals(name)){
			sig = new CT_FontSig();
			return sig;
		}else if("embedRegular".equals(name)){
			embedRegular = new CT_FontRel();
			return embedRegular;
		}else if("embedBold".equals(name)){
			embedBold = new CT_FontRel();
			return embedBold;
		}else if("embedItalic".equals(name)){
			embedItalic = new CT_FontRel();
			return embedItalic;
		}else if("embedBoldItalic".equals(name)){
			embedBoldItalic = new CT_FontRel();
			return embedBoldItalic;
		}
		throw new RuntimeException("Element 'CT_Font' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		// A font element that lacks name makes new String(null) throw NullPointerException.
		name = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","name"));
	}
	

}
