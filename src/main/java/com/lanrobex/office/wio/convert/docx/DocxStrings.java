/*
 * Holds the names and values of WordprocessingML markup as shared constants, so that code reading
 * or writing a document package can refer to elements, attribute names, attribute values,
 * namespace URIs, namespace prefixes and relationship type paths without repeating literals. Each
 * name exists first as a String constant (DOCXSTR_*, plus the NS_* and DOCXNS_* URIs) and, for a
 * large subset, again as a byte array (DOCXB_*) built from that String when the class is
 * initialized. The NSID_* integers are a separate set of numeric keys that stand beside the
 * namespace URIs. The class holds no mutable fields and no methods, only static final data and
 * what it inherits from OOXMLStrings.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.OOXMLStrings;

/**
 * Extends OOXMLStrings, so a caller can reach the inherited members and these constants through
 * this one class name. All members declared here are static, so the class is used without creating
 * an instance, and nothing here depends on instance state.
 */
public class DocxStrings extends OOXMLStrings {

	/**
	 * Every String field below is a constant variable in Java's sense, because it is static, final
	 * and set from a literal. Other classes therefore get the value copied into their own class
	 * files when compiled. If any value here changes, every class that reads it must be
	 * recompiled, or it keeps using the old text. The value "1" is also the form the markup uses
	 * for an on/off switch that is turned on.
	 */
	public static final String DOCXSTR_1 = "1";
	/**
	 * abstractNum and abstractNumId belong to the numbering part. A num element refers to an
	 * abstractNum by its abstractNumId, and a paragraph's numPr points at a num through numId.
	 * Following an actual list level takes both steps, from numId to num and then from
	 * abstractNumId to the level definitions.
	 */
	public final static String DOCXSTR_abstractNum = "abstractNum";
	public final static String DOCXSTR_abstractNumId = "abstractNumId";
	/**
	 * accent1 through accent6, together with dk1, dk2, lt1, lt2, hlink and folHlink further down,
	 * are the slot names of a theme colour scheme. bg1, bg2, t1, t2, hyperlink and
	 * followedHyperlink are the attribute names that clrSchemeMapping uses to map document colours
	 * onto those slots.
	 */
	public final static String DOCXSTR_accent1 = "accent1";
	public final static String DOCXSTR_accent2 = "accent2";
	public final static String DOCXSTR_accent3 = "accent3";
	public final static String DOCXSTR_accent4 = "accent4";
	public final static String DOCXSTR_accent5 = "accent5";
	public final static String DOCXSTR_accent6 = "accent6";
	/**
	 * after and before are the attribute names for paragraph spacing in spacing elements. The same
	 * two words are also used by other elements, so the element that holds them decides what they
	 * mean.
	 */
	public final static String DOCXSTR_after = "after";
	/**
	 * aiueo and aiueoFullWidth start a long run of numbering format values (numFmt). The set
	 * continues through the arabic, chinese, decimal, hebrew, hindi, ideograph, iroha, japanese,
	 * korean, russian, taiwanese, thai and vietnamese entries below, plus lowerLetter, upperRoman
	 * and their relatives.
	 */
	public final static String DOCXSTR_aiueo = "aiueo";
	public final static String DOCXSTR_aiueoFullWidth = "aiueoFullWidth";
	public final static String DOCXSTR_altName = "altName";
	public final static String DOCXSTR_anchor = "anchor";
	public final static String DOCXSTR_annotationRef = "annotationRef";
	public static final String DOCXSTR_arabicAbjad = "arabicAbjad";
	public static final String DOCXSTR_arabicAlpha = "arabicAlpha";
	/**
	 * ascii, hAnsi, eastAsia and cs are the four script slots of an rFonts element, and each one
	 * can name a different font. The *Theme forms refer to a theme font such as majorAscii or
	 * minorHAnsi in place of a literal font name. Where both are present, the theme form takes
	 * precedence under the standard.
	 */
	public final static String DOCXSTR_ascii = "ascii";
	public final static String DOCXSTR_asciiTheme = "asciiTheme";
	/**
	 * atLeast, auto and exact are the values of lineRule in spacing, and of hRule for row heights.
	 * With lineRule auto, the line attribute counts 240ths of a line: line="360" means 1.5 lines.
	 * With exact or atLeast, the same attribute is a distance in twentieths of a point.
	 */
	public final static String DOCXSTR_atLeast = "atLeast";
	public final static String DOCXSTR_author = "author";
	public static final String DOCXSTR_auto = "auto";
	public static final String DOCXSTR_b = "b";
	public final static String DOCXSTR_background = "background";
	/**
	 * band1Horz, band2Horz, band1Vert and band2Vert are four of the thirteen table style condition
	 * types. The others are wholeTable, firstRow, lastRow, firstCol, lastCol and the four corner
	 * cells neCell, nwCell, seCell and swCell. Each type names which cells one tblStylePr block
	 * applies to.
	 */
	public final static String DOCXSTR_band1Horz = "band1Horz";
	public final static String DOCXSTR_band1Vert = "band1Vert";
	public final static String DOCXSTR_band2Horz = "band2Horz";
	public final static String DOCXSTR_band2Vert = "band2Vert";
	/**
	 * bar serves both as a border side in paragraph borders and as a tab alignment value, so the
	 * surrounding element decides which one a match means.
	 */
	public final static String DOCXSTR_bar = "bar";
	public static final String DOCXSTR_basedOn = "basedOn";
	public static final String DOCXSTR_baseline = "baseline";
	/**
	 * bdr is the run border element. pBdr, tblBorders and tcBorders are its paragraph, table and
	 * cell counterparts, and each holds side elements such as top, left, bottom, right, between,
	 * insideH and insideV.
	 */
	public final static String DOCXSTR_bdr = "bdr";
	public final static String DOCXSTR_before = "before";
	public final static String DOCXSTR_begin = "begin";
	public final static String DOCXSTR_beneathText = "beneathText";
	public final static String DOCXSTR_between = "between";
	public final static String DOCXSTR_bg1 = "bg1";
	public final static String DOCXSTR_bg2 = "bg2";
	/**
	 * bidi marks a right-to-left paragraph, and bidiVisual marks a right-to-left table. rtl,
	 * further down, marks a run.
	 */
	public final static String DOCXSTR_bidi = "bidi";
	public final static String DOCXSTR_bidiVisual = "bidiVisual";
	public static final String DOCXSTR_body = "body";
	/**
	 * bookmarkStart and bookmarkEnd are paired by their id attribute and not by nesting, so a
	 * start and its end can sit in different paragraphs and must be matched by id.
	 */
	public final static String DOCXSTR_bookmarkEnd = "bookmarkEnd";
	public final static String DOCXSTR_bookmarkStart = "bookmarkStart";
	public final static String DOCXSTR_both = "both";
	public final static String DOCXSTR_bottom = "bottom";
	public final static String DOCXSTR_br = "br";
	/**
	 * bullet is the numFmt value for a bulleted level. For such a level, the lvlText holds the
	 * bullet character itself and not a number pattern.
	 */
	public final static String DOCXSTR_bullet = "bullet";
	/**
	 * cantSplit keeps a table row on a single page. tblHeader repeats a row at the top of each
	 * page the table spans.
	 */
	public final static String DOCXSTR_cantSplit = "cantSplit";
	public final static String DOCXSTR_caps = "caps";
	/**
	 * cardinalText, ordinal and ordinalText are numFmt values that write the number in words or
	 * with an ordinal suffix, not as digits.
	 */
	public final static String DOCXSTR_cardinalText = "cardinalText";
	public static final String DOCXSTR_center = "center";
	public final static String DOCXSTR_char = "char";
	public final static String DOCXSTR_character = "character";
	/**
	 * charset, family, pitch, panose1, altName, notTrueType and sig are the children of a font
	 * entry in the font table.
	 */
	public static final String DOCXSTR_charset = "charset";
	public static final String DOCXSTR_chicago = "chicago";
	public static final String DOCXSTR_chineseCounting = "chineseCounting";
	public static final String DOCXSTR_chineseCountingThousand = "chineseCountingThousand";
	public static final String DOCXSTR_chineseLegalSimplified = "chineseLegalSimplified";
	public static final String DOCXSTR_chosung = "chosung";
	/**
	 * clear is both a shading pattern value, meaning no pattern so that only fill shows, and the
	 * attribute of br that says which side text resumes on. The enclosing element decides the
	 * meaning.
	 */
	public static final String DOCXSTR_clear = "clear";
	/**
	 * clrSchemeMapping lives in the settings part and maps the document's colour names to theme
	 * colour slots.
	 */
	public final static String DOCXSTR_clrSchemeMapping = "clrSchemeMapping";
	/**
	 * cnfStyle records which table style conditions apply to a paragraph, row or cell. colFirst
	 * and colLast give the column range of a permission or bookmark.
	 */
	public final static String DOCXSTR_cnfStyle = "cnfStyle";
	public final static String DOCXSTR_col = "col";
	public final static String DOCXSTR_colFirst = "colFirst";
	public final static String DOCXSTR_colLast = "colLast";
	public static final String DOCXSTR_color = "color";
	public static final String DOCXSTR_cols = "cols";
	public final static String DOCXSTR_column = "column";
	public static final String DOCXSTR_comment = "comment";
	/**
	 * commentRangeStart and commentRangeEnd mark the span of text a comment covers, and
	 * commentReference places its anchor in a run. All three carry the same id as the comment
	 * element in the comments part.
	 */
	public static final String DOCXSTR_commentRangeEnd = "commentRangeEnd";
	public static final String DOCXSTR_commentRangeStart = "commentRangeStart";
	public static final String DOCXSTR_commentReference = "commentReference";
	public final static String DOCXSTR_comments = "comments";
	/**
	 * continuationNotice, continuationSeparator and separator are the special footnote and endnote
	 * types. The notes part holds them as ordinary notes, and they are told apart from real notes
	 * only by their type attribute.
	 */
	public final static String DOCXSTR_continuationNotice = "continuationNotice";
	public final static String DOCXSTR_continuationSeparator = "continuationSeparator";
	public final static String DOCXSTR_continue = "continue";
	public final static String DOCXSTR_continuous = "continuous";
	public static final String DOCXSTR_coreProperties = "coreProperties";
	/**
	 * cr is a carriage return run item and br is a break. Both end a line inside a paragraph
	 * without ending the paragraph.
	 */
	public final static String DOCXSTR_cr = "cr";
	/**
	 * creator, title, subject and description are core document properties written under the
	 * Dublin Core elements namespace, whose URI is DOCXNS_DCES below.
	 */
	public final static String DOCXSTR_creator = "creator";
	public final static String DOCXSTR_cs = "cs";
	public static final String DOCXSTR_csTheme = "cstheme";
	/**
	 * csb0 and csb1, with usb0 to usb3 further down, are the attributes of a font's sig element.
	 * Each holds a hexadecimal bitfield of supported code pages or Unicode subranges.
	 */
	public static final String DOCXSTR_csb0 = "csb0";
	public static final String DOCXSTR_csb1 = "csb1";
	/**
	 * customMarkFollows on a footnoteReference or endnoteReference means the note's mark is
	 * written as text after it and not generated from the note number.
	 */
	public final static String DOCXSTR_customMarkFollows = "customMarkFollows";
	public final static String DOCXSTR_customStyle = "customStyle";
	public static final String DOCXSTR_customXml = "customXml";
	/**
	 * dash through dashedHeavy and their neighbours are underline and border line style values.
	 * Underline styles and border styles share several words, such as single, double, dotted and
	 * wave, while some are only valid for one of them, such as dashedHeavy for underlines and
	 * dashSmallGap for borders.
	 */
	public static final String DOCXSTR_dash = "dash";
	public final static String DOCXSTR_dashDotDotHeavy = "dashDotDotHeavy";
	public final static String DOCXSTR_dashDotHeavy = "dashDotHeavy";
	public final static String DOCXSTR_dashDotStroked = "dashDotStroked";
	public static final String DOCXSTR_dashLong = "dashLong";
	public static final String DOCXSTR_dashLongHeavy = "dashLongHeavy";
	public static final String DOCXSTR_dashSmallGap = "dashSmallGap";
	public final static String DOCXSTR_dashed = "dashed";
	public final static String DOCXSTR_dashedHeavy = "dashedHeavy";
	public final static String DOCXSTR_date = "date";
	/**
	 * The decimal variants differ only in how the digits are drawn. decimalZero pads single digits
	 * with a leading zero, so 3 becomes 03.
	 */
	public static final String DOCXSTR_decimal = "decimal";
	public static final String DOCXSTR_decimalEnclosedCircle = "decimalEnclosedCircle";
	public static final String DOCXSTR_decimalEnclosedCircleChinese = "decimalEnclosedCircleChinese";
	public static final String DOCXSTR_decimalEnclosedFullstop = "decimalEnclosedFullstop";
	public static final String DOCXSTR_decimalEnclosedParen = "decimalEnclosedParen";
	public static final String DOCXSTR_decimalFullWidth = "decimalFullWidth";
	public static final String DOCXSTR_decimalFullWidth2 = "decimalFullWidth2";
	public static final String DOCXSTR_decimalHalfWidth = "decimalHalfWidth";
	public static final String DOCXSTR_decimalZero = "decimalZero";
	/**
	 * default is the header and footer reference type that is used when no even or first reference
	 * applies. It is also the attribute on a style marking it as the default of its type.
	 */
	public static final String DOCXSTR_default = "default";
	public static final String DOCXSTR_defaultTabStop = "defaultTabStop";
	/**
	 * del and ins mark deleted and inserted content in tracked changes. moveFrom and moveTo mark
	 * the two ends of a move, and rsidDel records the editing session that deleted a run.
	 */
	public static final String DOCXSTR_del = "del";
	public static final String DOCXSTR_description = "description";
	/**
	 * diagCross and its neighbours are values of the shd pattern attribute. The pattern is drawn
	 * in the color attribute over the fill colour.
	 */
	public final static String DOCXSTR_diagCross = "diagCross";
	public final static String DOCXSTR_diagStripe = "diagStripe";
	public static final String DOCXSTR_distribute = "distribute";
	public static final String DOCXSTR_dk1 = "dk1";
	public static final String DOCXSTR_dk2 = "dk2";
	/**
	 * docDefaults holds pPrDefault and rPrDefault, the paragraph and run properties that every
	 * style builds on before basedOn chains are applied.
	 */
	public static final String DOCXSTR_docDefaults = "docDefaults";
	/**
	 * docEnd, sectEnd, pageBottom and beneathText are note position values. docEnd and sectEnd
	 * apply to endnotes, and pageBottom and beneathText to footnotes.
	 */
	public static final String DOCXSTR_docEnd = "docEnd";
	public static final String DOCXSTR_document = "document";
	public static final String DOCXSTR_dot = "dot";
	public static final String DOCXSTR_dotDash = "dotDash";
	public static final String DOCXSTR_dotDotDash = "dotDotDash";
	public static final String DOCXSTR_dotted = "dotted";
	public static final String DOCXSTR_dottedHeavy = "dottedHeavy";
	public static final String DOCXSTR_double = "double";
	public static final String DOCXSTR_doubleWave = "doubleWave";
	/**
	 * drawing wraps DrawingML content, while pict and object carry the VML forms. A reader has to
	 * handle both kinds to find the images in a document.
	 */
	public static final String DOCXSTR_drawing = "drawing";
	public static final String DOCXSTR_dstrike = "dstrike";
	/**
	 * dxa means twentieths of a point in width types such as tblW and tcW. A width of 2880 dxa is
	 * 144 points, or two inches. With type pct, the standard counts fiftieths of a percent, so
	 * 5000 means 100 percent. nil and auto are the other two types.
	 */
	public final static String DOCXSTR_dxa = "dxa";
	/**
	 * dxaOrig and dyaOrig give the original size of an embedded object in twentieths of a point.
	 */
	public final static String DOCXSTR_dxaOrig = "dxaOrig";
	public final static String DOCXSTR_dyaOrig = "dyaOrig";
	/**
	 * eachPage, eachSect and continuous are the numRestart values for footnote and endnote
	 * numbering. continuous is also a section break type.
	 */
	public final static String DOCXSTR_eachPage = "eachPage";
	public final static String DOCXSTR_eachSect = "eachSect";
	public static final String DOCXSTR_eastAsia = "eastAsia";
	public final static String DOCXSTR_eastAsiaTheme = "eastAsiaTheme";
	/**
	 * The four embed* elements of a font entry each refer to an embedded font file by relationship
	 * id, one for each face.
	 */
	public static final String DOCXSTR_embedBold = "embedBold";
	public static final String DOCXSTR_embedBoldItalic = "embedBoldItalic";
	public static final String DOCXSTR_embedItalic = "embedItalic";
	public static final String DOCXSTR_embedRegular = "embedRegular";
	public static final String DOCXSTR_emboss = "emboss";
	public static final String DOCXSTR_end = "end";
	public static final String DOCXSTR_endnote = "endnote";
	public static final String DOCXSTR_endnotePr = "endnotePr";
	public static final String DOCXSTR_endnoteRef = "endnoteRef";
	public static final String DOCXSTR_endnoteReference = "endnoteReference";
	public static final String DOCXSTR_endnotes = "endnotes";

