/*
 * Holds the same table property exception children as CT_TblPrEx except a CT_TblPrExChange, and is
 * the type that CT_TblPrExChange stores as its tblPrEx child. Children go into a list in append
 * order and are also routed by runtime class into typed public fields, with the tag name splitting
 * the three CT_TblWidth fields. serialize writes the start tag in the WordprocessingML main
 * namespace, then each listed child under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblPrExBase extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members;
	public CT_TblWidth tblW;
	public CT_JcTable jc;
	public CT_TblWidth tblCellSpacing;
	public CT_TblWidth tblInd;
	public CT_TblBorders tblBorders;
	public CT_Shd shd;
	public CT_TblLayoutType tblLayout;
	public CT_TblCellMar tblCellMar;
	public CT_TblLook tblLook;
	
	public CT_TblPrExBase() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		
		return members.iterator();
	}

		
	public void appendMember(OfficeElement e) {
		
		// The list keeps every child, so the routing below only adds shortcuts; a CT_TblPrExChange
		// appended here is listed and written but sets no field.
		members.add(e);
		if (CT_TblWidth.class.isInstance(e)) {
			CT_TblWidth ele = (CT_TblWidth) e;
			if (ele.getTagName().equals("tblW")) {
				tblW = ele;
			} else if (ele.getTagName().equals("tblCellSpacing")) {
				tblCellSpacing = ele;
			} else if (ele.getTagName().equals("tblInd")) {
				tblInd = ele;
			}
		} else if (CT_JcTable.class.isInstance(e)) {
			jc = (CT_JcTable) e;
		} else if (CT_TblBorders.class.isInstance(e)) {
			tblBorders = (CT_TblBorders) e;
		} else if (CT_Shd.class.isInstance(e)) {
			shd = (CT_Shd) e;
		} else if (CT_TblLayoutType.class.isInstance(e)) {
			tblLayout = (CT_TblLayoutType) e;
		} else if (CT_TblCellMar.class.isInstance(e)) {
			tblCellMar = (CT_TblCellMar) e;
		} else if (CT_TblLook.class.isInstance(e)) {
			tblLook = (CT_TblLook) e;
		} 
	}
	
	/**
	 * Unlike the check in CT_TblPrEx, a CT_TblPrExChange fails this one.
	 */
	public boolean isValidateMember(OfficeElement e) {
		
		if (CT_TblWidth.class.isInstance(e)) return true;
		else if (CT_JcTable.class.isInstance(e)) return true;
		else if (CT_TblWidth.class.isInstance(e)) return true;
		else if (CT_TblWidth.class.isInstance(e)) return true;
		else if (CT_TblBorders.class.isInstance(e)) return true;
		else if (CT_Shd.class.isInstance(e)) return true;
		else if (CT_TblLayoutType.class.isInstance(e)) return true;
		else if (CT_TblCellMar.class.isInstance(e)) return true;
		else if (CT_TblLook.class.isInstance(e)) return true;		
		else return false;		
	}

	@Override
	public void serialize(OfficeElement parentNode, XmlSerializer s, String nodeName) {
		try {
			// The element written is parentNode, which callers pass as the element itself. Any
			// failure, such as a wrong class here, is printed to standard error and not rethrown.
			CT_TblPrExBase m = (CT_TblPrExBase) parentNode;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);		
			
			Iterator<OfficeElement> eles = m.getMembers();
			
			OfficeElement e;
			while (eles.hasNext()) {
				e = eles.next();	
				e.serialize(e, s, e.getTagName());
			}		
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
		} catch (Exception e) {
			System.err.println("CT_TblPrExBase");
			System.err.println(e);
		}
	}

}
