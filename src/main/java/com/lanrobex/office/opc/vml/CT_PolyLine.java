/*
 * Models a VML polyline element as a mutable set of attribute fields plus an ordered list of child
 * elements, and writes it back out as XML. appendMember is how children come in: it keeps every
 * child in the members list and also stores recognised ones in a field matching their class, or
 * for borders their tag name. isValidateMember reports whether a child is of an accepted type
 * without adding it. serialize writes the start tag, each non-null attribute, then each child in
 * insertion order through the child's own serialize, and finally the end tag. Nothing is
 * synchronized, and the class is marked not thread-safe.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Ink;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PolyLine extends OfficeElement{
	
	
	private static final long serialVersionUID = -1L;
	/**
	 * Typed shortcuts to children, each null until appendMember sees a member of that type. When a
	 * second member of the same type is appended, the field points to the newer one while both
	 * stay in members. serialize walks only members, so assigning one of these fields directly
	 * does not make that child appear in the output.
	 */
	public CT_Path ct_path;
	public CT_Formulas ct_formulas;
	public CT_Handles ct_handles;
	public CT_Fill ct_fill;
	public CT_Stroke  ct_stroke;
	public CT_Shadow ct_shadow;
	public CT_Textbox ct_textbox;
	public CT_TextPath      ct_textPath;        
	public CT_ImageData     ct_imageData;    
	public CT_Skew               ct_skew;                 
	public CT_Extrusion      ct_extrusion;   
	public CT_Callout            ct_callout;            
	public CT_Lock           ct_lock;       
	public CT_ClipPath         ct_clipPath;       
	public CT_SignatureLine     ct_signatureLine;  
	public CT_Wrap                 ct_wrap;          
	public CT_AnchorLock  ct_anchorLock;
	public CT_Border                  ct_borderbottom;
    public CT_Border                  ct_borderleft;
    public CT_Border                            ct_borderright;
    public CT_Border                              ct_bordertop;
    public CT_ClientData ct_clientData;     
    public CT_Rel                          ct_rel;                  
    public CT_Ink                       ct_ink;                  
	
	/**
	 * Attribute fields are written by serialize under the XML attribute of the same name, except
	 * class2. Null means the attribute is left out.
	 */
	@Nullable
	public String id;
    
    @Nullable
    public String style;
    
    @Nullable
    public String href;
    
    @Nullable
    public String target;
    
    /**
     * Written as the attribute "class"; the field cannot use that name because class is a reserved
     * Java keyword.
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
    public String spid;
    
    @Nullable
    public String oned;
    
    /**
     * Written through toString, so a BigInteger of 3 appears as "3".
     */
    @Nullable
    public BigInteger regroupid;
   
    @Nullable
    public String doubleclicknotify;
    
    @Nullable
    public String button;
    
    @Nullable
    public String userhidden;
    
    @Nullable
    public String bullet;
    
    @Nullable
    public String hr;
    
    @Nullable
    public String hrstd;
    
    @Nullable
    public String hrnoshade;
    
    /**
     * Written through Float.toString, so 50f appears as "50.0", not "50".
     */
    @Nullable
    public Float hrpct;
    
    /**
     * Starts from a value built from a literal rather than null, so if that value is non-null,
     * serialize emits hralign even when the caller never assigns it. Set it to null to leave the
     * attribute out. insetmode and connectortype below follow the same pattern.
     */
    @Nullable
    public String hralign = ITypeFormatter.StringFormatter.valueOf("left");
    
    @Nullable
    public String allowincell;
    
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
    
    @Nullable
    public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
    
    @Nullable
    public String chromakey;
    
    @Nullable
    public String filled;
    
    @Nullable
    public String fillcolor;
    
    @Nullable
    public String opacity;
    
    @Nullable
    public String stroked;
    
    @Nullable
    public String strokecolor;
    
    @Nullable
    public String strokeweight;
    
    @Nullable
    public String insetpen;
    
    /**
     * Written in the office namespace through Float.toString, so 75f appears as "75.0".
     */
    @Nullable
    public Float spt;
    
    @Nullable
    public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");
    
    @Nullable
    public String bwmode;
    
    @Nullable
    public String bwpure;
    
    @Nullable
    public String bwnormal;
    
    @Nullable
    public String forcedash;
    
    @Nullable
    public String oleicon;
    
    @Nullable
    public String ole;
    
    @Nullable
    public String preferrelative;
    
    @Nullable
    public String cliptowrap;
    
    @Nullable
    public String clip;
    
    @Nullable
    public String points;
    
    @Nullable
    public String gfxdata;
	

	/**
	 * Holds children in the order they were appended, which is the order serialize writes them in.
	 * Duplicates are kept, and appendMember does not check them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Returns an iterator over the live list, not a copy. Removing through it drops the child from
	 * the output, but any typed field that points to that child keeps pointing to it.
	 */
	public Iterator<OfficeElement> 
	getMembers(){
		return this.members.iterator();
	}

	/**
	 * Always adds the member to the list first, then sets at most one typed field. A member
	 * matching none of the checks, including null (isInstance is false for null), is still stored
	 * and serialized but reachable through no field. isValidateMember is not consulted here.
	 */
	public void 
	appendMember(OfficeElement member){
		
		this.members.add(member);
		
		
		// Each check returns as soon as it matches, so only the first matching type in this
		// sequence is assigned. Order matters only if a member's class satisfies more than one
		// check.
		if(CT_Path.class.isInstance(member)){
			
			this.ct_path = (CT_Path)member;
			
			return;
		}
		
		if(CT_Formulas.class.isInstance(member)){
			
			this.ct_formulas = (CT_Formulas)member;
			
			return;
		}
		
		if(CT_Handles.class.isInstance(member)){
			
			this.ct_handles = (CT_Handles)member;
			
			return;
		}
		
		if(CT_Fill.class.isInstance(member)){
			
			this.ct_fill = (CT_Fill)member;
			
			return;
		}
		
		if(CT_Stroke.class.isInstance(member)){
			
			this.ct_stroke = (CT_Stroke)member;
			
			return;
		}
		
		if(CT_Shadow.class.isInstance(member)){
			
			this.ct_shadow = (CT_Shadow)member;
			
			return;
		}
		
		if(CT_Textbox.class.isInstance(member)){
			
			this.ct_textbox = (CT_Textbox)member;
			
			return;
		}
		
		if(CT_TextPath.class.isInstance(member)){
			
			this.ct_textPath = (CT_TextPath)member;
			
			return;
		}
		
		if(CT_ImageData.class.isInstance(member)){
			
			this.ct_imageData = (CT_ImageData)member;
			
			return;
		}
     
        if(CT_Skew.class.isInstance(member)){
			
			this.ct_skew = (CT_Skew)member;
			
			return;
		}
       
        if(CT_Extrusion.class.isInstance(member)){
			
			this.ct_extrusion = (CT_Extrusion)member;
			
			return;
		}
        
        if(CT_Callout.class.isInstance(member)){
			
			this.ct_callout = (CT_Callout)member;
			
			return;
		}
       
        if(CT_Lock.class.isInstance(member)){
			
			this.ct_lock = (CT_Lock)member;
			
			return;
		}
      
        if(CT_ClipPath.class.isInstance(member)){
			
			this.ct_clipPath = (CT_ClipPath)member;
			
			return;
		}
        
        if(CT_SignatureLine.class.isInstance(member)){
			
			this.ct_signatureLine = (CT_SignatureLine)member;
			
			return;
		}
        
        if(CT_Wrap.class.isInstance(member)){
			
			this.ct_wrap = (CT_Wrap)member;
			
			return;
		}
        
        if(CT_AnchorLock.class.isInstance(member)){
			
			this.ct_anchorLock = (CT_AnchorLock)member;
			
			return;
		}
      
        // borders share one type; the tag name tells which side it is
        if(CT_Border.class.isInstance(member)){
        	
        	CT_Border ctBorder = (CT_Border)member;
        	
        	// Tag names are compared exactly and case-sensitively, so a border tagged "borderleft"
        	// fills ct_borderleft, while one tagged "BorderLeft" fills no field.
        	if(ctBorder.getTagName().compareTo("borderleft") == 0){
        		this.ct_borderleft = ctBorder;
				
				return;
        	}
        	
        	if(ctBorder.getTagName().compareTo("bordertop") == 0){
        		this.ct_bordertop = ctBorder;
				
				return;
        	}
        	
        	if(ctBorder.getTagName().compareTo("borderright") == 0){
        		this.ct_borderright = ctBorder;
				
				return;
        	}
        	
        	if(ctBorder.getTagName().compareTo("borderbottom") == 0){
        		this.ct_borderbottom = ctBorder;
				
				return;
        	}
        	
        	// A border whose tag matches none of the four sides stays in members and is still
        	// serialized, but no border field refers to it.
        	return;
		}
        
        if(CT_ClientData.class.isInstance(member)){
        	
        	this.ct_clientData = (CT_ClientData)member;
			
			return;
        }
        
        if(CT_Rel.class.isInstance(member)){
        	
        	this.ct_rel = (CT_Rel)member;
			
			return;
        }
        
        if(CT_Ink.class.isInstance(member)){
        	
        	this.ct_ink = (CT_Ink)member;
			
			return;
        }
	}
	
	
	/**
	 * Returns true when the member is an instance of any type that appendMember recognises.
	 * Borders are accepted whatever their tag name, so a border that appendMember would store in
	 * no field still passes here. A null member returns false because every isInstance check
	 * fails.
	 */
	public boolean
	isValidateMember(OfficeElement member){
		
	    if(CT_Path.class.isInstance(member)){
	    	
	    	return true;
	    }
	    if(CT_Formulas.class.isInstance(member)){
			
	    	return true;
	    }
	    if(CT_Handles.class.isInstance(member)){
			
	    	return true;
	    }
	    
	    if(CT_Fill.class.isInstance(member)){
			
	    	return true;
		}
		
	    if(CT_Stroke.class.isInstance(member)){
	    	
	    	return true;
	    }
	    
	    if(CT_Shadow.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Textbox.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_TextPath.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_ImageData.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Skew.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Extrusion.class.isInstance(member)){
			
	    	return true;
		}

	    if(CT_Callout.class.isInstance(member)){
			
	    	return true;
		}

	    if(CT_Lock.class.isInstance(member)){
			
	    	return true;
		}

	    if(CT_ClipPath.class.isInstance(member)){
			
	    	return true;
		}

	    if(CT_SignatureLine.class.isInstance(member)){
			
	    	return true;
		}

	    if(CT_Wrap.class.isInstance(member)){
			
	    	return true;
		}

	    if(CT_AnchorLock.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Border.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Border.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Border.class.isInstance(member)){
			
	    	return true;
		}
	    
	    if(CT_Border.class.isInstance(member)){
			
	    	return true;
		}
        
        if(CT_ClientData.class.isInstance(member)){
        	
        	return true;
        }
        
        if(CT_Rel.class.isInstance(member)){
        	
        	return true;
        }
        
        if(CT_Ink.class.isInstance(member)){
        	
        	return true;
        }
        
		return false;
	}
	
	/**
	 * Skips null values entirely, so an unset attribute produces nothing rather than an empty
	 * attribute. Any other value is converted with toString.
	 */
	private static void writeAttribute(XmlSerializer xml, String namespace, String name, Object value) throws IOException {
		if (value != null) {
			xml.attribute(namespace, name, value.toString());
		}
	}
	
	/**
	 * Reads everything from office_element, not from this, so one instance can write another. A
	 * non-CT_PolyLine argument throws ClassCastException, which the catch below handles.
	 */
	@Override
	public 
	void serialize(OfficeElement office_element, XmlSerializer xml, String tag_name){
		
		try {
			
			CT_PolyLine ct_background = (CT_PolyLine) office_element;
			
			// The element goes in the VML namespace under the caller's tag_name, and the matching
			// endTag below reuses both values, so the tag is chosen by the caller, not fixed here.
			xml.startTag("urn:schemas-microsoft-com:vml", tag_name);
			
			// XmlSerializer accepts attributes only before any child content, so every attribute
			// must be written before the member loop. A field that is null is left out, and every
			// other value is written with toString.
			writeAttribute(xml, "", "id", ct_background.id);
			writeAttribute(xml, "", "style", ct_background.style);
			writeAttribute(xml, "", "href", ct_background.href);
			writeAttribute(xml, "", "target", ct_background.target);
			writeAttribute(xml, "", "class", ct_background.class2);
			writeAttribute(xml, "", "title", ct_background.title);
			writeAttribute(xml, "", "alt", ct_background.alt);
			writeAttribute(xml, "", "coordsize", ct_background.coordsize);
			writeAttribute(xml, "", "coordorigin", ct_background.coordorigin);
			writeAttribute(xml, "", "wrapcoords", ct_background.wrapcoords);
			writeAttribute(xml, "", "print", ct_background.print);
			// Attributes from here through insetmode go in the office namespace. Later lines
			// switch back and forth, so each call names its own namespace.
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "spid", ct_background.spid);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "oned", ct_background.oned);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "regroupid", ct_background.regroupid);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "doubleclicknotify", ct_background.doubleclicknotify);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "button", ct_background.button);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "userhidden", ct_background.userhidden);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "bullet", ct_background.bullet);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "hr", ct_background.hr);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "hrstd", ct_background.hrstd);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "hrnoshade", ct_background.hrnoshade);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "hrpct", ct_background.hrpct);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "hralign", ct_background.hralign);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "allowincell", ct_background.allowincell);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "allowoverlap", ct_background.allowoverlap);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "userdrawn", ct_background.userdrawn);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "bordertopcolor", ct_background.bordertopcolor);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "borderleftcolor", ct_background.borderleftcolor);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "borderbottomcolor", ct_background.borderbottomcolor);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "borderrightcolor", ct_background.borderrightcolor);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "dgmlayout", ct_background.dgmlayout);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "dgmnodekind", ct_background.dgmnodekind);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "dgmlayoutmru", ct_background.dgmlayoutmru);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "insetmode", ct_background.insetmode);
			writeAttribute(xml, "", "chromakey", ct_background.chromakey);
			writeAttribute(xml, "", "filled", ct_background.filled);
			writeAttribute(xml, "", "fillcolor", ct_background.fillcolor);
			writeAttribute(xml, "", "opacity", ct_background.opacity);
			writeAttribute(xml, "", "stroked", ct_background.stroked);
			writeAttribute(xml, "", "strokecolor", ct_background.strokecolor);
			writeAttribute(xml, "", "strokeweight", ct_background.strokeweight);
			writeAttribute(xml, "", "insetpen", ct_background.insetpen);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "spt", ct_background.spt);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "connectortype", ct_background.connectortype);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "bwmode", ct_background.bwmode);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "bwpure", ct_background.bwpure);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "bwnormal", ct_background.bwnormal);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "forcedash", ct_background.forcedash);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "oleicon", ct_background.oleicon);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "ole", ct_background.ole);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "preferrelative", ct_background.preferrelative);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "cliptowrap", ct_background.cliptowrap);
			writeAttribute(xml, "urn:schemas-microsoft-com:office:office", "clip", ct_background.clip);
			// Attributes are written in this fixed order, so reordering these calls changes the
			// text of the output but not its meaning.
			writeAttribute(xml, "", "points", ct_background.points);
			

			
			// Children are written only after all attributes, because a serializer rejects
			// attributes once child content has started.
			Iterator<OfficeElement> iter = ct_background.getMembers();
			
			
			while(iter.hasNext()){
				
				OfficeElement object =iter.next();
				
				// Each child writes itself under its own tag name, so nesting recurses through the
				// children's serialize methods, and a border's side is carried by its tag name.
				object.serialize(object, xml, object.getTagName());
			}
			
			// Reached only if every child serialized without throwing. Otherwise control jumps to
			// the catch, and this end tag is not written.
			xml.endTag("urn:schemas-microsoft-com:vml", tag_name);
			
		} catch (Exception e) {
			
			// Any exception, whether I/O, a failed cast or an error thrown by a child, is printed
			// to standard error with the class name and not rethrown. The caller gets no sign of
			// failure, and whatever was already written to xml stays.
			System.err.println("CT_PolyLine");
			System.err.println(e);
		}
		
	}
}