	/**
	 * equalWidth on cols decides whether the num and space attributes give the column layout
	 * alone, or whether col children give each column's width.
	 */
	public final static String DOCXSTR_equalWidth = "equalWidth";
	public final static String DOCXSTR_even = "even";
	/**
	 * evenPage, oddPage, nextPage, nextColumn and continuous are section break types. evenPage and
	 * oddPage start the next section on a page of that parity, which may leave a blank page.
	 */
	public final static String DOCXSTR_evenPage = "evenPage";
	public static final String DOCXSTR_exact = "exact";
	public final static String DOCXSTR_family = "family";
	public static final String DOCXSTR_fill = "fill";
	public final static String DOCXSTR_first = "first";
	public final static String DOCXSTR_firstCol = "firstCol";
	/**
	 * firstLine and hanging are the indentation attributes for a paragraph's first line, one
	 * moving it inward and the other outward. The standard lets hanging take precedence if both
	 * appear.
	 */
	public final static String DOCXSTR_firstLine = "firstLine";
	public final static String DOCXSTR_firstRow = "firstRow";
	public final static String DOCXSTR_fixed = "fixed";
	/**
	 * fldChar with fldCharType begin, separate and end brackets a complex field. instrText runs
	 * sit between begin and separate, and result runs between separate and end. A page field
	 * therefore reads begin, instrText " PAGE ", separate, the result text, then end. Fields can
	 * nest, so matching needs a depth count. fldSimple holds a whole field in one element, with
	 * its instruction in the instr attribute.
	 */
	public final static String DOCXSTR_fldChar = "fldChar";
	public final static String DOCXSTR_fldCharType = "fldCharType";
	public static final String DOCXSTR_fldSimple = "fldSimple";
	/**
	 * folHlink is the theme slot for followed hyperlinks, and followedHyperlink is its name in
	 * clrSchemeMapping. The two words refer to the same colour.
	 */
	public final static String DOCXSTR_folHlink = "folHlink";
	public final static String DOCXSTR_followedHyperlink = "followedHyperlink";
	public static final String DOCXSTR_font = "font";
	public static final String DOCXSTR_fonts = "fonts";
	public static final String DOCXSTR_footer = "footer";
	/**
	 * footerReference and headerReference link a section to a header or footer part by
	 * relationship id. Their type attribute is default, even or first. A first reference only
	 * takes effect when titlePg is set on the section.
	 */
	public static final String DOCXSTR_footerReference = "footerReference";
	public static final String DOCXSTR_footnote = "footnote";
	public static final String DOCXSTR_footnotePr = "footnotePr";
	public static final String DOCXSTR_footnoteRef = "footnoteRef";
	public static final String DOCXSTR_footnoteReference = "footnoteReference";
	public static final String DOCXSTR_footnotes = "footnotes";
	/**
	 * ftr and hdr are the root elements of footer and header parts.
	 */
	public static final String DOCXSTR_ftr = "ftr";
	public static final String DOCXSTR_ganada = "ganada";

	public final static String DOCXSTR_gridCol = "gridCol";
	/**
	 * gridSpan says how many tblGrid columns a cell covers. A cell with gridSpan 2 starting at
	 * column 0 occupies columns 0 and 1, so the next cell in the row starts at column 2.
	 */
	public static final String DOCXSTR_gridSpan = "gridSpan";
	public static final String DOCXSTR_gutter = "gutter";
	/**
	 * h is the height attribute, for example of pgSz. A letter page in portrait is w="12240" and
	 * h="15840", which at twentieths of a point is 8.5 by 11 inches.
	 */
	public static final String DOCXSTR_h = "h";
	public final static String DOCXSTR_hAnsi = "hAnsi";
	public final static String DOCXSTR_hAnsiTheme = "hAnsiTheme";

	/**
	 * hRule on trHeight takes auto, exact or atLeast and decides whether the val attribute is
	 * ignored, fixed or a minimum.
	 */
	public final static String DOCXSTR_hRule = "hRule";
	public final static String DOCXSTR_hanging = "hanging";

	public final static String DOCXSTR_hdr = "hdr";

	public final static String DOCXSTR_header = "header";
	public static final String DOCXSTR_headerReference = "headerReference";

	public static final String DOCXSTR_heavy = "heavy";
	public static final String DOCXSTR_hebrew1 = "hebrew1";
	public static final String DOCXSTR_hebrew2 = "hebrew2";
	/**
	 * hex is the numFmt value for hexadecimal numbering, so a level counting to 10 shows A.
	 */
	public static final String DOCXSTR_hex = "hex";

	public final static String DOCXSTR_hidden = "hidden";
	/**
	 * highlight takes a named colour value, unlike color and shd fill, which take hexadecimal RGB
	 * or auto.
	 */
	public static final String DOCXSTR_highlight = "highlight";

	public static final String DOCXSTR_hindiConsonants = "hindiConsonants";
	public static final String DOCXSTR_hindiCounting = "hindiCounting";
	public static final String DOCXSTR_hindiNumbers = "hindiNumbers";
	public static final String DOCXSTR_hindiVowels = "hindiVowels";
	public static final String DOCXSTR_hlink = "hlink";
	/**
	 * horzCross and horzStripe continue the shading pattern values of the shd element.
	 */
	public final static String DOCXSTR_horzCross = "horzCross";
	public final static String DOCXSTR_horzStripe = "horzStripe";
	/**
	 * hybridMultilevel, multilevel and singleLevel are the values of multiLevelType on an
	 * abstractNum.
	 */
	public final static String DOCXSTR_hybridMultilevel = "hybridMultilevel";
	public static final String DOCXSTR_hyperlink = "hyperlink";
	public static final String DOCXSTR_hyphen = "hyphen";
	public static final String DOCXSTR_i = "i";
	/**
	 * id is an attribute name shared by many elements, among them bookmarks, comments, notes,
	 * revisions and relationship references. DOCXSTR_vml_id holds the same text.
	 */
	public static final String DOCXSTR_id = "id";
	public final static String DOCXSTR_ideographDigital = "ideographDigital";
	public final static String DOCXSTR_ideographEnclosedCircle = "ideographEnclosedCircle";
	public final static String DOCXSTR_ideographLegalTraditional = "ideographLegalTraditional";
	public final static String DOCXSTR_ideographTraditional = "ideographTraditional";
	public final static String DOCXSTR_ideographZodiac = "ideographZodiac";
	public final static String DOCXSTR_ideographZodiacTraditional = "ideographZodiacTraditional";

	/**
	 * ilvl is the zero-based list level in numPr, from 0 to 8. ilvl 0 selects the lvl whose ilvl
	 * attribute is 0.
	 */
	public final static String DOCXSTR_ilvl = "ilvl";
	/**
	 * imagedata is the VML element that names a picture through a relationship id. It has the same
	 * text as DOCXSTR_vml_imagedata.
	 */
	public final static String DOCXSTR_imagedata = "imagedata";
	/**
	 * imprint, emboss, outline and shadow are run effect switches. Each one is either present or
	 * absent and may carry an on/off val.
	 */
	public final static String DOCXSTR_imprint = "imprint";
	public final static String DOCXSTR_ind = "ind";

	public final static String DOCXSTR_initials = "initials";
	public static final String DOCXSTR_ins = "ins";
	public final static String DOCXSTR_inset = "inset";
	/**
	 * insideH and insideV are the borders between rows and between columns inside a table, as
	 * opposed to its outer edges.
	 */
	public final static String DOCXSTR_insideH = "insideH";
	public final static String DOCXSTR_insideV = "insideV";
	public final static String DOCXSTR_instr = "instr";
	public final static String DOCXSTR_instrText = "instrText";
	public final static String DOCXSTR_iroha = "iroha";
	public final static String DOCXSTR_irohaFullWidth = "irohaFullWidth";
	/**
	 * isLgl forces the numbers of higher levels in this level's text into decimal form, so "%1.%2"
	 * shows 1.1 even when level 1 uses roman numerals.
	 */
	public final static String DOCXSTR_isLgl = "isLgl";
	public static final String DOCXSTR_japaneseCounting = "japaneseCounting";
	public static final String DOCXSTR_japaneseDigitalTenThousand = "japaneseDigitalTenThousand";
	public static final String DOCXSTR_japaneseLegal = "japaneseLegal";
	/**
	 * jc is the justification element for paragraphs and tables. lvlJc is its counterpart for a
	 * list level's number.
	 */
	public static final String DOCXSTR_jc = "jc";
	public final static String DOCXSTR_keepLines = "keepLines";
	/**
	 * keepNext keeps a paragraph on the same page as the one after it, and keepLines keeps all its
	 * lines on one page. pageBreakBefore forces a new page before the paragraph.
	 */
	public final static String DOCXSTR_keepNext = "keepNext";
	public static final String DOCXSTR_koreanCounting = "koreanCounting";
	public static final String DOCXSTR_koreanDigital = "koreanDigital";
	public static final String DOCXSTR_koreanDigital2 = "koreanDigital2";
	public static final String DOCXSTR_koreanLegal = "koreanLegal";
	/**
	 * landscape and portrait are values of the orient attribute on pgSz. Swapping w and h still
	 * has to be done separately, because orient does not change the size attributes.
	 */
	public final static String DOCXSTR_landscape = "landscape";
	public static final String DOCXSTR_lang = "lang";

