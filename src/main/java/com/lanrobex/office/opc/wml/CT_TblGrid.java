/*
 * Holds a table grid and writes it back as XML: its column entries plus an optional
 * CT_TblGridChange. appendMember keeps every child in an ordered list and also files columns into
 * gridCol and the change into tblGridChange. serialize writes only the ordered list.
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
public class CT_TblGrid extends OfficeElement {

	/*
	 * <xsd:complexType name="CT_TblGrid"> <xsd:sequence> <xsd:element
	 * name="gridCol" type="CT_TblGridCol" minOccurs="0" maxOccurs="unbounded"/>
	 * <xsd:element name="tblGridChange" type="CT_TblGridChange" minOccurs="0"
	 * maxOccurs="1"/> </xsd:sequence> </xsd:complexType>
	 */
	private static final long serialVersionUID = -1L;
/**
 * Columns in append order, which is also their relative order in the output.
 */
public List<CT_TblGridCol> gridCol = new ArrayList<CT_TblGridCol>();
/**
 * The last CT_TblGridChange appended. Earlier ones remain in members and are still written.
 */
public CT_TblGridChange tblGridChange;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}


	/**
	 * A child of neither class is kept only in members, so it is still serialized.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		if ( CT_TblGridCol.class.isInstance(elem) ){
			gridCol.add((CT_TblGridCol) elem);
		}else if ( CT_TblGridChange.class.isInstance(elem)) 
			tblGridChange =  (CT_TblGridChange) elem;
	}

	/**
	 * Accepts CT_TblGridCol and CT_TblGridChange, including subclasses. A null elem throws from
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		final Class<? extends OfficeElement> elemClass = elem.getClass();
		if ( CT_TblGridCol.class.isAssignableFrom(elemClass)==true )  return true;
		if ( CT_TblGridChange.class.isAssignableFrom(elemClass)==true ) return true;
		
		return false;
	}

	/**
	 * Writes obj's children in append order inside TagName. Errors are printed to standard error
	 * and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_TblGrid ele = (CT_TblGrid) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);


			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			System.err.println("CT_TblGrid");
			System.err.println(e);		
		}

	}


}
