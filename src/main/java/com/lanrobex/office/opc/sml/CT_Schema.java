/*
 * Models a schema element with a required ID, four optional string attributes and a child list,
 * and writes it as XML in the SpreadsheetML main namespace. serialize emits the attributes in a
 * fixed order, unnamed first and then ID. It then recurses into each child in insertion order, so
 * nested elements land between the start and end tags. isValidateMember rejects every element, yet
 * appendMember still adds whatever it is given.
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
	CT_Schema

	1.类的属性

			ID				string					Required
			Namespace				string					Optional
			SchemaRef				string					Optional
			SchemaLanguage				string					Optional
			unnamed				string					Optional
	2.类的子元素（只包括1.1和1.2中没出现的元素）
 */
@NotThreadSafe
public class CT_Schema extends OfficeElement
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
			CT_Schema ele = ( CT_Schema ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// The required ID is always written; optional attributes such as unnamed
			// are written only when they are set.
			if ( ele.unnamed != null ) xmlSerializer.attribute( "" ,"unnamed" , ele.unnamed.toString() );
			// ID must be assigned before serializing. A null ID throws NullPointerException in
			// toString, and the catch below only reports it on standard error. By then the start
			// tag and any unnamed attribute have already been written.
			xmlSerializer.attribute( "" ,"ID" , ele.ID.toString() );
			if ( ele.SchemaRef != null ) xmlSerializer.attribute( "" ,"SchemaRef" , ele.SchemaRef.toString() );
			if ( ele.Namespace != null ) xmlSerializer.attribute( "" ,"Namespace" , ele.Namespace.toString() );
			if ( ele.SchemaLanguage != null ) xmlSerializer.attribute( "" ,"SchemaLanguage" , ele.SchemaLanguage.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_Schema" );
			System.err.println( e );
		}


	}

	@Nullable
	public String unnamed;

	@Nonnull
	public String ID;

	@Nullable
	public String SchemaRef;

	@Nullable
	public String Namespace;

	@Nullable
	public String SchemaLanguage;


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
