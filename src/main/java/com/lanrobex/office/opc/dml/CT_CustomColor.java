/*
 * Describes a custom color with an optional name attribute and one or more color children. As each
 * child is appended, it is also recorded in a typed field chosen by its class. serialize writes
 * the name when it is not null, then every appended child in order. Errors are printed and
 * dropped.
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
public class CT_CustomColor extends OfficeElement {
private static final long serialVersionUID = -1L;
@Nonnull
private List<OfficeElement> members;
public CT_CustomColor() { super();members = new LinkedList<OfficeElement>(); }
public Iterator<OfficeElement> getMembers() { return members.iterator(); }
/**
 * The first matching check wins, in the order scRgb, sRgb, hsl, system, scheme, preset, so each
 * member sets at most one field. Appending two sRgb colors writes both, but srgbClr refers only to
 * the second.
 */
public void appendMember(OfficeElement member) { members.add(member);if (CT_ScRgbColor.class.isInstance(member)) { scrgbClr = (CT_ScRgbColor)member; } else if (CT_SRgbColor.class.isInstance(member)) { srgbClr = (CT_SRgbColor)member; } else if (CT_HslColor.class.isInstance(member)) { hslClr = (CT_HslColor)member; } else if (CT_SystemColor.class.isInstance(member)) { sysClr = (CT_SystemColor)member; } else if (CT_SchemeColor.class.isInstance(member)) { schemeClr = (CT_SchemeColor)member; } else if (CT_PresetColor.class.isInstance(member)) { prstClr = (CT_PresetColor)member; } }
/**
 * Six color kinds are accepted. appendMember ignores this result and adds any element.
 */
public boolean isValidateMember(OfficeElement member) { if (CT_ScRgbColor.class.isInstance(member)) return true; if (CT_SRgbColor.class.isInstance(member)) return true; if (CT_HslColor.class.isInstance(member)) return true; if (CT_SystemColor.class.isInstance(member)) return true; if (CT_SchemeColor.class.isInstance(member)) return true; if (CT_PresetColor.class.isInstance(member)) return true; return false; }
/**
 * Each typed field stays null until a member of its class is appended. The fields offer read
 * access only, and assigning one directly does not change the output.
 */
public CT_ScRgbColor scrgbClr;
public CT_SRgbColor srgbClr;
public CT_HslColor hslClr;
public CT_SystemColor sysClr;
public CT_SchemeColor schemeClr;
public CT_PresetColor prstClr;
/**
 * Defaults to an empty string, so the name attribute is written even if it is never set; a null
 * value omits the attribute.
 */
@Nullable
public String name = ITypeFormatter.StringFormatter.valueOf("");

@Override
public void serialize(OfficeElement object, XmlSerializer serializer, String propName)
{
  try {
    CT_CustomColor ss = (CT_CustomColor)object;
    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
    // This null check lets name be optional, unlike the required attributes in sibling types,
    // which are written unconditionally.
    if (ss.name != null) serializer.attribute("", "name", ss.name.toString());
    
    // Color children are written in append order, regardless of which typed fields they were
    // recorded in.
    Iterator<OfficeElement> iter = ss.getMembers();
    while(iter.hasNext()){
    	OfficeElement member = iter.next();
        member.serialize(member,serializer,member.getTagName());
    }

    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",propName);
  } catch (Exception e) {
    // Exceptions are logged to standard error and not rethrown.
    System.err.println("CT_CustomColor");
    System.err.println(e);
  }
}
}
