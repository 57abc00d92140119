/*
 * Converts one sheet of a binary .ppt file (slide, master or notes) into the slide model. A
 * subclass calls prepare first, which caches the sheet's colour scheme and the document container
 * from the resource container; later steps read them. createRootShape then walks the sheet's
 * OliveArt group tree recursively, making a group per nested group record and a text shape per
 * shape record, with anchors scaled from master units to EMU and fills read from each shape's OPT.
 * Each shape's text comes from its own text box or, through an outline reference, from the
 * document's per-sheet text list. Every new shape gets a key from a generator kept in the shared
 * context per sheet type and shape kind.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlideListWithTextContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.DrawingContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.MainMasterContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideSchemeColorSchemeAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OliveArtTextBoxWrapper;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.ext.SpecialSpanEnum;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.util.KeyFactory;
import com.lanrobex.office.wio.convert.doc.DocShapeUtils;

import java.util.Map;

/**
 * Base of the .ppt sheet convertors: turns a sheet's drawing (the OliveArt shape tree with its
 * client text boxes) into the slide model's shape tree, and a background shape into a Background.
 */
public abstract class SheetConvertor {
	/** fillColor and fill boolean properties of an OPT. */
	private static final int FILL_COLOR = 0x0181;
	private static final int FILL_STYLE_BOOLEANS = 0x01BF;
	/** A colour whose high byte has this bit names a colour of the sheet's scheme by index. */
	private static final int SCHEME_COLOR = 0x08000000;
	/** Master units (576 an inch) to EMU. */
	private static final float MASTER_TO_EMU = 1587.5f;

	/**
	 * Identifies this sheet's record in the resource container; it also names the root shape's key
	 * and selects the text list in getOutlineText.
	 */
	protected int m_persistId;
	protected int m_slideNumber;
	protected PPTContext m_pptContext;
	protected Map<Integer, Key> m_blipIndexKeyMap;
	protected ResourceEntityContainer m_resourceEntityContainer;
	/**
	 * Selects which container prepare reads and which document text list serves outline
	 * references.
	 */
	protected Utils.SheetType m_sheetType;
	/**
	 * Set by prepare; stays null when the sheet record is absent, and then scheme colours give no
	 * fill.
	 */
	protected SlideSchemeColorSchemeAtom m_slideSchemeColorSchemeAtom;
	protected TextMasterStyleAtom m_otherTextMasterStyleAtom;
	/**
	 * Set by prepare only when the document record exists; without it outline text references
	 * yield no text.
	 */
	private DocumentContainer m_documentContainer;

	public SheetConvertor(int persistId, PPTContext context, Map<Integer, Key> blipIndexKeyMap,
			ResourceEntityContainer resourceEntityContainer, Utils.SheetType sheetType) {
		m_persistId = persistId;
		m_pptContext = context;
		m_blipIndexKeyMap = blipIndexKeyMap;
		m_resourceEntityContainer = resourceEntityContainer;
		m_sheetType = sheetType;
	}

	/**
	 * Finds the sheet's colour scheme and the document's default text style, which stands in for a
	 * master that has no "other" style of its own.
	 */
	protected void prepare() {
		// Slide masters read a MainMasterContainer, notes and notes masters a NotesContainer, and
		// every other sheet type a SlideContainer.
		Record sheet = getRecord(m_sheetType == Utils.SheetType.SlideMaster ? "MainMasterContainer"
				: (m_sheetType == Utils.SheetType.Notes || m_sheetType == Utils.SheetType.NotesMaster)
						? "NotesContainer" : "SlideContainer", m_persistId);
		if (sheet instanceof SlideContainer)
			m_slideSchemeColorSchemeAtom = ((SlideContainer) sheet).getSlideSchemeColorSchemeAtom();
		else if (sheet instanceof MainMasterContainer)
			m_slideSchemeColorSchemeAtom = ((MainMasterContainer) sheet).getSlideSchemeColorSchemeAtom();
		else if (sheet instanceof NotesContainer)
			m_slideSchemeColorSchemeAtom = ((NotesContainer) sheet).getSlideSchemeColorSchemeAtom();
		// A negative persist id builds a path with no id, because there is a single document
		// record.
		Record document = getRecord("DocumentContainer", -1);
		if (document instanceof DocumentContainer) {
			m_documentContainer = (DocumentContainer) document;
			if (m_documentContainer.getDocumentTextInfoContainer() != null)
				m_otherTextMasterStyleAtom = m_documentContainer.getDocumentTextInfoContainer().getTextMasterStyleAtom();
		}
	}

