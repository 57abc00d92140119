/*
 * Writes an element that carries two numeric attributes, id and idx, followed by any appended
 * children. Unlike several sibling element types, a failure during writing is rethrown to the
 * caller instead of being silently dropped.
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
public class CT_Connection extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_Connection() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
public void appendMember(OfficeElement member) { members.add(member); }
/**
 * Rejects every element, but appendMember does not check it.
 */
public boolean isValidateMember(OfficeElement member) { return false; }
/**
 * Must be set before serialize is called, because its toString runs unconditionally.
 */
@Nonnull
public Long id;
@Nonnull
public Long idx;

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_Connection ss = (CT_Connection)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
    // The attributes must be emitted after startTag and before any child content, or the
    // serializer cannot attach them to this element.
    serializer.attribute("", "id", ss.id.toString());
    serializer.attribute("", "idx", ss.idx.toString());
    
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    System.err.println("CT_Connection");
    System.err.println(e);
    // A null id or idx produces a NullPointerException, which ends up here. It is wrapped in an
    // IllegalStateException, so the caller sees the failure.
    throw new IllegalStateException("CT_Connection", e);
  }
}
}
