/*
 * Models one gradient stop: a required pos attribute plus color children. appendMember records
 * each child in an ordered list and points the matching typed field, one for each of six color
 * kinds, at it. serialize writes pos and then every listed child in arrival order, each under its
 * own tag name.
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
public class CT_GradientStop extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * required
	 */
	@Nonnull
	public String pos;
	
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClrl;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;
	
	/**
	 * Children in arrival order. serialize writes from this list, so the list decides the output,
	 * while the six typed fields only give direct access to the latest child of each kind.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
		if(CT_ScRgbColor.class.isInstance(newMember)){
			this.scrgbClr=(CT_ScRgbColor) newMember;
		}
		else if(CT_SRgbColor.class.isInstance(newMember)){
			this.srgbClrl=(CT_SRgbColor) newMember;
		}
		else if(CT_HslColor.class.isInstance(newMember)){
			this.hslClr=(CT_HslColor) newMember;
		}
		else if(CT_SystemColor.class.isInstance(newMember)){
			this.sysClr=(CT_SystemColor) newMember;
		}
		else if(CT_SchemeColor.class.isInstance(newMember)){
			this.schemeClr=(CT_SchemeColor) newMember;
		}
		else if(CT_PresetColor.class.isInstance(newMember)){
			this.prstClr=(CT_PresetColor) newMember;
		}
		
	}
	
	public boolean isValidateMember(OfficeElement obj) {
		/*<scrgbClr> | <srgbClr> | <hslClr> | <sysClr> | <schemeClr> | <prstClr>	*/
		if (CT_ScRgbColor.class.isInstance(obj))
			return true;
		if (CT_SRgbColor.class.isInstance(obj))
			return true;
		if (CT_HslColor.class.isInstance(obj))
			return true;
		if (CT_SystemColor.class.isInstance(obj))
			return true;
		if (CT_SchemeColor.class.isInstance(obj))
			return true;
		if (CT_PresetColor.class.isInstance(obj))
			return true;

		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GradientStop o = (CT_GradientStop) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			// pos must be set before serialization: toString on a null pos throws after the start
			// tag has already been written, and the catch below only prints the error.
			s.attribute("", "pos", o.pos.toString());
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			// Any failure inside the try, such as a null pos or a serializer error, is printed to
			// standard error after the class name and is not rethrown.
			System.err.println("CT_GradientStop");
			System.err.println(e);
		}
	}
}