	public final static String DOCXSTR_lastCol = "lastCol";

	public final static String DOCXSTR_lastRow = "lastRow";
	/**
	 * leader is the tab fill attribute. Its values include dot, hyphen, underscore, heavy,
	 * middleDot and none.
	 */
	public final static String DOCXSTR_leader = "leader";
	public static final String DOCXSTR_left = "left";
	/**
	 * legacy on a list level carries old-style indent and space settings that replace the usual
	 * suff handling.
	 */
	public final static String DOCXSTR_legacy = "legacy";
	public static final String DOCXSTR_line = "line";
	public static final String DOCXSTR_lineRule = "lineRule";
	public static final String DOCXSTR_link = "link";
	/**
	 * locked, qFormat, semiHidden, uiPriority and unhideWhenUsed are style presentation flags.
	 * They affect how a style is offered to users, not the formatting the style applies.
	 */
	public final static String DOCXSTR_locked = "locked";

	public final static String DOCXSTR_lowerLetter = "lowerLetter";
	public final static String DOCXSTR_lowerRoman = "lowerRoman";
	public static final String DOCXSTR_lt1 = "lt1";
	public static final String DOCXSTR_lt2 = "lt2";
	/**
	 * lvl elements sit inside an abstractNum, or inside an lvlOverride of a num. Their children
	 * are start, numFmt, lvlRestart, pStyle, isLgl, suff, lvlText, lvlPicBulletId, legacy, lvlJc,
	 * pPr and rPr.
	 */
	public final static String DOCXSTR_lvl = "lvl";
	public final static String DOCXSTR_lvlJc = "lvlJc";
	public final static String DOCXSTR_lvlOverride = "lvlOverride";
	public final static String DOCXSTR_lvlPicBulletId = "lvlPicBulletId";
	public final static String DOCXSTR_lvlRestart = "lvlRestart";
	/**
	 * lvlText is a pattern in which %1 to %9 stand for the current values of levels 1 to 9. With
	 * "%1.%2)" and counters 3 and 2, the label reads "3.2)".
	 */
	public final static String DOCXSTR_lvlText = "lvlText";
	/**
	 * majorAscii through minorHAnsi are the theme font references that the *Theme attributes of
	 * rFonts use. major refers to the theme's heading font and minor to its body font.
	 */
	public static final String DOCXSTR_majorAscii = "majorAscii";
	public static final String DOCXSTR_majorBidi = "majorBidi";
	public static final String DOCXSTR_majorEastAsia = "majorEastAsia";
	public static final String DOCXSTR_majorHAnsi = "majorHAnsi";
	public static final String DOCXSTR_middleDot = "middleDot";

	public static final String DOCXSTR_minorAscii = "minorAscii";
	public static final String DOCXSTR_minorBidi = "minorBidi";
	public static final String DOCXSTR_minorEastAsia = "minorEastAsia";
	public static final String DOCXSTR_minorHAnsi = "minorHAnsi";
	public final static String DOCXSTR_moveFrom = "moveFrom";
	public final static String DOCXSTR_moveTo = "moveTo";

	/**
	 * multiLevelType is the abstractNum child whose val is one of the three level-type values
	 * above.
	 */
	public final static String DOCXSTR_multiLevelType = "multiLevelType";
	public static final String DOCXSTR_multilevel = "multilevel";
	public static final String DOCXSTR_name = "name";
	public final static String DOCXSTR_neCell = "neCell";
	public final static String DOCXSTR_next = "next";
	public final static String DOCXSTR_nextColumn = "nextColumn";
	public final static String DOCXSTR_nextPage = "nextPage";
	/**
	 * nil means that no border or shading is drawn, and it clears an inherited one. none is the
	 * other empty border value.
	 */
	public static final String DOCXSTR_nil = "nil";
	/**
	 * noBreakHyphen and softHyphen are run items, not characters in a t element. A reader that
	 * only collects t text will drop them.
	 */
	public static final String DOCXSTR_noBreakHyphen = "noBreakHyphen";
	public static final String DOCXSTR_none = "none";

	public static final String DOCXSTR_notTrueType = "notTrueType";
	/**
	 * nothing is the level suffix value that puts no separator between the number and the text.
	 * tab and space are the other two values.
	 */
	public static final String DOCXSTR_nothing = "nothing";

	/**
	 * Unlike the relationship type paths below, this constant holds a complete namespace URI.
	 */
	public static final String DOCXSTR_ns_relationships = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	/**
	 * nsid is a hexadecimal identifier on an abstractNum. tmpl is a companion identifier on the
	 * same element.
	 */
	public final static String DOCXSTR_nsid = "nsid";
	/**
	 * num binds a numId to an abstractNumId and may hold lvlOverride children. Each override can
	 * replace a level or only its startOverride value.
	 */
	public static final String DOCXSTR_num = "num";
	public static final String DOCXSTR_numFmt = "numFmt";
	public static final String DOCXSTR_numId = "numId";
	public static final String DOCXSTR_numPr = "numPr";
	public final static String DOCXSTR_numRestart = "numRestart";
	public final static String DOCXSTR_numStart = "numStart";
	public final static String DOCXSTR_numStyleLink = "numStyleLink";

	/**
	 * numberInDash writes the number with a dash on each side, so 4 becomes - 4 -.
	 */
	public final static String DOCXSTR_numberInDash = "numberInDash";

	public static final String DOCXSTR_numbering = "numbering";
	public static final String DOCXSTR_nwCell = "nwCell";
	public static final String DOCXSTR_object = "object";
	public final static String DOCXSTR_oddPage = "oddPage";
	public final static String DOCXSTR_ordinal = "ordinal";
	public final static String DOCXSTR_ordinalText = "ordinalText";
	public final static String DOCXSTR_orient = "orient";
	public final static String DOCXSTR_outline = "outline";
	public static final String DOCXSTR_outset = "outset";
	/**
	 * p, r and t are the paragraph, run and text elements. pPr, rPr and their Default forms hold
	 * the matching properties.
	 */
	public static final String DOCXSTR_p = "p";
	public static final String DOCXSTR_pBdr = "pBdr";
	public static final String DOCXSTR_pPr = "pPr";
	public static final String DOCXSTR_pPrDefault = "pPrDefault";
	/**
	 * pStyle and rStyle refer to a style by styleId and not by its name. A paragraph with pStyle
	 * Heading1 uses the style whose styleId is Heading1.
	 */
	public static final String DOCXSTR_pStyle = "pStyle";
	public static final String DOCXSTR_page = "page";
	public static final String DOCXSTR_pageBottom = "pageBottom";
	public final static String DOCXSTR_pageBreakBefore = "pageBreakBefore";
	public static final String DOCXSTR_panose1 = "panose1";
	public static final String DOCXSTR_paragraph = "paragraph";
	/**
	 * pct is both a width type and the prefix of the shading percentage patterns. The list is
	 * sorted as text, which is why pct5 comes after pct45.
	 */
	public static final String DOCXSTR_pct = "pct";
	/**
	 * The pct patterns cover 5 to 95 percent, including pct12, pct37, pct62 and pct87. pct25 mixes
	 * a quarter of the pattern colour with three quarters of the fill.
	 */
	public static final String DOCXSTR_pct10 = "pct10";
	public static final String DOCXSTR_pct12 = "pct12";
	public static final String DOCXSTR_pct15 = "pct15";
	public static final String DOCXSTR_pct20 = "pct20";
	public static final String DOCXSTR_pct25 = "pct25";
	public static final String DOCXSTR_pct30 = "pct30";
	public static final String DOCXSTR_pct35 = "pct35";
	public static final String DOCXSTR_pct37 = "pct37";
	public static final String DOCXSTR_pct40 = "pct40";
	public static final String DOCXSTR_pct45 = "pct45";
	public static final String DOCXSTR_pct5 = "pct5";
	public static final String DOCXSTR_pct50 = "pct50";
	public static final String DOCXSTR_pct55 = "pct55";
	public static final String DOCXSTR_pct60 = "pct60";
	public static final String DOCXSTR_pct62 = "pct62";
	public static final String DOCXSTR_pct65 = "pct65";
	public static final String DOCXSTR_pct70 = "pct70";
	public static final String DOCXSTR_pct75 = "pct75";
	public static final String DOCXSTR_pct80 = "pct80";
	public static final String DOCXSTR_pct85 = "pct85";
	public static final String DOCXSTR_pct87 = "pct87";
	public static final String DOCXSTR_pct90 = "pct90";
	public static final String DOCXSTR_pct95 = "pct95";
	public static final String DOCXSTR_percent = "percent";
	/**
	 * pgMar holds top, right, bottom, left, header, footer and gutter, all in twentieths of a
	 * point. A value of 1440 is one inch.
	 */
	public final static String DOCXSTR_pgMar = "pgMar";
	/**
	 * pgNumType on sectPr sets the page number format and start for a section.
	 */
	public final static String DOCXSTR_pgNumType = "pgNumType";
	public final static String DOCXSTR_pgSz = "pgSz";
	public static final String DOCXSTR_pict = "pict";
	public static final String DOCXSTR_pitch = "pitch";
	public final static String DOCXSTR_portrait = "portrait";
	public final static String DOCXSTR_pos = "pos";
	/**
	 * position raises or lowers a run in half-points. It differs from vertAlign, which also
	 * changes the text size.
	 */
	public static final String DOCXSTR_position = "position";
	/**
	 * o, v and w10 are the namespace prefixes conventionally bound to NS_VML_OFFICE, NS_VML and
	 * NS_VML_WORD. Only the URI binding counts when a document is read, so a file may use other
	 * prefixes.
	 */
	public static final String DOCXSTR_prefix_o = "o";
	public static final String DOCXSTR_prefix_v = "v";

	public static final String DOCXSTR_prefix_w10 = "w10";
	public final static String DOCXSTR_qFormat = "qFormat";
	public static final String DOCXSTR_r = "r";
	public static final String DOCXSTR_rFonts = "rFonts";
	public final static String DOCXSTR_rPr = "rPr";
	public final static String DOCXSTR_rPrDefault = "rPrDefault";
	public final static String DOCXSTR_rStyle = "rStyle";
	/**
	 * restart and continue are the values of vMerge. A cell marked restart starts a vertical
	 * merge, and the cells below marked continue, or with vMerge and no val, join it.
	 */
	public static final String DOCXSTR_restart = "restart";
	public static final String DOCXSTR_reverseDiagStripe = "reverseDiagStripe";
	public static final String DOCXSTR_right = "right";
	public static final String DOCXSTR_rsidDel = "rsidDel";

	/**
	 * rtl marks a right-to-left run, and lang can give the language of each script slot.
	 */
	public static final String DOCXSTR_rtl = "rtl";
	public static final String DOCXSTR_russianLower = "russianLower";
	public static final String DOCXSTR_russianUpper = "russianUpper";
	/**
	 * sdt is a content control. Its content sits in sdtContent, which has to be entered to reach
	 * the paragraphs or runs inside.
	 */
	public static final String DOCXSTR_sdt = "sdt";
	public static final String DOCXSTR_sdtContent = "sdtContent";
	public final static String DOCXSTR_seCell = "seCell";
	public static final String DOCXSTR_sectEnd = "sectEnd";
	/**
	 * sectPr holds a section's page properties. When it is inside a paragraph's pPr, it closes the
	 * section at that paragraph. The body's own last sectPr describes the final section.
	 */
	public final static String DOCXSTR_sectPr = "sectPr";
	public static final String DOCXSTR_semiHidden = "semiHidden";
	/**
	 * sep is an attribute of cols that draws a line between columns.
	 */
	public static final String DOCXSTR_sep = "sep";
	public static final String DOCXSTR_separate = "separate";
	public static final String DOCXSTR_separator = "separator";
	public static final String DOCXSTR_settings = "settings";

	public static final String DOCXSTR_shadow = "shadow";
	/**
	 * shape is the VML shape element and shd the shading element. They are unrelated despite their
	 * similar names.
	 */
	public static final String DOCXSTR_shape = "shape";
	public static final String DOCXSTR_shd = "shd";
	public static final String DOCXSTR_sig = "sig";
	public static final String DOCXSTR_single = "single";
	public static final String DOCXSTR_singleLevel = "singleLevel";
	public static final String DOCXSTR_smallCaps = "smallCaps";
	/**
	 * smartTag and customXml wrap runs in extra markup. As with sdt, their inner runs have to be
	 * reached through the wrapper.
	 */
	public final static String DOCXSTR_smartTag = "smartTag";
	public static final String DOCXSTR_smartTagPr = "smartTagPr";

