/*
 * Represents an Office-namespace VML element with fourteen optional string attributes and an
 * ordered list of child elements. Callers set the fields directly, and appendMember adds children
 * that serialize later writes in insertion order. serialize flushes, opens the tag, writes each
 * non-null attribute as it is, has each child write itself, and closes the tag. Any exception goes
 * to standard error and is not rethrown.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Callout extends OfficeElement{

	private static final long serialVersionUID = -1L;
	/**
	 * ext is the only attribute written in the VML namespace; the other thirteen are unqualified.
	 */
	@Nullable
public java.lang.String ext;
	/**
	 * Every attribute is kept as a raw string and written unchanged, so no value format is checked
	 * here.
	 */
	@Nullable
public java.lang.String on;
	@Nullable
public java.lang.String type;
	@Nullable
public java.lang.String gap;
	@Nullable
public java.lang.String angle;
	@Nullable
public java.lang.String dropauto;
	@Nullable
public java.lang.String drop;
	@Nullable
public java.lang.String distance;
	@Nullable
public java.lang.String lengthspecified;
	@Nullable
public java.lang.String length;
	@Nullable
public java.lang.String accentbar;
	@Nullable
public java.lang.String textborder;
	@Nullable
public java.lang.String minusx;
	@Nullable
public java.lang.String minusy;
	/**
	 * The constructor always creates this list. getMembers exposes it through an iterator, and
	 * serialize writes it after the attributes.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_Callout()
	{
		members = new LinkedList<OfficeElement>(); 
	}
public Iterator<OfficeElement> getMembers() {
	return members.iterator();
}
public void appendMember(OfficeElement elem) {
	members.add(elem);
}
public boolean isValidateMember(OfficeElement elem) {
	// A null argument throws NullPointerException at getClass. Any other argument yields false,
	// because no child type is listed.
	Class<? extends OfficeElement> elemClass = elem.getClass();

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             // If elem is not a CT_Callout, the cast throws before any output, and the catch
             // reports it.
             CT_Callout e = (CT_Callout) elem;
             s.flush();
             s.startTag("urn:schemas-microsoft-com:office:office", name);
             // Attributes are written in field order, and only those that are non-null. For
             // example, with only type and gap set, the tag carries type and then gap and nothing
             // more.
             if (e.ext != null) {
                 s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
            } 
            
            
            
                if (e.on != null) {
                    s.attribute("", "on", e.on.toString());
               } 
                if (e.type != null) {
                    s.attribute("", "type", e.type.toString());
               } 
                if (e.gap != null) {
                    s.attribute("", "gap", e.gap.toString());
               } 
                if (e.angle != null) {
                    s.attribute("", "angle", e.angle.toString());
               } 
                if (e.dropauto != null) {
                    s.attribute("", "dropauto", e.dropauto.toString());
               } 
                if (e.drop != null) {
                    s.attribute("", "drop", e.drop.toString());
               } 
                if (e.distance != null) {
                    s.attribute("", "distance", e.distance.toString());
               } 
                if (e.lengthspecified != null) {
                    s.attribute("", "lengthspecified", e.lengthspecified.toString());
               } 
                if (e.length != null) {
                    s.attribute("", "length", e.length.toString());
               } 
                if (e.accentbar != null) {
                    s.attribute("", "accentbar", e.accentbar.toString());
               } 
                if (e.textborder != null) {
                    s.attribute("", "textborder", e.textborder.toString());
               } 
                if (e.minusx != null) {
                    s.attribute("", "minusx", e.minusx.toString());
               } 
                if (e.minusy != null) {
                    s.attribute("", "minusy", e.minusy.toString());
               } 

              
              
              
                          // Children come only after every attribute, because XmlPull rejects
                          // attribute calls once content has been written.
                          Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:office", name);
                      
       
    } catch (Exception ex) {
            
              // The class name and the exception go to standard error, and the method returns
              // normally.
              System.err.println("CT_Callout");
              System.err.println(ex);
     }
}
}
