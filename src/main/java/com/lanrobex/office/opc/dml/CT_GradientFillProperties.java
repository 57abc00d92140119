/*
 * Holds one gradient fill element and writes it back out as XML. Children arrive through
 * appendMember, which keeps them in arrival order for output. It also exposes the stop list,
 * linear shade, path shade and tile rectangle through typed fields. serialize then writes the flip
 * and rotWithShape attributes, followed by each child in that same order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GradientFillProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String rotWithShape;
	@Nullable
	public String flip;
	
	public CT_GradientStopList gsLst;
	
	public CT_LinearShadeProperties lin;
	
	public CT_PathShadeProperties path;
	
	public CT_RelativeRect tileRect;
	
	/**
	 * Owns every appended child, of any type, in arrival order. serialize walks this list and not
	 * the typed fields, so only what is listed here is written.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		// The child is listed before the type checks, so a child of any other type is still kept
		// and written although no field points to it. A second child of one kind, say two
		// CT_LinearShadeProperties, moves lin to the later one, while both stay listed and both
		// are serialized.
		members.add(newMember);
		if(CT_GradientStopList.class.isInstance(newMember)){
			this.gsLst=(CT_GradientStopList) newMember;
		}
		else if(CT_LinearShadeProperties.class.isInstance(newMember)){
			this.lin=(CT_LinearShadeProperties) newMember;
		}
		else if(CT_PathShadeProperties.class.isInstance(newMember)){
			this.path=(CT_PathShadeProperties) newMember;
		}
		else if(CT_RelativeRect.class.isInstance(newMember)){
			this.tileRect=(CT_RelativeRect) newMember;
		}
	}
	
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_GradientStopList.class.isInstance(obj))
			return true;
		if (CT_LinearShadeProperties.class.isInstance(obj))
			return true;
		if (CT_PathShadeProperties.class.isInstance(obj))
			return true;
		if (CT_RelativeRect.class.isInstance(obj))
			return true;

		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GradientFillProperties o = (CT_GradientFillProperties) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			// flip and rotWithShape are optional and are written only when set.
			if (o.flip != null)
				s.attribute("", "flip", o.flip.toString());
			if (o.rotWithShape != null)
				s.attribute("", "rotWithShape", o.rotWithShape.toString());
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GradientFillProperties");
			System.err.println(e);
		}
	}
}
