/*
 * Wraps a sequence of child elements in one XML element. The children are appended in order, and
 * serialize writes them between a start tag and an end tag in the fixed namespace.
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
public class CT_ColorSchemeList extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_ColorSchemeList() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
public void appendMember(OfficeElement member) { members.add(member); }
/**
 * Only scheme-and-mapping elements pass this check. appendMember adds members without consulting
 * it, so the caller must filter.
 */
public boolean isValidateMember(OfficeElement member) { if (CT_ColorSchemeAndMapping.class.isInstance(member)) return true; return false; }

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_ColorSchemeList ss = (CT_ColorSchemeList)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);

    
    Iterator<OfficeElement> iter = ss.getMembers();
    // Children are written in append order, each under the name from its getTagName. An empty list
    // produces a start tag followed directly by an end tag.
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // Errors are reported to standard error and then dropped rather than propagated.
    System.err.println("CT_ColorSchemeList");
    System.err.println(e);
  }
}
}
