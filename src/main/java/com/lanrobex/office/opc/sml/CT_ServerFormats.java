/*
 * Models a collection element with a count attribute and CT_ServerFormat children, and writes it
 * as XML in the SpreadsheetML main namespace. Children are appended in order, and each serializes
 * itself between the collection's start and end tags. isValidateMember accepts only
 * CT_ServerFormat instances.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
	CT_ServerFormats

	1.类的属性

			count				unsignedInt					
	2.类的子元素（只包括1.1和1.2中没出现的元素）
		serverFormat		CT_ServerFormat		0..unbounded
 */
@NotThreadSafe
public class CT_ServerFormats extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {
		if ( CT_ServerFormat.class.isInstance( ele ) ) { return true; }

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		try {
			CT_ServerFormats ele = ( CT_ServerFormats ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// count is not computed from the member list; whatever value the caller assigned is
			// written, so 3 becomes "3" even if a different number of children was appended. A
			// null count throws NullPointerException in toString, which the catch reports only on
			// standard error.
			xmlSerializer.attribute( "" ,"count" , ele.count.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_ServerFormats" );
			System.err.println( e );
		}


	}

	@Nullable
	public Long count;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
