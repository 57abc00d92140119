/*
 * Collects the children of a table-properties element and writes them back out. appendMember keeps
 * every child in one ordered list, and that list alone drives serialize. It also points a typed
 * field at the child, chosen by the child's class and, for shared classes, by its tag name, so
 * callers can read a particular property directly. The typed fields are only a view: serialize
 * writes the start tag, each listed child in append order and the end tag, with no attributes of
 * its own.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblPr extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	/**
	 * Each field holds the last appended child of the matching class and tag name, or null if none
	 * has arrived. Assigning a field directly does not add the child to the list, so it would not
	 * be serialized.
	 */
	public CT_String tblStyle;
	public CT_TblPPr tblpPr;
	public CT_TblOverlap tblOverlap;
	public CT_OnOff bidiVisual;
	public CT_DecimalNumber tblStyleRowBandSize;
	public CT_DecimalNumber tblStyleColBandSize;
	public CT_TblWidth tblW;
	public CT_JcTable jc;
	public CT_TblWidth tblCellSpacing;
	public CT_TblWidth tblInd;
	public CT_TblBorders tblBorders;
	public CT_Shd shd;
	public CT_TblLayoutType tblLayout;
	public CT_TblCellMar tblCellMar;
	public CT_TblLook tblLook;
	public CT_String tblCaption;
	public CT_String tblDescription;
	public CT_TblPrChange tblPrChange;
	@Nonnull
	private java.util.List<OfficeElement>members =  new java.util.LinkedList<OfficeElement>();
	
	public java.util.Iterator<OfficeElement>getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		// The child is listed before any dispatch, so even a member that matches no branch, or a
		// CT_String with an unrecognised tag name, is still serialized.
		members.add(member);
		if(CT_String.class.isInstance(member)){
			CT_String element = (CT_String)member;
			// CT_String serves three properties, so the tag name picks the field. For example, a
			// CT_String tagged tblCaption sets tblCaption and leaves tblStyle as it was.
			if(element.getTagName().equals("tblStyle"))
				this.tblStyle = element;
			else if(element.getTagName().equals("tblCaption"))
				this.tblCaption = element;
			else if(element.getTagName().equals("tblDescription"))
				this.tblDescription = element;			
		}
		else if(CT_TblPPr.class.isInstance(member)){
			CT_TblPPr element = (CT_TblPPr)member;
			this.tblpPr = element;			
		}
		else if(CT_TblOverlap.class.isInstance(member)){
			CT_TblOverlap element = (CT_TblOverlap)member;
			this.tblOverlap = element;			
		}
		else if(CT_OnOff.class.isInstance(member)){
			// Any CT_OnOff goes to bidiVisual, whatever its tag name.
			CT_OnOff element = (CT_OnOff)member;
			this.bidiVisual = element;			
		}
		else if(CT_DecimalNumber.class.isInstance(member)){
			CT_DecimalNumber element = (CT_DecimalNumber)member;
			if(element.getTagName().equals("tblStyleRowBandSize"))
				this.tblStyleRowBandSize = element;
			else if(element.getTagName().equals("tblStyleColBandSize"))
				this.tblStyleColBandSize = element;			
		}
		else if(CT_TblWidth.class.isInstance(member)){
			// Three properties share CT_TblWidth: tblW, tblCellSpacing and tblInd are told apart
			// only by the tag name, which must match exactly.
			CT_TblWidth element = (CT_TblWidth)member;
			if(element.getTagName().equals("tblW"))
				this.tblW = element;
			else if(element.getTagName().equals("tblCellSpacing"))
				this.tblCellSpacing = element;
			else if(element.getTagName().equals("tblInd"))
				this.tblInd = element;			
		}
		else if(CT_JcTable.class.isInstance(member)){
			CT_JcTable element = (CT_JcTable)member;
			this.jc = element;			
		}
		else if(CT_TblBorders.class.isInstance(member)){
			CT_TblBorders element = (CT_TblBorders)member;
			this.tblBorders = element;			
		}
		else if(CT_Shd.class.isInstance(member)){
			CT_Shd element = (CT_Shd)member;
			this.shd = element;			
		}
		else if(CT_TblLayoutType.class.isInstance(member)){
			CT_TblLayoutType element = (CT_TblLayoutType)member;
			this.tblLayout = element;			
		}
		else if(CT_TblCellMar.class.isInstance(member)){
			CT_TblCellMar element = (CT_TblCellMar)member;
			this.tblCellMar = element;			
		}
		else if(CT_TblLook.class.isInstance(member)){
			CT_TblLook element = (CT_TblLook)member;
			this.tblLook = element;			
		}
		else if(CT_TblPrChange.class.isInstance(member)){
			CT_TblPrChange element = (CT_TblPrChange)member;
			this.tblPrChange = element;			
		}
		 
	}
	
	public boolean isValidateMember(OfficeElement member){
		OfficeElement clazz = member;
		// Returns true when the member is an instance of any class this element can hold. The test
		// uses isInstance, so subclasses also pass, and tag names are not checked here.
		if(CT_String.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblPPr.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblOverlap.class.isInstance(clazz)){
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz)){
			return true;
		}
		else if(CT_DecimalNumber.class.isInstance(clazz)){
			return true;
		}
		else if(CT_DecimalNumber.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblWidth.class.isInstance(clazz)){
			return true;
		}
		else if(CT_JcTable.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblWidth.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblWidth.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblBorders.class.isInstance(clazz)){
			return true;
		}
		else if(CT_Shd.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblLayoutType.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblCellMar.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblLook.class.isInstance(clazz)){
			return true;
		}
		else if(CT_String.class.isInstance(clazz)){
			return true;
		}
		else if(CT_String.class.isInstance(clazz)){
			return true;
		}
		else if(CT_TblPrChange.class.isInstance(clazz)){
			return true;
		}
		 
		return false;
	}
	
	public void serialize(OfficeElement element, XmlSerializer s, String tagName){
		try{		
			CT_TblPr object = (CT_TblPr)element;
			// No attributes are written; the element's content comes only from the members list.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			java.util.Iterator<OfficeElement>members = object.getMembers();
			while(members.hasNext()){
				OfficeElement child = members.next();
				child.serialize(child, s, child.getTagName());				
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
		}
		catch(Exception e){
			System.err.println("CT_TblPr");
			System.err.println(e);
			
		}
	}

}
