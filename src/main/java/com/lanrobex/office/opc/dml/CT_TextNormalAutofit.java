/*
 * Writes an element carrying two percentage-string attributes, fontScale and lnSpcReduction,
 * followed by any appended children under their own tag names, all in the drawingml main
 * namespace. The two fields start from the formatter's valueOf of "100%" and "0%".
 * isValidateMember rejects every child.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_TextNormalAutofit extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String fontScale = ITypeFormatter.StringFormatter.valueOf("100%");

	@Nullable
	public String lnSpcReduction = ITypeFormatter.StringFormatter.valueOf("0%");


	@Nonnull
	private List<OfficeElement> members;
	public CT_TextNormalAutofit()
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

	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextNormalAutofit typedSelf = (CT_TextNormalAutofit)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

			// Both attributes are written without null checks, so each field must be non-null
			// here. A null one throws NullPointerException inside the try, which is printed to
			// standard error and not rethrown.
			s.attribute("", "fontScale", typedSelf.fontScale.toString());
			s.attribute("", "lnSpcReduction", typedSelf.lnSpcReduction.toString());

			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextNormalAutofit");
			System.err.println(e);
		}
	}
}
