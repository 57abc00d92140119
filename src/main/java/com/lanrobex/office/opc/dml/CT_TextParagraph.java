/*
 * Models a paragraph as an ordered list of children (paragraph properties, runs, line breaks,
 * fields and character properties) and writes them inside one drawingml main-namespace element
 * with no attributes. serialize emits children exactly in appendMember order. Any order the target
 * format requires must therefore be kept by the caller when appending.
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
public class CT_TextParagraph extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	public CT_TextParagraph()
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
	 * isAssignableFrom lets subclasses of the five listed types pass too. Anything else, such as a
	 * nested paragraph, returns false.
	 */
	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		if(CT_TextParagraphProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_RegularTextRun.class.isAssignableFrom(cls))
			return true;
		if(CT_TextLineBreak.class.isAssignableFrom(cls))
			return true;
		if(CT_TextField.class.isAssignableFrom(cls))
			return true;
		if(CT_TextCharacterProperties.class.isAssignableFrom(cls))
			return true;
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextParagraph typedSelf = (CT_TextParagraph)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);


			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextParagraph");
			System.err.println(e);
		}
	}
}
