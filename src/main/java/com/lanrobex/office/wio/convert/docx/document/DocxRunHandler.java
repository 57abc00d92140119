/*
 * Handles a WordprocessingML run ("r"). It takes run properties from the rPr child, sends every
 * other child tag to a handler from a map that is built on first use, and writes text and spans
 * into the document's current text loader. Plain text builds up in one open span, counted by
 * _textLength. finishSpan closes that span with the run properties and tracked-change marks before
 * a shape, note, symbol or break is written as its own span. An auto-numbered note sets
 * _customMarkFollows, so the next text or font symbol becomes the note's mark span, and most other
 * inserts are skipped until then. StartParsingTag must run before any content because it sets the
 * loader and the map.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.drawing.oliveart.constant.OliveSpt;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Inline;
import com.lanrobex.office.wio.convert.docx.AlternateContent.AlternateContentHandler;
import com.lanrobex.office.wio.convert.docx.DrawingConvertor;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ShapeConvertor;
import com.lanrobex.office.wio.convert.docx.drawing.DocxDrawingHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.EmptyValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.IShapeConvertor;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxRunHandler extends OOXMLFixedTagWithChildrenHandler implements IRunContentConsumer,
		DocxRPrHandler.IDocxRPrObserver {

	/**
	 * Loader that receives text and spans; it is fetched again at the start of each run.
	 */
	protected ITextLoader _textLoader;
	protected HashMap<String, OOXMLTagHandler> m_HandlersMap;
	protected boolean _customMarkFollows;
	/**
	 * _noteID and _notePropertyID hold a deferred auto note mark while _customMarkFollows is true;
	 * text or insertSymbol writes them onto the mark span.
	 */
	protected int _noteID;
	protected int _notePropertyID;
	protected IDocxDocument _docx;
	protected boolean _rPrHandled;
	protected SpanProperties _spanProps;
	/**
	 * Characters written to the loader since the last span was closed; finishSpan does nothing
	 * while this is 0.
	 */
	protected int _textLength;
	/**
	 * Scratch array for one symbol character; only index 0 is written.
	 */
	protected char[] _charBuffer;
	/**
	 * Tracked-change state set through setDel/setIns; finishSpan reads it.
	 */
	boolean isDel = false;
	String delAuthor = "";
	String delDate = "";
	boolean isIns = false;
	String insAuthor = "";
	String insDate = "";

	public DocxRunHandler(IDocxDocument docx) {
		super("r");
		// A null document returns early, leaving _docx, m_rPr and _charBuffer unset.
		if (docx == null)
			return;
		_docx = docx;

		m_rPr = new DocxRPrHandler(this, docx);

		_charBuffer = new char[20];
	}

	@Override
	public void addShapeType(String shapeID, Short shapeType) {
		_docx.addShapeType(shapeID, shapeType);
	}

	@Override
	public void addShape(OfficeElement shape) {

		// Pending text is closed first so the shape gets its own span; that span carries only the
		// shape id in property 139, not the run properties.
		if (!_customMarkFollows) {
			finishSpan();
			IShapeConvertor sc = new ShapeConvertor(shape, _docx.getShapeTypes(), _docx);
			Shape shapeContainer = null;
			try {
				// An IOException is swallowed and leaves shapeContainer null, so nothing is
				// inserted for that shape.
				shapeContainer = sc.convert();
			} catch (IOException e) {
			}
			if (shapeContainer != null) {
				SpanProperties spanProps = new SpanProperties();
				int shapeId = _docx.addShape(shapeContainer);
				spanProps.setProperty(139, IntProperty.create(shapeId));
				_textLoader.text("\ue008");
				_textLoader.setSpanProperties(spanProps);
				_textLoader.endSpan();
			}
		}
	}

	@Override
	public void addDrawing(OfficeElement shape) {
		// Only inline or anchored drawings are converted; any other element is ignored.
		if (CT_Inline.class.isInstance(shape) || CT_Anchor.class.isInstance(shape)) {
			if (!_customMarkFollows) {
				finishSpan();
				IShapeConvertor sc = new DrawingConvertor(shape, _docx);
				Shape shapeContainer = null;
				try {
					shapeContainer = sc.convert();
				} catch (IOException e) {
				}
				if (shapeContainer != null) {
					SpanProperties spanProps = new SpanProperties();
					int shapeId = _docx.addShape(shapeContainer);
					spanProps.setProperty(139, IntProperty.create(shapeId));
					_textLoader.text("\ue001");
					_textLoader.setSpanProperties(spanProps);
					_textLoader.endSpan();
				}
			}
		}
	}

	private void finishSpan() {
		// Tracked-change properties are set on _spanProps itself, not on a copy, so they stay
		// there for later spans of the same run until OnTagEnd clears _spanProps.
		if (_textLength > 0) {
			if (isDel) {
				if (_spanProps == null) {
					_spanProps = new SpanProperties();
				}
				_spanProps.setProperty(131, BooleanProperty.TRUE);
				_spanProps.setProperty(1810, new StringProperty(delAuthor));
				_spanProps.setProperty(1812, new StringProperty(delDate));
			}

			if (isIns) {
				if (_spanProps == null) {
					_spanProps = new SpanProperties();
				}
				_spanProps.setProperty(132, BooleanProperty.TRUE);
				_spanProps.setProperty(1811, new StringProperty(insAuthor));
				_spanProps.setProperty(1813, new StringProperty(insDate));
			}

			if (_spanProps != null)
				_textLoader.setSpanProperties(_spanProps);
			_textLoader.endSpan();
			_textLength = 0;
		}
	}

	private void insertNote(int noteID, int propertyID, String mark, boolean autoMark) {
		// A note id of -1 inserts nothing, and neither does a call made while an auto mark is
		// still waiting for its text.
		if (_customMarkFollows || noteID == -1)
			return;
		finishSpan();
		// With an explicit mark, the mark character is written at once as its own span, using a
		// copy of the run properties plus the note id. With an auto mark, the note is only
		// recorded here, and the next text becomes the mark. For example, an auto footnote stores
		// property 125 with the id, and a following "1" closes as the span carrying 125.
		if (!autoMark) {
			SpanProperties spanProps;
			if (_spanProps != null)
				spanProps = (SpanProperties) _spanProps.clone();
			else
				spanProps = new SpanProperties();
			_textLoader.text(mark);
			spanProps.setProperty(propertyID, IntProperty.create(noteID));
			_textLoader.setSpanProperties(spanProps);
			_textLoader.endSpan();
		} else {
			_customMarkFollows = true;
			_notePropertyID = propertyID;
			_noteID = noteID;

		}
	}

	public void HandleRunContent(OOXMLParser parser, String sName, Attributes attr) throws SAXException {
		String strippedTagName = StripTagName(sName, parser);

		// The tag is first stripped against the parser's default namespace, then against namespace
		// id -10; a name found in neither is handed to StartUnknownTag.
		OOXMLTagHandler handler = m_HandlersMap.get(strippedTagName);
		if (handler != null) {
			StartAndPushHandler(handler, parser, sName, attr);
			return;
		}

		strippedTagName = StripTagName(sName, parser.GetNameSpaceByID(-10));

		handler = m_HandlersMap.get(strippedTagName);
		if (handler != null) {
			StartAndPushHandler(handler, parser, sName, attr);
			return;
		}

		parser.StartUnknownTag();
	}

	/**
	 * Handlers keep references to this run handler and _docx, so the map is built after the
	 * constructor, on the first run, and reused for later runs.
	 */
	protected void InitTagTree() {
		m_HandlersMap = new HashMap<String, OOXMLTagHandler>();
		m_HandlersMap.put("br", new DocxBreakHandler(this));
		m_HandlersMap.put("t", new DocxTextHandler(this));
		m_HandlersMap.put("delText", new DocxDelTextHandler(this));
		m_HandlersMap.put("noBreakHyphen",
				new EmptyValueHandler("noBreakHyphen", new InsertNoBreakHyphenConsumer(this)));
		m_HandlersMap.put("softHyphen", new EmptyValueHandler("softHyphen", new InsertSoftHyphenConsumer(this)));
		m_HandlersMap.put("separator", new EmptyValueHandler("separator", new InsertSeparatorConsumer(this)));
		m_HandlersMap.put("continuationSeparator", new EmptyValueHandler("continuationSeparator",
				new InsertContinuationSeparatorConsumer(this)));

		m_HandlersMap.put("footnoteReference", new DocxFootnoteIDHandler(this));
		m_HandlersMap.put("endnoteReference", new DocxEndnoteIDHandler(this));
		m_HandlersMap.put("commentReference", new DocxCommentReferenceHandler(this));

		m_HandlersMap.put("footnoteRef", new DocxFootnoteRefHandler(this));
		m_HandlersMap.put("endnoteRef", new DocxEndnoteRefHandler(this));
		m_HandlersMap.put("annotationRef", new DocxAnnotationRefHandler(this));

		m_HandlersMap.put("sym", new DocxSymbolHandler(this));
		m_HandlersMap.put("tab", new DocxTabHandler(this));
		m_HandlersMap.put("object", new DocxObjectHandler(this, _docx));
		m_HandlersMap.put("pict", new DocxPictHandler(this, _docx, false));
		m_HandlersMap.put("fldChar", new DocxFldCharHandler(_docx));
		m_HandlersMap.put("instrText", new DocxInstrTextHandler(_docx));
		m_HandlersMap.put("drawing", new DocxDrawingHandler(this));
		m_HandlersMap.put("AlternateContent", new AlternateContentHandler(this, _docx));

	}

	@Override
	public void OnRPrFinished(SpanProperties spanProps) throws OOXMLException {
		// These properties apply to every span closed later in this run.
		_spanProps = spanProps;
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Closing here gives the last text of the run its properties; clearing _spanProps stops
		// the next run from inheriting them.
		finishSpan();
		_spanProps = null;
	}

	@Override
	public void StartParsingTag(String sName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(sName, attr, parser);
		// Per-run counters are reset because the same handler instance parses successive runs.
		_rPrHandled = false;
		_textLength = 0;
		if (m_HandlersMap == null) {
			InitTagTree();
		}
		_textLoader = _docx.getCurrentTextLoader();
	}

	@Override
	public void commentReference(String commentRef) {
		// Pending text is closed before the comment reference is handled.
		finishSpan();
		if (!_docx.commentExists(commentRef)) {
			// The comment does not exists and an empty comment will be
			// inserted.
			_docx.startComment(commentRef);
			_docx.endComment(commentRef);
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attributes) throws SAXException {
		String localName = StripTagName(qName, parser);
		if (localName.compareTo("rPr") == 0) {
			// rPr goes to the run-property handler, which reports back through OnRPrFinished.
			StartAndPushHandler(m_rPr, parser, qName, attributes);
			return;
		}

		_rPrHandled = true;
		HandleRunContent(parser, qName, attributes);
	}

	@Override
	public void insertAnnotationRef() throws OOXMLException {
		if (!_customMarkFollows)
			insertSpecialSymbol("\ue00a");
	}

	@Override
	public void insertColumnBreak() throws OOXMLException {
		if (!_customMarkFollows)
			insertSpecialSymbol("\ue001");
	}

	@Override
	public void insertEndnote(String endnote, boolean autoMark) {
		// Endnotes use property 124 and footnotes use 125 for the note id on the mark span.
		insertNote(_docx.getEndnoteID(endnote), 124, "\ue003", autoMark);
	}

	@Override
	public void insertEndnoteRef() {
		if (!_customMarkFollows)
			insertSpecialSymbol("\ue007");
	}

	@Override
	public void insertFootnote(String footnote, boolean autoMark) {
		insertNote(_docx.getFootnoteID(footnote), 125, "\ue004", autoMark);
	}

	@Override
	public void insertFootnoteRef() {
		if (!_customMarkFollows)
			insertSpecialSymbol("\ue006");
	}

	@Override
	public void insertImage(String imageName, int width, int height, boolean bResizeImage, int shapeId,
			SimpleUnknownDataProperty unknownData) throws OOXMLException {

		if (!_customMarkFollows) {
			finishSpan();
			// finishSpan has already run at this point, so an empty _spanProps is created here if
			// the run had none.
			if (_spanProps == null)
				_spanProps = new SpanProperties();
			if (_spanProps != null) {
				ShapeProperty.Builder shapeBuilder = new ShapeProperty.Builder();
				shapeBuilder.setShapeId(StringProperty.create(String.valueOf(shapeId)));
				short moduleType = 75;//75 is img!
				shapeBuilder.setShapeType(IntProperty.create(moduleType));
				shapeBuilder.setShapeName(StringProperty.create(OliveSpt.typeToName(moduleType)));
				shapeBuilder.setShapeGroupingType(EnumProperty.create(ShapeGroupingType.InlineImage));
				shapeBuilder.setShapeGeometry(PresetGeometryProperty.createDefault());
				shapeBuilder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));

				// inline transform, EMU sizes converted to twips
				TransformProperty.Builder transformBuilder = new TransformProperty.Builder();
				transformBuilder.setAroundType(EnumProperty.create(ShapeAroundType.Inline));
				transformBuilder.setShapeWrap(new WrapProperty.WrapInline());
				transformBuilder.setOffsetX(WidthProperty.create(2, 0L));
				transformBuilder.setOffsetY(WidthProperty.create(2, 0L));
				// Worked example: an image 914400 EMU wide gives 914400*20/12700 = 1440 twips. The
				// multiplication is done in int before the division.
				transformBuilder.setWidth(WidthProperty.create(2, width * 20 / 12700));
				transformBuilder.setHeight(WidthProperty.create(2, height * 20 / 12700));
				TransformProperty property = transformBuilder.build();
				shapeBuilder.setShapeTransform(property);

				// The image id from addImage goes into the blip fill. The id from addShape goes
				// into span property 139, and the shapeId argument becomes the shape's name id and
				// is passed to updateDrawingID.
				int id = _docx.addImage(imageName);

				FillProperty.BlipFill blipFill = new FillProperty.BlipFill(
						IntProperty.create(id), new PercentageBoundProperty(0,
								0, 0, 0), new PercentageBoundProperty(0, 0, 0,
								0), null, null);
				FillProperty.GroupFill groupFill = new FillProperty.GroupFill(blipFill, FillProperty.NoFill.getInstance());
				shapeBuilder.setShapeFill(groupFill);
				ShapeProperty shapeProperty = shapeBuilder.build();
				SingleShape shape = new SingleShape(shapeProperty);
				int shapeID = _docx.addShape(shape);

				SpanProperties spanProps = new SpanProperties();
				spanProps.setProperty(139, IntProperty.create(shapeID));
				_textLoader.text("\ue001");
				_textLoader.setSpanProperties(spanProps);
				_textLoader.endSpan();
				_docx.updateDrawingID(shapeId);
			}
		}
	}

	@Override
	public void insertObject(String objectName, int width, int height, SimpleUnknownDataProperty unknownData)
			throws OOXMLException {
		if (!_customMarkFollows)
			insertImage(objectName, width, height, false, 0, unknownData);
	}

	@Override
	public void insertPageBreak() throws OOXMLException {
		if (!_customMarkFollows)
			insertSpecialSymbol("\ue000");
	}

	@Override
	public void insertPicture(String picName, SimpleUnknownDataProperty unknownData) throws OOXMLException {
		if (!_customMarkFollows)
			insertImage(picName, -1, -1, false, 0, unknownData);
	}

	protected void insertSpecialSymbol(String symbol) {
		SpanProperties spanProps;
		// Properties are copied so that setting 126 on the symbol's span does not change
		// _spanProps. The copy is taken before finishSpan runs.
		if (_spanProps != null)
			spanProps = (SpanProperties) _spanProps.clone();
		else
			spanProps = new SpanProperties();
		spanProps.setProperty(126, BooleanProperty.TRUE);
		finishSpan();
		_textLoader.setSpanProperties(spanProps);
		_textLoader.text(symbol);
		_textLoader.endSpan();

	}

	@Override
	public void insertSymbol(String fontName, int hexCode) {
		// Without a font, the character joins the open text span through text(), so it counts in
		// _textLength and can serve as a pending auto note mark.
		if (fontName == null) {
			// Only the low 16 bits are kept, so 0x1F020 becomes 0xF020.
			_charBuffer[0] = (char) (hexCode & 0XFFFF);
			text(_charBuffer, 0, 1);
		} else {
			int fontId = _docx.getFontID(fontName);
			SpanProperties spanProps;
			if (_spanProps != null)
				spanProps = (SpanProperties) _spanProps.clone();
			else
				spanProps = new SpanProperties();
			// With a font, the symbol gets its own span with the font id in properties 100 and
			// 103, and it becomes the note mark if one is pending.
			spanProps.setProperty(100, IntProperty.create(fontId));
			spanProps.setProperty(103, IntProperty.create(fontId));
			finishSpan();
			if (_customMarkFollows) {
				_customMarkFollows = false;
				spanProps.setProperty(_notePropertyID, IntProperty.create(_noteID));
			}

			_textLoader.setSpanProperties(spanProps);
			_charBuffer[0] = (char) (hexCode & 0XFFFF);
			CharBuffer buffer = CharBuffer.wrap(_charBuffer, 0, 1);
			_textLoader.text(buffer);
			_textLoader.endSpan();

		}
	}

	@Override
	public void insertTab() {
		if (!_customMarkFollows) {
			// A tab stays in the open text span rather than getting a special-symbol span, so it
			// is counted in _textLength.
			_textLoader.text("\t");
			_textLength++;
		}
	}

	@Override
	public void insertTextWrappingBreak() throws OOXMLException {
		if (!_customMarkFollows)
			insertSpecialSymbol("\ue002");
	}

	@Override
	public void text(char[] ch, int start, int length) {
		_textLength += length;
		// CharBuffer.wrap gives a view over the caller's array, not a copy.
		CharBuffer buffer = CharBuffer.wrap(ch, start, length);
		_textLoader.text(buffer);
		// The first text after an auto note mark closes at once as the mark span. With no rPr the
		// mark span carries only the note id.
		if (_customMarkFollows) {
			_customMarkFollows = false;
			SpanProperties rPr = new SpanProperties();
			if (_spanProps != null)
				rPr = (SpanProperties) _spanProps.clone();
			rPr.setProperty(_notePropertyID, IntProperty.create(_noteID));

			_textLoader.setSpanProperties(rPr);
			_textLoader.endSpan();
			_textLength = 0;
		}
	}

	/**
	 * Each consumer below maps one empty run child to an insert on the handler returned by
	 * _consumer.get(); each does nothing while an auto note mark is pending.
	 */
	static class InsertContinuationSeparatorConsumer extends WeakConsumer<DocxRunHandler> implements
			EmptyValueHandler.IEmptyValueConsumer {

		public InsertContinuationSeparatorConsumer(DocxRunHandler obj) {
			super(obj);
		}

		@Override
		public void consumeValue() throws OOXMLException {
			if (!_consumer.get()._customMarkFollows)
				_consumer.get().insertSpecialSymbol("\ue009");
		}

	}

	static class InsertNoBreakHyphenConsumer extends WeakConsumer<DocxRunHandler> implements
			EmptyValueHandler.IEmptyValueConsumer {

		public InsertNoBreakHyphenConsumer(DocxRunHandler obj) {
			super(obj);
		}

		@Override
		public void consumeValue() throws OOXMLException {
			if (!_consumer.get()._customMarkFollows)
				_consumer.get()._textLoader.text("\u2011");
			_consumer.get()._textLength++;
		}

	}

	static class InsertSeparatorConsumer extends WeakConsumer<DocxRunHandler> implements
			EmptyValueHandler.IEmptyValueConsumer {

		public InsertSeparatorConsumer(DocxRunHandler obj) {
			super(obj);
		}

		@Override
		public void consumeValue() throws OOXMLException {
			if (!_consumer.get()._customMarkFollows)
				_consumer.get().insertSpecialSymbol("\ue008");
		}

	}

	static class InsertSoftHyphenConsumer extends WeakConsumer<DocxRunHandler> implements
			EmptyValueHandler.IEmptyValueConsumer {

		public InsertSoftHyphenConsumer(DocxRunHandler obj) {
			super(obj);
		}

		@Override
		public void consumeValue() throws OOXMLException {
			if (!_consumer.get()._customMarkFollows)
				_consumer.get().insertSpecialSymbol("\ue00b");
		}

	}

	/**
	 * Created in the constructor; reports finished run properties to OnRPrFinished.
	 */
	protected DocxRPrHandler m_rPr;

	/**
	 * Support track change.
	 * 
	 * @param isDel
	 */
	public void setDel(boolean isDel, String author, String date) {
		// Author and date are replaced only when deletion is turned on; finishSpan reads them only
		// while isDel is true.
		this.isDel = isDel;
		if (isDel) {
			this.delAuthor = author;
			this.delDate = date;
		}
	}

	public void setIns(boolean isIns, String author, String date) {
		// Unlike setDel, author and date are stored even when turning insertion off; they take
		// effect only for spans finished while isIns is true.
		this.isIns = isIns;
		this.insAuthor = author;
		this.insDate = date;
	}
}
