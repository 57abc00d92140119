/*
 * Holds a bare list of grid columns, with no change element, and writes it back as XML.
 * appendMember keeps every child in order and copies columns into gridCol, and serialize writes
 * the ordered list between start and end tags in the WordprocessingML main namespace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblGridBase extends OfficeElement {

	/*
	 * <xsd:complexType name="CT_TblGridBase"> <xsd:sequence> <xsd:element
	 * name="gridCol" type="CT_TblGridCol" minOccurs="0" maxOccurs="unbounded"/>
	 * </xsd:sequence> </xsd:complexType>
	 */
	private static final long serialVersionUID = -1L;
/**
 * Columns in append order. Adding to this list directly does not put a column into the output.
 */
public List<CT_TblGridCol> gridCol = new ArrayList<CT_TblGridCol>();
	@Nonnull
	private List<OfficeElement> members= new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() { return members.iterator(); }


	/**
	 * Children that are not columns go only into members but are still written.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		if ( CT_TblGridCol.class.isInstance(elem) )  gridCol.add((CT_TblGridCol) elem);
	}

	/**
	 * Accepts CT_TblGridCol and its subclasses. A null elem throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		final Class<? extends OfficeElement> elemClass = elem.getClass();
		if ( CT_TblGridCol.class.isAssignableFrom(elemClass)==true )  return true;
		
		
		
		return false;
	}

	/**
	 * Writes obj's children in append order inside TagName. Any exception is printed and
	 * swallowed.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_TblGridBase ele = (CT_TblGridBase) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);


			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			System.err.println("CT_TblGridBase");
			System.err.println(e);		
		}

	}


}
