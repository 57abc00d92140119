/*
 * Names the XML elements and attributes used in DrawingML markup, as shared constants. It also
 * holds namespace URIs, each declared next to a negative int constant, and byte-array copies of a
 * few names. Every member is static, so callers read values straight off the class and never need
 * an instance. The same text often appears under several constants, for example "sz", "r", "b",
 * "ext", "path", "spPr", "blipFill" and "firstRow". Each name is meant for a different element or
 * attribute context.
 */
package com.lanrobex.office.OOXML.DrawML;

/**
 * Every String field here that is set from a literal is a compile-time constant, so javac copies
 * its value into each class that reads it. A changed value therefore reaches those classes only
 * after they are recompiled as well. This does not apply to the byte arrays or to the Object-typed
 * field at the end, which are read at run time.
 */
public class DrawMLStrings {
	public static final String PH_TAG = "ph";
	public static final String SHAPE_TEXTBOX_ATTR = "txBox";
	public static final String PH_TYPE_ATTR = "type";
	public static final String PH_IDX_ATTR = "idx";
	/**
	 * Holds the same text as TEXT_CHAR_SZ_ATTR. Equal string literals are interned by the JVM, so
	 * the two constants are even the same object and compare true with ==.
	 */
	public static final String PH_SZ_ATTR = "sz";
	public static final String SHAPE_PROPERTIES_TAG = "spPr";
	public static final String STYLE_TAG = "style";
	public static final String XFRM_TAG = "xfrm";
	public static final String XFRM_OFF_TAG = "off";
	public static final String XFRM_FLIPH_ATTR = "flipH";
	public static final String XFRM_ROT_ATTR = "rot";
	public static final String XFRM_FLIPV_ATTR = "flipV";
	public static final String XFRM_CH_OFF_TAG = "chOff";
	public static final String XFRM_CH_EXT_TAG = "chExt";
	public static final String XFRM_EXT_TAG = "ext";
	public static final String LINE_PRSTDASH_TAG = "prstDash";
	/**
	 * Holds the same text as TEXT_T_TAG further down; one names an attribute, the other an
	 * element.
	 */
	public static final String T_ATTR = "t";
	public static final String TEXTBODY_TAG = "txBody";
	public static final String TEXT_BODY_PR_TAG = "bodyPr";
	public static final String TEXT_RPR_TAG = "rPr";
	public static final String TEXT_PPR_TAG ="pPr";
	public static final String TEXT_DEF_PAR_STYLE_TAG ="defPPr";
	/**
	 * The nine level constants follow one pattern: the digit in the field name is the digit in the
	 * text. Level n from 1 to 9 therefore matches "lvl" + n + "pPr", so level 3 gives "lvl3pPr".
	 * No constant exists for a level 0 or 10. DEF_PAR_STYLE ("defPPr") stands apart from the
	 * numbered set.
	 */
	public static final String TEXT_LVL1_PAR_STYLE_TAG ="lvl1pPr";
	public static final String TEXT_LVL2_PAR_STYLE_TAG ="lvl2pPr";
	public static final String TEXT_LVL3_PAR_STYLE_TAG ="lvl3pPr";
	public static final String TEXT_LVL4_PAR_STYLE_TAG ="lvl4pPr";
	public static final String TEXT_LVL5_PAR_STYLE_TAG ="lvl5pPr";
	public static final String TEXT_LVL6_PAR_STYLE_TAG ="lvl6pPr";
	public static final String TEXT_LVL7_PAR_STYLE_TAG ="lvl7pPr";
	public static final String TEXT_LVL8_PAR_STYLE_TAG ="lvl8pPr";
	public static final String TEXT_LVL9_PAR_STYLE_TAG ="lvl9pPr";
	public static final String PARAGRAPH_ALIGN_ATTR = "algn";
	public static final String PARAGRAPH_INDENT_ATTR = "indent";
	public static final String PARAGRAPH_LMAR_ATTR="marL";
	public static final String PARAGRAPH_RMAR_ATTR="marR";
	public static final String PARAGRAPH_LEVEL_ATTR="lvl";
	public static final String LINE_SPACING_TAG ="lnSpc";
	/**
	 * The percent and points forms are two separate element names, so a lookup for one never
	 * matches the other.
	 */
	public static final String LINE_SPACING_PRECENTS_TAG = "spcPct";
	public static final String LINE_SPACING_POINTS_TAG = "spcPts";
	public static final String LIST_STYLES_TAG = "lstStyle";
	/**
	 * Three constants hold "r": this one, R_ATTR and DML_r. A switch on the text cannot tell them
	 * apart, so the element or attribute being read decides which meaning applies.
	 */
	public static final String TEXT_R_TAG = "r";
	public static final String TEXT_BR_TAG = "br";
	public static final String TEXT_P_TAG = "p";
	public static final String L_ATTR = "l";
	/**
	 * Same text as TEXT_CHAR_B_ATTR and DML_b.
	 */
	public static final String B_ATTR = "b";
	public static final String PRESET_GEOMETRY_TAG = "prstGeom";
	public static final String PRESET_SHAPE_TYPE_ATTR = "prst";
	public static final String ADJUST_VALUES_LIST_TAG = "avLst";
	/**
	 * Single guide element; GUIDES_LIST_TAG ("gdLst") is the name of its list.
	 */
	public static final String GEOMETRI_GUIDE_TAG = "gd";
	public static final String GD_NAME_ATTR = "name";
	public static final String X_ATTR = "x";
	public static final String Y_ATTR = "y";
	/**
	 * CX_ATTR and CY_ATTR hold the same text as DML_cx and DML_cy. They also match the contents of
	 * the DMLB_cx and DMLB_cy arrays.
	 */
	public static final String CX_ATTR = "cx";
	public static final String CY_ATTR = "cy";
	public static final String TEXT_CHAR_U_ATTR = "u";
	public static final String TEXT_CHAR_STRIKE_ATTR = "strike";
	public static final String TEXT_CHAR_SZ_ATTR = "sz";
	public static final String TEXT_CHAR_I_ATTR = "i";
	public static final String TEXT_CHAR_B_ATTR = "b";
	public static final String TEXT_CHAR_BASELINE_ATTR = "baseline";
	public static final String GD_FORMULA_ATTR = "fmla";
	public static final String R_ATTR = "r";
	public static final String TEXT_anchorCtr_ATTR = "anchorCtr";
	public static final String TEXT_anchor_ATTR = "anchor";
	public static final String TEXT_WRAP_ATTR="wrap";
	public static final String CUSTOM_GEOMETRY_TAG = "custGeom";
	public static final String PATH_LIST_TAG="pathLst";
	public static final String PATH_MOVETO_TAG="moveTo";
	public static final String PATH_LINETO_TAG="lnTo";
	public static final String PATH_ARCTO_TAG="arcTo";
	public static final String PATH_CUBICBEZTO_TAG="cubicBezTo";
	public static final String PATH_QUADBEZTO_TAG="quadBezTo";
	public static final String PATH_CLOSE_TAG="close";
	public static final String PATH_PT_TAG="pt";
	
