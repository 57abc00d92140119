/*
 * Reads the b, l, r and t attributes of an "effectExtent" element into a CT_EffectExtent and hands
 * it to the consumer once the start tag is parsed. Unlike the prefixed handlers in this package,
 * it looks attributes up by bare name with no namespace prefix. Its base is also constructed with
 * the extra argument -1001 alongside the tag name.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_EffectExtent;

import org.xml.sax.Attributes;

//Effect Extents效果范围。就是说对象本身大小不会变，而伴Effect等效果的存在所需要额外的范围，
//比如阴影只影向左下右，则Effect Extents为这三边分别追加所需要的范围数值
public class EffectExtentHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_EffectExtent effectExtent;
	
	private IEffectExtentConsumer parentConsumer;

	public EffectExtentHandler(IEffectExtentConsumer parentConsumer){
		super(-1001,"effectExtent");
		
		this.parentConsumer = parentConsumer;
		
		effectExtent = new CT_EffectExtent();
		effectExtent.setTagName("effectExtent");
	}
	
	public interface IEffectExtentConsumer{
		public void addEffectExtent(CT_EffectExtent effectExtent);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		// All four are read before any is stored, and an absent one comes back null and leaves its
		// field unset; an element with only b and l fills just those two fields.
		String xe_b = _attributes.getValue("b");
		String xe_l = _attributes.getValue("l");
		String xe_r = _attributes.getValue("r");
		String xe_t = _attributes.getValue("t");
		
		if (xe_b != null){
			effectExtent.b = xe_b;
		}
		if (xe_l != null){
			effectExtent.l = xe_l;
		}
		if (xe_r != null){
			effectExtent.r = xe_r;
		}
		if (xe_t != null){
			effectExtent.t = xe_t;
		}
		
		// Passed on at the start tag because the element has no children to wait for.
		parentConsumer.addEffectExtent(effectExtent);
	}
}
