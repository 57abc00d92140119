/*
 * Models a sheet background picture element whose single required id attribute is qualified by the
 * relationships namespace, and writes it as XML in the SpreadsheetML main namespace.
 * isValidateMember rejects every element, so the child loop has nothing to write unless a caller
 * appends children directly. Any failure, including a null id, is printed and then rethrown to the
 * caller as a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
	CT_SheetBackgroundPicture

	1.类的属性

			id				ID				Required
	2.类的子元素（只包括1.1和1.2中没出现的元素）
 */
@NotThreadSafe
public class CT_SheetBackgroundPicture extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		try {
			CT_SheetBackgroundPicture ele = ( CT_SheetBackgroundPicture ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// id is qualified by the relationships namespace URI rather than by a literal prefix
			// in its name, so the prefix in the output depends on the serializer's namespace
			// bindings.
			xmlSerializer.attribute( "http://schemas.openxmlformats.org/officeDocument/2006/relationships" ,"id" , ele.id.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			// The exception is printed and rethrown.
			System.err.println( "CT_SheetBackgroundPicture" );
			System.err.println( e );
			throw new RuntimeException( "CT_SheetBackgroundPicture" , e );
		}


	}

	@Nonnull
	public String id;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