	public static final String DOCXSTR_softHyphen = "softHyphen";
	public static final String DOCXSTR_solid = "solid";
	/**
	 * space is the border padding attribute, a suffix value, and the column gap on cols, depending
	 * on the element.
	 */
	public final static String DOCXSTR_space = "space";
	public static final String DOCXSTR_spacing = "spacing";
	/**
	 * start is the lvl element that gives a level's first value. startOverride replaces it for one
	 * num. start is also a tab alignment value.
	 */
	public static final String DOCXSTR_start = "start";
	public static final String DOCXSTR_startOverride = "startOverride";
	public static final String DOCXSTR_streamName_comments = "officeDocument/2006/relationships/comments";
	public static final String DOCXSTR_streamName_endnotes = "officeDocument/2006/relationships/endnotes";
	public static final String DOCXSTR_streamName_fontTable = "officeDocument/2006/relationships/fontTable";
	public static final String DOCXSTR_streamName_footer = "officeDocument/2006/relationships/footer";
	public static final String DOCXSTR_streamName_footnotes = "officeDocument/2006/relationships/footnotes";
	public final static String DOCXSTR_streamName_header = "officeDocument/2006/relationships/header";
	public final static String DOCXSTR_streamName_image = "officeDocument/2006/relationships/image";
	public static final String DOCXSTR_streamName_numbering = "officeDocument/2006/relationships/numbering";
	public final static String DOCXSTR_streamName_settings = "officeDocument/2006/relationships/settings";
	public static final String DOCXSTR_streamName_styles = "officeDocument/2006/relationships/styles";
	public final static String DOCXSTR_streamName_theme = "officeDocument/2006/relationships/theme";
	/**
	 * strike and dstrike are single and double strikethrough, two separate on/off run properties.
	 */
	public static final String DOCXSTR_strike = "strike";
	/**
	 * style, styleId, basedOn, link, next and the style type values describe one style. basedOn
	 * chains can run several levels deep, so formatting is resolved by walking up the chain.
	 */
	public static final String DOCXSTR_style = "style";
	public final static String DOCXSTR_styleId = "styleId";
	public static final String DOCXSTR_styleLink = "styleLink";
	public final static String DOCXSTR_styles = "styles";
	public static final String DOCXSTR_subject = "subject";
	/**
	 * subscript, superscript and baseline are the vertAlign values. baseline cancels an inherited
	 * raise or lowering.
	 */
	public static final String DOCXSTR_subscript = "subscript";
	/**
	 * suff picks what follows a list number: tab, space or nothing. Without suff, the standard
	 * assumes tab.
	 */
	public static final String DOCXSTR_suff = "suff";
	public static final String DOCXSTR_superscript = "superscript";

	public static final String DOCXSTR_swCell = "swCell";
	public final static String DOCXSTR_sym = "sym";
	/**
	 * sz is the font size in half-points, so val="24" is 12 points. The complex script size uses
	 * its own element.
	 */
	public final static String DOCXSTR_sz = "sz";
	/**
	 * t1 and t2 are clrSchemeMapping attribute names for the text colours, paired with bg1 and
	 * bg2.
	 */
	public final static String DOCXSTR_t = "t";
	public static final String DOCXSTR_t1 = "t1";
	public static final String DOCXSTR_t2 = "t2";
	/**
	 * tab is a run item that inserts a tab, a level suffix value, and the element for one tab stop
	 * inside tabs.
	 */
	public static final String DOCXSTR_tab = "tab";
	public final static String DOCXSTR_table = "table";
	public final static String DOCXSTR_tabs = "tabs";
	public static final String DOCXSTR_taiwaneseCounting = "taiwaneseCounting";
	public static final String DOCXSTR_taiwaneseCountingThousand = "taiwaneseCountingThousand";
	public static final String DOCXSTR_taiwaneseDigital = "taiwaneseDigital";
	/**
	 * tbl contains tblPr, tblGrid and tr rows, each row holding tc cells. tblPrEx on a row
	 * overrides table properties for that row only.
	 */
	public final static String DOCXSTR_tbl = "tbl";
	public final static String DOCXSTR_tblBorders = "tblBorders";
	public final static String DOCXSTR_tblCellMar = "tblCellMar";
	public final static String DOCXSTR_tblCellSpacing = "tblCellSpacing";
	/**
	 * tblGrid lists gridCol widths in twentieths of a point. Cell gridSpan values count positions
	 * in this list.
	 */
	public final static String DOCXSTR_tblGrid = "tblGrid";
	public final static String DOCXSTR_tblHeader = "tblHeader";
	/**
	 * tblInd indents the whole table from the margin. tblCellMar and tcMar set cell padding for
	 * the table and for one cell.
	 */
	public final static String DOCXSTR_tblInd = "tblInd";
	/**
	 * tblLayout with type fixed keeps the stated column widths and does not fit them to the
	 * content.
	 */
	public static final String DOCXSTR_tblLayout = "tblLayout";
	public static final String DOCXSTR_tblPr = "tblPr";
	public static final String DOCXSTR_tblPrEx = "tblPrEx";
	public final static String DOCXSTR_tblStyle = "tblStyle";
	public final static String DOCXSTR_tblStylePr = "tblStylePr";
	public static final String DOCXSTR_tblW = "tblW";
	public static final String DOCXSTR_tc = "tc";
	public final static String DOCXSTR_tcBorders = "tcBorders";
	public final static String DOCXSTR_tcMar = "tcMar";
	public final static String DOCXSTR_tcPr = "tcPr";
	public static final String DOCXSTR_tcW = "tcW";
	/**
	 * textWrapping, page and column are the break types of br.
	 */
	public static final String DOCXSTR_textWrapping = "textWrapping";
	public static final String DOCXSTR_thaiCounting = "thaiCounting";
	public static final String DOCXSTR_thaiLetters = "thaiLetters";
	public static final String DOCXSTR_thaiNumbers = "thaiNumbers";
	/**
	 * themeColor, themeTint and themeShade on a colour element refer to a theme slot. Tint and
	 * shade are hexadecimal byte values that lighten or darken it. The themeFill forms do the same
	 * for shading fill.
	 */
	public final static String DOCXSTR_themeColor = "themeColor";
	public final static String DOCXSTR_themeFill = "themeFill";
	public final static String DOCXSTR_themeFillShade = "themeFillShade";
	public final static String DOCXSTR_themeFillTint = "themeFillTint";
	public final static String DOCXSTR_themeShade = "themeShade";
	public final static String DOCXSTR_themeTint = "themeTint";
	public static final String DOCXSTR_thick = "thick";
	/**
	 * The thickThin, thinThick and thinThickThin families are compound border styles. They differ
	 * in which line is thicker and in the gap size.
	 */
	public static final String DOCXSTR_thickThinLargeGap = "thickThinLargeGap";
	public static final String DOCXSTR_thickThinMediumGap = "thickThinMediumGap";
	public static final String DOCXSTR_thickThinSmallGap = "thickThinSmallGap";
	public static final String DOCXSTR_thinDiagCross = "thinDiagCross";
	public static final String DOCXSTR_thinDiagStripe = "thinDiagStripe";
	public static final String DOCXSTR_thinHorzCross = "thinHorzCross";
	public static final String DOCXSTR_thinHorzStripe = "thinHorzStripe";
	public static final String DOCXSTR_thinReverseDiagStripe = "thinReverseDiagStripe";
	public static final String DOCXSTR_thinThickLargeGap = "thinThickLargeGap";
	public static final String DOCXSTR_thinThickMediumGap = "thinThickMediumGap";
	public static final String DOCXSTR_thinThickSmallGap = "thinThickSmallGap";
	public static final String DOCXSTR_thinThickThinLargeGap = "thinThickThinLargeGap";
	public static final String DOCXSTR_thinThickThinMediumGap = "thinThickThinMediumGap";
	public static final String DOCXSTR_thinThickThinSmallGap = "thinThickThinSmallGap";
	public static final String DOCXSTR_thinVertStripe = "thinVertStripe";
	/**
	 * threeDEmboss, threeDEngrave, inset and outset are border styles drawn with light and dark
	 * edges.
	 */
	public static final String DOCXSTR_threeDEmboss = "threeDEmboss";
	public static final String DOCXSTR_threeDEngrave = "threeDEngrave";
	public static final String DOCXSTR_title = "title";
	public static final String DOCXSTR_titlePg = "titlePg";

	/**
	 * tl2br and tr2bl are the two diagonal borders of a cell.
	 */
	public static final String DOCXSTR_tl2br = "tl2br";
	/**
	 * tmpl on an abstractNum carries a template identifier in hexadecimal, like nsid.
	 */
	public final static String DOCXSTR_tmpl = "tmpl";
	public static final String DOCXSTR_top = "top";
	public static final String DOCXSTR_tr = "tr";
	public static final String DOCXSTR_tr2bl = "tr2bl";
	/**
	 * trHeight holds the row height in val together with hRule.
	 */
	public final static String DOCXSTR_trHeight = "trHeight";
	public static final String DOCXSTR_trPr = "trPr";
	/**
	 * triple is the border style with three lines.
	 */
	public static final String DOCXSTR_triple = "triple";
	public static final String DOCXSTR_type = "type";
	/**
	 * u is the underline element, whose val takes the underline style values above. words
	 * underlines words but not the spaces between them.
	 */
	public final static String DOCXSTR_u = "u";
	public final static String DOCXSTR_uiPriority = "uiPriority";
	public final static String DOCXSTR_underscore = "underscore";
	public final static String DOCXSTR_unhideWhenUsed = "unhideWhenUsed";

	public final static String DOCXSTR_upperLetter = "upperLetter";
	public final static String DOCXSTR_upperRoman = "upperRoman";
	/**
	 * usb0 to usb3 together form the 128-bit Unicode subrange field of a font signature, each
	 * holding 32 bits.
	 */
	public static final String DOCXSTR_usb0 = "usb0";
	public static final String DOCXSTR_usb1 = "usb1";
	public static final String DOCXSTR_usb2 = "usb2";
	public static final String DOCXSTR_usb3 = "usb3";
	/**
	 * vAlign aligns a cell's content vertically. vertAlign, further down, raises or lowers a run,
	 * so the two must not be confused.
	 */
	public static final String DOCXSTR_vAlign = "vAlign";
	public final static String DOCXSTR_vMerge = "vMerge";
	public static final String DOCXSTR_vanish = "vanish";
	public static final String DOCXSTR_vertAlign = "vertAlign";
	public final static String DOCXSTR_vertStripe = "vertStripe";
	public final static String DOCXSTR_vietnameseCounting = "vietnameseCounting";

	/**
	 * The vml_ constants are VML element, attribute and style property names. Several repeat the
	 * text of an earlier constant: fill, id, imagedata, shape, left, line, top, type, title and
	 * position. Java interns string literals, so each such pair refers to the same String object.
	 */
	public final static String DOCXSTR_vml_adj = "adj";
	public final static String DOCXSTR_vml_adjusthandles = "adjusthandles";
	public final static String DOCXSTR_vml_anchorlock = "anchorlock";
	public final static String DOCXSTR_vml_anchorx = "anchorx";
	public final static String DOCXSTR_vml_anchory = "anchory";
	public final static String DOCXSTR_vml_angle = "angle";
	public final static String DOCXSTR_vml_arc = "arc";
	public final static String DOCXSTR_vml_arrowok = "arrowok";
	public final static String DOCXSTR_vml_aspectratio = "aspectratio";
	public final static String DOCXSTR_vml_color2 = "color2";
	public final static String DOCXSTR_vml_colors = "colors";
	public final static String DOCXSTR_vml_connectlocs = "connectlocs";
	public final static String DOCXSTR_vml_coordorigin = "coordorigin";
	public final static String DOCXSTR_vml_coordsize = "coordsize";
	public final static String DOCXSTR_vml_cropbottom = "cropbottom";
	public final static String DOCXSTR_vml_cropleft = "cropleft";
	public final static String DOCXSTR_vml_cropping = "cropping";
	public final static String DOCXSTR_vml_cropright = "cropright";
	public final static String DOCXSTR_vml_croptop = "croptop";

	/**
	 * dashstyle, endcap, joinstyle, linestyle and miterlimit are attributes of the stroke element,
	 * which refines a shape's outline.
	 */
	public final static String DOCXSTR_vml_dashstyle = "dashstyle";
	public final static String DOCXSTR_vml_editas = "editas";
	public final static String DOCXSTR_vml_endangle = "endangle";
	/**
	 * endarrow and startarrow name an arrowhead style, and their length and width companions size
	 * it.
	 */
	public final static String DOCXSTR_vml_endarrow = "endarrow";

