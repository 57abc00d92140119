/*
 * Models an element that carries no attributes. It still keeps a member list, which serialize
 * writes as children between the start tag and end tag in the fixed namespace.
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
public class CT_ComplementTransform extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_ComplementTransform() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
public void appendMember(OfficeElement member) { members.add(member); }
/**
 * Rejects every element. appendMember still adds whatever it is given, and serialize writes all of
 * those members.
 */
public boolean isValidateMember(OfficeElement member) { return false; }

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_ComplementTransform ss = (CT_ComplementTransform)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);

    
    // In the usual case the list is empty, so the output is an empty element named by propName.
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // Exceptions are printed and swallowed, so serialization continues for the caller.
    System.err.println("CT_ComplementTransform");
    System.err.println(e);
  }
}
}
