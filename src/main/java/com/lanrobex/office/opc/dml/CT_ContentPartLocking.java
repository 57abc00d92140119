/*
 * Carries the same ten lock flags as attributes, plus any appended children, and writes them as
 * one element. Unlike the connector locking type, it keeps no typed field for an extension list,
 * so children are reachable only through getMembers. Errors during writing are printed and not
 * rethrown.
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
public class CT_ContentPartLocking extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_ContentPartLocking() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
/**
 * No typed field is filled here. Every element goes only into the member list.
 */
public void appendMember(OfficeElement member) { members.add(member); }
/**
 * Accepts only extension lists. appendMember does not use this result.
 */
public boolean isValidateMember(OfficeElement member) { if (CT_OfficeArtExtensionList.class.isInstance(member)) return true; return false; }
/**
 * Each flag is initialised through the boolean formatter from "false". A flag set to null later
 * makes serialize fail with a NullPointerException.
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
    CT_ContentPartLocking ss = (CT_ContentPartLocking)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
    // The order of these calls fixes the attribute order in the output. Every flag is written even
    // when unchanged.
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
    
    // Children are written after all attributes, each under the tag name it reports itself.
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // A null flag stops writing partway, after the start tag and possibly some attributes. The
    // error is printed and swallowed, so the caller keeps a partial element with no exception
    // raised.
    System.err.println("CT_ContentPartLocking");
    System.err.println(e);
  }
}
}
