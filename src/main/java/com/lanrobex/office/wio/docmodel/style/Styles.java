/*
 * Keeps a document's named styles in an indexed list, where a style's id is the index returned
 * when it is added, and tracks the style flagged as default for each of the four style types.
 * Those default entries are rebuilt by scanning the list after copying or reading rather than
 * being stored. The document-wide default paragraph and span property sets are shared by reference
 * on copy and written after the list. DefaultStylesCreator fills the list through addStyle and
 * reads the default ids to decide whether a style still has to be built.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.util.NamedObjectsList;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Styles extends NamedObjectsList<Style> {

	/**
	 * Names used for lookups and for DefaultStylesCreator's name dispatch, where case must match
	 * exactly, as with "heading 1".
	 */
	public static final String HEADING1 = "heading 1";
	public static final String HEADING1CHAR = "Heading 1 Char";
	public static final String PLAIN_TEXT = "Plain Text";
	public static final String PLAIN_TEXT_CHAR = "Plain Text Char";
	public static final String HYPERLINK = "Hyperlink";
	public static final String HEADING = "heading";

	/**
	 * Document-wide default property sets, which stay null until they are set, read in or filled
	 * by initDefaultProperties.
	 */
	ElementProperties _defaultParagraphProperties;
	ElementProperties _defaultSpanProperties;

	private ParagraphStyle _defaultParagraphStyle;
	private SpanStyle _defaultSpanStyle;
	private TableStyle _defaultTableStyle;
	private NumberingStyle _defaultNumberingStyle;

	/**
	 * -1 means no style of that type has been flagged default yet.
	 */
	private int _defaultSpanStyleId = -1;
	private int _defaultParagraphStyleId = -1;
	private int _defaultTableStyleId = -1;
	private int _defaultNumberingStyleId = -1;
	
	public Styles() {
	}
	
	/**
	 * The superclass copies the list, but the default style fields are not copied, so the loop
	 * rebuilds them from each non-null entry at its index. The two property sets are shared with
	 * the other list, not cloned.
	 */
	public Styles( Styles other, boolean[] forcedElements ) {
		super( other, forcedElements );
		int count = objects.size();
		for(int i = 0; i < count; i++) {
			Style styl = objects.get(i);
			if(styl != null) {
				checkForDefaultStyle(styl, i);
			}
		}
		this._defaultParagraphProperties = other._defaultParagraphProperties;
		this._defaultSpanProperties = other._defaultSpanProperties;
	}
	
	/**
	 * A style not flagged default is ignored. When several styles of one type are flagged, the
	 * last one scanned or added wins, because each overwrites the fields.
	 */
	private void checkForDefaultStyle(Style style, int styleId) {
		if (style.isDefault()) {
			switch (style.getType()) {
			case Style.PARAGRAPH_STYLE:
				this._defaultParagraphStyle = (ParagraphStyle) style;
				this._defaultParagraphStyleId = styleId;
				break;
			case Style.SPAN_STYLE:
				this._defaultSpanStyle = (SpanStyle) style;
				this._defaultSpanStyleId = styleId;
				break;
			case Style.TABLE_STYLE:
				this._defaultTableStyle = (TableStyle) style;
				this._defaultTableStyleId = styleId;
				break;
			case Style.NUMBERING_STYLE:
				this._defaultNumberingStyle = (NumberingStyle) style;
				this._defaultNumberingStyleId = styleId;
				break;
			}
		}
	}
	
	public int addStyle( Style style ) {
		
		// The default flag must already be set when the style is added, since setting it
		// afterwards does not update the default fields.
		int id = addObject( style );
		checkForDefaultStyle(style, id);
		return id;
	}
	
	public void createDefaultStyles( IWordDocument doc ) {
	
		//create default styles here
		DefaultStylesCreator.getOrCreateDefaultFontStyle(doc);
		DefaultStylesCreator.getOrCreateNormalStyle(doc);
		DefaultStylesCreator.getOrCreateDefaultTableStyle(doc);
		DefaultStylesCreator.getOrCreateDefaultNumberingStyle(doc);
		
		//create default hyperlink style
		DefaultStylesCreator.getOrCreateStyle( Styles.HYPERLINK, doc );
	}
	
	public NumberingStyle getDefaultNumberingStyle() {
		return this._defaultNumberingStyle;
	}

	public int getDefaultNumberingStyleId() {
		return this._defaultNumberingStyleId;
	}
	
	public ElementProperties getDefaultParagraphProperties() {
		return this._defaultParagraphProperties;
	}
	
	public ParagraphStyle getDefaultParagraphStyle() {
		return this._defaultParagraphStyle;
	}

	public int getDefaultParagraphStyleId() {
		return this._defaultParagraphStyleId;
	}
	
	public ElementProperties getDefaultSpanProperties() {
		return this._defaultSpanProperties;
	}
	
	public SpanStyle getDefaultSpanStyle() {
		
		return this._defaultSpanStyle;
	}

	public int getDefaultSpanStyleId() {

		return this._defaultSpanStyleId;
	}

	public TableStyle getDefaultTableStyle() {
		
		return this._defaultTableStyle;
	}

	public int getDefaultTableStyleId() {
		
		return this._defaultTableStyleId;
	}

	/**
	 * Gives the id of the style named Hyperlink, or -1 when the list has none.
	 */
	public int getHyperlinkStyle() {

		int linkId = getStyleID(HYPERLINK);
		if (linkId != -1)
			return linkId;

		return -1;
	}
	
	@Override
	protected String getObjectName(Style obj) {
		return obj.getName();
	}

	/**
	 * Returns null for an unknown id or for a style that is not a paragraph style.
	 */
	public ElementProperties getParagraphPropertiesFromStyle(int styleID) {
		Style s = getObject(styleID);
		return s != null && s instanceof ParagraphStyle ? ((ParagraphStyle) s)
				.getParagraphProps() : null;
	}
	
	/**
	 * Paragraph styles also pass this check because ParagraphStyle extends SpanStyle, so their
	 * span properties are returned.
	 */
	public ElementProperties getSpanPropertiesFromStyle(int styleID) {
		Style s = getObject(styleID);
		return s != null && s instanceof SpanStyle ? ((SpanStyle) s)
				.getSpanProps() : null;
	}
	
	public Style getStyle( int index ) {
		return getObject( index );
	}
	
	public int getStyleID(String name) {
		
		return getNameId(name);
	}

	public int getStylesCount() {
		
		return getSize();
	}

	public void linkStyles( int base, int link ) {
		//stub
	}
	
	/**
	 * Fills only the sets that are still null, so values already set or read in are kept. The
	 * paragraph values match DocDefaultsFactory.createDefaultParagraphProperties.
	 */
	public void initDefaultProperties(IWordDocument doc) {
		
		if (_defaultParagraphProperties == null) {
			ParagraphProperties props = new ParagraphProperties();
			props.setProperty(204, IntProperty.create(200));
			props.setProperty(206, IntProperty.create(276));
			props.setProperty(205, IntProperty.create(0));
			_defaultParagraphProperties = props;
		}
		
		if (_defaultSpanProperties == null) {
			SpanProperties props = new SpanProperties();
			props.setProperty(107, IntProperty.create(0x16));
			// The document's font id for Calibri is used in the three theme font entries below.
			int fontref = doc.getFontId("Calibri");
			
			props.setProperty(100, new ThemeFontProperty(fontref, 7));
			props.setProperty(102, new ThemeFontProperty(fontref, 7));
			props.setProperty(103, new ThemeFontProperty(fontref, 7));
			
			_defaultSpanProperties = props;
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		
		// Reads the list through the superclass and rebuilds the default style fields by scanning
		// it. It then reads the two property sets in the same order writeExternal wrote them.
		super.readExternal(in);
		int count = objects.size();
		for(int i = 0; i < count; i++) {
			Style styl = objects.get(i);
			if(styl != null) {
				checkForDefaultStyle(styl, i);
			}
		}
		
		this._defaultParagraphProperties = (ElementProperties) in.readObject();
		this._defaultSpanProperties = (ElementProperties) in.readObject();
	}

	public void setDefaultParagraphProperties(ElementProperties defaultParagraphProps) {
		
		this._defaultParagraphProperties = defaultParagraphProps;
	}
	
	public void setDefaultSpanProperties(ElementProperties defaultSpanProps) {
		
		this._defaultSpanProperties = defaultSpanProps;
	}
		
	@Override
	public void writeExternal(ObjectOutput aOutput) throws IOException {
		
		super.writeExternal(aOutput);
		
		// These two writes must stay in step with the two reads in readExternal, and writeObject
		// accepts a null for either set.
		aOutput.writeObject(this._defaultParagraphProperties);
		aOutput.writeObject(this._defaultSpanProperties);
	}
}
