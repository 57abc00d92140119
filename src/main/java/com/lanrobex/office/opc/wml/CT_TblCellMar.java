/*
 * Holds a table's cell margins, each a CT_TblWidth, and writes them back as XML. appendMember
 * keeps every child in an ordered list and also sets the field named after the width's tag.
 * serialize writes only the ordered list, inside start and end tags in the WordprocessingML main
 * namespace.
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
public class CT_TblCellMar extends OfficeElement {
	/*
	<xsd:complexType name="CT_TblCellMar">
			<xsd:sequence>
		<xsd:element name="top" type="CT_TblWidth" minOccurs="0"
			maxOccurs="1"/>
		<xsd:element name="start" type="CT_TblWidth" minOccurs="0"
			maxOccurs="1"/>
		<xsd:element name="left" type="CT_TblWidth" minOccurs="0"
			maxOccurs="1"/>
		<xsd:element name="bottom" type="CT_TblWidth" minOccurs="0"
			maxOccurs="1"/>
		<xsd:element name="end" type="CT_TblWidth" minOccurs="0"
			maxOccurs="1"/>
		<xsd:element name="right" type="CT_TblWidth" minOccurs="0"
			maxOccurs="1"/>
			</xsd:sequence>
		</xsd:complexType>
	 */
	private static final long serialVersionUID = -1L;
	/**
	 * All appended children in arrival order, and the only source for serialize.
	 */
	@Nonnull
	private List<OfficeElement> members= new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() { return members.iterator(); }


	/**
	 * Each field holds the last CT_TblWidth appended with that tag name, or null. start and left,
	 * and end and right, have separate fields, so both of a pair can be set at once.
	 */
	public CT_TblWidth top ,start ,left ,bottom ,end ,right;

	/**
	 * Example: appending two widths both tagged top leaves the top field on the second one, while
	 * members holds two entries and both are serialized. Tag names outside the six, and children
	 * of other classes, stay only in members.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		if ( CT_TblWidth.class.isInstance(elem) ){ CT_TblWidth tx = (CT_TblWidth) elem;
		if ( tx.getTagName().equals("top")){
			top=(CT_TblWidth) elem;
		}else if( tx.getTagName().equals("start")){
			start=(CT_TblWidth) elem;
		}else if( tx.getTagName().equals("left")){
			left=(CT_TblWidth) elem;
		}else if( tx.getTagName().equals("bottom")){
			bottom=(CT_TblWidth) elem;
		}else if( tx.getTagName().equals("end")){
			end=(CT_TblWidth) elem;
		}else if( tx.getTagName().equals("right")){
			right=(CT_TblWidth) elem;
		}
		
		
		}
	}

	/**
	 * True for CT_TblWidth and its subclasses regardless of tag name. A null elem throws from
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		final Class<? extends OfficeElement> elemClass = elem.getClass();

		if ( CT_TblWidth.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_TblWidth.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_TblWidth.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_TblWidth.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_TblWidth.class.isAssignableFrom(elemClass)==true ) return true;
		if ( CT_TblWidth.class.isAssignableFrom(elemClass)==true ) return true;
		return false;
	}

	/**
	 * Writes obj's children in append order inside TagName. Any exception is printed to standard
	 * error and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_TblCellMar ele = (CT_TblCellMar) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			System.err.println("CT_TblCellMar");
			System.err.println(e);		
		}

	}

}