	/**
	 * Returns null when nothing is stored under the path; a stored entry is assumed to be a
	 * PersistResourceEntity.
	 */
	private Record getRecord(String name, int persistId) {
		ResourcePath path = persistId < 0 ? new ResourcePath("/", name) : new ResourcePath("/", name, persistId);
		if (!m_resourceEntityContainer.contain(path))
			return null;
		return ((PersistResourceEntity<?>) m_resourceEntityContainer.get(path)).getResource();
	}

	private Key newKey(String kind, String id) {
		// Each sheet type and shape kind gets its own scope, so root, group and shape keys are
		// numbered apart from one another and from other sheet types.
		KeyFactory.Scope scope = KeyFactory.Scope.get(Shape.class, "03_" + m_sheetType + "_" + kind);
		KeyFactory factory = m_pptContext.getIDFactory();
		// The generator is created on first use, starting from 1, and lives in the shared context,
		// so later sheets of the same type keep counting on from it.
		if (factory.getKeyGenerator(scope) == null)
			factory.setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
		Key key = factory.getKeyGenerator(scope).createNewKey(id);
		// Registers the new key with its generator before handing it out.
		factory.getKeyGenerator(scope).appendKey(key);
		return key;
	}

	/** The sheet's shape tree: each shape group of the drawing becomes a group, each text box a text shape. */
	protected RootShape createRootShape(DrawingContainer drawingContainer) {
		RootShape.Builder builder = new RootShape.Builder(newKey("RootShape", String.valueOf(m_persistId)), "RootShape");
		// A missing drawing or a drawing with no top group still yields a root shape, only with no
		// children.
		OliveArtContainer dg = drawingContainer == null ? null : drawingContainer.getDgContainer();
		if (dg != null && dg.getFirstSpgrContainerFromDgContainer() != null)
			addChildren(builder, dg.getFirstSpgrContainerFromDgContainer());
		return (RootShape) builder.build(m_pptContext);
	}

	private void addChildren(GroupShape.Builder builder, OliveArtContainer spgr) {
		// The group's first shape record describes the group itself, so the loop below skips it
		// and does not treat it as a child.
		OliveArtContainer groupSp = spgr.getFirstSpContainerFromSpgrContainer();
		for (OliveArtRecord child : spgr.getChildRecords()) {
			if (child == groupSp || !(child instanceof OliveArtContainer))
				continue;
			OliveArtContainer container = (OliveArtContainer) child;
			// Nested groups recurse, so any depth of grouping is kept; the group key uses the
			// first shape's id, or 0 when the group has none.
			if (container.getType() == OliveArtContainer.SPGR_CONTAINER) {
				OliveArtContainer first = container.getFirstSpContainerFromSpgrContainer();
				GroupShape.Builder group = new GroupShape.Builder(
						newKey("GroupShape", String.valueOf(first == null ? 0 : first.getShapeId())), "Group");
				Rectangle anchor = Utils.getGroupAnchorFromSpgrContainer(container);
				// Without an anchor the group is built with no transform.
				if (anchor != null)
					group.setTransform(transform(anchor));
				addChildren(group, container);
				builder.addChild(group.build(m_pptContext));
			} else if (container.getType() == OliveArtContainer.SP_CONTAINER) {
				Shape shape = createTextShape(container);
				// Shape containers with no shape record give null and are left out.
				if (shape != null)
					builder.addChild(shape);
			}
		}
	}

	private TextShape createTextShape(OliveArtContainer sp) {
		if (sp.getSpFromSpContainer() == null)
			return null;
		TextShape.Builder builder = new TextShape.Builder(newKey("Shape", String.valueOf(sp.getShapeId())),
				"Shape " + sp.getShapeId());
		Rectangle anchor = Utils.getAnchorFromSpContainer(sp);
		if (anchor != null)
			builder.setTransform(transform(anchor));
		FillProperty fill = getFill(sp);
		if (fill != null)
			builder.setShapeFill(fill);
		// The shape is built before its text is added; the text then goes into the built shape's
		// content, span and paragraph trees.
		TextShape shape = builder.build(m_pptContext);
		OliveArtTextBoxWrapper wrapper = Utils.getTextBoxWrapper(sp);
		String text = null;
		// Text stored as characters wins over text stored as bytes, and both win over a reference
		// to the document's outline text.
		if (wrapper != null && wrapper.getTextCharsAtom() != null)
			text = wrapper.getTextCharsAtom().getText();
		else if (wrapper != null && wrapper.getTextBytesAtom() != null)
			text = wrapper.getTextBytesAtom().getText();
		else if (wrapper != null && wrapper.getOutlineTextRefAtom() != null)
			text = getOutlineText(wrapper.getOutlineTextRefAtom().getIndex());
		if (text != null) {
			// Paragraphs are split at '\r'; each one's properties sit on its last character.
			for (String paragraph : text.split("\r", -1)) {
				SpanProperties span = new SpanProperties();
				if (paragraph.isEmpty()) {
					// An empty paragraph still takes one character, marked as no real content.
					paragraph = " ";
					span.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
				}
				shape.getContentTree().appendText(paragraph);
				// Paragraphs are appended with no separator, so for "Ab\rC" the first end is 1
				// (length 2) and the second end is 2 (length 3).
				int end = shape.getContentTree().getTextLength() - 1;
				shape.getSpanTree().setElementAtPosition(span, end);
				shape.getParagraphTree().setElementAtPosition(new ParagraphProperties(), end);
			}
		}
		return shape;
	}

