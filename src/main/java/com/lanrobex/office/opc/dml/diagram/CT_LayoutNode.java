/*
 * Models a layout node of a diagram definition: four string attributes and an ordered list of
 * children, which can include nested layout nodes, for-each steps and choose blocks. serialize
 * writes the start tag in the diagram namespace, then each non-null attribute in declaration
 * order, then each child through its own serialize, then the end tag, so a tree of nodes is
 * written by recursion. Any failure is printed and rethrown as a RuntimeException whose message is
 * the class name.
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
public class CT_LayoutNode extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * All four fields start with values from ITypeFormatter.StringFormatter; setting one to null
	 * omits its attribute.
	 */
	@Nullable public String name = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nullable public String styleLbl = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nullable public String chOrder = ITypeFormatter.StringFormatter.valueOf("b");
	
	@Nullable public String moveWith = ITypeFormatter.StringFormatter.valueOf("");	

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}	
	
	/**
	 * Accepts the same types as CT_ForEach plus CT_LayoutVariablePropertySet; isInstance admits
	 * subclasses and rejects null.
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
		} else if (CT_LayoutVariablePropertySet.class.isInstance(e)) {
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
			CT_LayoutNode self = (CT_LayoutNode) e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			if (self.name != null) serializer.attribute("", "name", self.name.toString());
			
			if (self.styleLbl != null) serializer.attribute("", "styleLbl", self.styleLbl.toString());
			
			if (self.chOrder != null) serializer.attribute("", "chOrder", self.chOrder.toString());
			
			if (self.moveWith != null) serializer.attribute("", "moveWith", self.moveWith.toString());
			
			// Children are written in the order they were appended, which becomes their order in
			// the XML.
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			System.err.println("CT_LayoutNode");
			System.err.println(ex);
			// Using the class name as the message lets a nested failure be traced layer by layer:
			// a failure inside a child CT_ForEach arrives as a RuntimeException from CT_LayoutNode
			// that wraps the one from CT_ForEach.
			throw new RuntimeException("CT_LayoutNode", ex);
		}
	}
}
