/*
 * Carries the attributes of one VML handle element and writes them as a tag in the VML namespace.
 * Each of the nine string fields is copied to an attribute of the same name when non-null, except
 * switch2, which is written as switch. Any appended children are then serialized in order before
 * the end tag. isValidateMember rejects every element, yet appendMember stores whatever it is
 * given, and serialize writes those children too.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe 
public class CT_H extends OfficeElement {
  private static final long serialVersionUID = -1L;
  @Nullable 
  public String position;
  @Nullable 
  public String polar;
  @Nullable 
  public String map ;
  @Nullable 
  public String invx;
  @Nullable 
  public String invy;
  /**
   * Named switch2 because switch is a Java keyword; it is written under the attribute name switch.
   */
  @Nullable 
  public String switch2 ;
  @Nullable 
  public String xrange ;
  @Nullable 
  public String yrange ;
  @Nullable 
  public String radiusrange ;
  @Nonnull 
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }
  public void appendMember(OfficeElement member) {
     members.add(member);
   }
  /**
   * Always false, so a caller that checks before appending never adds children to a handle.
   */
  public boolean isValidateMember(OfficeElement member) {
    return false;
  }
  /**
   * Flushes earlier output, then writes the attributes before the child loop, because attributes
   * are accepted only while the start tag is open. Exceptions are printed to standard error and
   * swallowed, which leaves the end tag unwritten.
   */
  public void serialize(OfficeElement item, XmlSerializer s, String tagname) {
    try{
      CT_H ele = (CT_H)item;
        
      s.flush();
      s.startTag("urn:schemas-microsoft-com:vml", tagname);
      if (ele.position != null)
        s.attribute("" , "position" , ele.position.toString());
      if (ele.polar != null) 
        s.attribute("" , "polar" , ele.polar.toString());
      if (ele.map != null)
        s.attribute("" , "map" , ele.map.toString());
      if (ele.invx != null)
        s.attribute("" , "invx" , ele.invx.toString());
      if (ele.invy != null)
        s.attribute("" , "invy" , ele.invy.toString());
      if (ele.switch2 != null) 
          s.attribute("" , "switch" , ele.switch2.toString());
      if (ele.xrange != null) 
        s.attribute("" , "xrange" , ele.xrange.toString());
      if (ele.yrange != null) 
          s.attribute("" , "yrange" , ele.yrange.toString());
      if (ele.radiusrange != null)
        s.attribute("" , "radiusrange" , ele.radiusrange.toString());
  
      for(Iterator<OfficeElement> it = ele.getMembers(); it.hasNext(); ) {
        OfficeElement obj = it.next();
        obj.serialize(obj,s,obj.getTagName());
      }
      s.endTag("urn:schemas-microsoft-com:vml", tagname);
    }catch (Exception e){
      System.err.println("CT_H" );
      System.err.println(e);
    }
  }
}
