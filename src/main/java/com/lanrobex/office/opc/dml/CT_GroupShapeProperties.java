/*
 * Collects the properties of a shape group, an optional bwMode attribute and an ordered set of
 * children, and writes them back as XML. isValidateMember accepts a group transform, the six fill
 * property types, an effect list or container, a 3D scene or an extension list. appendMember
 * stores any child in arrival order without typed fields. serialize writes bwMode if set, followed
 * by the children in that order.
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
public class CT_GroupShapeProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String bwMode;

	/**
	 * The only record of the children: with no typed fields, output order here is exactly the
	 * order of the appendMember calls. For example, appending a transform and then a fill writes
	 * the transform first.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
	}

	public boolean isValidateMember(OfficeElement obj) {
		if (CT_GroupTransform2D.class.isInstance(obj))
			return true;
		if (CT_NoFillProperties.class.isInstance(obj))
			return true;
		if (CT_SolidColorFillProperties.class.isInstance(obj))
			return true;
		if (CT_GradientFillProperties.class.isInstance(obj))
			return true;
		if (CT_BlipFillProperties.class.isInstance(obj))
			return true;
		if (CT_PatternFillProperties.class.isInstance(obj))
			return true;
		if (CT_GroupFillProperties.class.isInstance(obj))
			return true;
		if (CT_EffectList.class.isInstance(obj))
			return true;
		if (CT_EffectContainer.class.isInstance(obj))
			return true;
		if (CT_Scene3D.class.isInstance(obj))
			return true;
		if (CT_OfficeArtExtensionList.class.isInstance(obj))
			return true;

		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GroupShapeProperties o = (CT_GroupShapeProperties) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			// bwMode is optional and is written only when set.
			if (o.bwMode != null)
				s.attribute("", "bwMode", o.bwMode.toString());
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GroupShapeProperties");
			System.err.println(e);
		}
	}
}
