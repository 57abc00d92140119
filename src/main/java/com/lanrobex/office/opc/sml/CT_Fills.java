/*
 * Collects fill children under one XML element that can carry a count attribute. serialize opens
 * the tag with no namespace and writes count only if it is set. It then has each child write
 * itself in insertion order before closing the tag. count is not derived from the list size; it is
 * written exactly as the caller set it.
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
public class CT_Fills extends OfficeElement {
	@Nullable
	public Long count;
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
	 * Only CT_Fill and its subclasses pass. appendMember does not apply this check.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		if (CT_Fill.class.isAssignableFrom(cls)){
			return true;
		}
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_Fills __CT_Fills = (CT_Fills) ele;
			
			serializer.startTag(null, tag);
	        // The optional count is written only when it has been set.
	        if (__CT_Fills.count != null) {
	            serializer.attribute("", "count", __CT_Fills.count.toString());
	        }
	        Iterator<OfficeElement> __CT_Fills_iter = __CT_Fills.getMembers();
	        while(__CT_Fills_iter.hasNext()){
			
				OfficeElement __child = __CT_Fills_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			// Failures are printed to stderr and swallowed, for example a ClassCastException when
			// ele is not a CT_Fills. The caller therefore gets no signal, and the output may hold
			// a start tag with no matching end tag.
			System.err.println("CT_Fills");
			System.err.println(e);
		}
	  }
}