	/**
	 * Same text as GRADFILL_PATH_TAG. Only the parent element separates a geometry path from a
	 * gradient path.
	 */
	public static final String PATH_TAG="path";
	public static final String PATH_FILL_ATTR="fill";
	public static final String PATH_STROKE_ATTR="stroke";
	public static final String PATH_W_ATTR="w";
	public static final String PATH_H_ATTR="h";
	
	public static final String FONT_REF_TAG = "fontRef";
	public static final String FILL_REF_TAG = "fillRef";
	public static final String LINE_REF_TAG = "lnRef";
	public static final String SPPR_SOLIDFILL_TAG = "solidFill";
	public static final String SPPR_PATTFILL_TAG = "pattFill";
	public static final String SPPR_GRPFILL_TAG = "grpFill";
	public static final String SPPR_NOFILL_TAG = "noFill";
	
	public static final String SPPR_GRADFILL_TAG = "gradFill";
	public static final String GRADFILL_GS_TAG="gs";
	public static final String GRADFILL_LIN_TAG="lin";
	public static final String GRADFILL_GSLST_TAG="gsLst";
	public static final String GRADFILL_PATH_TAG="path";
	public static final String GRADFILL_FILLTORECT_TAG="fillToRect";
	public static final String GRADFILL_ANG_ATTR="ang";
	public static final String GRADFILL_ROTATEWITHSHAPE_ATTR="rotWithShape";
	/**
	 * Unlike most fields here, the two GRADFILL_TYPE constants are not tag or attribute names.
	 * They hold value text: "circle" and "rect".
	 */
	public static final String GRADFILL_TYPE_CIRCLE="circle";
	public static final String GRADFILL_TYPE_RECT="rect";
	
	
	public static final String SPPR_BLIPFILL_TAG = "blipFill";
	public static final String SPPR_LINE_TAG = "ln";
	
	
	public static final String FONT_TAG = "font";
	public static final String FONT_TYPEFACE_ATTR = "typeface";
	public static final String FONT_CHARSET_ATTR = "charset";
	public static final String FONT_FAMILY_ATTR = "pitchFamily";
	
