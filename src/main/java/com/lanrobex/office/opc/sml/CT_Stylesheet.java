/*
 * Models a stylesheet root element with no attributes of its own, only an ordered list of style
 * sections such as number formats, fonts, fills, borders, cell formats and colors. serialize opens
 * the tag without a namespace URI and declares the SpreadsheetML namespace through an xmlns
 * attribute. It then writes the children in the order they were appended; it neither sorts them
 * nor checks them against isValidateMember.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Stylesheet extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Checks membership by type only, with one isInstance test per allowed section. It does not
	 * check the order of sections or how many of each appear.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//numFmts
		if(CT_NumFmts.class.isInstance(member)){
			return true;
		}
		//fonts
		if(CT_Fonts.class.isInstance(member)){
			return true;
		}
		//fills
		if(CT_Fills.class.isInstance(member)){
			return true;
		}
		//borders
		if(CT_Borders.class.isInstance(member)){
			return true;
		}
		//cellStyleXfs
		if(CT_CellStyleXfs.class.isInstance(member)){
			return true;
		}
		//cellXfs
		if(CT_CellXfs.class.isInstance(member)){
			return true;
		}
		//cellStyles
		if(CT_CellStyles.class.isInstance(member)){
			return true;
		}
		//dxfs
		if(CT_Dxfs.class.isInstance(member)){
			return true;
		}
		//tableStyles
		if(CT_TableStyles.class.isInstance(member)){
			return true;
		}
		//colors
		if(CT_Colors.class.isInstance(member)){
			return true;
		}
		//extLst
		if(CT_ExtensionList.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_Stylesheet stylesheet = (CT_Stylesheet)of;//valide the type of this officeElement
			sz.startTag(null,tagName);
			sz.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			//serialize numFmts & fonts & fills & borders & cellStyleXfs & cellXfs & cellStyles & dxfs & tableStyles & colors & extLst
			Iterator<OfficeElement> tempIterator = stylesheet.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				// Output order is exactly append order, so a caller that needs a particular
				// section order must append the sections in that order.
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag(null,tagName);
		} catch (Exception e) {
			// Exceptions are reported on standard error and swallowed.
			System.err.println("CT_Stylesheet");
			System.err.println(e);
		}
	}
}
