/*
 * Describes a repeating step in a diagram layout definition: eight string attributes plus an
 * ordered list of child elements, written as one element in the diagram namespace. The attribute
 * fields are preset through ITypeFormatter.StringFormatter, and each is emitted only while it is
 * non-null, in declaration order. Children may include further CT_ForEach and CT_LayoutNode
 * objects, so serialize walks the whole tree by calling each member's serialize in turn. A failure
 * is printed and then rethrown wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ForEach extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Assigning null to any of these fields drops its attribute from the output; otherwise the
	 * held string is written as is, including numeric-looking ones such as st and cnt.
	 */
	@Nullable public String name = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nullable public String ref = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nullable public String axis = ITypeFormatter.StringFormatter.valueOf("none");
	
	@Nullable public String ptType = ITypeFormatter.StringFormatter.valueOf("all");
	
	@Nullable public String hideLastTrans = ITypeFormatter.StringFormatter.valueOf("true");
	
	@Nullable public String st = ITypeFormatter.StringFormatter.valueOf("1");
	
	@Nullable public String cnt = ITypeFormatter.StringFormatter.valueOf("0");
	
	@Nullable public String step = ITypeFormatter.StringFormatter.valueOf("1");	

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}	
	
	/**
	 * Accepts nine child types and their subclasses. appendMember does not call this method, so
	 * callers that want the check must make it before appending.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_Algorithm.class.isInstance(e)) {
			return true;
		} else if (CT_Shape.class.isInstance(e)) {
			return true;
		} else if (CT_PresentationOf.class.isInstance(e)) {
			return true;
		} else if (CT_Constraints.class.isInstance(e)) {
			return true;
		} else if (CT_Rules.class.isInstance(e)) {
			return true;
		} else if (CT_ForEach.class.isInstance(e)) {
			return true;
		} else if (CT_LayoutNode.class.isInstance(e)) {
			return true;
		} else if (CT_Choose.class.isInstance(e)) {
			return true;
		} else if (CT_OfficeArtExtensionList.class.isInstance(e)) {
			return true;
        } else {
        	return false;
        }
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_ForEach self = (CT_ForEach) e;
			// All attributes must be written before any child, because the XmlPull serializer
			// accepts attributes only right after startTag.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			if (self.name != null) serializer.attribute("", "name", self.name.toString());
			
			if (self.ref != null) serializer.attribute("", "ref", self.ref.toString());
			
			if (self.axis != null) serializer.attribute("", "axis", self.axis.toString());
			
			if (self.ptType != null) serializer.attribute("", "ptType", self.ptType.toString());
			
			if (self.hideLastTrans != null) serializer.attribute("", "hideLastTrans", self.hideLastTrans.toString());
			
			if (self.st != null) serializer.attribute("", "st", self.st.toString());
			
			if (self.cnt != null) serializer.attribute("", "cnt", self.cnt.toString());
			
			if (self.step != null) serializer.attribute("", "step", self.step.toString());
			
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			System.err.println("CT_ForEach");
			System.err.println(ex);
			// Each nesting level catches, prints and wraps again. A failure three CT_ForEach
			// levels deep is therefore printed three times and reaches the caller as three nested
			// RuntimeExceptions.
			throw new RuntimeException(ex);
		}
	}
}
