/*
 * Describes a format entry with an action attribute, an optional dxfId, and children such as a
 * pivot area and an extension list. serialize writes the namespaced start tag, then action on
 * every call and dxfId only when set. It then writes each appended child in order, followed by the
 * end tag.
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
public class CT_Format extends OfficeElement {
	
	/**
	 * Starts from the formatter value for "formatting". serialize calls toString on it with no
	 * null check, so setting it to null makes that call throw and leaves the element open.
	 */
	@Nullable
	public String action = ITypeFormatter.StringFormatter.valueOf("formatting");
	@Nullable
	public Long dxfId;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;
    
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	  }

	public void appendMember(OfficeElement memberRef){
		this.members.add(memberRef);
	  }
    
	/**
	 * CT_PivotArea and CT_ExtensionList, with their subclasses, are the only accepted kinds.
	 * appendMember adds any element regardless.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		if (CT_PivotArea.class.isAssignableFrom(cls)){
			return true;
		}
		if (CT_ExtensionList.class.isAssignableFrom(cls)){
			return true;
		}
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_Format __CT_Format = (CT_Format) ele;
			
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
	        serializer.attribute("", "action", __CT_Format.action.toString());
	        // dxfId is optional and is written only when set.
	        if (__CT_Format.dxfId != null) {
	            serializer.attribute("", "dxfId", __CT_Format.dxfId.toString());
	        }
	        Iterator<OfficeElement> __CT_Format_iter = __CT_Format.getMembers();
	        while(__CT_Format_iter.hasNext()){
			
				OfficeElement __child = __CT_Format_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
		}catch(Exception e) {
			System.err.println("CT_Format");
			System.err.println(e);
		}
	  }
}
