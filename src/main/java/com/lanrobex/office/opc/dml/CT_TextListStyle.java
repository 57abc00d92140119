/*
 * Collects paragraph-property and extension-list children in insertion order and writes them
 * inside one element in the drawingml main namespace, with no attributes of its own. Each child
 * writes itself under the name from its getTagName, so the output is set entirely by what was
 * appended and in which order. Failures during writing are printed to standard error and not
 * rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextListStyle extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	public CT_TextListStyle()
	{
		super();
		members=new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void appendMember(OfficeElement elem){
		members.add(elem);
	}

	/**
	 * Returns true for any instance of CT_TextParagraphProperties or CT_OfficeArtExtensionList,
	 * including subclasses, because isAssignableFrom is used. Every other class returns false.
	 * appendMember does not call this, so the check only holds where callers use it.
	 */
	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_OfficeArtExtensionList.class.isAssignableFrom(cls))
			return true;
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextListStyle typedSelf = (CT_TextListStyle)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);


			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextListStyle");
			System.err.println(e);
		}
	}
}
