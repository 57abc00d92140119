package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;
import com.lanrobex.office.opc.dml.CT_PictureLocking;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *  <xsd:complexType name="CT_NonVisualPictureProperties">
 *  	<xsd:sequence>
 *			<xsd:element name="picLocks" type="CT_PictureLocking" minOccurs="0"/>
 *		    <xsd:element name="extLst" type="CT_OfficeArtExtensionList" minOccurs="0"/>
 *   </xsd:sequence>
 *   <xsd:attribute name="preferRelativeResize" type="xsd:boolean" use="optional" default="true"/>
 *  </xsd:complexType>
 */
public class NonVisualPicturePropertiesHandler extends
		OOXMLFixedTagWithChildrenHandler implements PictureLockingHandler.IPictureLockingConsumer {

	/**
	 * Parent that receives cNvPicPr at tag end.
	 */
	private INonVisualPicturePropertiesConsumer parentConsumer;
	private CT_NonVisualPictureProperties cNvPicPr;
	
	public NonVisualPicturePropertiesHandler(INonVisualPicturePropertiesConsumer consumer){
		// Namespace id -1002 is used for this tag.
		super(-1002, "cNvPicPr");
		parentConsumer = consumer;
		cNvPicPr = new CT_NonVisualPictureProperties();
		cNvPicPr.setTagName("cNvPicPr");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Delivered at tag end so that any picLocks child has already been appended.
		parentConsumer.addNonVisualPictureProperties(cNvPicPr);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);
		
		// Read without a prefix. When the attribute is absent, the field stays unset rather than
		// taking the schema default of true.
		String preferResize = attr.getValue("preferRelativeResize");
		if(preferResize != null)
			cNvPicPr.preferRelativeResize = preferResize;
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String localName, Attributes atrr) throws SAXException {
		// Only a "picLocks" local name under the -1000 prefix is handled; extLst and any other
		// child are skipped as unknown.
		String lTag = StripTagName(localName, parser.GetNameSpaceByID(-1000));
		PictureLockingHandler pictLock = null;
		if("picLocks".equals(lTag)){
			pictLock = new PictureLockingHandler(this);
			StartAndPushHandler(pictLock, parser, localName, atrr);
		}else {
			//note: extLst (CT_OfficeArtExtensionList) is not handled
			parser.StartUnknownTag();
		}
	}

	@Override
	public void  addPictureLocking(CT_PictureLocking locking){
		// Callback from PictureLockingHandler; repeated picLocks elements would each be appended.
		cNvPicPr.appendMember(locking);
	}
	
    public interface INonVisualPicturePropertiesConsumer {
		public void addNonVisualPictureProperties(CT_NonVisualPictureProperties cNvPicPr);
	}

}
