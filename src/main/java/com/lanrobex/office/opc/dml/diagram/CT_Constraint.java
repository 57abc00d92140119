package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/// A Single Constraint for a Node.
@NotThreadSafe
public class CT_Constraint extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String type; // ST_ConstraintType. What dimension is to be constrained.

	@Nullable
	public String for2; // "self" Node To Be Constrained.

	@Nullable
	public String forName; // "" Name Within Node To Be Constrained

	@Nullable
	public String ptType; // "all" ptType of Node to be Constrained

	@Nullable
	public String refType; // "none" Dimension to Base Constraint Off Of

	@Nullable
	public String refFor; // "self" Node Within Which the Ref is Found

	@Nullable
	public String refForName; // "" Name of Node Within Which the Ref is Found

	@Nullable
	public String refPtType; // "all" ptType of Node Within Which Ref is Found

	@Nullable
	public String op; // "none" Relation of Constraint to Base Value

	@Nullable
	public Double val; // "0" Explicit Value of the Constraint.

	@Nullable
	public Double fact; // "1" Scalar Factor to Apply to Max.

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * type is not given a default and must be assigned before serialize, or the first attribute
	 * write throws.
	 */
	public CT_Constraint() {
		members = new LinkedList<OfficeElement>();
		for2 = ITypeFormatter.StringFormatter.valueOf("self");
		forName = ITypeFormatter.StringFormatter.valueOf("");
		ptType = ITypeFormatter.StringFormatter.valueOf("all");
		refType = ITypeFormatter.StringFormatter.valueOf("none");
		refFor = ITypeFormatter.StringFormatter.valueOf("self");
		refForName = ITypeFormatter.StringFormatter.valueOf("");
		refPtType = ITypeFormatter.StringFormatter.valueOf("all");
		op = ITypeFormatter.StringFormatter.valueOf("none");
		// val and fact are parsed from text, so they start as 0.0 and 1.0 as Double objects.
		val = ITypeFormatter.DoubleFormatter.valueOf("0");
		fact = ITypeFormatter.DoubleFormatter.valueOf("1");
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Only an extension list is accepted as a child.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_OfficeArtExtensionList.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_Constraint t = (CT_Constraint)obj;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
			// Attributes are written in field order, and every one is always written even when it
			// still holds its default. The Double values come out in Java's toString form, for
			// example "0.0" for val.
			serializer.attribute("", "type", t.type.toString());
			serializer.attribute("", "for", t.for2.toString());
			serializer.attribute("", "forName", t.forName.toString());
			serializer.attribute("", "ptType", t.ptType.toString());
			serializer.attribute("", "refType", t.refType.toString());
			serializer.attribute("", "refFor", t.refFor.toString());
			serializer.attribute("", "refForName", t.refForName.toString());
			serializer.attribute("", "refPtType", t.refPtType.toString());
			serializer.attribute("", "op", t.op.toString());
			serializer.attribute("", "val", t.val.toString());
			serializer.attribute("", "fact", t.fact.toString());


			// Children are written after all attributes, because a serializer cannot add
			// attributes once element content has started.
			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_Constraint");
			System.err.println(e);
		}
	}
}
