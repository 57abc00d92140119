/*
 * Turns one style element into a DocxStyle. StartParsingTag replaces _DocxStyle at every start
 * tag, so a single instance can be reused for successive style elements. The type and styleId
 * attributes build the new style; it is null when styleId is missing. Child elements are then
 * dispatched by the sequence descriptors to value handlers, whose small consumer classes write
 * into the current style, and to property handlers, whose observer callbacks do the same. For
 * table styles, direct pPr, rPr, tblPr, trPr and tcPr land in the whole-table format, while
 * tblStylePr children fill named conditional formats.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.DocxStyle;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxNumPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxPPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxRPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTblPrExHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTblPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTblTrPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTcPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

import org.xml.sax.Attributes;

public class DocxStyleHandler extends OOXMLSequenceHandler implements
		DocxPPrHandler.IDocxPPrObserver, DocxRPrHandler.IDocxRPrObserver,
		DocxTblPrExHandler.IDocxTblPrConsumer,
		DocxTblTrPrHandler.IDocxTblTrPrConsumer,
		DocxTcPrHandler.IDocxTcPrConsumer,
		DocxTblStylePrHandler.IDocxTblStylePrObserver,
		DocxNumPrHandler.INumPrObserver {
	/**
	 * The style being built. It is null when the start tag had no styleId, and every consumer and
	 * callback in this class then ignores its input, so the element's contents are dropped.
	 */
	protected DocxStyle _DocxStyle;

	public DocxStyleHandler(IDocxDocument docx) {
		super("style");
		// Each boolean child is stored through a BooleanPropertyConsumer under the integer
		// property key written beside it. The string children go to dedicated fields or the name,
		// and the property elements report back to this handler.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("name", new StringValueHandler(
						"name", new NameConsumer(this))),
				new DocxSequenceDescriptor("basedOn", new StringValueHandler(
						"basedOn", new BasedOnConsumer(this))),
				new DocxSequenceDescriptor("next", new StringValueHandler(
						"next", new NextConsumer(this))),
				new DocxSequenceDescriptor("link", new StringValueHandler(
						"link", new LinkConsumer(this))),
				new DocxSequenceDescriptor("hidden",
						new BooleanValueHandler("hidden",
								new BooleanPropertyConsumer(this, 1204))),
				new DocxSequenceDescriptor("uiPriority",
						new IntegerValueHandler("uiPriority",
								new UIPriorityConsumer(this))),
				new DocxSequenceDescriptor("semiHidden",
						new BooleanValueHandler("semiHidden",
								new BooleanPropertyConsumer(this, 1206))),
				new DocxSequenceDescriptor("unhideWhenUsed",
						new BooleanValueHandler("unhideWhenUsed",
								new BooleanPropertyConsumer(this, 1202))),
				new DocxSequenceDescriptor("qFormat",
						new BooleanValueHandler("qFormat",
								new BooleanPropertyConsumer(this, 1207))),
				new DocxSequenceDescriptor("locked",
						new BooleanValueHandler("locked",
								new BooleanPropertyConsumer(this, 1205))),
				new DocxSequenceDescriptor("pPr", new DocxPPrHandler(this, docx, this)),
				new DocxSequenceDescriptor("rPr", new DocxRPrHandler(this, docx)),
				new DocxSequenceDescriptor("tblPr", new DocxTblPrHandler(this, docx)),
				new DocxSequenceDescriptor("trPr", new DocxTblTrPrHandler(this)),
				new DocxSequenceDescriptor("tcPr", new DocxTcPrHandler(this, docx)),
				new DocxSequenceDescriptor("tblStylePr", new DocxTblStylePrHandler(this, docx)),
			};
	}

	@Override
	public void OnPPrFinished(ParagraphProperties pPr,
			SpanProperties defaultSpanPr, SectionProperties pSecPr) {
		// Paragraph properties go to a paragraph style, otherwise to a numbering style or to a
		// table style's whole-table format. Any other style type drops them.
		if (_DocxStyle != null) {
			if (_DocxStyle._style instanceof ParagraphStyle) {
				((ParagraphStyle) _DocxStyle._style).setParagraphProps(pPr);
			} else {
				if (_DocxStyle._style instanceof NumberingStyle) {
					((NumberingStyle) _DocxStyle._style)
							.setParagraphProps(pPr);
				}
				if(_DocxStyle._style instanceof TableStyle) {
					TableStyle.TableFormat wholeTable = ((TableStyle)_DocxStyle._style).getWholeTableFormat();
					if (wholeTable != null) {
						wholeTable.setPragraphProps(pPr);
					}
				}
			}
		}
	}

	@Override
	public void OnRPrFinished(SpanProperties rPr) throws OOXMLException {
		if (_DocxStyle != null) {
			// Run properties go to a span style, otherwise to a table style's whole-table format.
			// They are dropped for other style types, or when that format is null.
			if (_DocxStyle._style instanceof SpanStyle) {
				((SpanStyle) _DocxStyle._style).setSpanProps(rPr);
			} else {
				if (_DocxStyle._style instanceof TableStyle) {
					TableStyle.TableFormat wholeTable = ((TableStyle)_DocxStyle._style).getWholeTableFormat();
					if (wholeTable != null) {
						wholeTable.setSpanProps(rPr);
					}
				}
			}
		}
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr,
			OOXMLParser parser) throws OOXMLException {
		// The superclass handles the start tag first; the attributes are read afterwards to set up
		// the fresh style for this element.
		super.StartParsingTag(tagName, attr, parser);
		{
			String tempStyleType = getAttribute(attr, "type", parser);
			String tempStyleID = getAttribute(attr, "styleId", parser);
			String tempCustomStyle = getAttribute(attr, "customStyle", parser);
			// Clearing the field here means content from the previous style element cannot leak
			// into this one.
			if (tempStyleID == null)
				_DocxStyle = null;
			else {
				// tempStyleType is passed even when null; DocxStyle decides what style object a
				// type yields.
				_DocxStyle = new DocxStyle(tempStyleType, tempStyleID);
				String tempDefault = getAttribute(attr, "default", parser);
				// The default attribute is parsed with the same boolean value type the child
				// elements use, and it is applied only when present.
				if (tempDefault != null) {
					{
						OOXMLBooleanValue v = new OOXMLBooleanValue();
						v.InitFormString(tempDefault);
						_DocxStyle._style.setDefault(v.GetValue()
								.booleanValue());
					}
				}
				// customStyle has no dedicated setter and is stored as a boolean under property
				// key 1200.
				if (tempCustomStyle != null) {
					OOXMLBooleanValue v = new OOXMLBooleanValue();
					v.InitFormString(tempCustomStyle);
					_DocxStyle._style
							.setProperty(1200,
									BooleanProperty.create(v.GetValue()
											.booleanValue()));
				}
			}
		}
	}

	/**
	 * One class serves every boolean flag. The key given at construction decides which style
	 * property is set; for example, hidden uses 1204 and locked uses 1205.
	 */
	static class BooleanPropertyConsumer extends
			WeakConsumer<DocxStyleHandler>
			implements BooleanValueHandler.IBooleanValueConsumer {
		int _propertyName;

		public BooleanPropertyConsumer(DocxStyleHandler parent,
				int propertyName) {
			super(parent);
			_propertyName = propertyName;
		}

		@Override
		public void consumeValue(OOXMLBooleanValue aValue)
				throws OOXMLException {
			if (_consumer.get()._DocxStyle == null)
				return; // TODO: Log error.
			// A value reported as default stores nothing, leaving the property unset on the style.
			if (aValue.IsDefault())
				return; // Do nothing.
			_consumer.get()._DocxStyle._style.setProperty(_propertyName,
					BooleanProperty.create(aValue.GetValue().booleanValue()));
		}
	}

	/**
	 * Sets the display name. Unlike the boolean and integer consumers, the string consumers throw
	 * on a default value, so a valueless name element aborts the parse with OOXMLException.
	 */
	static class NameConsumer extends WeakConsumer<DocxStyleHandler>
			implements StringValueHandler.IStringValueConsumer {
		public NameConsumer(DocxStyleHandler parent) {
			super(parent);
		}

		@Override
		public void consumeValue(OOXMLStringValue aValue)
				throws OOXMLException {
			if (_consumer.get()._DocxStyle == null)
				return; // TODO: Log error.
			if (aValue.IsDefault())
				throw new OOXMLException();
			_consumer.get()._DocxStyle._style.setName(aValue.GetValue());
		}

	}

	/**
	 * Stores the parent style id as plain text; nothing here checks that such a style exists.
	 */
	static class BasedOnConsumer extends WeakConsumer<DocxStyleHandler>
			implements StringValueHandler.IStringValueConsumer {
		public BasedOnConsumer(DocxStyleHandler parent) {
			super(parent);
		}

		@Override
		public void consumeValue(OOXMLStringValue aValue)
				throws OOXMLException {
			if (_consumer.get()._DocxStyle == null)
				return; // TODO: Log error.
			if (aValue.IsDefault())
				throw new OOXMLException();
			_consumer.get()._DocxStyle._basedOn = aValue.GetValue();
		}

	}

	/**
	 * Records the id of the style named by next as text, with the same throw-on-default rule as
	 * the other string consumers.
	 */
	static class NextConsumer extends WeakConsumer<DocxStyleHandler>
			implements StringValueHandler.IStringValueConsumer {
		public NextConsumer(DocxStyleHandler parent) {
			super(parent);
		}

		@Override
		public void consumeValue(OOXMLStringValue aValue)
				throws OOXMLException {
			if (_consumer.get()._DocxStyle == null)
				return; // TODO: Log error.
			if (aValue.IsDefault())
				throw new OOXMLException();
			_consumer.get()._DocxStyle._next = aValue.GetValue();
		}

	}

	/**
	 * Records the linked style id as text; a default value throws, as in NameConsumer.
	 */
	static class LinkConsumer extends WeakConsumer<DocxStyleHandler>
			implements StringValueHandler.IStringValueConsumer {
		public LinkConsumer(DocxStyleHandler parent) {
			super(parent);
		}

		@Override
		public void consumeValue(OOXMLStringValue aValue)
				throws OOXMLException {
			if (_consumer.get()._DocxStyle == null)
				return; // TODO: Log error.
			if (aValue.IsDefault())
				throw new OOXMLException();
			_consumer.get()._DocxStyle._link = aValue.GetValue();
		}

	}

	/**
	 * The priority is stored as an integer property under key 1201; a default value leaves it
	 * unset.
	 */
	static class UIPriorityConsumer extends WeakConsumer<DocxStyleHandler>
			implements IntegerValueHandler.IIntegerValueConsumer {
		public UIPriorityConsumer(DocxStyleHandler parent) {
			super(parent);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue aValue)
				throws OOXMLException {
			if (_consumer.get()._DocxStyle == null)
				return; // TODO: Log error.
			if (aValue.IsDefault())
				return; // Do nothing.
			_consumer.get()._DocxStyle._style.setProperty(
					1201,
					IntProperty.create(aValue.GetValue().intValue()));
		}
	}

	@Override
	public void setNumPr(int numID, int lvl) {
		// A numPr inside a style without styleId finds a null _DocxStyle and is dropped.
		if (_DocxStyle != null)
			_DocxStyle.setNumPr(numID, lvl);
	}

	@Override
	public void setTableProperties(TableProperties props) {
		// Only table styles take table properties, and only when a whole-table format exists.
		if(_DocxStyle != null && _DocxStyle._style instanceof TableStyle) {
			TableStyle.TableFormat wholeTable = ((TableStyle)_DocxStyle._style).getWholeTableFormat();
			if (wholeTable != null) {
				wholeTable.setTableProps(props);
			}
		}
	}

	@Override
	public void setTableRowProperties(TableRowProperties props) {
		// Row properties are accepted only for table styles and go to the whole-table format.
		if(_DocxStyle == null || !(_DocxStyle._style instanceof TableStyle))
			return;
		TableStyle.TableFormat wholeTable = ((TableStyle)_DocxStyle._style).getWholeTableFormat();
		if (wholeTable != null) {
			wholeTable.setRowProps(props);
		}
	}

	@Override
	public void setTblStyleProperties(TableStyle.TableFormat format, String fieldName) {
		// Maps the tblStylePr type name to its slot by exact, case-sensitive comparison. Each test
		// is independent, so an unknown name matches nothing and the format is discarded. For
		// example, band1Horz goes to the odd-row banding format. wholeTable here sets the
		// conditional whole-table format, which is separate from the whole-table format filled by
		// direct pPr and rPr.
		if(_DocxStyle != null && _DocxStyle._style instanceof TableStyle && fieldName != null) {
			TableStyle style = (TableStyle)_DocxStyle._style;
			if(fieldName.compareTo("wholeTable") == 0) {
				style.setWholeTableCondFormat(format);
			}
			if(fieldName.compareTo("firstRow") == 0) {
				style.setFirstRowFormat(format);
			}
			if(fieldName.compareTo("lastRow") == 0) {
				style.setLastRowFormat(format);
			}
			if(fieldName.compareTo("firstCol") == 0) {
				style.setFirstColumnFormat(format);
			}
			if(fieldName.compareTo("lastCol") == 0) {
				style.setLastColumnFormat(format);
			}
			if(fieldName.compareTo("band1Vert") == 0) {
				style.setOddColumnBandingFormat(format);
			}
			if(fieldName.compareTo("band2Vert") == 0) {
				style.setEvenColumnBandingFormat(format);
			}
			if(fieldName.compareTo("band1Horz") == 0) {
				style.setOddRowBandingFormat(format);
			}
			if(fieldName.compareTo("band2Horz") == 0) {
				style.setEvenRowBandingFormat(format);
			}
			// corner cell indices: 0 = NE, 1 = NW, 2 = SE, 3 = SW
			if(fieldName.compareTo("neCell") == 0) {
				style.setCellFormat(0, format);
			}
			if(fieldName.compareTo("nwCell") == 0) {
				style.setCellFormat(1, format);
			}
			if(fieldName.compareTo("swCell") == 0) {
				style.setCellFormat(3, format);
			}
			if(fieldName.compareTo("seCell") == 0) {
				style.setCellFormat(2, format);
			}
		}
	}

	@Override
	public void setTcProperties(CellProperties props) {
		// Cell properties are ignored for non-table styles; for table styles they go to the
		// whole-table format.
		if(_DocxStyle == null || !(_DocxStyle._style instanceof TableStyle))
			return;
		TableStyle.TableFormat wholeTable = ((TableStyle)_DocxStyle._style).getWholeTableFormat();
		wholeTable.setCellProps(props);
	}
}
