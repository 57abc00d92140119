/*
 * Collects handle children for a VML handles container and writes them out. appendMember keeps
 * every child in the private member list and copies each CT_H into ct_h. serialize flushes, opens
 * the tag, has each stored child write itself, then closes the tag, printing and swallowing any
 * exception.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe 
public class CT_Handles extends OfficeElement {
  private static final long serialVersionUID = -1L;
  @Nonnull 
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  /**
   * Only the CT_H children, in append order; only appendMember keeps this list in step with the
   * member list.
   */
  public List<CT_H> ct_h = new ArrayList<CT_H>();
  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }
  /**
   * Accepts any element without checking isValidateMember, but only CT_H instances reach ct_h.
   */
  public void appendMember(OfficeElement member) {
    members.add(member);
    if (CT_H.class.isInstance(member)) {
      ct_h.add((CT_H)member);
    } 
  }
  public boolean isValidateMember(OfficeElement member) {
    if (CT_H.class.isInstance(member)) {
      return true;
    }
    return false;
  }
  public void serialize(OfficeElement item, XmlSerializer s, String tagname) {
    try{
      CT_Handles ele = (CT_Handles)item;
  
      s.flush();
      s.startTag("urn:schemas-microsoft-com:vml", tagname);
      for(Iterator<OfficeElement> it = ele.getMembers(); it.hasNext(); ) {
        OfficeElement obj = it.next();
        obj.serialize(obj,s,obj.getTagName());
      }
      s.endTag("urn:schemas-microsoft-com:vml", tagname);
    }  catch (Exception e){
      System.err.println("CT_Handles" );
      System.err.println(e);
    }
  }
}