	/**
	 * Major and minor are the two font slot names kept here for a font scheme.
	 */
	public static final String FONT_SCHEME_MAJOR = "majorFont";
	public static final String FONT_SCHEME_MINOR = "minorFont";
	
	public static final String ATTR_FONT_SCALE = "fontScale";
	public static final String ATTR_LINE_SAPCE_SCALE = "lnSpcReduction";
	
	public static final String BULLET_BLIP_TAG = "buBlip";
	public static final String BULLET_COLOR_TAG = "buClr";
	public static final String BULLET_CHAR_TAG = "buChar";
	public static final String BULLET_CHAR_ATTR = "char";
	public static final String BULLET_STARTAT_ATTR = "startAt";
	public static final String BULLET_FONT_TAG = "buFont";
	public static final String BULLET_SIZE_PERCENT_TAG = "buSzPct";
	public static final String BULLET_SIZE_POINTS_TAG = "buSzPts";
	public static final String BULLET_NONE_TAG = "buNone";
	public static final String BULLET_NUMBER_TAG = "buAutoNum";
	public static final String HLINK_CLICK_TAG = "hlinkClick";
	
	public static final String FILL_TAG = "fill";

	
	//shape 
	public static final String NV_DRAW_PROPERTIES_TAG = "nvPr";
	public static final String SHAPE_cNvSpPr_TAG = "cNvSpPr";
	
	/**
	 * The three NSID constants are distinct negative ints: -1000, -1001 and -1002. Each sits
	 * beside the URI constant whose name shares its stem.
	 */
	public static final int NSID_MAIN = -1000;
	public static final String NS_MAIN = "http://schemas.openxmlformats.org/drawingml/2006/main";
	
	public static final int NSID_DRAWINGML_WORDPROCESSING_DRAWING = -1001;
	public static final String DRAWINGML_wordprocessingDrawing = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	
	/**
	 * getBytes() with no argument encodes with the platform default charset. For these ASCII-only
	 * names this gives one byte per character in any ASCII-compatible default, so "inline" becomes
	 * six bytes. final fixes only the array reference. The contents are shared by all readers, so
	 * writing into one array changes it for every user.
	 */
	public static final byte[] DMLB_inline = "inline".getBytes();
	public static final byte[] DMLB_extent = "extent".getBytes();
	public static final byte[] DMLB_cx = "cx".getBytes();
	public static final byte[] DMLB_cy = "cy".getBytes();
	public static final byte[] DMLB_docPr = "docPr".getBytes();
	public static final byte[] DMLB_pic = "pic".getBytes();
	/**
	 * Byte form of XFRM_EXT_TAG, built as a separate array. Its content equals DMLB_extent's first
	 * three bytes only by coincidence of prefix. Comparing it with another array needs
	 * Arrays.equals, not ==.
	 */
	public static final byte[] XFRM_EXT_TAG_B = "ext".getBytes();
	
	public static final int NSID_DRAWINGML_PICTURE = -1002;
	public static final String DRAWINGML_picture = "http://schemas.openxmlformats.org/drawingml/2006/picture";
	
	
	/**
	 * The next six String constants repeat the text of the DMLB byte arrays above, so the same
	 * name is available both as a String and as bytes.
	 */
	public static final String DML_inline = "inline";
	public static final String DML_extent = "extent";
	public static final String DML_effectExtent = "effectExtent";
	public static final String DML_cx = "cx";
	public static final String DML_cy = "cy";
	public static final String DML_docPr = "docPr";
	public static final String DML_cNvGraphicFramePr = "cNvGraphicFramePr";
	public static final String DML_graphic ="graphic";
	public static final String DML_uri ="uri";
	public static final String DML_graphicData ="graphicData";
	public static final String DML_pic = "pic";
	public static final String DML_nvPicPr = "nvPicPr";
	/**
	 * Same text as SPPR_BLIPFILL_TAG, and DML_spPr below matches SHAPE_PROPERTIES_TAG.
	 */
	public static final String DML_blipFill = "blipFill";
	public static final String DML_spPr = "spPr";
	public static final String DML_blip = "blip";
	public static final String DML_srcRect = "srcRect";
	public static final String DML_stretch = "stretch";
	public static final String DML_tile = "tile";
	/**
	 * hlink and folHlink, here and below, together with dk1, lt1, dk2, lt2 and accent1 to accent6,
	 * give twelve color slot names in this class.
	 */
	public static final String DML_hlink = "hlink";
	public static final String DML_r="r";
	public static final String DML_b = "b";
	public static final String DML_g = "g";
	public static final String DML_embed = "embed";
	public static final String DML_anchor = "anchor";
	public static final String DML_behindDoc = "behindDoc";
	public static final String DML_simplePos = "simplePos";
	public static final String DML_positionH = "positionH";
	public static final String DML_positionV = "positionV";
	public static final String DML_wrapSquare = "wrapSquare";
	public static final String DML_wrapTight = "wrapTight";
	public static final String DML_wrapThrough = "wrapThrough";
	public static final String DML_wrapTopAndBottom = "wrapTopAndBottom";
	public static final String DML_wrapNone = "wrapNone";
	public static final String DML_folHlink = "folHlink";
	public static final String DML_hidden = "hidden";
	public static final String DML_extLst = "extLst";
	
