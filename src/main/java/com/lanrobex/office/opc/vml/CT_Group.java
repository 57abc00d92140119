/*
 * Models a VML group element, a container that can hold paths, fills, strokes, text, locks,
 * borders, client data and nested shapes or groups, plus a long set of string and number
 * attributes. appendMember records every child in insertion order in the private member list. It
 * also points the matching typed field at the child, so callers can reach a child by kind without
 * searching. serialize writes the start tag, then each non-null attribute field, then every
 * recorded child in insertion order through the child's own serialize, and finally the end tag.
 * serialize never reads the typed child fields; its output comes from the member list alone.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Diagram;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe 
public class CT_Group extends OfficeElement {
  private static final long serialVersionUID = -1L;
  /**
   * Each typed child field starts null and is set by appendMember to the most recently appended
   * child of that class. Appending a second child of the same class overwrites the field, but both
   * children stay in the member list and both are serialized.
   */
  @Nullable 
  public CT_Path ct_path;
  @Nullable 
  public CT_Formulas ct_formulas;
  @Nullable 
  public CT_Handles ct_handles;
  @Nullable 
  public CT_Fill ct_fill;
  @Nullable 
  public CT_Stroke ct_stroke;
  @Nullable 
  public CT_Shadow ct_shadow;
  @Nullable 
  public CT_Textbox ct_textbox;
  @Nullable 
  public CT_TextPath ct_textPath;
  @Nullable 
  public CT_ImageData ct_imageData;
  @Nullable 
  public CT_Skew ct_skew;
  @Nullable 
  public CT_Extrusion ct_extrusion;
  @Nullable 
  public CT_Callout ct_callout;
  @Nullable 
  public CT_Lock ct_lock;
  @Nullable 
  public CT_ClipPath ct_clipPath;
  @Nullable 
  public CT_SignatureLine ct_signatureLine;
  @Nullable 
  public CT_Wrap ct_wrap;
  @Nullable 
  public CT_AnchorLock ct_anchorLock;
  /**
   * The four border fields share the class CT_Border and are told apart only by the child's tag
   * name. That name must be exactly borderleft, bordertop, borderright or borderbottom; any other
   * tag name leaves all four fields unchanged.
   */
  @Nullable 
  public CT_Border ct_borderleft ;
  @Nullable 
  public CT_Border ct_bordertop;
  @Nullable 
  public CT_Border ct_borderright;
  @Nullable 
  public CT_Border ct_borderbottom;
  @Nullable 
  public CT_ClientData ct_clientData;
  @Nullable 
  public CT_Rel ct_rel;
  /**
   * A group may hold another group, so serialization recurses once for each level of nesting
   * through the member loop.
   */
  @Nullable 
  public CT_Group ct_group;
  @Nullable 
  public CT_Shape ct_shape;
  @Nullable 
  public CT_Shapetype ct_shapetype;
  @Nullable 
  public CT_Arc ct_arc;
  @Nullable 
  public CT_Curve ct_curve;
  @Nullable 
  public CT_Image ct_image;
  @Nullable 
  public CT_Line ct_line;
  @Nullable 
  public CT_Oval ct_oval;
  @Nullable 
  public CT_PolyLine ct_polyline;
  @Nullable 
  public CT_Rect ct_rect;
  @Nullable 
  public CT_RoundRect ct_roundrect;
  @Nullable 
  public CT_Diagram ct_diagram;
  /**
   * Attribute fields below are written by serialize only when non-null, as the string form of the
   * value. An empty string is still written, as an attribute with an empty value.
   */
  @Nullable 
  public String id ;
  @Nullable 
  public String style;
  @Nullable 
  public String href;
  @Nullable 
  public String target;
  /**
   * Named class2 because class is a reserved word in Java; serialize writes it under the attribute
   * name class.
   */
  @Nullable 
  public String class2;
  @Nullable 
  public String title;
  @Nullable 
  public String alt;
  @Nullable 
  public String coordsize;
  @Nullable 
  public String coordorigin;
  @Nullable 
  public String wrapcoords;
  @Nullable 
  public String print;
  @Nullable 
  public String spid ;
  @Nullable 
  public String oned ;
  /**
   * BigInteger attributes are written with toString, i.e. plain decimal digits, so 12 becomes
   * "12".
   */
  @Nullable 
  public BigInteger regroupid;
  @Nullable 
  public String doubleclicknotify ;
  @Nullable 
  public String button;
  @Nullable 
  public String userhidden ;
  @Nullable 
  public String bullet;
  @Nullable 
  public String hr;
  @Nullable 
  public String hrstd;
  @Nullable 
  public String hrnoshade;
  /**
   * Written through Float.toString, so 50f appears as "50.0" and 12.5f as "12.5".
   */
  @Nullable 
  public Float hrpct ;
  /**
   * Starts with whatever ITypeFormatter.StringFormatter.valueOf returns for left, not null like
   * most attribute fields. As long as that value is non-null, the hralign attribute is written
   * even when no caller assigns it. Set the field to null to leave the attribute out.
   */
  @Nullable 
  public String hralign  = ITypeFormatter.StringFormatter.valueOf("left");
  @Nullable 
  public String allowincell ;
  @Nullable 
  public String allowoverlap;
  @Nullable 
  public String userdrawn;
  @Nullable 
  public String bordertopcolor;
  @Nullable 
  public String borderleftcolor;
  @Nullable 
  public String borderbottomcolor;
  @Nullable 
  public String borderrightcolor;
  @Nullable 
  public BigInteger dgmlayout;
  @Nullable 
  public BigInteger dgmnodekind;  
  @Nullable 
  public BigInteger dgmlayoutmru;
  /**
   * Preset from custom in the same way as hralign, so insetmode is written unless the field is set
   * to null.
   */
  @Nullable 
  public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
  @Nullable 
  public String filled;
  @Nullable 
  public String fillcolor;
  @Nullable 
  public String gfxdata ;
  @Nullable 
  public String editas;
  @Nullable 
  public String tableproperties;
  @Nullable 
  public String tablelimits;
  /**
   * Every appended child, in insertion order, including any class that appendMember does not
   * match. It is the only source of children for serialize.
   */
  @Nonnull 
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  /**
   * Returns an iterator over the live list, not a copy. Appending while iterating makes the
   * LinkedList iterator throw ConcurrentModificationException on its next step. Removing through
   * the iterator drops the child from output but leaves any typed field still pointing at it.
   */
  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }
  /**
   * Does not consult isValidateMember, so callers that want only known children must check first.
   * The class tests run in order and the first match wins, so at most one typed field changes per
   * call.
   */
  public void appendMember(OfficeElement member) {
    members.add(member);
    if (CT_Path.class.isInstance(member)) {
      ct_path = (CT_Path)member;
    } else  if (CT_Formulas.class.isInstance(member)) {
      // Returning here has the same effect as falling out of the chain, since no code follows it.
      ct_formulas = (CT_Formulas)member;
      return;
    } else if (CT_Handles.class.isInstance(member)) {
      ct_handles = (CT_Handles)member;
    } else if (CT_Fill.class.isInstance(member)) {
      ct_fill = (CT_Fill)member;
    } else if (CT_Stroke.class.isInstance(member)) {
      ct_stroke = (CT_Stroke)member;
    }else if (CT_Shadow.class.isInstance(member)) {
      ct_shadow = (CT_Shadow)member;
    }else if (CT_Textbox.class.isInstance(member)) {
      ct_textbox = (CT_Textbox)member;
    }else if (CT_TextPath.class.isInstance(member)) {
      ct_textPath = (CT_TextPath)member;
    }else if (CT_ImageData.class.isInstance(member)) {
      ct_imageData = (CT_ImageData)member;
    }else if (CT_Skew.class.isInstance(member)) {
      ct_skew = (CT_Skew)member;
    }else if (CT_Extrusion.class.isInstance(member)) {
      ct_extrusion = (CT_Extrusion)member;
    }else if (CT_Callout.class.isInstance(member)) {
      ct_callout = (CT_Callout)member;
    }else if (CT_Lock.class.isInstance(member)) {
      ct_lock = (CT_Lock)member;
    }else if (CT_ClipPath.class.isInstance(member)) {
      ct_clipPath = (CT_ClipPath)member;
    }else if (CT_SignatureLine.class.isInstance(member)) {
      ct_signatureLine = (CT_SignatureLine)member;
    }else if (CT_Wrap.class.isInstance(member)) {
      ct_wrap = (CT_Wrap)member;
    }else if (CT_AnchorLock.class.isInstance(member)) {
      ct_anchorLock = (CT_AnchorLock)member;
    }else if (CT_Border.class.isInstance(member)) {
       // Routed by tag name rather than class, because all four border children share CT_Border.
       // getTagName is called again for each comparison.
       CT_Border member2 = (CT_Border)member;
       // compareTo returning 0 means exact, case-sensitive equality, so a tag named BorderLeft
       // would not match.
       if (member2.getTagName().compareTo("borderleft") == 0) {
       ct_borderleft = member2;
       }else if (member2.getTagName().compareTo("bordertop") == 0) {
         ct_bordertop = member2;
       }else if (member2.getTagName().compareTo("borderright") == 0) {
         ct_borderright = member2;
       }else if (member2.getTagName().compareTo("borderbottom") == 0) {
         ct_borderbottom = member2;
    }
    }else if (CT_ClientData.class.isInstance(member)) {
      ct_clientData = (CT_ClientData)member;
    }else if (CT_Rel.class.isInstance(member)) {
      ct_rel = (CT_Rel)member;
    }else if (CT_Group.class.isInstance(member)) {
      ct_group = (CT_Group)member;
    }else if (CT_Shape.class.isInstance(member)) {
      ct_shape = (CT_Shape)member;
    }else if (CT_Shapetype.class.isInstance(member)) {
      ct_shapetype = (CT_Shapetype)member;
    }else if (CT_Arc.class.isInstance(member)) {
      ct_arc = (CT_Arc)member;
    }else if (CT_Curve.class.isInstance(member)) {
      ct_curve = (CT_Curve)member;
    }else if (CT_Image.class.isInstance(member)) {
      ct_image = (CT_Image)member;
    }else if (CT_Line.class.isInstance(member)) {
      ct_line = (CT_Line)member;
    }else if (CT_Oval.class.isInstance(member)) {
      ct_oval = (CT_Oval)member;
    }else if (CT_PolyLine.class.isInstance(member)) {
      ct_polyline = (CT_PolyLine)member;
    }else if (CT_Rect.class.isInstance(member)) {
      ct_rect = (CT_Rect)member;
    }else if (CT_RoundRect.class.isInstance(member)) {
      ct_roundrect = (CT_RoundRect)member;
    }else if (CT_Diagram.class.isInstance(member)) {
      ct_diagram = (CT_Diagram)member;
    }
    
  }
  /**
   * Accepts a child that is an instance, or a subclass instance, of any class appendMember
   * handles, because isInstance is used. Any other element, and null, gives false.
   */
  public boolean isValidateMember(OfficeElement member) {
    if (CT_Path.class.isInstance(member)) {
      return true;
    }
    if (CT_Formulas.class.isInstance(member)) {
      return true;
    }
    if (CT_Handles.class.isInstance(member)) {
      return true;
    }
    if (CT_Fill.class.isInstance(member)) {
      return true;
    }
    if (CT_Stroke.class.isInstance(member)) {
      return true;
    }
    if (CT_Shadow.class.isInstance(member)) {
      return true;
    }
    if (CT_Textbox.class.isInstance(member)) {
      return true;
    }
    if (CT_TextPath.class.isInstance(member)) {
      return true;
    }
    if (CT_ImageData.class.isInstance(member)) {
      return true;
    }
    if (CT_Skew.class.isInstance(member)) {
      return true;
    }
    if (CT_Extrusion.class.isInstance(member)) {
      return true;
    }
    if (CT_Callout.class.isInstance(member)) {
      return true;
    }
    if (CT_Lock.class.isInstance(member)) {
      return true;
    }
    if (CT_ClipPath.class.isInstance(member)) {
      return true;
    }
    if (CT_SignatureLine.class.isInstance(member)) {
      return true;
    }
    if (CT_Wrap.class.isInstance(member)) {
      return true;
    }
    if (CT_AnchorLock.class.isInstance(member)) {
      return true;
    }
    if (CT_Border.class.isInstance(member)) {
      return true;
    }
    if (CT_Border.class.isInstance(member)) {
      return true;
    }
    if (CT_Border.class.isInstance(member)) {
      return true;
    }
    if (CT_Border.class.isInstance(member)) {
      return true;
    }
    if (CT_ClientData.class.isInstance(member)) {
      return true;
    }
    if (CT_Rel.class.isInstance(member)) {
      return true;
    }
    if (CT_Group.class.isInstance(member)) {
      return true;
    }
    if (CT_Shape.class.isInstance(member)) {
      return true;
    }
    if (CT_Shapetype.class.isInstance(member)) {
      return true;
    }
    if (CT_Arc.class.isInstance(member)) {
      return true;
    }
    if (CT_Curve.class.isInstance(member)) {
      return true;
    }
    if (CT_Image.class.isInstance(member)) {
      return true;
    }
    if (CT_Line.class.isInstance(member)) {
      return true;
    }
    if (CT_Oval.class.isInstance(member)) {
      return true;
    }
    if (CT_PolyLine.class.isInstance(member)) {
      return true;
    }
    if (CT_Rect.class.isInstance(member)) {
      return true;
    }
    if (CT_RoundRect.class.isInstance(member)) {
      return true;
    }
    if (CT_Diagram.class.isInstance(member)) {
      return true;
    }
    return false;
  }
  /**
   * Writes the element passed as item, not necessarily this one, and item must be a CT_Group or
   * the cast fails. Attributes are emitted before any child because XmlSerializer accepts
   * attributes only while the start tag is still open.
   */
  public void serialize(OfficeElement item, XmlSerializer s, String tagname) {
    try {
      CT_Group ele = (CT_Group)item;
  
      // The tag name comes from the caller, so the same object can be written under any name in
      // the VML namespace.
      s.startTag("urn:schemas-microsoft-com:vml", tagname);
      // Plain VML attributes go in the empty namespace. The office-specific ones below use the
      // office namespace URI. A field left null (unset) is left out.
      if (ele.id != null) s.attribute("" , "id" , ele.id.toString());
      if (ele.style != null) s.attribute("" , "style" , ele.style.toString());
      if (ele.href != null) s.attribute("" , "href" , ele.href.toString());
      if (ele.target != null) s.attribute("" , "target" , ele.target.toString());
      if (ele.class2 != null) s.attribute("" , "class" , ele.class2.toString());
      if (ele.title != null) s.attribute("" , "title" , ele.title.toString());
      if (ele.alt != null) s.attribute("" , "alt" , ele.alt.toString());
      if (ele.coordsize != null) s.attribute("" , "coordsize" , ele.coordsize.toString());
      if (ele.coordorigin != null) s.attribute("" , "coordorigin" , ele.coordorigin.toString());
      if (ele.wrapcoords != null) s.attribute("" , "wrapcoords" , ele.wrapcoords.toString());
      if (ele.print != null) s.attribute("" , "print" , ele.print.toString());
      
      if (ele.spid != null) s.attribute("urn:schemas-microsoft-com:office:office", "spid" , ele.spid.toString());
      if (ele.oned != null) s.attribute("urn:schemas-microsoft-com:office:office", "oned" , ele.oned.toString());
      // Written in decimal via BigInteger.toString, as are dgmlayout, dgmnodekind and dgmlayoutmru
      // below.
      if (ele.regroupid != null) s.attribute("urn:schemas-microsoft-com:office:office", "regroupid" , ele.regroupid.toString());
      if (ele.doubleclicknotify != null) s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify" , ele.doubleclicknotify.toString());
      if (ele.button != null) s.attribute("urn:schemas-microsoft-com:office:office", "button" , ele.button.toString());
      if (ele.userhidden != null) s.attribute("urn:schemas-microsoft-com:office:office", "userhidden" , ele.userhidden.toString());
      if (ele.bullet != null) s.attribute("urn:schemas-microsoft-com:office:office", "bullet" , ele.bullet.toString());
      if (ele.hr != null) s.attribute("urn:schemas-microsoft-com:office:office", "hr" , ele.hr.toString());
      if (ele.hrstd != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrstd" , ele.hrstd.toString());
      if (ele.hrnoshade != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade" , ele.hrnoshade.toString());
      if (ele.hrpct != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrpct" , ele.hrpct.toString());
      if (ele.hralign != null) s.attribute("urn:schemas-microsoft-com:office:office", "hralign" , ele.hralign.toString());
      if (ele.allowincell != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowincell" , ele.allowincell.toString());
      if (ele.allowoverlap != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap" , ele.allowoverlap.toString());
      if (ele.userdrawn != null) s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn" , ele.userdrawn.toString());
      if (ele.bordertopcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor" , ele.bordertopcolor.toString());
      if (ele.borderleftcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor" , ele.borderleftcolor.toString());
      if (ele.borderbottomcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor" , ele.borderbottomcolor.toString());
      if (ele.borderrightcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor" , ele.borderrightcolor.toString());
      if (ele.dgmlayout != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout" , ele.dgmlayout.toString());
      if (ele.dgmnodekind != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind" , ele.dgmnodekind.toString());
      if (ele.dgmlayoutmru != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru" , ele.dgmlayoutmru.toString());
      if (ele.insetmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "insetmode" , ele.insetmode.toString());
      // Unlike the attributes around them, filled, fillcolor and editas are written in the empty
      // namespace.
      if (ele.filled != null) s.attribute("" , "filled" , ele.filled.toString());
      if (ele.fillcolor != null) s.attribute("" , "fillcolor" , ele.fillcolor.toString());
      if (ele.editas != null) s.attribute("" , "editas" , ele.editas.toString());
      if (ele.tableproperties != null) s.attribute("urn:schemas-microsoft-com:office:office", "tableproperties" , ele.tableproperties.toString());
      if (ele.tablelimits != null) s.attribute("urn:schemas-microsoft-com:office:office", "tablelimits" , ele.tablelimits.toString());
      
      // Children are written in the order they were appended, each under its own getTagName. A
      // nested group or shape therefore writes its whole subtree before the next sibling starts.
      for(Iterator<OfficeElement> it = ele.getMembers(); it.hasNext(); ) {
        OfficeElement obj = it.next();
        obj.serialize(obj,s,obj.getTagName());
      }
      
      s.endTag("urn:schemas-microsoft-com:vml", tagname);
    }catch (Exception e){
      System.err.println("CT_Group" );
      System.err.println(e);
      
    }
  }
}
