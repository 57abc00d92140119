/*
 * Holds chartsheet page setup settings and serializes them as attributes of one SpreadsheetML
 * element. The numeric, String and Boolean settings start from defaults parsed by ITypeFormatter
 * and are written on every call. paperHeight, paperWidth and id are the only ones checked for
 * null. isValidateMember rejects every child, yet serialize still writes any element added through
 * appendMember.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CsPageSetup extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * The Long settings, like paperSize, are written through toString, so a value of 600 appears
	 * as the text 600. A null here throws in serialize, and the catch prints the exception.
	 */
	@Nullable
	public Long paperSize = ITypeFormatter.LongFormatter.valueOf("1");
	
	/**
	 * paperHeight and paperWidth start null and are left out of the output while unset.
	 */
	@Nullable
	public String paperHeight;
	
	@Nullable
	public String paperWidth;
	
	@Nullable
	public Long firstPageNumber = ITypeFormatter.LongFormatter.valueOf("1");
	
	/**
	 * The orientation is emitted as whatever String it holds; no check limits it to particular
	 * values.
	 */
	@Nullable
	public String orientation = ITypeFormatter.StringFormatter.valueOf("default");
	
	@Nullable
	public Boolean usePrinterDefaults = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean blackAndWhite = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean draft = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean useFirstPageNumber = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Long horizontalDpi = ITypeFormatter.LongFormatter.valueOf("600");
	
	@Nullable
	public Long verticalDpi = ITypeFormatter.LongFormatter.valueOf("600");
	
	@Nullable
	public Long copies = ITypeFormatter.LongFormatter.valueOf("1");
	
	/**
	 * The id also starts null; it is written last and left out of the output while unset.
	 */
	@Nullable
	public String id;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_CsPageSetup(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	public  boolean isValidateMember(OfficeElement member){
		// no child elements are allowed; a null member still throws
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			CT_CsPageSetup _o = (CT_CsPageSetup)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// The attributes appear in the order of these calls, from paperSize to copies and then
			// id. They must all precede the member loop, because XmlPull allows attributes only
			// before child content.
			xmlSerializer.attribute("", "paperSize", _o.paperSize.toString());
			if (_o.paperHeight != null) {
				xmlSerializer.attribute("", "paperHeight", _o.paperHeight.toString());
			}
			if (_o.paperWidth != null) {
				xmlSerializer.attribute("", "paperWidth", _o.paperWidth.toString());
			}
			xmlSerializer.attribute("", "firstPageNumber", _o.firstPageNumber.toString());
			xmlSerializer.attribute("", "orientation", _o.orientation.toString());
			xmlSerializer.attribute("", "usePrinterDefaults", _o.usePrinterDefaults.toString());
			xmlSerializer.attribute("", "blackAndWhite", _o.blackAndWhite.toString());
			xmlSerializer.attribute("", "draft", _o.draft.toString());
			xmlSerializer.attribute("", "useFirstPageNumber", _o.useFirstPageNumber.toString());
			xmlSerializer.attribute("", "horizontalDpi", _o.horizontalDpi.toString());
			xmlSerializer.attribute("", "verticalDpi", _o.verticalDpi.toString());
			xmlSerializer.attribute("", "copies", _o.copies.toString());
			// Unlike the other attributes, the id is written in the relationships namespace rather
			// than with an empty namespace.
			if (_o.id != null) {
				xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", _o.id.toString());
			}
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_CsPageSetup");
			System.err.println(e);
		}
	}	
}