	public static final String DML_theme  = "theme";
	
	public static final String DML_themeElements = "themeElements";
	public static final String DML_clrScheme = "clrScheme";
	/**
	 * Ten of the color slot names are declared together here. Their order in this file is not tied
	 * to any document order.
	 */
	public static final String DML_dk2 = "dk2";
	public static final String DML_lt2 = "lt2";
	public static final String DML_accent1 = "accent1";
	public static final String DML_accent2 = "accent2";
	public static final String DML_accent3 = "accent3";
	public static final String DML_accent4 = "accent4";
	public static final String DML_accent5 = "accent5";
	public static final String DML_accent6 = "accent6";
	public static final String DML_dk1 = "dk1";
	public static final String DML_lt1 = "lt1";
	public static final String DML_srgbClr = "srgbClr";
	
	public static final String DML_sysClr = "sysClr";
	public static final String DML_lastClr = "lastClr";
	public static final String DML_fontScheme = "fontScheme";
	public static final String DML_fmtScheme = "fmtScheme";
	public static final String DML_fillStyleLst = "fillStyleLst";
	/**
	 * The field name says "lineStyleLst" while the text is "lnStyleLst"; the text is what is
	 * matched.
	 */
	public static final String DML_lineStyleLst = "lnStyleLst";
	public static final String DML_bgFillStyleLst = "bgFillStyleLst";
	public static final String DML_prstClr = "prstClr";
	/**
	 * The field name is spelled "shemeClr", but its text is "schemeClr".
	 */
	public static final String DML_shemeClr = "schemeClr";
	public static final String DML_hslClr = "hslClr";
	public static final String DML_lum = "lum";
	public static final String DML_sat = "sat";
	public static final String DML_hue = "hue";
	
	public static final String DML_scrgbClr = "scrgbClr";
	
	public static final String DML_objectDefaults = "objectDefaults";
	public static final String DML_spDef = "spDef";
	
	public static final String DML_extraClrSchemeLst = "extraClrSchemeLst";
	public static final String DML_custClrLst = "custClrLst";
	
	
	//styles
	public static final String STYLE_ID = "styleId";
	public static final String TABLE_STYLE_TAG = "tblStyle";
	public static final String WHOLE_TABLE_TAG = "wholeTbl";
	public static final String TBL_BACK_TAG = "tblBg";
	public static final String BAND1H_TAG = "band1H";
	public static final String BAND1V_TAG = "band1V";
	public static final String BAND2H_TAG = "band2H";
	public static final String BAND2V_TAG = "band2V";
	/**
	 * The four FIRST/LAST tag constants hold the same text as the DML_TBL_PR_*_ATTR constants
	 * further down. Here they are element names, and there they are attribute names on the table
	 * properties.
	 */
	public static final String FIRST_COL_TAG = "firstCol";
	public static final String FIRST_ROW_TAG = "firstRow";
	public static final String LAST_COL_TAG = "lastCol";
	public static final String LAST_ROW_TAG = "lastRow";
	public static final String SE_CELL_TAG = "seCell";
	public static final String SW_CELL_TAG = "swCell";
	public static final String NE_CELL_TAG = "neCell";
	public static final String NW_CELL_TAG = "nwCell";
	/**
	 * tcBdr contains the border sides named below. Those include two diagonals: tl2br runs
	 * top-left to bottom-right, and tr2bl runs top-right to bottom-left.
	 */
	public static final String TC_BORDER_TAG = "tcBdr";
	public static final String TC_LEFT_BORDER_TAG = "left";
	public static final String TC_RIGHT_BORDER_TAG = "right";
	public static final String TC_TOP_BORDER_TAG = "top";
	public static final String TC_BOTTOM_BORDER_TAG = "bottom";
	public static final String TC_INSIDE_H_BORDER_TAG = "insideH";
	public static final String TC_INSIDE_V_BORDER_TAG = "insideV";
	public static final String TC_TL2BR_BORDER_TAG = "tl2br";
	public static final String TC_TR2BL_BORDER_TAG = "tr2bl";
	public static final String TC_STYLE_TAG = "tcStyle";
	public static final String TC_TX_STYLE_TAG = "tcTxStyle";
	/**
	 * Tint, shade and alpha are color transform element names kept alongside the table style
	 * names.
	 */
	public static final String CLR_TRANSFORM_TINT_TAG = "tint";
	public static final String CLR_TRANSFORM_SHADE_TAG = "shade";
	public static final String CLR_TRANSFORM_ALPHA_TAG = "alpha";
	public static final String TABLE_STYLES_LIST = "tblStyleLst";
	
