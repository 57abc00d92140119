/*
 * Holds a grid change element: a nested column grid plus a required numeric id, written back as
 * XML. appendMember keeps every child in an ordered list and records the nested grid in tblGrid.
 * serialize writes the id attribute right after the start tag, then the children in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblGridChange extends OfficeElement  {
	/*
	<xsd:complexType name="CT_TblGridChange">
			<xsd:sequence>
		<xsd:element name="tblGrid" type="CT_TblGridBase" minOccurs="1"
			maxOccurs="1"/>
			</xsd:sequence>
			<xsd:attribute ref="w:id" use="required"/>
		</xsd:complexType>
		
		<xsd:attribute name="id" type="ST_DecimalNumber"/>
		<xsd:simpleType name="ST_DecimalNumber">
			<xsd:restriction base="xsd:integer"/>
		</xsd:simpleType>
	 */

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members= new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() { return members.iterator(); }
	
/**
 * The last CT_TblGridBase appended. Only members decides what is written.
 */
public CT_TblGridBase tblGrid;
/**
 * Must be set before serialize, because its decimal form becomes the id attribute; for example,
 * BigInteger 7 is written as id="7". If it is null, toString throws after the start tag is out,
 * and the catch prints the exception.
 */
@Nonnull
public BigInteger id;

	/**
	 * Any child is kept in members and written, and only a CT_TblGridBase also sets tblGrid.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		if ( CT_TblGridBase.class.isInstance(elem) )
			tblGrid = (CT_TblGridBase) elem;
	}
	/**
	 * Accepts CT_TblGridBase and its subclasses. A null elem throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		final Class<? extends OfficeElement> elemClass = elem.getClass();
		if ( CT_TblGridBase.class.isAssignableFrom(elemClass)==true )  return true;
		
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_TblGridChange ele = (CT_TblGridChange) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);
			// An XmlSerializer takes attributes only between startTag and the first child or text,
			// so id has to be written before the loop.
			document.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", ele.id.toString());

			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}
			

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			System.err.println("CT_TblGridChange");
			System.err.println(e);		
		}

	}

}
