/*
 * Office-namespace VML element with ten optional attributes, ordered children, and a shortcut
 * field for a CT_RelationTable child. appendMember both stores the child and, for a
 * CT_RelationTable, records it in ct_relationTable; isValidateMember accepts only that type but is
 * not called by appendMember. serialize opens the tag, writes each non-null attribute, writes
 * every child from the members list, and closes the tag. Exceptions are printed to standard error
 * and not rethrown.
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
public class CT_Diagram extends OfficeElement{

	private static final long serialVersionUID = -1L;
	@Nullable
public java.lang.String ext;
	/**
	 * The numeric attributes are BigInteger and are written in decimal by toString, so a dgmstyle
	 * of 2 appears as "2".
	 */
	@Nullable
public java.math.BigInteger dgmstyle;
	@Nullable
public java.lang.String autoformat;
	@Nullable
public java.lang.String reverse;
	@Nullable
public java.lang.String autolayout;
	@Nullable
public java.math.BigInteger dgmscalex;
	@Nullable
public java.math.BigInteger dgmscaley;
	@Nullable
public java.math.BigInteger dgmfontsize;
	@Nullable
public java.lang.String constrainbounds;
	@Nullable
public java.math.BigInteger dgmbasetextscale;
	/**
	 * Null until a CT_RelationTable is appended. It also stays in members, so serialize writes it
	 * once, through the child loop, and never through this field.
	 */
	public CT_RelationTable ct_relationTable;
	@Nonnull
	private List<OfficeElement> members;

	public CT_Diagram()
	{
		members = new LinkedList<OfficeElement>(); 
	}
public Iterator<OfficeElement> getMembers() {
	return members.iterator();
}
public void appendMember(OfficeElement elem) {
	members.add(elem);
	// A later CT_RelationTable replaces this reference, but both stay in members and both are
	// written.
	if(CT_RelationTable.class.isInstance(elem)){
		ct_relationTable = (CT_RelationTable) elem;
	}
}
public boolean isValidateMember(OfficeElement elem) {
	// getClass runs first, so a null argument throws NullPointerException before the test below.
	// The test uses elem itself, so a CT_RelationTable or a subclass of it returns true.
	Class<? extends OfficeElement> elemClass = elem.getClass();
	if(CT_RelationTable.class.isInstance(elem)){
		return true;
	}

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             // If elem is not a CT_Diagram, the cast throws before the start tag, and the catch
             // reports it.
             CT_Diagram e = (CT_Diagram) elem;

             s.startTag("urn:schemas-microsoft-com:office:office", name);
                // Each of the ten attributes is written only when its field is set; a null one is
                // omitted.
                if (e.ext != null) s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
            
            
                if (e.dgmstyle != null) s.attribute("", "dgmstyle", e.dgmstyle.toString());
            
            
                if (e.autoformat != null) s.attribute("", "autoformat", e.autoformat.toString());
            
            
                if (e.reverse != null) s.attribute("", "reverse", e.reverse.toString());
            
            
                if (e.autolayout != null) s.attribute("", "autolayout", e.autolayout.toString());
            
            
                if (e.dgmscalex != null) s.attribute("", "dgmscalex", e.dgmscalex.toString());
            
            
                if (e.dgmscaley != null) s.attribute("", "dgmscaley", e.dgmscaley.toString());
            
            
                if (e.dgmfontsize != null) s.attribute("", "dgmfontsize", e.dgmfontsize.toString());
            
            
                if (e.constrainbounds != null) s.attribute("", "constrainbounds", e.constrainbounds.toString());
            
            
                if (e.dgmbasetextscale != null) s.attribute("", "dgmbasetextscale", e.dgmbasetextscale.toString());
            
            
            
            
                         // The children come after all ten attributes, in insertion order, and
                         // include any CT_RelationTable.
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:office", name);
                      
       
    } catch (Exception ex) {
            
              // The class name and the exception are printed, and the method returns without
              // rethrowing.
              System.err.println("CT_Diagram");
              System.err.println(ex);
     }
}
}
