/*
 * Models a container element with a count attribute and CT_Set children. It writes itself as XML
 * in the SpreadsheetML main namespace, recursing into each child in insertion order between the
 * start and end tags. isValidateMember accepts only CT_Set instances, while appendMember adds any
 * element without checking it.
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
	CT_Sets

	1.类的属性

			count				unsignedInt					
	2.类的子元素（只包括1.1和1.2中没出现的元素）
		set		CT_Set		0..unbounded
 */
@NotThreadSafe
public class CT_Sets extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {
		if ( CT_Set.class.isInstance( ele ) ) { return true; }

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		try {
			CT_Sets ele = ( CT_Sets ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// count is always written and never derived from the children, so the output shows
			// whatever the caller assigned. A null count throws in toString, and the error is only
			// printed to standard error.
			xmlSerializer.attribute( "" ,"count" , ele.count.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_Sets" );
			System.err.println( e );
		}


	}

	@Nullable
	public Long count;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
