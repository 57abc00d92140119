/*
 * Models a VML text path element as nullable string attributes and a list of child elements,
 * written out as XML by serialize. Attributes are emitted in a fixed order when non-null, followed
 * by each appended child in insertion order.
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

/**
 *         text path
 */

@NotThreadSafe
public class CT_TextPath extends OfficeElement{

	@Nullable
	public String id;
	@Nullable
	public String style;
	
	@Nullable
	public String on;
	
	@Nullable
	public String fitshape;
	
	@Nullable
	public String fitpath;
	
	@Nullable
	public String trim;
	
	@Nullable
	public String xscale;
	
	/**
	 * Serialized under the attribute name string; only the field name differs.
	 */
	@Nullable
	public String string2;
	
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}


	/**
	 * Adds any element to the member list with no type check, so anything appended here is
	 * serialized.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);
	}


	/**
	 * Returns false for every non-null element; the getClass call makes a null argument throw
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement base, XmlSerializer serializer, String tagname) {

		try{
			// Reads values from base, which must be a CT_TextPath; a failed cast or any serializer
			// error is caught below, printed to standard error and not rethrown.
			CT_TextPath thisObj = (CT_TextPath)base;
			String uri= "urn:schemas-microsoft-com:vml";
			serializer.flush();
			serializer.startTag(uri, tagname);

			if (thisObj.id != null) {
				serializer.attribute("", "id" , thisObj.id.toString());
			}
			if(thisObj.style != null){
				serializer.attribute("", "style" , thisObj.style.toString());
			}

			if(thisObj.on != null){
				serializer.attribute("", "on" , thisObj.on.toString());
			}

			if(thisObj.fitshape != null){
				serializer.attribute("", "fitshape" , thisObj.fitshape.toString());
			}

			if(thisObj.fitpath != null){
				serializer.attribute("", "fitpath" , thisObj.fitpath.toString());
			}

			if(thisObj.trim != null){
				serializer.attribute("", "trim" , thisObj.trim.toString());
			}

			if(thisObj.xscale != null){
				serializer.attribute("", "xscale" , thisObj.xscale.toString());
			}

			if(thisObj.string2 != null){
				serializer.attribute("", "string" , thisObj.string2.toString());
			}

			Iterator<OfficeElement> it = thisObj.getMembers();
			while (it.hasNext()) {
				OfficeElement element = it.next();
				element.serialize(element, serializer , element.getTagName());
			}

			serializer.endTag(uri, tagname);
		}catch (Exception e){
			System.err.println("CT_TextPath");
			System.err.println(e);
		}
	}
}
