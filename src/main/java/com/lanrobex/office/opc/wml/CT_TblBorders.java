/*
 * Holds a table's border settings and writes them back as XML. appendMember keeps each child in an
 * ordered list and, for a CT_Border, also sets the field named after its tag. serialize writes
 * only the ordered list, between start and end tags in the WordprocessingML main namespace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblBorders extends OfficeElement {
	/*
	<xsd:complexType name="CT_TblBorders">
			<xsd:sequence>
				<xsd:element name="top" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="start" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="left" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="bottom" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="end" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="right" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="insideH" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
				<xsd:element name="insideV" type="CT_Border" minOccurs="0"
			maxOccurs="1"/>
			</xsd:sequence>
		</xsd:complexType>
*/
	private static final long serialVersionUID = -1L;
	/**
	 * All appended children in arrival order. serialize reads only this list.
	 */
	@Nonnull
	private List<OfficeElement> members= new LinkedList<OfficeElement>();
	/**
	 * Returns a live iterator over the ordered list. Removing through it changes the output but
	 * not the named border fields.
	 */
	public Iterator<OfficeElement> getMembers() { return members.iterator(); }
	

	/**
	 * Each field holds the last CT_Border appended under that exact tag name and stays null until
	 * one arrives. Setting a field directly does not add the border to the output.
	 */
	public CT_Border top,start,left,bottom,end,right,insideH,insideV;
	
	/**
	 * A second border with the same tag name replaces the field, yet both stay in members and both
	 * are written. A border whose tag name is not one of the eight, or a child of another class,
	 * is kept only in members.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		
		if ( CT_Border.class.isInstance(elem) ){ CT_Border tx = (CT_Border) elem;
			if ( tx.getTagName().equals("top")){
				top=(CT_Border) elem;
			}else if( tx.getTagName().equals("start")){
				start=(CT_Border) elem;
			}else if( tx.getTagName().equals("left")){
				left=(CT_Border) elem;
			}else if( tx.getTagName().equals("bottom")){
				bottom=(CT_Border) elem;
			}else if( tx.getTagName().equals("end")){
				end=(CT_Border) elem;
			}else if( tx.getTagName().equals("right")){
				right=(CT_Border) elem;
			}else if( tx.getTagName().equals("insideH")){
				insideH=(CT_Border) elem;
			}else if( tx.getTagName().equals("insideV")){
				insideV=(CT_Border) elem;
			}
			
			
		}
	}

	/**
	 * Accepts elem when its runtime class is CT_Border or a subclass, and the tag name plays no
	 * part. elem must not be null, because getClass is called on it.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		final Class<? extends OfficeElement> elemClass = elem.getClass();
		
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_Border.class.isAssignableFrom(elemClass)==true ) return true;
		return false;
	}

	/**
	 * Writes obj's children in append order inside TagName. An exception is printed to standard
	 * error and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_TblBorders ele = (CT_TblBorders) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);
			
			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			System.err.println("CT_TblBorders");
			System.err.println(e);		
		}

	}

}
