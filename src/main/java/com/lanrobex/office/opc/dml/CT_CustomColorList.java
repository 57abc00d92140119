/*
 * Collects custom colors under one list element. Each appended custom color is stored both in the
 * member list, which serialize writes, and in the typed custColors list for direct reading.
 * serialize writes only the member list, between a start tag and an end tag in the fixed
 * namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomColorList extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
/**
 * custColors must be created here, because appendMember adds to it without a null check.
 */
public CT_CustomColorList() { super();members = new LinkedList<OfficeElement>();custColors = new ArrayList<CT_CustomColor>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
/**
 * Both lists keep append order. Adding three custom colors gives both lists three entries in the
 * same order, while other element types go only into members.
 */
public void appendMember(OfficeElement member) { members.add(member);if (CT_CustomColor.class.isInstance(member)) { custColors.add((CT_CustomColor)member); } }
public boolean isValidateMember(OfficeElement member) { if (CT_CustomColor.class.isInstance(member)) return true; return false; }
/**
 * A public view only. Elements added or removed here are not serialized, since serialize iterates
 * members.
 */
public java.util.List<CT_CustomColor> custColors;

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_CustomColorList ss = (CT_CustomColorList)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);

    
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // Any exception is printed and suppressed, so the caller is not told about the failure.
    System.err.println("CT_CustomColorList");
    System.err.println(e);
  }
}
}