	public final static String DOCXSTR_vml_endarrowlength = "endarrowlength";
	public final static String DOCXSTR_vml_endarrowwidth = "endarrowwidth";
	public final static String DOCXSTR_vml_endcap = "endcap";
	public final static String DOCXSTR_vml_ext = "ext";

	/**
	 * fill as a VML name is both a child element and an attribute. Its related attributes include
	 * color2, colors, angle, focus, focusposition, focussize, method, opacity, opacity2, recolor
	 * and type.
	 */
	public final static String DOCXSTR_vml_fill = "fill";
	public final static String DOCXSTR_vml_fillcolor = "fillcolor";
	public final static String DOCXSTR_vml_filled = "filled";
	public final static String DOCXSTR_vml_filltype = "filltype";
	public final static String DOCXSTR_vml_flip = "flip";
	public final static String DOCXSTR_vml_focus = "focus";
	public final static String DOCXSTR_vml_focusposition = "focusposition";
	public final static String DOCXSTR_vml_focussize = "focussize";

	/**
	 * from and to give a line's end points. points lists a polyline's vertices. startangle and
	 * endangle bound an arc.
	 */
	public final static String DOCXSTR_vml_from = "from";

	public final static String DOCXSTR_vml_group = "group";
	public final static String DOCXSTR_vml_grouping = "grouping";

	public final static String DOCXSTR_vml_height = "height";
	public final static String DOCXSTR_vml_id = "id";
	public final static String DOCXSTR_vml_image = "image";
	public final static String DOCXSTR_vml_imagedata = "imagedata";
	public final static String DOCXSTR_vml_joinstyle = "joinstyle";
	public final static String DOCXSTR_vml_left = "left";
	public final static String DOCXSTR_vml_line = "line";

	public final static String DOCXSTR_vml_linestyle = "linestyle";
	public final static String DOCXSTR_vml_lock = "lock";
	/**
	 * The hyphenated names are properties inside a VML style attribute and not XML attribute
	 * names. In style="position:absolute;margin-left:10pt;z-index:2", the text is split on
	 * semicolons and colons to reach each name and value.
	 */
	public final static String DOCXSTR_vml_marginLeft = "margin-left";

	public final static String DOCXSTR_vml_marginTop = "margin-top";
	public final static String DOCXSTR_vml_method = "method";
	public final static String DOCXSTR_vml_miterlimit = "miterlimit";
	/**
	 * The mso-position properties place a shape horizontally and vertically, while the -relative
	 * forms name the reference frame. The mso-wrap-distance properties set the text gap on each
	 * side.
	 */
	public final static String DOCXSTR_vml_msoPositionHorizontal = "mso-position-horizontal";
	public final static String DOCXSTR_vml_msoPositionHorizontalRelative = "mso-position-horizontal-relative";
	public final static String DOCXSTR_vml_msoPositionVertical = "mso-position-vertical";
	public final static String DOCXSTR_vml_msoPositionVerticalRelative = "mso-position-vertical-relative";
	public final static String DOCXSTR_vml_msoWrapDistanceBottom = "mso-wrap-distance-bottom";
	public final static String DOCXSTR_vml_msoWrapDistanceLeft = "mso-wrap-distance-left";
	public final static String DOCXSTR_vml_msoWrapDistanceRight = "mso-wrap-distance-right";
	public final static String DOCXSTR_vml_msoWrapDistanceTop = "mso-wrap-distance-top";
	public final static String DOCXSTR_vml_opacity = "opacity";

	public final static String DOCXSTR_vml_opacity2 = "opacity2";
	public final static String DOCXSTR_vml_oval = "oval";
	public final static String DOCXSTR_vml_path = "path";
	public final static String DOCXSTR_vml_points = "points";
	public final static String DOCXSTR_vml_polyline = "polyline";
	public final static String DOCXSTR_vml_position = "position";
	public final static String DOCXSTR_vml_recolor = "recolor";
	public final static String DOCXSTR_vml_rect = "rect";
	/**
	 * relid is an attribute naming a relationship, as imagedata uses to refer to the picture part.
	 */
	public final static String DOCXSTR_vml_relid = "relid";
	public final static String DOCXSTR_vml_rotate = "rotate";
	public final static String DOCXSTR_vml_rotation = "rotation";
	public final static String DOCXSTR_vml_roundrect = "roundrect";
	/**
	 * arcsize belongs to roundrect and sets the corner rounding as a fraction of the shorter side.
	 */
	public final static String DOCXSTR_vml_roundrect_arcsize = "arcsize";
	public final static String DOCXSTR_vml_selection = "selection";
	public final static String DOCXSTR_vml_shape = "shape";
	/**
	 * shapetype defines a reusable shape that shape elements refer to through their type
	 * attribute. spt, adj, path, coordsize and coordorigin describe its geometry.
	 */
	public final static String DOCXSTR_vml_shapetype = "shapetype";
	public final static String DOCXSTR_vml_side = "side";
	public final static String DOCXSTR_vml_spt = "spt";
	public final static String DOCXSTR_vml_startangle = "startangle";
	public final static String DOCXSTR_vml_startarrow = "startarrow";

	public final static String DOCXSTR_vml_startarrowlength = "startarrowlength";
	public final static String DOCXSTR_vml_startarrowwidth = "startarrowwidth";
	public final static String DOCXSTR_vml_stroke = "stroke";
	public final static String DOCXSTR_vml_strokecolor = "strokecolor";
	public final static String DOCXSTR_vml_stroked = "stroked";
	public final static String DOCXSTR_vml_strokeweight = "strokeweight";
	public final static String DOCXSTR_vml_style = "style";
	public final static String DOCXSTR_vml_text = "text";
	public final static String DOCXSTR_vml_textAlign = "text-align";
	public final static String DOCXSTR_vml_title = "title";
	public final static String DOCXSTR_vml_to = "to";

	public final static String DOCXSTR_vml_top = "top";
	public final static String DOCXSTR_vml_type = "type";
	public final static String DOCXSTR_vml_ungrouping = "ungrouping";
	public final static String DOCXSTR_vml_verticies = "verticies";
	public final static String DOCXSTR_vml_width = "width";
	public final static String DOCXSTR_vml_wrap = "wrap";
	public final static String DOCXSTR_vml_zIndex = "z-index";
	/**
	 * w is the main namespace prefix and the width attribute name, for example of pgSz, tblW and
	 * tcW. One constant, and DOCXB_w, serves both.
	 */
	public static final String DOCXSTR_w = "w";
	public static final String DOCXSTR_wave = "wave";
	public static final String DOCXSTR_wavyDouble = "wavyDouble";
	public static final String DOCXSTR_wavyHeavy = "wavyHeavy";
	public final static String DOCXSTR_wholeTable = "wholeTable";
	public final static String DOCXSTR_words = "words";

	public final static String DOCXSTR_zoom = "zoom";

	/**
	 * The three DrawingML URIs cover the main drawing, the picture and the word processing drawing
	 * vocabularies.
	 */
	public static final String NS_DRAWING = "http://schemas.openxmlformats.org/drawingml/2006/main";
	public static final String NS_DRAWING_PICTURE = "http://schemas.openxmlformats.org/drawingml/2006/picture";
	public static final String NS_WORDPROCESSING_DRAWING = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";

	/**
	 * NS_XML is the W3C namespace that is always bound to the xml prefix, as used by
	 * xml:space="preserve" on t elements to keep leading and trailing spaces.
	 */
	public static final String NS_XML = "http://www.w3.org/XML/1998/namespace";

	public static final String NS_MARKUP_COMPATIBILITY = "http://schemas.openxmlformats.org/markup-compatibility/2006";
	/**
	 * These URNs are the VML namespaces, one for the core shapes and one for each application
	 * extension.
	 */
	public static final String NS_VML = "urn:schemas-microsoft-com:vml";
	public static final String NS_VML_EXCEL = "urn:schemas-microsoft-com:office:excel";
	public static final String NS_VML_OFFICE = "urn:schemas-microsoft-com:office:office";
	public static final String NS_VML_POWERPOINT = "urn:schemas-microsoft-com:office:powerpoint";
	public static final String NS_VML_WORD = "urn:schemas-microsoft-com:office:word";

	/**
	 * The NSID_ values are distinct negative integers, with no two constants sharing one. A new
	 * entry must keep that, or two namespaces would share a key.
	 */
	public static final int NSID_MAIN = -1;
	public static final int NSID_DRAWING = -1000;
	public static final int NSID_WORDPROCESSING_DRAWING = -1001;
	public static final int NSID_DRAWING_PICTURE = -1002;

	public static final int NSID_RELATIONSHIPS = -200;
	public static final int NSID_VML = -5;
	public static final int NSID_VML_OFFICE = -6;
	public static final int NSID_VML_WORD = -7;
	public static final int NSID_VML_EXCEL = -8;
	public static final int NSID_VML_POWERPOINT = -9;

	public static final int NSID_MARKUP_COMPATIBILITY = -10;

	public static final int NSID_XML = -11;

	/**
	 * NSID_DCES pairs with the Dublin Core URI, under which the core properties' creator, title,
	 * subject and description elements are found.
	 */
	public static final int NSID_DCES = -4;
	public static final String DOCXNS_DCES = "http://purl.org/dc/elements/1.1/";
	/**
	 * DOCXNS_main is the WordprocessingML main namespace. Most of the element names above are in
	 * this namespace.
	 */
	public static final String DOCXNS_main = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