	public static final String TC_PR_TAG = "tcPr";
	
	public static final String DEFAULT_TEXT_RUN_PROPERTIES_TAG = "defRPr";
	
	/**
	 * Holds only the path part of an image relationship type, with no scheme or host. A full
	 * relationship type string therefore ends with this text rather than equalling it.
	 */
	public static final String REL_TYPE_image = "officeDocument/2006/relationships/image";
	
	/**
	 * wR and hR are the arc's width and height radius attributes, and stAng and swAng are its
	 * start and swing angle attributes.
	 */
	public static final String ARC_WR_ATTR = "wR";
	public static final String ARC_HR_ATTR = "hR";
	public static final String ARC_STANG_ATTR = "stAng";
	public static final String ARC_SWANG_ATTR = "swAng";

	/**
	 * The declaration runs over two lines, but the value is the single name "fld".
	 */
	public static final String TEXT_FIELD_TAG
	         ="fld";
	
	
	public static final String TEXT_T_TAG = "t";
	/**
	 * Latin, east asian, complex script and symbol font element names for character properties.
	 */
	public static final String CHARPROPS_LATIN_TAG = "latin";
	public static final String CHARPROPS_EA_TAG = "ea";
	public static final String CHARPROPS_CS_TAG = "cs";
	public static final String CHARPROPS_SYM_TAG = "sym";
	public static final String CHARPROPS_HIGHLIGHT_TAG = "highlight";
	public static final String GUIDES_LIST_TAG = "gdLst";
	
	public static final String DML_TBL = "tbl";
	public static final String DML_TBL_PR = "tblPr";
	
	public static final String DML_TBL_STYLE_ID = "tableStyleId";
	public static final String DML_TBL_GRID = "tblGrid";
	public static final String DML_TBL_GRID_COL = "gridCol";
	public static final String DML_TBL_ROW = "tr";
	public static final String DML_TBL_CELL = "tc";
	
	public static final String TBL_GRID_SPAN_ATTR = "gridSpan";
	public static final String TBL_H_MERGE_ATTR = "hMerge";
	/**
	 * Only top and bottom cell margin names are here. The left and right names ("marL", "marR")
	 * are the PARAGRAPH_LMAR_ATTR and PARAGRAPH_RMAR_ATTR constants.
	 */
	public static final String TBL_CELL_PR_MAR_T_ATTR = "marT";
	public static final String TBL_CELL_PR_MAR_B_ATTR = "marB";
	public static final String DML_TBL_PR_FIRST_ROW_ATTR = "firstRow";
	public static final String DML_TBL_PR_LAST_ROW_ATTR = "lastRow";
	public static final String DML_TBL_PR_FIRST_COL_ATTR = "firstCol";
	public static final String DML_TBL_PR_LAST_COL_ATTR = "lastCol";

	/**
	 * Same text as PATH_H_ATTR, and DML_TBL_GRID_W_ATTR matches PATH_W_ATTR.
	 */
	public static final String DML_TBL_ROW_H_ATTR = "h";
	public static final String DML_TBL_GRID_W_ATTR = "w";
	public static final String DML_TBL_PR_BAND_COL_ATTR = "bandCol";
	public static final String DML_TBL_PR_BAND_ROW_ATTR = "bandRow";

	/**
	 * Declared as Object, so it is not a compile-time constant and is not inlined into callers.
	 * Its run-time type is still String, so String.equals with it works. Code that needs a
	 * String-typed argument must cast it.
	 */
	public static final Object TEXT_BODY_PROPS_NORMAL_AUTOFIT = "normAutofit";
}
