/*
 * Stores an ordered list of child elements and writes them out as one XML element. serialize opens
 * a tag in the fixed namespace, has each appended child write itself under its own tag name, then
 * closes the tag.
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
public class CT_ColorSchemeAndMapping extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_ColorSchemeAndMapping() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
public void appendMember(OfficeElement member) { members.add(member); }
/**
 * Accepts only color scheme and color mapping elements. appendMember never calls this check, so
 * any element can still be appended and will be written.
 */
public boolean isValidateMember(OfficeElement member) { if (CT_ColorScheme.class.isInstance(member)) return true; if (CT_ColorMapping.class.isInstance(member)) return true; return false; }

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    // The element written is the object argument, not this. Passing any other type throws a
    // ClassCastException, which the catch below absorbs.
    CT_ColorSchemeAndMapping ss = (CT_ColorSchemeAndMapping)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);

    
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // Any failure is only printed to standard error and is not rethrown, so the caller cannot tell
    // whether the end tag was written.
    System.err.println("CT_ColorSchemeAndMapping");
    System.err.println(e);
  }
}
}
