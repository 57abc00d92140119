/*
 * Assembles a "checkBox" form-field element into a CT_FFCheckBox. handleStartElement sends "size"
 * to an HpsMeasureHandler, and sends "sizeAuto", "default2" and "checked" to OnOffHandler
 * instances tagged with those names. Each child reports back through addHpsMeasure or addOnOff,
 * which append to checkBox in the order they arrive. The filled object reaches the parent only in
 * OnTagEnd, after the children are done, and other children go to the parser's unknown-tag
 * handling without being added.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FFCheckBox;
import com.lanrobex.office.opc.wml.CT_HpsMeasure;
import com.lanrobex.office.opc.wml.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFCheckBoxHandler extends OOXMLFixedTagWithChildrenHandler 
		implements HpsMeasureHandler.IHpsMeasureConsumer,
		OnOffHandler.IOnOffConsumer {

	/**
	 * Receives child objects as they report, and is handed to the parent once at the closing tag.
	 */
	private CT_FFCheckBox checkBox;
	
	private IFFCheckBoxConsumer parentConsumer;
	
	public FFCheckBoxHandler(IFFCheckBoxConsumer parentConsumer){
		super("checkBox");
		
		this.parentConsumer = parentConsumer;

		checkBox = new CT_FFCheckBox();
		checkBox.setTagName("checkBox");
	}
	
	public interface IFFCheckBoxConsumer{
		public void addCheckBox(CT_FFCheckBox checkBox);
	}

	@Override
	protected void OnTagEnd(OOXMLParser _taghandler) throws OOXMLException {
		super.OnTagEnd(_taghandler);
		
		parentConsumer.addCheckBox(checkBox);
	}
	
	//当碰到对应开始标签时的处理 
		@Override
		public void StartParsingTag(String _uri, Attributes _attributes,
				OOXMLParser _taghandler) throws OOXMLException {

			super.StartParsingTag(_uri, _attributes, _taghandler);
			
		}
		
		@Override
		public void handleStartElement(OOXMLParser _taghandler, String _uri,
				Attributes _attributes) throws SAXException {
			String localName = this.StripTagName(_uri, _taghandler);
			if ("size".equals(localName)) {
				this.StartAndPushHandler(new HpsMeasureHandler(this, "size"), 
						_taghandler, _uri, _attributes);
			}
			else if("sizeAuto".equals(localName)){
				// The three on/off children share one handler class and one callback; the tag
				// passed here is what tells them apart in the appended CT_OnOff.
				this.StartAndPushHandler(new OnOffHandler(this, "sizeAuto"),
						_taghandler, localName, _attributes);
			}
			else if("default2".equals(localName)){
				this.StartAndPushHandler(new OnOffHandler(this, "default2"),
						_taghandler, localName, _attributes);
			}
			else if("checked".equals(localName)){
				this.StartAndPushHandler(new OnOffHandler(this, "checked"),
						_taghandler, localName, _attributes);
			}
			else {
				_taghandler.StartUnknownTag();
			}
		}
		
		@Override
		public void addHpsMeasure(CT_HpsMeasure measure) {
			checkBox.appendMember(measure);
		}
		
		@Override
		public void addOnOff(CT_OnOff off) {
			checkBox.appendMember(off);
		}
}