	// Byte-array forms of the names, for matching raw parser input
	public final static byte[] DOCXB_fonts = DOCXSTR_fonts.getBytes();
	/**
	 * Each array is built once, in declaration order, when the class is initialized, using
	 * getBytes and so the JVM's default charset. The DOCXSTR fields are inlined constants, so the
	 * order between strings and arrays does not matter. Two arrays are always separate objects
	 * even when their text is equal, so comparing them needs Arrays.equals or a byte loop and not
	 * ==. final fixes the reference but not the contents, so each array is shared by every user
	 * and must never be written to.
	 */
	public final static byte[] DOCXB_moveFrom = DOCXSTR_moveFrom.getBytes();
	public final static byte[] DOCXB_moveTo = DOCXSTR_moveTo.getBytes();
	public final static byte[] DOCXB_ins = DOCXSTR_ins.getBytes();
	public final static byte[] DOCXB_id = DOCXSTR_id.getBytes();
	public final static byte[] DOCXB_del = DOCXSTR_del.getBytes();
	/**
	 * delText has no DOCXSTR counterpart, so its literal is written in place. The same holds for
	 * the move range names and for tblLook. It holds deleted text inside del, in the way t holds
	 * text inside a run.
	 */
	public final static byte[] DOCXB_delText = "delText".getBytes();
	public final static byte[] DOCXB_font = DOCXSTR_font.getBytes();
	public final static byte[] DOCXB_name = DOCXSTR_name.getBytes();
	public final static byte[] DOCXB_tbl = DOCXSTR_tbl.getBytes();
	public final static byte[] DOCXB_bookmarkStart = DOCXSTR_bookmarkStart.getBytes();
	public final static byte[] DOCXB_bookmarkEnd = DOCXSTR_bookmarkEnd.getBytes();
	/**
	 * The move range markers pair a start with an end by id, like bookmarks, around the moved
	 * content.
	 */
	public final static byte[] DOCXB_moveFromRangeStart = "moveFromRangeStart".getBytes();
	public final static byte[] DOCXB_moveFromRangeEnd = "moveFromRangeEnd".getBytes();
	public final static byte[] DOCXB_moveToRangeStart = "moveToRangeStart".getBytes();
	public final static byte[] DOCXB_moveToRangeEnd = "moveToRangeEnd".getBytes();
	/**
	 * The numbering group mirrors the structure of the numbering part, from the root down through
	 * abstractNum, num and their levels.
	 */
	public final static byte[] DOCXB_numbering = DOCXSTR_numbering.getBytes();
	public final static byte[] DOCXB_abstractNum = DOCXSTR_abstractNum.getBytes();
	public final static byte[] DOCXB_num = DOCXSTR_num.getBytes();
	public final static byte[] DOCXB_nsid = DOCXSTR_nsid.getBytes();
	public final static byte[] DOCXB_multiLevelType = DOCXSTR_multiLevelType.getBytes();
	public final static byte[] DOCXB_tmpl = DOCXSTR_tmpl.getBytes();
	public final static byte[] DOCXB_styleLink = DOCXSTR_styleLink.getBytes();
	public final static byte[] DOCXB_numStyleLink = DOCXSTR_numStyleLink.getBytes();
	public final static byte[] DOCXB_lvl = DOCXSTR_lvl.getBytes();
	public final static byte[] DOCXB_start = DOCXSTR_start.getBytes();
	public final static byte[] DOCXB_numFmt = DOCXSTR_numFmt.getBytes();
	public final static byte[] DOCXB_lvlRestart = DOCXSTR_lvlRestart.getBytes();
	public final static byte[] DOCXB_abstractNumId = DOCXSTR_abstractNumId.getBytes();
	public final static byte[] DOCXB_ilvl = DOCXSTR_ilvl.getBytes();
	public final static byte[] DOCXB_lvlOverride = DOCXSTR_lvlOverride.getBytes();
	public final static byte[] DOCXB_numId = DOCXSTR_numId.getBytes();
	public final static byte[] DOCXB_startOverride = DOCXSTR_startOverride.getBytes();
	/**
	 * isLgl through lvlJc cover the remaining children of a list level.
	 */
	public final static byte[] DOCXB_isLgl = DOCXSTR_isLgl.getBytes();
	public final static byte[] DOCXB_suff = DOCXSTR_suff.getBytes();
	public final static byte[] DOCXB_lvlText = DOCXSTR_lvlText.getBytes();
	public final static byte[] DOCXB_lvlPicBulletId = DOCXSTR_lvlPicBulletId.getBytes();
	public final static byte[] DOCXB_legacy = DOCXSTR_legacy.getBytes();
	public final static byte[] DOCXB_lvlJc = DOCXSTR_lvlJc.getBytes();
	/**
	 * r, pStyle, rStyle and numPr open the paragraph and run property group. Within it, position
	 * is the raise and lower amount and not a tab position.
	 */
	public static final byte[] DOCXB_r = DOCXSTR_r.getBytes();
	public static final byte[] DOCXB_pStyle = DOCXSTR_pStyle.getBytes();
	public static final byte[] DOCXB_rStyle = DOCXSTR_rStyle.getBytes();
	public static final byte[] DOCXB_numPr = DOCXSTR_numPr.getBytes();
	public static final byte[] DOCXB_spacing = DOCXSTR_spacing.getBytes();
	public static final byte[] DOCXB_ind = DOCXSTR_ind.getBytes();
	public static final byte[] DOCXB_jc = { 0x6a, 0x63 };
	public static final byte[] DOCXB_rPr = DOCXSTR_rPr.getBytes();
	public static final byte[] DOCXB_position = DOCXSTR_position.getBytes();
	/**
	 * before, after, line and lineRule with the three rule values give paragraph spacing. See
	 * DOCXSTR_atLeast for how line is read.
	 */
	public static final byte[] DOCXB_before = DOCXSTR_before.getBytes();
	public static final byte[] DOCXB_after = DOCXSTR_after.getBytes();
	public static final byte[] DOCXB_line = DOCXSTR_line.getBytes();
	public static final byte[] DOCXB_lineRule = DOCXSTR_lineRule.getBytes();
	public static final byte[] DOCXB_auto = DOCXSTR_auto.getBytes();
	public static final byte[] DOCXB_exact = DOCXSTR_exact.getBytes();
	public static final byte[] DOCXB_atLeast = DOCXSTR_atLeast.getBytes();
	/**
	 * left, right, hanging and firstLine are indentation attributes. left and right also appear as
	 * border sides and jc values.
	 */
	public static final byte[] DOCXB_left = DOCXSTR_left.getBytes();
	public static final byte[] DOCXB_right = DOCXSTR_right.getBytes();
	public static final byte[] DOCXB_hanging = DOCXSTR_hanging.getBytes();
	public static final byte[] DOCXB_firstLine = DOCXSTR_firstLine.getBytes();
	/**
	 * The section group covers page size, margins, numbering, columns and the break types.
	 */
	public static final byte[] DOCXB_pgSz = DOCXSTR_pgSz.getBytes();
	public static final byte[] DOCXB_pgMar = DOCXSTR_pgMar.getBytes();
	public static final byte[] DOCXB_pgNumType = DOCXSTR_pgNumType.getBytes();
	public static final byte[] DOCXB_cols = DOCXSTR_cols.getBytes();
	public static final byte[] DOCXB_continuous = DOCXSTR_continuous.getBytes();
	public static final byte[] DOCXB_evenPage = DOCXSTR_evenPage.getBytes();
	public static final byte[] DOCXB_nextColumn = DOCXSTR_nextColumn.getBytes();
	public static final byte[] DOCXB_nextPage = DOCXSTR_nextPage.getBytes();

	public static final byte[] DOCXB_oddPage = DOCXSTR_oddPage.getBytes();
	/**
	 * w, h and orient are the pgSz attributes. The margin sides follow from top to gutter.
	 */
	public static final byte[] DOCXB_w = DOCXSTR_w.getBytes();
	public static final byte[] DOCXB_h = DOCXSTR_h.getBytes();
	public static final byte[] DOCXB_orient = DOCXSTR_orient.getBytes();
	public static final byte[] DOCXB_landscape = DOCXSTR_landscape.getBytes();
	public static final byte[] DOCXB_portrait = DOCXSTR_portrait.getBytes();
	public static final byte[] DOCXB_top = DOCXSTR_top.getBytes();
	public static final byte[] DOCXB_bottom = DOCXSTR_bottom.getBytes();
	public static final byte[] DOCXB_center = DOCXSTR_center.getBytes();
	public static final byte[] DOCXB_gutter = DOCXSTR_gutter.getBytes();
	public static final byte[] DOCXB_header = DOCXSTR_header.getBytes();
	public static final byte[] DOCXB_footer = DOCXSTR_footer.getBytes();
	public static final byte[] DOCXB_space = DOCXSTR_space.getBytes();
	/**
	 * nothing and sep complete the level suffix and column settings.
	 */
	public static final byte[] DOCXB_nothing = DOCXSTR_nothing.getBytes();
	public static final byte[] DOCXB_sep = DOCXSTR_sep.getBytes();
	/**
	 * br, t, the two hyphen forms, sym, cr, tab, object, pict, fldChar and drawing are the run
	 * content items. A run can hold any number of them in sequence.
	 */
	public static final byte[] DOCXB_br = DOCXSTR_br.getBytes();
	public static final byte[] DOCXB_t = DOCXSTR_t.getBytes();
	public static final byte[] DOCXB_noBreakHyphen = DOCXSTR_noBreakHyphen.getBytes();
	public static final byte[] DOCXB_softHyphen = DOCXSTR_softHyphen.getBytes();
	/**
	 * sym inserts a single character from a named font, given in its font and char attributes.
	 */
	public static final byte[] DOCXB_sym = DOCXSTR_sym.getBytes();
	public static final byte[] DOCXB_cr = DOCXSTR_cr.getBytes();

	public static final byte[] DOCXB_tab = DOCXSTR_tab.getBytes();
	public static final byte[] DOCXB_object = DOCXSTR_object.getBytes();
	public static final byte[] DOCXB_pict = DOCXSTR_pict.getBytes();
	public static final byte[] DOCXB_fldChar = DOCXSTR_fldChar.getBytes();
	public static final byte[] DOCXB_drawing = DOCXSTR_drawing.getBytes();
	/**
	 * The run property group starts with rFonts and its four slots, then b, i, strike, dstrike,
	 * color, sz, highlight, u and vertAlign.
	 */
	public static final byte[] DOCXB_rFonts = DOCXSTR_rFonts.getBytes();
	public static final byte[] DOCXB_b = DOCXSTR_b.getBytes();
	public static final byte[] DOCXB_i = DOCXSTR_i.getBytes();
	public static final byte[] DOCXB_strike = DOCXSTR_strike.getBytes();
	public static final byte[] DOCXB_dstrike = DOCXSTR_dstrike.getBytes();
	public static final byte[] DOCXB_color = DOCXSTR_color.getBytes();
	public static final byte[] DOCXB_sz = DOCXSTR_sz.getBytes();

	public static final byte[] DOCXB_highlight = DOCXSTR_highlight.getBytes();

	public static final byte[] DOCXB_u = DOCXSTR_u.getBytes();
	public static final byte[] DOCXB_vertAlign = DOCXSTR_vertAlign.getBytes();
	/**
	 * The rFonts slot names and their theme forms appear together here so that all eight
	 * attributes can be compared in one place.
	 */
	public static final byte[] DOCXB_ascii = DOCXSTR_ascii.getBytes();
	public static final byte[] DOCXB_hAnsi = DOCXSTR_hAnsi.getBytes();
	public static final byte[] DOCXB_eastAsia = DOCXSTR_eastAsia.getBytes();
	public static final byte[] DOCXB_cs = DOCXSTR_cs.getBytes();
	public static final byte[] DOCXB_asciiTheme = DOCXSTR_asciiTheme.getBytes();
	public static final byte[] DOCXB_hAnsiTheme = DOCXSTR_hAnsiTheme.getBytes();
	public static final byte[] DOCXB_eastAsiaTheme = DOCXSTR_eastAsiaTheme.getBytes();
	public static final byte[] DOCXB_csTheme = DOCXSTR_csTheme.getBytes();
	public static final byte[] DOCXB_superscript = DOCXSTR_superscript.getBytes();
	public static final byte[] DOCXB_subscript = DOCXSTR_subscript.getBytes();
	public static final byte[] DOCXB_baseline = DOCXSTR_baseline.getBytes();
	/**
	 * themeColor, themeTint and themeShade give the theme colour attributes of color and border
	 * elements.
	 */
	public static final byte[] DOCXB_themeColor = DOCXSTR_themeColor.getBytes();
	public static final byte[] DOCXB_themeTint = DOCXSTR_themeTint.getBytes();
	public static final byte[] DOCXB_themeShade = DOCXSTR_themeShade.getBytes();
	/**
	 * type is the attribute of br whose values include page, textWrapping and column.
	 */
	public static final byte[] DOCXB_type = DOCXSTR_type.getBytes();
	public static final byte[] DOCXB_page = DOCXSTR_page.getBytes();
	public static final byte[] DOCXB_textWrapping = DOCXSTR_textWrapping.getBytes();
	public static final byte[] DOCXB_column = DOCXSTR_column.getBytes();
	/**
	 * The style group covers basedOn, link, the style type values, styleId and default.
	 */
	public static final byte[] DOCXB_basedOn = DOCXSTR_basedOn.getBytes();
	public static final byte[] DOCXB_link = DOCXSTR_link.getBytes();
	public static final byte[] DOCXB_character = DOCXSTR_character.getBytes();
	public static final byte[] DOCXB_paragraph = DOCXSTR_paragraph.getBytes();
	public static final byte[] DOCXB_table = DOCXSTR_table.getBytes();
	public static final byte[] DOCXB_styleId = DOCXSTR_styleId.getBytes();
	public static final byte[] DOCXB_default = DOCXSTR_default.getBytes();
	/**
	 * The table group covers tblStyle, tblLook, tblStylePr, widths, the grid, width types, rows
	 * and cells.
	 */
	public static final byte[] DOCXB_tblStyle = DOCXSTR_tblStyle.getBytes();

	/**
	 * tblLook has no DOCXSTR counterpart. It switches which conditional formats of the table style
	 * are applied.
	 */
	public static final byte[] DOCXB_tblLook = "tblLook".getBytes();
	public static final byte[] DOCXB_tblStylePr = DOCXSTR_tblStylePr.getBytes();
	public static final byte[] DOCXB_tblW = DOCXSTR_tblW.getBytes();
	public static final byte[] DOCXB_tcW = DOCXSTR_tcW.getBytes();
	public static final byte[] DOCXB_tblGrid = DOCXSTR_tblGrid.getBytes();
	public static final byte[] DOCXB_dxa = DOCXSTR_dxa.getBytes();
	public static final byte[] DOCXB_nil = DOCXSTR_nil.getBytes();
	public static final byte[] DOCXB_pct = DOCXSTR_pct.getBytes();
	public static final byte[] DOCXB_tr = DOCXSTR_tr.getBytes();
	public static final byte[] DOCXB_tc = DOCXSTR_tc.getBytes();

	/**
	 * These are the field elements and their three fldCharType values. See DOCXSTR_fldChar for the
	 * order they appear in.
	 */
	public static final byte[] DOCXB_fldCharType = DOCXSTR_fldCharType.getBytes();
	public static final byte[] DOCXB_begin = DOCXSTR_begin.getBytes();
	public static final byte[] DOCXB_end = DOCXSTR_end.getBytes();
	public static final byte[] DOCXB_separate = DOCXSTR_separate.getBytes();
	public static final byte[] DOCXB_instrText = DOCXSTR_instrText.getBytes();
	public static final byte[] DOCXB_instr = DOCXSTR_instr.getBytes();

	/**
	 * caps and smallCaps change how letters are shown but not the stored text. vanish hides the
	 * run.
	 */
	public static final byte[] DOCXB_caps = DOCXSTR_caps.getBytes();
	public static final byte[] DOCXB_smallCaps = DOCXSTR_smallCaps.getBytes();
	public static final byte[] DOCXB_outline = DOCXSTR_outline.getBytes();
	public static final byte[] DOCXB_shadow = DOCXSTR_shadow.getBytes();

	public static final byte[] DOCXB_emboss = DOCXSTR_emboss.getBytes();
	public static final byte[] DOCXB_vanish = DOCXSTR_vanish.getBytes();
	/**
	 * pBdr and its side names between and bar, then run borders and shading follow.
	 */
	public static final byte[] DOCXB_pBdr = DOCXSTR_pBdr.getBytes();

