/*
 * Writes an element with one required ang attribute and its appended children. When a point child
 * is appended, appendMember also stores it in the public pos field, so it can be read directly
 * without scanning the member list.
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
public class CT_ConnectionSite extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_ConnectionSite() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
/**
 * Every member goes into the list. A CT_AdjPoint2D is also kept in pos, and appending two points
 * leaves pos on the second while both stay in the list.
 */
public void appendMember(OfficeElement member) { members.add(member);if (CT_AdjPoint2D.class.isInstance(member)) { pos = (CT_AdjPoint2D)member; } }
public boolean isValidateMember(OfficeElement member) { if (CT_AdjPoint2D.class.isInstance(member)) return true; return false; }
@Nonnull
public String ang;
/**
 * Offers read access only. serialize writes the point from the member list, so assigning pos
 * directly adds nothing to the output.
 */
public CT_AdjPoint2D pos;

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_ConnectionSite ss = (CT_ConnectionSite)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
    // A null ang throws here, after the start tag has already been written.
    serializer.attribute("", "ang", ss.ang.toString());
    
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    System.err.println("CT_ConnectionSite");
    System.err.println(e);
    // The exception is rethrown wrapped in a RuntimeException, so the caller sees the failure.
    throw new RuntimeException(e);
  }
}
}
