/*
 * Models a table property exception element that keeps its child OfficeElements in a list in
 * append order. It also exposes the recognised children through typed public fields. appendMember
 * puts every child in the list and then routes it by runtime class into one of those fields. The
 * tag name tells the three CT_TblWidth fields apart. serialize opens a tag in the WordprocessingML
 * main namespace, lets each listed child write itself under its own tag name, then closes the tag,
 * so output follows append order and the typed fields are not consulted.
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
public class CT_TblPrEx extends OfficeElement{
	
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
	public CT_TblPrExChange tblPrExChange;
	
	
	public CT_TblPrEx() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		
		return members.iterator();
	}

		
	/**
	 * A second child of the same kind overwrites its field, while both stay in the list and both
	 * are written. A CT_TblWidth tagged tblInd, for example, fills tblInd; one with any other tag
	 * name is listed but fills no field.
	 */
	public void appendMember(OfficeElement e) {
		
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
		} else if (CT_TblPrExChange.class.isInstance(e)) {
			tblPrExChange = (CT_TblPrExChange) e;
		} 
	}
	
	/**
	 * appendMember does not call this check and accepts any element, so callers that need the
	 * check must make it before appending.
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
		else if (CT_TblPrExChange.class.isInstance(e)) return true;
		else return false;		
	}

	@Override
	public void serialize(OfficeElement parentNode, XmlSerializer s, String nodeName) {
		try {
			CT_TblPrEx m = (CT_TblPrEx) parentNode;
			
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);		
			
			Iterator<OfficeElement> eles = m.getMembers();
			
			OfficeElement e;
			while (eles.hasNext()) {
				e = eles.next();	
				e.serialize(e, s, e.getTagName());
			}		
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
		} catch (Exception e) {
			System.err.println("CT_TblPrEx");
			System.err.println(e);
		}
	}

}