	public static final byte[] DOCXB_between = DOCXSTR_between.getBytes();
	public static final byte[] DOCXB_bar = DOCXSTR_bar.getBytes();
	public static final byte[] DOCXB_bdr = DOCXSTR_bdr.getBytes();
	/**
	 * shd has the attributes val, color and fill. themeFill, themeFillTint and themeFillShade give
	 * fill as a theme colour.
	 */
	public static final byte[] DOCXB_shd = DOCXSTR_shd.getBytes();
	public static final byte[] DOCXB_fill = DOCXSTR_fill.getBytes();
	public static final byte[] DOCXB_themeFill = DOCXSTR_themeFill.getBytes();
	public static final byte[] DOCXB_themeFillTint = DOCXSTR_themeFillTint.getBytes();
	public static final byte[] DOCXB_themeFillShade = DOCXSTR_themeFillShade.getBytes();
	public static final byte[] DOCXB_imprint = DOCXSTR_imprint.getBytes();

	/**
	 * comment, footnote and endnote are the note bodies. The references and Ref marks after them
	 * tie a body to its place in the text.
	 */
	public static final byte[] DOCXB_comment = DOCXSTR_comment.getBytes();
	public static final byte[] DOCXB_commentRangeStart = DOCXSTR_commentRangeStart.getBytes();
	public static final byte[] DOCXB_commentRangeEnd = DOCXSTR_commentRangeEnd.getBytes();
	public static final byte[] DOCXB_footnote = DOCXSTR_footnote.getBytes();
	public static final byte[] DOCXB_endnote = DOCXSTR_endnote.getBytes();

	public static final byte[] DOCXB_commentReference = DOCXSTR_commentReference.getBytes();
	public static final byte[] DOCXB_footnoteReference = DOCXSTR_footnoteReference.getBytes();
	public static final byte[] DOCXB_endnoteReference = DOCXSTR_endnoteReference.getBytes();
	/**
	 * footnoteRef, endnoteRef and annotationRef appear inside the note itself and print its number
	 * or mark.
	 */
	public static final byte[] DOCXB_footnoteRef = DOCXSTR_footnoteRef.getBytes();
	public static final byte[] DOCXB_endnoteRef = DOCXSTR_endnoteRef.getBytes();
	public static final byte[] DOCXB_annotationRef = DOCXSTR_annotationRef.getBytes();
	/**
	 * The row group covers height, header repetition, cell spacing, hidden rows and the height
	 * rule.
	 */
	public static final byte[] DOCXB_trHeight = DOCXSTR_trHeight.getBytes();
	public static final byte[] DOCXB_tblHeader = DOCXSTR_tblHeader.getBytes();

	public static final byte[] DOCXB_tblCellSpacing = DOCXSTR_tblCellSpacing.getBytes();
	public static final byte[] DOCXB_hidden = DOCXSTR_hidden.getBytes();
	public static final byte[] DOCXB_hRule = DOCXSTR_hRule.getBytes();
	public static final byte[] DOCXB_tblInd = DOCXSTR_tblInd.getBytes();

	/**
	 * Table and cell borders, margins and vertical alignment follow. both is a jc value that
	 * justifies text to both margins.
	 */
	public static final byte[] DOCXB_tblBorders = DOCXSTR_tblBorders.getBytes();
	public static final byte[] DOCXB_insideH = DOCXSTR_insideH.getBytes();
	public static final byte[] DOCXB_insideV = DOCXSTR_insideV.getBytes();
	public static final byte[] DOCXB_tblCellMar = DOCXSTR_tblCellMar.getBytes();
	public static final byte[] DOCXB_tcBorders = DOCXSTR_tcBorders.getBytes();
	public static final byte[] DOCXB_tcMar = DOCXSTR_tcMar.getBytes();
	public static final byte[] DOCXB_vAlign = DOCXSTR_vAlign.getBytes();
	public static final byte[] DOCXB_both = DOCXSTR_both.getBytes();
	public static final byte[] DOCXB_gridCol = DOCXSTR_gridCol.getBytes();

	/**
	 * char on sym holds the character code in hexadecimal. dxaOrig and dyaOrig size objects.
	 */
	public static final byte[] DOCXB_char = DOCXSTR_char.getBytes();
	public static final byte[] DOCXB_customMarkFollows = DOCXSTR_customMarkFollows.getBytes();
	public static final byte[] DOCXB_dxaOrig = DOCXSTR_dxaOrig.getBytes();
	public static final byte[] DOCXB_dyaOrig = DOCXSTR_dyaOrig.getBytes();
	public static final byte[] DOCXB_customStyle = DOCXSTR_customStyle.getBytes();
	/**
	 * next names the style given to the paragraph that follows a paragraph in this style.
	 */
	public static final byte[] DOCXB_next = DOCXSTR_next.getBytes();
	public static final byte[] DOCXB_uiPriority = DOCXSTR_uiPriority.getBytes();
	public static final byte[] DOCXB_semiHidden = DOCXSTR_semiHidden.getBytes();
	public static final byte[] DOCXB_unhideWhenUsed = DOCXSTR_unhideWhenUsed.getBytes();
	public static final byte[] DOCXB_locked = DOCXSTR_locked.getBytes();
	/**
	 * clear, bidi, rtl, lang and bidiVisual cover break clearing and right-to-left text.
	 */
	public static final byte[] DOCXB_clear = DOCXSTR_clear.getBytes();
	public static final byte[] DOCXB_bidi = DOCXSTR_bidi.getBytes();
	public static final byte[] DOCXB_rtl = DOCXSTR_rtl.getBytes();
	public static final byte[] DOCXB_lang = DOCXSTR_lang.getBytes();
	public static final byte[] DOCXB_bidiVisual = DOCXSTR_bidiVisual.getBytes();
	/**
	 * The three multiLevelType values.
	 */
	public static final byte[] DOCXB_singleLevel = DOCXSTR_singleLevel.getBytes();

	public static final byte[] DOCXB_multilevel = DOCXSTR_multilevel.getBytes();
	public static final byte[] DOCXB_hybridMultilevel = DOCXSTR_hybridMultilevel.getBytes();
	/**
	 * qFormat marks a style for quick access. tabs holds tab stop children with their leader and
	 * pos.
	 */
	public static final byte[] DOCXB_qFormat = DOCXSTR_qFormat.getBytes();
	public static final byte[] DOCXB_tabs = DOCXSTR_tabs.getBytes();
	public static final byte[] DOCXB_leader = DOCXSTR_leader.getBytes();
	public static final byte[] DOCXB_pos = DOCXSTR_pos.getBytes();
	/**
	 * footnotePr and endnotePr hold note numbering with numStart and numRestart.
	 */
	public static final byte[] DOCXB_footnotePr = DOCXSTR_footnotePr.getBytes();

	public static final byte[] DOCXB_endnotePr = DOCXSTR_endnotePr.getBytes();
	public static final byte[] DOCXB_numStart = DOCXSTR_numStart.getBytes();
	public static final byte[] DOCXB_numRestart = DOCXSTR_numRestart.getBytes();
	/**
	 * cantSplit, gridSpan and vMerge are row and cell layout properties.
	 */
	public static final byte[] DOCXB_cantSplit = DOCXSTR_cantSplit.getBytes();

	public static final byte[] DOCXB_gridSpan = DOCXSTR_gridSpan.getBytes();
	public static final byte[] DOCXB_vMerge = DOCXSTR_vMerge.getBytes();
	/**
	 * DOCXB_1 matches an on/off val written as "1". Other ways of writing true, such as "true" or
	 * "on", need their own comparison.
	 */
	public static final byte[] DOCXB_1 = DOCXSTR_1.getBytes();
	/**
	 * The thirteen table style condition types. See DOCXSTR_band1Horz.
	 */
	public static final byte[] DOCXB_wholeTable = DOCXSTR_wholeTable.getBytes();
	public static final byte[] DOCXB_firstRow = DOCXSTR_firstRow.getBytes();
	public static final byte[] DOCXB_lastRow = DOCXSTR_lastRow.getBytes();
	public static final byte[] DOCXB_firstCol = DOCXSTR_firstCol.getBytes();
	public static final byte[] DOCXB_lastCol = DOCXSTR_lastCol.getBytes();
	public static final byte[] DOCXB_band1Vert = DOCXSTR_band1Vert.getBytes();
	public static final byte[] DOCXB_band2Vert = DOCXSTR_band2Vert.getBytes();
	public static final byte[] DOCXB_band1Horz = DOCXSTR_band1Horz.getBytes();
	public static final byte[] DOCXB_band2Horz = DOCXSTR_band2Horz.getBytes();
	public static final byte[] DOCXB_neCell = DOCXSTR_neCell.getBytes();
	public static final byte[] DOCXB_nwCell = DOCXSTR_nwCell.getBytes();
	public static final byte[] DOCXB_swCell = DOCXSTR_swCell.getBytes();
	public static final byte[] DOCXB_seCell = DOCXSTR_seCell.getBytes();
	/**
	 * Major and minor theme font references for the four script slots.
	 */
	public static final byte[] DOCXB_majorAscii = DOCXSTR_majorAscii.getBytes();
	public static final byte[] DOCXB_majorHAnsi = DOCXSTR_majorHAnsi.getBytes();
	public static final byte[] DOCXB_majorBidi = DOCXSTR_majorBidi.getBytes();
	public static final byte[] DOCXB_majorEastAsia = DOCXSTR_majorEastAsia.getBytes();
	public static final byte[] DOCXB_minorAscii = DOCXSTR_minorAscii.getBytes();
	public static final byte[] DOCXB_minorHAnsi = DOCXSTR_minorHAnsi.getBytes();
	public static final byte[] DOCXB_minorBidi = DOCXSTR_minorBidi.getBytes();
	public static final byte[] DOCXB_minorEastAsia = DOCXSTR_minorEastAsia.getBytes();

	/**
	 * continue and restart are the vMerge values. Diagonal borders and note positions follow.
	 */
	public static final byte[] DOCXB_continue = DOCXSTR_continue.getBytes();
	public static final byte[] DOCXB_restart = DOCXSTR_restart.getBytes();
	public static final byte[] DOCXB_tl2br = DOCXSTR_tl2br.getBytes();
	public static final byte[] DOCXB_tr2bl = DOCXSTR_tr2bl.getBytes();
	public static final byte[] DOCXB_pageBottom = DOCXSTR_pageBottom.getBytes();
	public static final byte[] DOCXB_beneathText = DOCXSTR_beneathText.getBytes();

	public static final byte[] DOCXB_sectEnd = DOCXSTR_sectEnd.getBytes();
	public static final byte[] DOCXB_docEnd = DOCXSTR_docEnd.getBytes();

	/**
	 * eachSect and eachPage are numRestart values. col and equalWidth are column settings.
	 */
	public static final byte[] DOCXB_eachSect = DOCXSTR_eachSect.getBytes();
	public static final byte[] DOCXB_eachPage = DOCXSTR_eachPage.getBytes();
	public static final byte[] DOCXB_col = DOCXSTR_col.getBytes();
	public static final byte[] DOCXB_equalWidth = DOCXSTR_equalWidth.getBytes();
	/**
	 * author, initials and date are attributes of comments and revisions. date holds an ISO 8601
	 * timestamp.
	 */
	public static final byte[] DOCXB_author = DOCXSTR_author.getBytes();
	public static final byte[] DOCXB_initials = DOCXSTR_initials.getBytes();
	public static final byte[] DOCXB_date = DOCXSTR_date.getBytes();

	/**
	 * The special note types, then the header and footer references with their even and first
	 * types.
	 */
	public static final byte[] DOCXB_separator = DOCXSTR_separator.getBytes();
	public static final byte[] DOCXB_continuationSeparator = DOCXSTR_continuationSeparator.getBytes();
	public static final byte[] DOCXB_continuationNotice = DOCXSTR_continuationNotice.getBytes();
	public static final byte[] DOCXB_headerReference = DOCXSTR_headerReference.getBytes();
	public static final byte[] DOCXB_footerReference = DOCXSTR_footerReference.getBytes();
	public static final byte[] DOCXB_even = DOCXSTR_even.getBytes();
	public static final byte[] DOCXB_first = DOCXSTR_first.getBytes();
	public static final byte[] DOCXB_hdr = DOCXSTR_hdr.getBytes();
	public static final byte[] DOCXB_ftr = DOCXSTR_ftr.getBytes();
	/**
	 * titlePg turns on the first-page header and footer for a section.
	 */
	public static final byte[] DOCXB_titlePg = DOCXSTR_titlePg.getBytes();

