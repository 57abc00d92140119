/*
 * Keeps the children of a list element in two places. The generic member list drives
 * serialization, and the typed cxn list collects only connection sites for direct access.
 * appendMember fills both lists, and serialize reads only the member list.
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
public class CT_ConnectionSiteList extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
/**
 * Both lists must exist before the first append, since appendMember writes to each of them.
 */
public CT_ConnectionSiteList() { super();members = new LinkedList<OfficeElement>();cxn = new ArrayList<CT_ConnectionSite>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
/**
 * Appending two connection sites leaves both lists with 2 entries. Any other element goes only
 * into members.
 */
public void appendMember(OfficeElement member) { members.add(member);if (CT_ConnectionSite.class.isInstance(member)) { cxn.add((CT_ConnectionSite)member); } }
public boolean isValidateMember(OfficeElement member) { if (CT_ConnectionSite.class.isInstance(member)) return true; return false; }
/**
 * This list is public and only mirrors what was appended. Changing it directly does not alter the
 * output, because serialize iterates members.
 */
public java.util.List<CT_ConnectionSite> cxn;

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_ConnectionSiteList ss = (CT_ConnectionSiteList)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);

    
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // A failure is printed and swallowed, so the caller is not told.
    System.err.println("CT_ConnectionSiteList");
    System.err.println(e);
  }
}
}