	/** A placeholder's text kept in the document's list of this sheet's kind, by its index there. */
	private String getOutlineText(int index) {
		if (m_documentContainer == null)
			return null;
		// Slide masters use the master list and notes the notes list; every other sheet type,
		// notes masters included, uses the slide list.
		SlideListWithTextContainer list = m_sheetType == Utils.SheetType.SlideMaster
				? m_documentContainer.getMasterListWithTextContainer()
				: m_sheetType == Utils.SheetType.Notes ? m_documentContainer.getNotesListWithTextContainer()
						: m_documentContainer.getSlideListWithTextContainer();
		SlideListWithTextContainer.TextHeaderSet[] sets = list == null ? null : list.getTextHeaderSet(m_persistId);
		// A missing list, missing entry for this sheet, or out-of-range index gives no text rather
		// than an exception.
		if (sets == null || index < 0 || index >= sets.length)
			return null;
		if (sets[index].getTextCharsAtom() != null)
			return sets[index].getTextCharsAtom().getText();
		// Character text is preferred; when the set has neither atom the result is null.
		return sets[index].getTextBytesAtom() == null ? null : sets[index].getTextBytesAtom().getText();
	}

	private static TransformComponent transform(Rectangle anchor) {
		TransformComponent t = new TransformComponent();
		// The products are truncated to whole EMU; an anchor at x 576, y 288 becomes offset
		// 914400, 457200.
		t.setProperty(TransformComponent.Offset,
				Coordinate.of((long) (anchor.x * MASTER_TO_EMU), (long) (anchor.y * MASTER_TO_EMU)));
		t.setProperty(TransformComponent.Extents,
				Size.of((long) (anchor.width * MASTER_TO_EMU), (long) (anchor.height * MASTER_TO_EMU)));
		return t;
	}

	/** A solid fill from the shape's fill colour, unless its fill is switched off. */
	private FillProperty getFill(OliveArtContainer sp) {
		OliveArtOPT opt = sp.getOPTfromSpContainer();
		// A shape with no OPT record has no fill.
		if (opt == null)
			return null;
		OliveArtProperty booleans = opt.getOliveArtPropertyById(FILL_STYLE_BOOLEANS);
		// fUsefFilled (bit 20) says whether fFilled (bit 4) is set; a text box is stored with 0x100000, no fill.
		if (booleans != null && (booleans.getValue() & DocShapeUtils.FillStyle__fUsefFilled) != 0
				&& (booleans.getValue() & DocShapeUtils.FillStyle__fFilled) == 0)
			return null;
		// When the OPT has no fill colour entry, the shape is left unfilled.
		OliveArtProperty color = opt.getOliveArtPropertyById(FILL_COLOR);
		if (color == null)
			return null;
		int value = color.getValue();
		if ((value & SCHEME_COLOR) != 0) {
			// The index is the colour's low byte; indexes above 7 and sheets with no scheme give
			// no fill.
			int index = value & 0xFF;
			if (m_slideSchemeColorSchemeAtom == null || index > 7)
				return null;
			value = m_slideSchemeColorSchemeAtom.getColor(index);
		}
		// Colours are stored red, green, blue from the low byte up.
		int rgb = ((value & 0xFF) << 16) | (value & 0xFF00) | ((value >> 16) & 0xFF);
		return new FillProperty.SolidFill(ColorProperty.formRGBBase(rgb));
	}

	/** The background drawn by the sheet's background shape, or null when it has no fill. */
	protected Background createBackground(OliveArtContainer backgroundShape) {
		// A background shape whose fill is switched off or unreadable yields no Background, and
		// the caller gets null.
		FillProperty fill = getFill(backgroundShape);
		if (fill == null)
			return null;
		Background background = new Background(m_pptContext, false);
		background.setFillProperty(fill);
		return background;
	}
}
