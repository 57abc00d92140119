/*
 * Models a scenarios element with optional current, show and sqref attributes and an ordered list
 * of child elements, and writes it as XML through an XmlSerializer. Children are added with
 * appendMember and kept in insertion order. serialize opens a tag in the SpreadsheetML main
 * namespace, writes the attributes, asks each child to serialize itself under its own tag name,
 * and closes the tag. isValidateMember accepts only CT_Scenario instances, but appendMember adds
 * any element without consulting it.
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
	CT_Scenarios

	1.类的属性

			current
			show
			sqref
	2.类的子元素（只包括1.1和1.2中没出现的元素）
		scenario		CT_Scenario		0..unbounded
 */
@NotThreadSafe
public class CT_Scenarios extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {
		if ( CT_Scenario.class.isInstance( ele ) ) { return true; }

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		// Any exception is printed to standard error and swallowed, including a ClassCastException
		// when element is not a CT_Scenarios. The caller therefore sees a normal return even when
		// the end tag was never written.
		try {
			CT_Scenarios ele = ( CT_Scenarios ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// Each optional attribute is written only when it is set.
			if ( ele.current != null ) { xmlSerializer.attribute( "" ,"current" , ele.current.toString() ); }
			if ( ele.show != null ) { xmlSerializer.attribute( "" ,"show" , ele.show.toString() ); }
			if ( ele.sqref != null ) { xmlSerializer.attribute( "" ,"sqref" , ele.sqref.toString() ); }

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_Scenarios" );
			System.err.println( e );
		}


	}

	@Nullable
	public Long current;

	@Nullable
	public Long show;

	@Nullable
	public String sqref;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
