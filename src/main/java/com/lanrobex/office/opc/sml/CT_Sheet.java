/*
 * Models a sheet entry with name, sheetId, state and id attributes and writes it as an XML
 * element. The tag is opened and closed with a null namespace, and the attributes are written in a
 * fixed order when present. Any children follow in insertion order. isValidateMember rejects every
 * element, and errors are printed to standard error, not rethrown.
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
	CT_Sheet

	1.类的属性

			name				ST_Xstring				Required
			sheetId				unsignedInt				Required
			state				ST_SheetState					
			id				ID				Required
	2.类的子元素（只包括1.1和1.2中没出现的元素）
 */
@NotThreadSafe
public class CT_Sheet extends OfficeElement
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
			CT_Sheet ele = ( CT_Sheet ) element;
			xmlSerializer.startTag( null  ,tagName );

			if ( name != null ) xmlSerializer.attribute( "" ,"name" , ele.name.toString() );
			if ( sheetId != null ) xmlSerializer.attribute( "" ,"sheetId" , ele.sheetId.toString() );
			if ( state != null ) xmlSerializer.attribute( "" ,"state" , ele.state.toString() );
			// The attribute is written with an empty namespace and the literal name "r:id". The
			// prefix text is part of the name as emitted, not bound to a namespace URI by this
			// call.
			if ( id != null ) xmlSerializer.attribute( "" ,"r:id" , ele.id.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( null  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_Sheet" );
			System.err.println( e );
		}


	}

	@Nonnull
	public String name;

	@Nonnull
	public Long sheetId;

	/**
	 * state starts from a value parsed from "visible", so a fresh sheet writes it. name, sheetId
	 * and id start null and are skipped until assigned.
	 */
	@Nullable
	public String state = ITypeFormatter.StringFormatter.valueOf( "visible" );

	@Nonnull
	public String id;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
