/*
 * Holds the parsed children of a WordprocessingML settings element as typed records, with one
 * public field per recognized child name. For each child element, the caller passes its name to
 * getHandlerWithSetMember. That method creates the matching empty record, stores it in a field or
 * appends it to a list, and returns it for the caller to populate. Single fields stay null until
 * their element appears, while the three list fields start empty and collect repeated elements in
 * document order. A child name outside the recognized set ends the call with a RuntimeException,
 * and the element's own attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_MathPr;
import com.lanrobex.office.powerpoint.extractor.pptx.schemaLibrary.CT_SchemaLibrary;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * All parsed state is exposed through the public fields below; nothing is copied or validated
 * after the child records are handed back, so readers see exactly what the caller filled in.
 */
public class CT_Settings extends ElementRecord{
	/**
	 * Each single-valued child stays null when its element is absent; if the same element appears
	 * twice, the second call replaces the field with a new record and the first one is dropped.
	 */
	public CT_WriteProtection writeProtection;
	public CT_View view;
	public CT_Zoom zoom;
	public CT_OnOff removePersonalInformation;
	public CT_OnOff removeDateAndTime;
	public CT_OnOff doNotDisplayPageBoundaries;
	public CT_OnOff displayBackgroundShape;
	public CT_OnOff printPostScriptOverText;
	public CT_OnOff printFractionalCharacterWidth;
	public CT_OnOff printFormsData;
	public CT_OnOff embedTrueTypeFonts;
	public CT_OnOff embedSystemFonts;
	public CT_OnOff saveSubsetFonts;
	public CT_OnOff saveFormsData;
	public CT_OnOff mirrorMargins;
	public CT_OnOff alignBordersAndEdges;
	public CT_OnOff bordersDoNotSurroundHeader;
	public CT_OnOff bordersDoNotSurroundFooter;
	public CT_OnOff gutterAtTop;
	public CT_OnOff hideSpellingErrors;
	public CT_OnOff hideGrammaticalErrors;
	/**
	 * One of three repeatable children, created eagerly so it is never null; every
	 * activeWritingStyle element appends one record, e.g. two such elements leave a list of size 2
	 * in document order.
	 */
	public List<CT_WritingStyle> activeWritingStyle = new ArrayList<CT_WritingStyle>();
	public CT_Proof proofState;
	public CT_OnOff formsDesign;
	public CT_Rel attachedTemplate;
	public CT_OnOff linkStyles;
	public CT_ShortHexNumber stylePaneFormatFilter;
	public CT_ShortHexNumber stylePaneSortMethod;
	public CT_DocType documentType;
	public CT_MailMerge mailMerge;
	public CT_TrackChangesView revisionView;
	public CT_OnOff trackRevisions;
	public CT_OnOff doNotTrackMoves;
	public CT_OnOff doNotTrackFormatting;
	public CT_DocProtect documentProtection;
	public CT_OnOff autoFormatOverride;
	public CT_OnOff styleLockTheme;
	public CT_OnOff styleLockQFSet;
	public CT_TwipsMeasure defaultTabStop;
	public CT_OnOff autoHyphenation;
	public CT_DecimalNumber consecutiveHyphenLimit;
	public CT_TwipsMeasure hyphenationZone;
	public CT_OnOff doNotHyphenateCaps;
	public CT_OnOff showEnvelope;
	public CT_DecimalNumber summaryLength;
	/**
	 * clickAndTypeStyle, defaultTableStyle, decimalSymbol and listSeparator share CT_String, the
	 * same type used for each attachedSchema entry.
	 */
	public CT_String clickAndTypeStyle;
	public CT_String defaultTableStyle;
	public CT_OnOff evenAndOddHeaders;
	public CT_OnOff bookFoldRevPrinting;
	public CT_OnOff bookFoldPrinting;
	public CT_DecimalNumber bookFoldPrintingSheets;
	public CT_TwipsMeasure drawingGridHorizontalSpacing;
	public CT_TwipsMeasure drawingGridVerticalSpacing;
	public CT_DecimalNumber displayHorizontalDrawingGridEvery;
	public CT_DecimalNumber displayVerticalDrawingGridEvery;
	public CT_OnOff doNotUseMarginsForDrawingGridOrigin;
	public CT_TwipsMeasure drawingGridHorizontalOrigin;
	public CT_TwipsMeasure drawingGridVerticalOrigin;
	public CT_OnOff doNotShadeFormData;
	public CT_OnOff noPunctuationKerning;
	public CT_CharacterSpacing characterSpacingControl;
	public CT_OnOff printTwoOnOne;
	public CT_OnOff strictFirstAndLastChars;
	/**
	 * noLineBreaksAfter and noLineBreaksBefore share CT_Kinsoku but are filled by separate
	 * branches, each keyed on its own element name.
	 */
	public CT_Kinsoku noLineBreaksAfter;
	public CT_Kinsoku noLineBreaksBefore;
	public CT_OnOff savePreviewPicture;
	public CT_OnOff doNotValidateAgainstSchema;
	public CT_OnOff saveInvalidXml;
	public CT_OnOff ignoreMixedContent;
	public CT_OnOff alwaysShowPlaceholderText;
	public CT_OnOff doNotDemarcateInvalidXml;
	public CT_OnOff saveXmlDataOnly;
	public CT_OnOff useXSLTWhenSaving;
	public CT_SaveThroughXslt saveThroughXslt;
	/**
	 * Repeatable like activeWritingStyle: each attachedSchema element adds its own CT_String, and
	 * an absent element leaves the list empty rather than null.
	 */
	public List<CT_String> attachedSchema = new ArrayList<CT_String>();
	public CT_OnOff showXMLTags;
	public CT_OnOff alwaysMergeEmptyNamespace;
	public CT_OnOff updateFields;
	public CT_ShapeDefaults hdrShapeDefaults;
	public CT_FtnDocProps footnotePr;
	public CT_EdnDocProps endnotePr;
	/**
	 * compat, docVars and rsids hold whole nested records; this class only creates them empty and
	 * never reads their contents.
	 */
	public CT_Compat compat;
	public CT_DocVars docVars;
	public CT_DocRsids rsids;
	/**
	 * Typed with the math package's CT_MathPr rather than a word-package class; this class creates
	 * it empty and leaves everything nested under mathPr to that record.
	 */
	public CT_MathPr mathPr;
	public CT_OnOff uiCompat97To2003;
	public CT_Language themeFontLang;
	public CT_ColorSchemeMapping clrSchemeMapping;
	public CT_OnOff doNotIncludeSubdocsInStats;
	public CT_OnOff doNotAutoCompressPictures;
	/**
	 * Nothing else sets this field, so a non-null value after parsing only tells that a
	 * forceUpgrade element was present.
	 */
	public CT_Empty forceUpgrade;
	public CT_Captions captions;
	/**
	 * Third repeatable child; smartTagType elements accumulate here in arrival order.
	 */
	public List<CT_SmartTagType> smartTagType = new ArrayList<CT_SmartTagType>();
	public CT_SchemaLibrary schemaLibrary;
	/**
	 * Both hdrShapeDefaults and this field use CT_ShapeDefaults, which rejects every child
	 * element, so either element parses only when it has no children.
	 */
	public CT_ShapeDefaults shapeDefaults;
	public CT_String decimalSymbol;
	public CT_String listSeparator;
	public CT_ReadingModeInkLockDown readModeInkLockDown;
	public CT_OnOff doNotEmbedSmartTags;
	/**
	 * Attributes on the settings element itself are discarded, and no field here is filled from
	 * them.
	 */
	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		
	}

	/**
	 * Dispatches on the exact, case-sensitive child name through a chain of String.equals tests
	 * against literals, so a null name matches no branch and reaches the final exception. Each
	 * call returns a fresh record already linked into this object. The thrown RuntimeException is
	 * unchecked, so it propagates without a declared throws clause.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Every branch follows the same three steps: construct, store, and return the same
		// instance. Whatever the caller later writes into the returned record is therefore visible
		// through the field.
		if("writeProtection".equals(name)){
			writeProtection = new CT_WriteProtection();
			return writeProtection;
			
		}
		else if("view".equals(name)){
			view = new CT_View();
			return view;
			
		}
		else if("zoom".equals(name)){
			zoom = new CT_Zoom();
			return zoom;
			
		}
		else if("removePersonalInformation".equals(name)){
			// Many flags share CT_OnOff, yet each branch allocates its own instance, so two flags
			// never alias one record and setting one leaves the others untouched.
			removePersonalInformation = new CT_OnOff();
			return removePersonalInformation;
			
		}
		else if("removeDateAndTime".equals(name)){
			removeDateAndTime = new CT_OnOff();
			return removeDateAndTime;
			
		}
		else if("doNotDisplayPageBoundaries".equals(name)){
			doNotDisplayPageBoundaries = new CT_OnOff();
			return doNotDisplayPageBoundaries;
			
		}
		else if("displayBackgroundShape".equals(name)){
			displayBackgroundShape = new CT_OnOff();
			return displayBackgroundShape;
			
		}
		else if("printPostScriptOverText".equals(name)){
			printPostScriptOverText = new CT_OnOff();
			return printPostScriptOverText;
			
		}
		else if("printFractionalCharacterWidth".equals(name)){
			printFractionalCharacterWidth = new CT_OnOff();
			return printFractionalCharacterWidth;
			
		}
		else if("printFormsData".equals(name)){
			printFormsData = new CT_OnOff();
			return printFormsData;
			
		}
		else if("embedTrueTypeFonts".equals(name)){
			embedTrueTypeFonts = new CT_OnOff();
			return embedTrueTypeFonts;
			
		}
		else if("embedSystemFonts".equals(name)){
			embedSystemFonts = new CT_OnOff();
			return embedSystemFonts;
			
		}
		else if("saveSubsetFonts".equals(name)){
			saveSubsetFonts = new CT_OnOff();
			return saveSubsetFonts;
			
		}
		else if("saveFormsData".equals(name)){
			saveFormsData = new CT_OnOff();
			return saveFormsData;
			
		}
		else if("mirrorMargins".equals(name)){
			mirrorMargins = new CT_OnOff();
			return mirrorMargins;
			
		}
		else if("alignBordersAndEdges".equals(name)){
			alignBordersAndEdges = new CT_OnOff();
			return alignBordersAndEdges;
			
		}
		else if("bordersDoNotSurroundHeader".equals(name)){
			bordersDoNotSurroundHeader = new CT_OnOff();
			return bordersDoNotSurroundHeader;
			
		}
		else if("bordersDoNotSurroundFooter".equals(name)){
			bordersDoNotSurroundFooter = new CT_OnOff();
			return bordersDoNotSurroundFooter;
			
		}
		else if("gutterAtTop".equals(name)){
			gutterAtTop = new CT_OnOff();
			return gutterAtTop;
			
		}
		else if("hideSpellingErrors".equals(name)){
			hideSpellingErrors = new CT_OnOff();
			return hideSpellingErrors;
			
		}
		else if("hideGrammaticalErrors".equals(name)){
			hideGrammaticalErrors = new CT_OnOff();
			return hideGrammaticalErrors;
			
		}
		else if("activeWritingStyle".equals(name)){
			// The child is appended before it is returned, so it remains in the list even if
			// populating it later fails.
			CT_WritingStyle new_child = new CT_WritingStyle();
			activeWritingStyle.add(new_child);
			return new_child;
			
		}
		else if("proofState".equals(name)){
			proofState = new CT_Proof();
			return proofState;
			
		}
		else if("formsDesign".equals(name)){
			formsDesign = new CT_OnOff();
			return formsDesign;
			
		}
		else if("attachedTemplate".equals(name)){
			// attachedTemplate is typed CT_Rel; the record is returned empty and any of its
			// attributes are for it to read.
			attachedTemplate = new CT_Rel();
			return attachedTemplate;
			
		}
		else if("linkStyles".equals(name)){
			linkStyles = new CT_OnOff();
			return linkStyles;
			
		}
		else if("stylePaneFormatFilter".equals(name)){
			// CT_ShortHexNumber keeps its val attribute as the raw bytes of the text, so
			// stylePaneFormatFilter and stylePaneSortMethod hold text bytes, not a numeric value.
			stylePaneFormatFilter = new CT_ShortHexNumber();
			return stylePaneFormatFilter;
			
		}
		else if("stylePaneSortMethod".equals(name)){
			stylePaneSortMethod = new CT_ShortHexNumber();
			return stylePaneSortMethod;
			
		}
		else if("documentType".equals(name)){
			documentType = new CT_DocType();
			return documentType;
			
		}
		else if("mailMerge".equals(name)){
			mailMerge = new CT_MailMerge();
			return mailMerge;
			
		}
		else if("revisionView".equals(name)){
			revisionView = new CT_TrackChangesView();
			return revisionView;
			
		}
		else if("trackRevisions".equals(name)){
			trackRevisions = new CT_OnOff();
			return trackRevisions;
			
		}
		else if("doNotTrackMoves".equals(name)){
			doNotTrackMoves = new CT_OnOff();
			return doNotTrackMoves;
			
		}
		else if("doNotTrackFormatting".equals(name)){
			doNotTrackFormatting = new CT_OnOff();
			return doNotTrackFormatting;
			
		}
		else if("documentProtection".equals(name)){
			documentProtection = new CT_DocProtect();
			return documentProtection;
			
		}
		else if("autoFormatOverride".equals(name)){
			autoFormatOverride = new CT_OnOff();
			return autoFormatOverride;
			
		}
		else if("styleLockTheme".equals(name)){
			styleLockTheme = new CT_OnOff();
			return styleLockTheme;
			
		}
		else if("styleLockQFSet".equals(name)){
			styleLockQFSet = new CT_OnOff();
			return styleLockQFSet;
			
		}
		else if("defaultTabStop".equals(name)){
			// Twips-based measures (defaultTabStop, hyphenationZone and the drawing-grid spacings
			// and origins) all use CT_TwipsMeasure, and each keeps its own record.
			defaultTabStop = new CT_TwipsMeasure();
			return defaultTabStop;
			
		}
		else if("autoHyphenation".equals(name)){
			autoHyphenation = new CT_OnOff();
			return autoHyphenation;
			
		}
		else if("consecutiveHyphenLimit".equals(name)){
			consecutiveHyphenLimit = new CT_DecimalNumber();
			return consecutiveHyphenLimit;
			
		}
		else if("hyphenationZone".equals(name)){
			hyphenationZone = new CT_TwipsMeasure();
			return hyphenationZone;
			
		}
		else if("doNotHyphenateCaps".equals(name)){
			doNotHyphenateCaps = new CT_OnOff();
			return doNotHyphenateCaps;
			
		}
		else if("showEnvelope".equals(name)){
			showEnvelope = new CT_OnOff();
			return showEnvelope;
			
		}
		else if("summaryLength".equals(name)){
			summaryLength = new CT_DecimalNumber();
			return summaryLength;
			
		}
		else if("clickAndTypeStyle".equals(name)){
			clickAndTypeStyle = new CT_String();
			return clickAndTypeStyle;
			
		}
		else if("defaultTableStyle".equals(name)){
			defaultTableStyle = new CT_String();
			return defaultTableStyle;
			
		}
		else if("evenAndOddHeaders".equals(name)){
			evenAndOddHeaders = new CT_OnOff();
			return evenAndOddHeaders;
			
		}
		else if("bookFoldRevPrinting".equals(name)){
			bookFoldRevPrinting = new CT_OnOff();
			return bookFoldRevPrinting;
			
		}
		else if("bookFoldPrinting".equals(name)){
			bookFoldPrinting = new CT_OnOff();
			return bookFoldPrinting;
			
		}
		else if("bookFoldPrintingSheets".equals(name)){
			bookFoldPrintingSheets = new CT_DecimalNumber();
			return bookFoldPrintingSheets;
			
		}
		else if("drawingGridHorizontalSpacing".equals(name)){
			drawingGridHorizontalSpacing = new CT_TwipsMeasure();
			return drawingGridHorizontalSpacing;
			
		}
		else if("drawingGridVerticalSpacing".equals(name)){
			drawingGridVerticalSpacing = new CT_TwipsMeasure();
			return drawingGridVerticalSpacing;
			
		}
		else if("displayHorizontalDrawingGridEvery".equals(name)){
			displayHorizontalDrawingGridEvery = new CT_DecimalNumber();
			return displayHorizontalDrawingGridEvery;
			
		}
		else if("displayVerticalDrawingGridEvery".equals(name)){
			displayVerticalDrawingGridEvery = new CT_DecimalNumber();
			return displayVerticalDrawingGridEvery;
			
		}
		else if("doNotUseMarginsForDrawingGridOrigin".equals(name)){
			doNotUseMarginsForDrawingGridOrigin = new CT_OnOff();
			return doNotUseMarginsForDrawingGridOrigin;
			
		}
		else if("drawingGridHorizontalOrigin".equals(name)){
			drawingGridHorizontalOrigin = new CT_TwipsMeasure();
			return drawingGridHorizontalOrigin;
			
		}
		else if("drawingGridVerticalOrigin".equals(name)){
			drawingGridVerticalOrigin = new CT_TwipsMeasure();
			return drawingGridVerticalOrigin;
			
		}
		else if("doNotShadeFormData".equals(name)){
			doNotShadeFormData = new CT_OnOff();
			return doNotShadeFormData;
			
		}
		else if("noPunctuationKerning".equals(name)){
			noPunctuationKerning = new CT_OnOff();
			return noPunctuationKerning;
			
		}
		else if("characterSpacingControl".equals(name)){
			// characterSpacingControl is the only CT_CharacterSpacing child, so this branch is the
			// single place where that type is created.
			characterSpacingControl = new CT_CharacterSpacing();
			return characterSpacingControl;
			
		}
		else if("printTwoOnOne".equals(name)){
			printTwoOnOne = new CT_OnOff();
			return printTwoOnOne;
			
		}
		else if("strictFirstAndLastChars".equals(name)){
			strictFirstAndLastChars = new CT_OnOff();
			return strictFirstAndLastChars;
			
		}
		else if("noLineBreaksAfter".equals(name)){
			noLineBreaksAfter = new CT_Kinsoku();
			return noLineBreaksAfter;
			
		}
		else if("noLineBreaksBefore".equals(name)){
			noLineBreaksBefore = new CT_Kinsoku();
			return noLineBreaksBefore;
			
		}
		else if("savePreviewPicture".equals(name)){
			savePreviewPicture = new CT_OnOff();
			return savePreviewPicture;
			
		}
		else if("doNotValidateAgainstSchema".equals(name)){
			doNotValidateAgainstSchema = new CT_OnOff();
			return doNotValidateAgainstSchema;
			
		}
		else if("saveInvalidXml".equals(name)){
			saveInvalidXml = new CT_OnOff();
			return saveInvalidXml;
			
		}
		else if("ignoreMixedContent".equals(name)){
			ignoreMixedContent = new CT_OnOff();
			return ignoreMixedContent;
			
		}
		else if("alwaysShowPlaceholderText".equals(name)){
			alwaysShowPlaceholderText = new CT_OnOff();
			return alwaysShowPlaceholderText;
			
		}
		else if("doNotDemarcateInvalidXml".equals(name)){
			doNotDemarcateInvalidXml = new CT_OnOff();
			return doNotDemarcateInvalidXml;
			
		}
		else if("saveXmlDataOnly".equals(name)){
			saveXmlDataOnly = new CT_OnOff();
			return saveXmlDataOnly;
			
		}
		else if("useXSLTWhenSaving".equals(name)){
			useXSLTWhenSaving = new CT_OnOff();
			return useXSLTWhenSaving;
			
		}
		else if("saveThroughXslt".equals(name)){
			saveThroughXslt = new CT_SaveThroughXslt();
			return saveThroughXslt;
			
		}
		else if("showXMLTags".equals(name)){
			showXMLTags = new CT_OnOff();
			return showXMLTags;
			
		}
		else if("alwaysMergeEmptyNamespace".equals(name)){
			alwaysMergeEmptyNamespace = new CT_OnOff();
			return alwaysMergeEmptyNamespace;
			
		}
		else if("updateFields".equals(name)){
			updateFields = new CT_OnOff();
			return updateFields;
			
		}
		else if("hdrShapeDefaults".equals(name)){
			// CT_ShapeDefaults throws on any child name, so an hdrShapeDefaults element with
			// nested elements makes the next getHandlerWithSetMember call fail on the returned
			// record.
			hdrShapeDefaults = new CT_ShapeDefaults();
			return hdrShapeDefaults;
			
		}
		else if("footnotePr".equals(name)){
			footnotePr = new CT_FtnDocProps();
			return footnotePr;
			
		}
		else if("endnotePr".equals(name)){
			endnotePr = new CT_EdnDocProps();
			return endnotePr;
			
		}
		else if("compat".equals(name)){
			compat = new CT_Compat();
			return compat;
			
		}
		else if("docVars".equals(name)){
			docVars = new CT_DocVars();
			return docVars;
			
		}
		else if("rsids".equals(name)){
			// rsids is stored as a single CT_DocRsids record, not a list, so one rsids element is
			// kept and a repeat replaces it.
			rsids = new CT_DocRsids();
			return rsids;
			
		}
		else if("mathPr".equals(name)){
			mathPr = new CT_MathPr();
			return mathPr;
			
		}
		else if("uiCompat97To2003".equals(name)){
			uiCompat97To2003 = new CT_OnOff();
			return uiCompat97To2003;
			
		}
		else if("attachedSchema".equals(name)){
			// Second list branch: like activeWritingStyle it adds rather than assigns, so repeated
			// attachedSchema elements are all kept.
			CT_String new_child = new CT_String();
			attachedSchema.add(new_child);
			return new_child;
			
		}
		else if("themeFontLang".equals(name)){
			themeFontLang = new CT_Language();
			return themeFontLang;
			
		}
		else if("clrSchemeMapping".equals(name)){
			clrSchemeMapping = new CT_ColorSchemeMapping();
			return clrSchemeMapping;
			
		}
		else if("doNotIncludeSubdocsInStats".equals(name)){
			doNotIncludeSubdocsInStats = new CT_OnOff();
			return doNotIncludeSubdocsInStats;
			
		}
		else if("doNotAutoCompressPictures".equals(name)){
			doNotAutoCompressPictures = new CT_OnOff();
			return doNotAutoCompressPictures;
			
		}
		else if("forceUpgrade".equals(name)){
			forceUpgrade = new CT_Empty();
			return forceUpgrade;
			
		}
		else if("captions".equals(name)){
			captions = new CT_Captions();
			return captions;
			
		}
		else if("readModeInkLockDown".equals(name)){
			// The branch order here differs from the field order (readModeInkLockDown before
			// smartTagType). This is harmless because every literal is distinct and at most one
			// branch can match.
			readModeInkLockDown = new CT_ReadingModeInkLockDown();
			return readModeInkLockDown;
			
		}
		else if("smartTagType".equals(name)){
			// Third list branch; each smartTagType element yields one new entry.
			CT_SmartTagType new_child = new CT_SmartTagType();
			smartTagType.add(new_child);
			return new_child;
			
		}
		else if("schemaLibrary".equals(name)){
			// The only record taken from the schemaLibrary package; like mathPr it is created
			// empty and returned for the caller to fill.
			schemaLibrary = new CT_SchemaLibrary();
			return schemaLibrary;
			
		}
		else if("shapeDefaults".equals(name)){
			// Same type as hdrShapeDefaults but a separate field and instance, so the two elements
			// never overwrite each other.
			shapeDefaults = new CT_ShapeDefaults();
			return shapeDefaults;
			
		}
		else if("doNotEmbedSmartTags".equals(name)){
			doNotEmbedSmartTags = new CT_OnOff();
			return doNotEmbedSmartTags;
			
		}
		else if("decimalSymbol".equals(name)){
			decimalSymbol = new CT_String();
			return decimalSymbol;
			
		}
		else if("listSeparator".equals(name)){
			// Last recognized name. Anything else, including a differently cased name such as
			// ListSeparator, falls to the final else and throws a RuntimeException whose message
			// quotes the rejected name.
			listSeparator = new CT_String();
			return listSeparator;
			
		}
		else
			throw new RuntimeException("Element 'CT_Settings' sholdn't have child element '"+name+"'!");
	}

}
