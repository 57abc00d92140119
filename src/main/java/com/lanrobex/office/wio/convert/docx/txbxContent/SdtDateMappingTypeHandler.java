/*
 * Parses the row form of an sdt element into a CT_SdtRow. The element's own attributes are not
 * read. Each recognised child (sdtPr, sdtEndPr, sdtContent) is parsed by a fresh child handler
 * that reports back through addSdtPr, addSdtEndPr or addSdtContent. All three callbacks append to
 * the same sdt object in the order they report. The finished object is passed to the parent
 * consumer when the element ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtDateMappingType;

import org.xml.sax.Attributes;

public class SdtDateMappingTypeHandler extends OOXMLFixedTagAttrOnlyHandler {
	private CT_SdtDateMappingType storeMappedDataAs;
	private ISdtDateMappingTypeConsumer parentConsumer;

	public interface ISdtDateMappingTypeConsumer {
		public void addStoreMappedDataAs(CT_SdtDateMappingType o);
	}

	public SdtDateMappingTypeHandler(ISdtDateMappingTypeConsumer parentConsumer) {
		super("storeMappedDataAs");
		this.parentConsumer = parentConsumer;
		storeMappedDataAs = new CT_SdtDateMappingType();
		storeMappedDataAs.setTagName("storeMappedDataAs");
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);

		// The prefix for namespace id -1 is joined directly onto the attribute's local name,
		// because Attributes.getValue(String) looks attributes up by qualified name.
		String nsURI = parser.GetNameSpaceByID(-1).getPrefix();

		String value = attributes.getValue(nsURI + "val");
		// When val is absent the field keeps whatever the CT_SdtDateMappingType constructor gave
		// it.
		if (value != null) {
			storeMappedDataAs.val = value;
		}
		
		// The handoff happens at start because this handler expects no children to wait for.
		parentConsumer.addStoreMappedDataAs(storeMappedDataAs);
	}

}
