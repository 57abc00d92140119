/*
 * Represents a set of ten boolean lock flags written as attributes, plus optional children such as
 * an extension list. Each flag starts with the value the boolean formatter parses from "false".
 * serialize writes every flag in a fixed order and then the appended children. A failure is
 * rethrown to the caller.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConnectorLocking extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_ConnectorLocking() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
/**
 * The last appended extension list is kept in extLst, and every appended element also stays in
 * members. Appending two extension lists writes both, while extLst points to the second.
 */
public void appendMember(OfficeElement member) { members.add(member);if (CT_OfficeArtExtensionList.class.isInstance(member)) { extLst = (CT_OfficeArtExtensionList)member; } }
public boolean isValidateMember(OfficeElement member) { if (CT_OfficeArtExtensionList.class.isInstance(member)) return true; return false; }
/**
 * Offers read access only. The output comes from the member list, not from this field.
 */
public CT_OfficeArtExtensionList extLst;
/**
 * Every flag in this group is marked nullable, but serialize calls toString on each one, so a null
 * flag makes writing fail.
 */
@Nullable
public Boolean noGrp = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noSelect = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noRot = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noChangeAspect = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noMove = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noResize = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noEditPoints = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noAdjustHandles = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noChangeArrowheads = ITypeFormatter.BooleanFormatter.valueOf("false");
@Nullable
public Boolean noChangeShapeType = ITypeFormatter.BooleanFormatter.valueOf("false");

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_ConnectorLocking ss = (CT_ConnectorLocking)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
    // All ten flags are written unconditionally, including those still at their default. Each
    // attribute therefore always appears, in this fixed order.
    serializer.attribute("", "noGrp", ss.noGrp.toString());
    serializer.attribute("", "noSelect", ss.noSelect.toString());
    serializer.attribute("", "noRot", ss.noRot.toString());
    serializer.attribute("", "noChangeAspect", ss.noChangeAspect.toString());
    serializer.attribute("", "noMove", ss.noMove.toString());
    serializer.attribute("", "noResize", ss.noResize.toString());
    serializer.attribute("", "noEditPoints", ss.noEditPoints.toString());
    serializer.attribute("", "noAdjustHandles", ss.noAdjustHandles.toString());
    serializer.attribute("", "noChangeArrowheads", ss.noChangeArrowheads.toString());
    serializer.attribute("", "noChangeShapeType", ss.noChangeShapeType.toString());
    
    // Children follow the attributes because the serializer requires every attribute to be added
    // before any child content.
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    System.err.println("CT_ConnectorLocking");
    System.err.println(e);
    // A null flag or a wrong object type fails here. The exception is wrapped in a
    // RuntimeException and rethrown, and the start tag may already be in the output.
    throw new RuntimeException(e);
  }
}
}