	/**
	 * The font table entry's children and the sig attributes.
	 */
	public static final byte[] DOCXB_altName = DOCXSTR_altName.getBytes();
	public static final byte[] DOCXB_panose1 = DOCXSTR_panose1.getBytes();
	public static final byte[] DOCXB_charset = DOCXSTR_charset.getBytes();
	public static final byte[] DOCXB_family = DOCXSTR_family.getBytes();
	public static final byte[] DOCXB_notTrueType = DOCXSTR_notTrueType.getBytes();
	public static final byte[] DOCXB_pitch = DOCXSTR_pitch.getBytes();
	public static final byte[] DOCXB_sig = DOCXSTR_sig.getBytes();
	public static final byte[] DOCXB_usb0 = DOCXSTR_usb0.getBytes();
	public static final byte[] DOCXB_usb1 = DOCXSTR_usb1.getBytes();
	public static final byte[] DOCXB_usb2 = DOCXSTR_usb2.getBytes();
	public static final byte[] DOCXB_usb3 = DOCXSTR_usb3.getBytes();
	public static final byte[] DOCXB_csb0 = DOCXSTR_csb0.getBytes();
	public static final byte[] DOCXB_csb1 = DOCXSTR_csb1.getBytes();

	/**
	 * tblLayout with fixed, then keepNext, keepLines and pageBreakBefore.
	 */
	public static final byte[] DOCXB_tblLayout = DOCXSTR_tblLayout.getBytes();
	public static final byte[] DOCXB_fixed = DOCXSTR_fixed.getBytes();
	public static final byte[] DOCXB_keepNext = DOCXSTR_keepNext.getBytes();
	public static final byte[] DOCXB_keepLines = DOCXSTR_keepLines.getBytes();
	public static final byte[] DOCXB_pageBreakBefore = DOCXSTR_pageBreakBefore.getBytes();

	/**
	 * From here on, the VML names are matched as bytes. The hyphenated entries are matched against
	 * property names inside a style attribute value, not against attribute names.
	 */
	public static final byte[] DOCXB_vml_oval = DOCXSTR_vml_oval.getBytes();
	public static final byte[] DOCXB_vml_style = DOCXSTR_vml_style.getBytes();
	public static final byte[] DOCXB_vml_marginLeft = DOCXSTR_vml_marginLeft.getBytes();
	public static final byte[] DOCXB_vml_marginTop = DOCXSTR_vml_marginTop.getBytes();
	public static final byte[] DOCXB_vml_width = DOCXSTR_vml_width.getBytes();
	public static final byte[] DOCXB_vml_height = DOCXSTR_vml_height.getBytes();

	public static final byte[] DOCXB_vml_position = DOCXSTR_vml_position.getBytes();
	public static final byte[] DOCXB_vml_left = DOCXSTR_vml_left.getBytes();
	public static final byte[] DOCXB_vml_textAlign = DOCXSTR_vml_textAlign.getBytes();
	public static final byte[] DOCXB_vml_id = DOCXSTR_vml_id.getBytes();
	public static final byte[] DOCXB_vml_rotation = DOCXSTR_vml_rotation.getBytes();
	public static final byte[] DOCXB_vml_flip = DOCXSTR_vml_flip.getBytes();
	public static final byte[] DOCXB_vml_fillcolor = DOCXSTR_vml_fillcolor.getBytes();
	public static final byte[] DOCXB_vml_strokecolor = DOCXSTR_vml_strokecolor.getBytes();
	/**
	 * These border colour and border side names are literals with no DOCXSTR counterpart.
	 */
	public static final byte[] DOCXB_vml_bordertopcolor = "bordertopcolor".getBytes();
	public static final byte[] DOCXB_vml_borderleftcolor = "borderleftcolor".getBytes();
	public static final byte[] DOCXB_vml_borderbottomcolor = "borderbottomcolor".getBytes();
	public static final byte[] DOCXB_vml_borderrightcolor = "borderrightcolor".getBytes();

	public static final byte[] DOCXB_vml_bordertop = "bordertop".getBytes();
	public static final byte[] DOCXB_vml_borderleft = "borderleft".getBytes();
	public static final byte[] DOCXB_vml_borderbottom = "borderbottom".getBytes();
	public static final byte[] DOCXB_vml_borderright = "borderright".getBytes();

	public static final byte[] DOCXB_vml_strokeweight = DOCXSTR_vml_strokeweight.getBytes();
	/**
	 * fill and its attributes follow, then stroke and its attributes further down.
	 */
	public static final byte[] DOCXB_vml_fill = DOCXSTR_vml_fill.getBytes();
	public static final byte[] DOCXB_vml_type = DOCXSTR_vml_type.getBytes();
	public static final byte[] DOCXB_vml_color2 = DOCXSTR_vml_color2.getBytes();
	public static final byte[] DOCXB_vml_rotate = DOCXSTR_vml_rotate.getBytes();
	public static final byte[] DOCXB_vml_opacity = DOCXSTR_vml_opacity.getBytes();
	public static final byte[] DOCXB_vml_method = DOCXSTR_vml_method.getBytes();
	public static final byte[] DOCXB_vml_opacity2 = DOCXSTR_vml_opacity2.getBytes();
	public static final byte[] DOCXB_vml_focus = DOCXSTR_vml_focus.getBytes();
	public static final byte[] DOCXB_vml_colors = DOCXSTR_vml_colors.getBytes();
	public static final byte[] DOCXB_vml_angle = DOCXSTR_vml_angle.getBytes();
	public static final byte[] DOCXB_vml_focussize = DOCXSTR_vml_focussize.getBytes();
	public static final byte[] DOCXB_vml_focusposition = DOCXSTR_vml_focusposition.getBytes();

	public static final byte[] DOCXB_vml_ext = DOCXSTR_vml_ext.getBytes();
	public static final byte[] DOCXB_vml_stroke = DOCXSTR_vml_stroke.getBytes();

	public static final byte[] DOCXB_vml_dashstyle = DOCXSTR_vml_dashstyle.getBytes();
	public static final byte[] DOCXB_vml_endcap = DOCXSTR_vml_endcap.getBytes();
	public static final byte[] DOCXB_vml_startarrow = DOCXSTR_vml_startarrow.getBytes();
	public static final byte[] DOCXB_vml_startarrowlength = DOCXSTR_vml_startarrowlength.getBytes();
	public static final byte[] DOCXB_vml_startarrowwidth = DOCXSTR_vml_startarrowwidth.getBytes();
	public static final byte[] DOCXB_vml_endarrow = DOCXSTR_vml_endarrow.getBytes();
	public static final byte[] DOCXB_vml_endarrowlength = DOCXSTR_vml_endarrowlength.getBytes();
	public static final byte[] DOCXB_vml_endarrowwidth = DOCXSTR_vml_endarrowwidth.getBytes();
	public static final byte[] DOCXB_vml_linestyle = DOCXSTR_vml_linestyle.getBytes();
	public static final byte[] DOCXB_vml_joinstyle = DOCXSTR_vml_joinstyle.getBytes();
	public static final byte[] DOCXB_vml_miterlimit = DOCXSTR_vml_miterlimit.getBytes();

	/**
	 * adjusthandles through spt are attributes of the VML lock element, each one disabling a kind
	 * of user edit. shapetype and text also appear here.
	 */
	public static final byte[] DOCXB_vml_adjusthandles = DOCXSTR_vml_adjusthandles.getBytes();
	public static final byte[] DOCXB_vml_aspectratio = DOCXSTR_vml_aspectratio.getBytes();
	public static final byte[] DOCXB_vml_cropping = DOCXSTR_vml_cropping.getBytes();
	public static final byte[] DOCXB_vml_grouping = DOCXSTR_vml_grouping.getBytes();
	public static final byte[] DOCXB_vml_selection = DOCXSTR_vml_selection.getBytes();
	public static final byte[] DOCXB_vml_shapetype = DOCXSTR_vml_shapetype.getBytes();
	public static final byte[] DOCXB_vml_text = DOCXSTR_vml_text.getBytes();
	public static final byte[] DOCXB_vml_ungrouping = DOCXSTR_vml_ungrouping.getBytes();
	public static final byte[] DOCXB_vml_verticies = DOCXSTR_vml_verticies.getBytes();
	public static final byte[] DOCXB_vml_lock = DOCXSTR_vml_lock.getBytes();
	public static final byte[] DOCXB_vml_spt = DOCXSTR_vml_spt.getBytes();

	/**
	 * image and imagedata, then the four crop sides, each a fraction of the picture trimmed from
	 * that edge.
	 */
	public static final byte[] DOCXB_vml_image = DOCXSTR_vml_image.getBytes();
	public static final byte[] DOCXB_vml_imagedata = DOCXSTR_vml_imagedata.getBytes();

	public static final byte[] DOCXB_vml_cropleft = DOCXSTR_vml_cropleft.getBytes();
	public static final byte[] DOCXB_vml_croptop = DOCXSTR_vml_croptop.getBytes();
	public static final byte[] DOCXB_vml_cropright = DOCXSTR_vml_cropright.getBytes();
	public static final byte[] DOCXB_vml_cropbottom = DOCXSTR_vml_cropbottom.getBytes();

	/**
	 * relid names the relationship of the referenced picture.
	 */
	public static final byte[] DOCXB_vml_relid = DOCXSTR_vml_relid.getBytes();

	/**
	 * rect, roundrect with arcsize, and the shape geometry attributes.
	 */
	public static final byte[] DOCXB_vml_rect = DOCXSTR_vml_rect.getBytes();
	public static final byte[] DOCXB_vml_roundrect = DOCXSTR_vml_roundrect.getBytes();
	public static final byte[] DOCXB_vml_roundrect_arcsize = DOCXSTR_vml_roundrect_arcsize.getBytes();

	public static final byte[] DOCXB_vml_shape = DOCXSTR_vml_shape.getBytes();
	public static final byte[] DOCXB_vml_adj = DOCXSTR_vml_adj.getBytes();
	public static final byte[] DOCXB_vml_coordsize = DOCXSTR_vml_coordsize.getBytes();
	public static final byte[] DOCXB_vml_path = DOCXSTR_vml_path.getBytes();
	public static final byte[] DOCXB_vml_connectlocs = DOCXSTR_vml_connectlocs.getBytes();
	public static final byte[] DOCXB_vml_arrowok = DOCXSTR_vml_arrowok.getBytes();

	/**
	 * group and coordorigin set the coordinate space a group's children are placed in.
	 */
	public static final byte[] DOCXB_vml_group = DOCXSTR_vml_group.getBytes();
	public static final byte[] DOCXB_vml_coordorigin = DOCXSTR_vml_coordorigin.getBytes();

	/**
	 * title, recolor and filltype, then wrap and side for text wrapping.
	 */
	public static final byte[] DOCXB_vml_title = DOCXSTR_vml_title.getBytes();
	public static final byte[] DOCXB_vml_recolor = DOCXSTR_vml_recolor.getBytes();
	public static final byte[] DOCXB_vml_filltype = DOCXSTR_vml_filltype.getBytes();
	public static final byte[] DOCXB_vml_wrap = DOCXSTR_vml_wrap.getBytes();
	public static final byte[] DOCXB_vml_side = DOCXSTR_vml_side.getBytes();

	/**
	 * anchorx, anchory and anchorlock set the anchor, and z-index sets the stacking order.
	 */
	public static final byte[] DOCXB_vml_anchorx = DOCXSTR_vml_anchorx.getBytes();
	public static final byte[] DOCXB_vml_anchory = DOCXSTR_vml_anchory.getBytes();
	public static final byte[] DOCXB_vml_zIndex = DOCXSTR_vml_zIndex.getBytes();
	public static final byte[] DOCXB_vml_anchorlock = DOCXSTR_vml_anchorlock.getBytes();

	/**
	 * stroked and filled turn the outline and fill on or off. polyline, arc and line follow with
	 * their geometry.
	 */
	public static final byte[] DOCXB_vml_stroked = DOCXSTR_vml_stroked.getBytes();
	public static final byte[] DOCXB_vml_filled = DOCXSTR_vml_filled.getBytes();
	public static final byte[] DOCXB_vml_polyline = DOCXSTR_vml_polyline.getBytes();
	public static final byte[] DOCXB_vml_points = DOCXSTR_vml_points.getBytes();
	public static final byte[] DOCXB_vml_arc = DOCXSTR_vml_arc.getBytes();
	public static final byte[] DOCXB_vml_startangle = DOCXSTR_vml_startangle.getBytes();
	public static final byte[] DOCXB_vml_endangle = DOCXSTR_vml_endangle.getBytes();
	public static final byte[] DOCXB_vml_line = DOCXSTR_vml_line.getBytes();

	public static final byte[] DOCXB_vml_from = DOCXSTR_vml_from.getBytes();
	public static final byte[] DOCXB_vml_to = DOCXSTR_vml_to.getBytes();

	/**
	 * editas says how a shape is edited as a whole.
	 */
	public static final byte[] DOCXB_vml_editas = DOCXSTR_vml_editas.getBytes();

	/**
	 * textbox has no DOCXSTR counterpart. DOCXB_vml_inset is built from a literal equal in text to
	 * DOCXSTR_inset, but it is still its own array.
	 */
	public static final byte[] DOCXB_vml_textbox = "textbox".getBytes();
	public final static byte[] DOCXB_vml_inset = "inset".getBytes();
}
