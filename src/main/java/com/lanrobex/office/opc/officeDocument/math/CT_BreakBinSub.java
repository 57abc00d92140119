/*
 * Represents a math element that has an optional val attribute and a list of children, and writes
 * it as XML in the Office Open XML math namespace. The order of writing is start tag, then val
 * when it is non-null, then each appended child through its own serialize method, then end tag.
 * isValidateMember accepts no child class.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BreakBinSub extends OfficeElement{
	private static final long serialVersionUID = -1L;
	 

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();	
	
	/**
	 * Marked nullable; serialize omits the val attribute when it is null.
	 */
	@Nullable
	public String val ;
	
	public Iterator<OfficeElement> getMembers(){
			return members.iterator();
	}
	
	public void appendMember(final OfficeElement val){
		members.add(val);
	}
	
	/**
	 * Returns false for every child. A null childNode throws NullPointerException from getClass
	 * first.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		childNode.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		try {
			CT_BreakBinSub BreakBinSub = (CT_BreakBinSub)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			// Attributes have to be emitted before any child is written, which is why this check
			// sits before the member loop.
			if (BreakBinSub.val != null) {
				binarySerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", BreakBinSub.val.toString());
			}
			Iterator<OfficeElement> members = BreakBinSub.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_BreakBinSub");
			System.err.println(e);
			// Unlike most elements here, the exception is rethrown wrapped in a RuntimeException
			// once it has been printed.
			throw new RuntimeException(e);
		}	
	}
}
