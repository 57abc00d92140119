/*
 * Carries the attributes of an undo-information element (index, exp, dr, five Boolean flags, and
 * optional dn, r and sId) and writes them as one tag in the SpreadsheetML main namespace. The
 * child list works as in the sibling element classes, though isValidateMember accepts no class.
 * serialize writes the attributes in a fixed order, with index first and sId last, and then any
 * appended children.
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
public class CT_UndoInfo extends OfficeElement{

	/**
	 * index, exp and dr have no default, so they must be assigned before serialize; otherwise the
	 * first null one throws, and the catch ends output after the partial start tag.
	 */
	@Nonnull
	public Long index;
	@Nonnull
	public String exp;
	/**
	 * The five flags start from ITypeFormatter.BooleanFormatter applied to the literal false, so a
	 * fresh instance already writes all five.
	 */
	@Nullable
	public Boolean ref3D=ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean array=ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean v=ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean nf=ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean cs=ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	public String dr;
	@Nullable
	public String dn;
	@Nullable
	public String r;
	@Nullable
	public Long sId;
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		return false;
	}
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		members.add(member);
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try{
			CT_UndoInfo undoinfo=(CT_UndoInfo)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			serializer.attribute("", "index", undoinfo.index.toString());
			serializer.attribute("", "exp", undoinfo.exp.toString());
			// Unlike dn, r and sId, the flag attributes are written with no null check, so a flag
			// set to null throws here and stops the write.
			serializer.attribute("", "ref3D", undoinfo.ref3D.toString());
			serializer.attribute("", "array", undoinfo.array.toString());
			serializer.attribute("", "v", undoinfo.v.toString());
			serializer.attribute("", "nf", undoinfo.nf.toString());
			serializer.attribute("", "cs", undoinfo.cs.toString());
			serializer.attribute("", "dr", undoinfo.dr.toString());
			// dn, r and sId start as null, so they are written only when assigned.
			if(undoinfo.dn!=null)
				serializer.attribute("", "dn", undoinfo.dn.toString());
			if(undoinfo.r!=null)
				serializer.attribute("", "r", undoinfo.r.toString());
			if(undoinfo.sId!=null)
				serializer.attribute("", "sId", undoinfo.sId.toString());
			Iterator<OfficeElement> members=undoinfo.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_UndoInfo");
			System.err.println(e);
		}
	}
}
