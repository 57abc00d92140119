/*
 * Models a server format element that carries optional culture and format strings, and writes it
 * as XML in the SpreadsheetML main namespace. serialize writes the attributes that are set, then
 * lets each appended child write itself in insertion order before closing the tag.
 * isValidateMember rejects every element. Any serialization error is printed to standard error
 * instead of being thrown.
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
	CT_ServerFormat

	1.类的属性

			culture				string					
			format				string					
	2.类的子元素（只包括1.1和1.2中没出现的元素）
 */
@NotThreadSafe
public class CT_ServerFormat extends OfficeElement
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
			CT_ServerFormat ele = ( CT_ServerFormat ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// Both fields start null; an unset field is omitted from the output.
			if ( ele.culture != null )
				xmlSerializer.attribute( "" ,"culture" , ele.culture.toString() );
			if ( ele.format != null )
				xmlSerializer.attribute( "" ,"format" , ele.format.toString() );

			// With an empty member list this loop writes nothing, so the element closes right
			// after its attributes.
			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_ServerFormat" );
			System.err.println( e );
		}


	}

	@Nullable
	public String culture;

	@Nullable
	public String format;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
