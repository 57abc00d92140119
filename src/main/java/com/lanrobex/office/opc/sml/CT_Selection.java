/*
 * Models a selection element with pane, activeCell, activeCellId and sqref attributes and writes
 * it as XML. serialize opens and closes the tag with a null namespace, so the tag name is written
 * as given with no namespace URI attached. The attributes follow in a fixed order, then each child
 * serializes itself in insertion order. isValidateMember rejects every element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
	CT_Selection

	1.类的属性

			pane				ST_Pane					
			activeCell				ST_CellRef					
			activeCellId				unsignedInt					
			sqref				ST_Sqref					
	2.类的子元素（只包括1.1和1.2中没出现的元素）
 */
@NotThreadSafe
public class CT_Selection extends OfficeElement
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
			CT_Selection ele = ( CT_Selection ) element;
			xmlSerializer.startTag( null  ,tagName );

			if ( pane != null ) xmlSerializer.attribute( "" ,"pane" , ele.pane.toString() );
			if ( activeCell != null ) xmlSerializer.attribute( "" ,"activeCell" , ele.activeCell.toString() );
			if ( activeCellId != null ) xmlSerializer.attribute( "" ,"activeCellId" , ele.activeCellId.toString() );
			if ( sqref != null ) xmlSerializer.attribute( "" ,"sqref" , ele.sqref.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( null  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_Selection" );
			System.err.println( e );
		}


	}

	/**
	 * Three of the four attributes start from values that ITypeFormatter parses from "topLeft",
	 * "0" and "A1", so a fresh selection writes them without being assigned. Only activeCell
	 * starts null and is omitted until it is set.
	 */
	@Nullable
	public String pane = ITypeFormatter.StringFormatter.valueOf( "topLeft" );

	@Nullable
	public String activeCell;

	/**
	 * activeCellId is a Long, and toString writes it in plain decimal, so 5 is written as "5".
	 */
	@Nullable
	public Long activeCellId = ITypeFormatter.LongFormatter.valueOf( "0" );

	@Nullable
	public String sqref = ITypeFormatter.StringFormatter.valueOf( "A1" );


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
