/*
 * Models a shared-strings table: optional count and uniqueCount plus an ordered list of child
 * elements such as rich-string entries. serialize opens the element without a namespace URI and
 * declares the SpreadsheetML namespace through a literal xmlns attribute. It then writes whichever
 * counts are set, then each child in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Sst extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	@Nullable
	public Long uniqueCount;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts CT_Rst items and extension lists by type. appendMember does not call this, so it
	 * only has an effect where a caller checks it.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//si
		if(CT_Rst.class.isInstance(member)){
			return true;
		}
		//extList
		if(CT_ExtensionList.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_Sst sst = (CT_Sst)of;//valide the type of this officeElement
			// The tag is started with a null namespace, so the namespace appears only through the
			// explicit xmlns attribute written next. That attribute must come before any child
			// output.
			sz.startTag(null,tagName);
			sz.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			// count and uniqueCount have no default; each is written only when it has been set.
			if (sst.count != null) sz.attribute("", "count",sst.count.toString());
			if (sst.uniqueCount != null) sz.attribute("", "uniqueCount",sst.uniqueCount.toString());
			//serialize si & extLst
			Iterator<OfficeElement> tempIterator = sst.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag(null,tagName);
		} catch (Exception e) {
			System.err.println("CT_Sst");
			System.err.println(e);
		}
	}
}
