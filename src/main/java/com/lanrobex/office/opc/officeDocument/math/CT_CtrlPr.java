/*
 * Holds the control-property children of a math element and writes them under one tag in the
 * Office Open XML math namespace. The accepted child types come from the wml package: run
 * properties and the math insertion and deletion markers. Children are appended in order, can be
 * checked first with isValidateMember, and are serialized in that order between the start and end
 * tags.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_MathCtrlDel;
import com.lanrobex.office.opc.wml.CT_MathCtrlIns;
import com.lanrobex.office.opc.wml.CT_RPr;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CtrlPr extends OfficeElement{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers(){
			return members.iterator();
	}
	
	public void appendMember(final OfficeElement val){
		members.add(val);
	}
	
	/**
	 * Returns true for CT_RPr, CT_MathCtrlIns or CT_MathCtrlDel, or a subclass of one of them, and
	 * false for any other class. A null child throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		Class<CT_RPr> clztcrpr = CT_RPr.class;
		
		Class<? extends OfficeElement> clzz = childNode.getClass();		
		
		if (clztcrpr.isAssignableFrom(clzz))
			return true;
		
		Class<CT_MathCtrlIns> clztctmathctrlins = CT_MathCtrlIns.class;
		if (clztctmathctrlins.isAssignableFrom(clzz))
			return true;
		
		Class<CT_MathCtrlDel> clztctmathctrldel = CT_MathCtrlDel.class;
		if (clztctmathctrldel.isAssignableFrom(clzz))
			return true;
		
		return false;
		
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		// Exceptions from the cast, the serializer or a child are printed to standard error and
		// not rethrown.
		try {
			CT_CtrlPr CtrlPr = (CT_CtrlPr)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			Iterator<OfficeElement> members = CtrlPr.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_CtrlPr");
			System.err.println(e);
		}	
	}
}
