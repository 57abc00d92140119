/*
 * Holds four header/footer flags and an ordered list of child elements, and writes them as one
 * SpreadsheetML element through an XmlPull serializer. Callers set the public flags and call
 * appendMember in the order the children should appear. serialize then emits the start tag, the
 * four flags as unprefixed attributes, and each child through its own serialize under its
 * getTagName(), and closes the tag. isValidateMember is a separate check that appendMember does
 * not consult.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <pre>
 * 	differentOddEven:differentOddEven
 * 	differentFirst:differentFirst
 * 	scaleWithDoc:scaleWithDoc
 * 	alignWithMargins:alignWithMargins
 * </pre>
 */
@NotThreadSafe
public class CT_HeaderFooter extends OfficeElement{
	private static final long serialVersionUID = -1;

	/**
	 * The defaults, false, false, true and true, are built through ITypeFormatter. serialize
	 * writes every flag without a null check, so setting one to null makes its toString() throw.
	 */
	@Nullable
	public Boolean  differentOddEven=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  differentFirst=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  scaleWithDoc=ITypeFormatter.BooleanFormatter.valueOf("true") ;
	@Nullable
	public Boolean  alignWithMargins=ITypeFormatter.BooleanFormatter.valueOf("true") ;

    @Nonnull
	private List<OfficeElement>  members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member){
		members.add(member);
	}

	/**
	 * Accepts only instances of ST_XstringType. A null member gives false, because the reference
	 * is tested directly and isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement member){
		Object clazz = member;
		if (ST_XstringType.class.isInstance(clazz)) {
			return true;
		} 
		else
		if (ST_XstringType.class.isInstance(clazz)) {
			return true;
		} 
		else
		if (ST_XstringType.class.isInstance(clazz)) {
			return true;
		} 
		else
		if (ST_XstringType.class.isInstance(clazz)) {
			return true;
		} 
		else
		if (ST_XstringType.class.isInstance(clazz)) {
			return true;
		} 
		else
		if (ST_XstringType.class.isInstance(clazz)) {
			return true;
		} 
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		// Any exception, such as a NullPointerException from a null flag or an IOException from
		// the serializer, is caught here. The class name and the exception are printed to standard
		// error and the method returns normally without reaching endTag.
		try{
			CT_HeaderFooter element=( CT_HeaderFooter)e;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, tagName);
		    String attrName;
		    String attrNs;
			attrNs="";
			attrName="differentOddEven";
			String str = element.differentOddEven.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="differentFirst";
			str = element.differentFirst.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="scaleWithDoc";
			str = element.scaleWithDoc.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="alignWithMargins";
			str = element.alignWithMargins.toString();
			serializer.attribute(attrNs, attrName, str);

			// Each child supplies its own tag name and writes its own subtree, so the nesting of
			// the output follows the member tree.
			Iterator<OfficeElement> members = element.getMembers();
			while (members.hasNext()) {
				OfficeElement e2 = members.next();
				String localName = e2.getTagName();
				e2.serialize(e2,serializer, localName);
			} 			
		    serializer.endTag(ns, tagName);
			return ;
		}catch(Exception e2){
		    System.err.println("CT_HeaderFooter");
		    System.err.println(e2); 
		}
	}
	
}
