/*
 * Models a shared-user element with four required attributes (guid, name, id, dateTime) and an
 * optional extension-list child, and writes it as XML in the SpreadsheetML main namespace.
 * serialize writes the four attributes unconditionally, then each appended child in insertion
 * order. isValidateMember accepts only CT_ExtensionList instances. A failure propagates to the
 * caller wrapped in a RuntimeException, so a missing field surfaces as an exception rather than as
 * truncated output.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
	CT_SharedUser

	1.类的属性

			guid				string				Required
			name				string				Required
			id				unsignedInt				Required
			dateTime				dateTime				Required
	2.类的子元素（只包括1.1和1.2中没出现的元素）
		extLst		CT_ExtensionList		Optional
 */
@NotThreadSafe
public class CT_SharedUser extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {
		if ( CT_ExtensionList.class.isInstance( ele ) ) { return true; }

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		try {
			CT_SharedUser ele = ( CT_SharedUser ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// All four fields start null and must be assigned before serializing; a null in any of
			// them throws inside this block and ends up wrapped by the catch below.
			xmlSerializer.attribute( "" ,"guid" , ele.guid.toString() );
			xmlSerializer.attribute( "" ,"name" , ele.name.toString() );
			xmlSerializer.attribute( "" ,"id" , ele.id.toString() );
			// Written as an ISO 8601 date-time string.
			xmlSerializer.attribute( "" ,"dateTime" , new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(ele.dateTime) );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			// The exception is printed and rethrown.
			System.err.println( "CT_SharedUser" );
			System.err.println( e );
			throw new RuntimeException( e );
		}


	}

	@Nonnull
	public String guid;

	@Nonnull
	public String name;

	@Nonnull
	public Integer id;

	@Nonnull
	public Date dateTime;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
