/*
 * Models a set element with count, maxRank, setDefinition, sortType and queryFailed attributes and
 * up to two tuple-list children, and writes it as XML in the SpreadsheetML main namespace. After
 * the attributes, each child is serialized in insertion order. isValidateMember accepts only
 * CT_Tuples instances. Both child slots share that type, so the order of appending decides which
 * one comes first in the output.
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
	CT_Set

	1.类的属性

			count				unsignedInt					
			maxRank				long				Required
			setDefinition				string				Required
			sortType				ST_SortType					
			queryFailed				boolean					
	2.类的子元素（只包括1.1和1.2中没出现的元素）
		tpls		CT_Tuples		Optional
		sortByTuple		CT_Tuples		Optional
 */
@NotThreadSafe
public class CT_Set extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {
		if ( CT_Tuples.class.isInstance( ele ) ) { return true; }
		if ( CT_Tuples.class.isInstance( ele ) ) { return true; }

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		try {
			CT_Set ele = ( CT_Set ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// count has no default and is optional in the schema, so it is written only when set.
			if ( ele.count != null ) {
				xmlSerializer.attribute( "" ,"count" , ele.count.toString() );
			}
			// maxRank and setDefinition have no defaults and must be assigned before serializing.
			// A null in any of the four unconditional attributes throws NullPointerException; the
			// catch prints it and returns normally, with the end tag unwritten.
			xmlSerializer.attribute( "" ,"maxRank" , ele.maxRank.toString() );
			xmlSerializer.attribute( "" ,"setDefinition" , ele.setDefinition.toString() );
			xmlSerializer.attribute( "" ,"sortType" , ele.sortType.toString() );
			xmlSerializer.attribute( "" ,"queryFailed" , ele.queryFailed.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_Set" );
			System.err.println( e );
		}


	}

	@Nullable
	public Long count;

	@Nonnull
	public Integer maxRank;

	@Nonnull
	public String setDefinition;

	/**
	 * sortType and queryFailed start from values parsed from "none" and "false", so a fresh set
	 * writes both attributes without any assignment.
	 */
	@Nullable
	public String sortType = ITypeFormatter.StringFormatter.valueOf( "none" );

	@Nullable
	public Boolean queryFailed = ITypeFormatter.BooleanFormatter.valueOf( "false" );


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
