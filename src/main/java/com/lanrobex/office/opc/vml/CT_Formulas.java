/*
 * Holds the ordered children of a VML formulas container and writes them back out as XML.
 * appendMember stores every element in the private member list and also copies each CT_F into
 * ct_fs. serialize opens a VML-namespace tag, has each stored child write itself under its own tag
 * name, and then closes the tag.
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
public class CT_Formulas extends OfficeElement {
  private static final long serialVersionUID = -1L;
  @Nonnull 
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  /**
   * Holds only the CT_F children, in append order. Only appendMember keeps this list in step with
   * the member list.
   */
  public java.util.List<CT_F> ct_fs = new ArrayList<CT_F>();
  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }
  public void appendMember(OfficeElement member) {
    members.add(member);
    if (CT_F.class.isInstance(member)) {
      ct_fs.add((CT_F)member);
      return;
    }
  }
  public boolean isValidateMember(OfficeElement member) {
    if (CT_F.class.isInstance(member)) {
      return true;
    }
    return false;
  }
  /**
   * Writes the element passed as item, not necessarily this one, and item must be a CT_Formulas.
   * Any exception is printed to standard error and not rethrown, so the end tag may then be
   * missing.
   */
  public void serialize(OfficeElement item, XmlSerializer s, String tagname) {
    try{
      CT_Formulas ele = (CT_Formulas)item;
  
      s.flush();
      s.startTag("urn:schemas-microsoft-com:vml", tagname);
      for(Iterator<OfficeElement> it = ele.getMembers(); it.hasNext(); ) {
        OfficeElement obj = it.next();
        obj.serialize(obj,s,obj.getTagName());
      }
      s.endTag("urn:schemas-microsoft-com:vml", tagname);
    }  catch (Exception e){
      System.err.println("CT_Formulas" );
      System.err.println(e);
    }
  }
}
