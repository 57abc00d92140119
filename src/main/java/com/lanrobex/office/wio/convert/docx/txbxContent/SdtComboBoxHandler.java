/*
 * Builds a CT_SdtComboBox from a comboBox element. StartParsingTag copies the lastValue attribute
 * onto it. Each listItem child is parsed by its own SdtListItemHandler, which returns the item
 * through addListItem. OnTagEnd then passes the finished object to the consumer given at
 * construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtComboBox;
import com.lanrobex.office.opc.wml.CT_SdtListItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtComboBoxHandler extends OOXMLFixedTagWithChildrenHandler implements
		SdtListItemHandler.ISdtListItemConsumer{

	public interface ISdtComboBoxConsumer{
		public void addComboBox(CT_SdtComboBox comboBox);
	}

	private ISdtComboBoxConsumer parentConsumer;
	private CT_SdtComboBox comboBox;

	public SdtComboBoxHandler(ISdtComboBoxConsumer consumer) {
		super("comboBox");
		parentConsumer = consumer;
		comboBox = new CT_SdtComboBox();
		comboBox.setTagName("comboBox");
	}

	@Override
	protected void OnTagEnd(OOXMLParser baseParser) throws OOXMLException {
		// super runs first, then the filled comboBox is handed to the parent consumer.
		super.OnTagEnd(baseParser);
		parentConsumer.addComboBox(comboBox);
	}

	@Override
	public void StartParsingTag(String qName, org.xml.sax.Attributes attrs, OOXMLParser baseParser)
			throws OOXMLException {
		super.StartParsingTag(qName, attrs, baseParser);

		// 读取原来的属性值
		String wordml_NS = baseParser.GetNameSpaceByID(-1).getPrefix();
		// The attribute is looked up by qualified name, formed by joining the prefix of the
		// namespace with id -1 directly to "lastValue". It is therefore found only under that
		// exact qualified name. If it is absent, lastValue keeps its initial value.
		String lastValue = attrs.getValue(wordml_NS+"lastValue");
		if (lastValue != null) {
			comboBox.lastValue = lastValue;
		}

	}

	@Override
	public void handleStartElement(OOXMLParser baseParser, String name, Attributes attributes)
			throws SAXException {
		String stripName = StripTagName(name, baseParser);
		if("listItem".equals(stripName)){
			// Each listItem gets a new handler, so items are appended one per element in the order
			// they are reported.
			SdtListItemHandler stateHndler = new SdtListItemHandler(this);
			StartAndPushHandler(stateHndler, baseParser, name, attributes);
		}
		else
		{
			// Other children go to unknown-tag handling and add nothing to comboBox.
			baseParser.StartUnknownTag();
		}
	}

	@Override
	public void addListItem(CT_SdtListItem listItem) {
		comboBox.appendMember(listItem);
	}
}
