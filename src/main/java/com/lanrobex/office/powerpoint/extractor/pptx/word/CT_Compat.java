/*
 * Records which compatibility-setting elements appear inside a compat element, with one CT_OnOff
 * field per allowed child name. The element's attributes are ignored. For each child element the
 * parser asks getHandlerWithSetMember for a handler, which creates a CT_OnOff, stores it in the
 * field of the same name and returns it, so the child's content is read straight into the stored
 * object. A field left null means that element never appeared, and any name outside the 65 known
 * ones stops the parse with an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * <pre>
 * #
 * #  CT_Compat
 * #
 *
 *	<xsd:complexType name="CT_Compat">
 *		<xsd:sequence>
 *			<xsd:element name="useSingleBorderforContiguousCells" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="wpJustification" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="noTabHangInd" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="noLeading" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="spaceForUL" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="noColumnBalance" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="balanceSingleByteDoubleByteWidth" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="noExtraLineSpacing" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotLeaveBackslashAlone" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="ulTrailSpace" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotExpandShiftReturn" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="spacingInWholePoints" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="lineWrapLikeWord6" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="printBodyTextBeforeHeader" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="printColBlack" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="wpSpaceWidth" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="showBreaksInFrames" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="subFontBySize" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="suppressBottomSpacing" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="suppressTopSpacing" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="suppressSpacingAtTopOfPage" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="suppressTopSpacingWP" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="suppressSpBfAfterPgBrk" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="swapBordersFacingPages" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="convMailMergeEsc" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="truncateFontHeightsLikeWP6" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="mwSmallCaps" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="usePrinterMetrics" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotSuppressParagraphBorders" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="wrapTrailSpaces" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="footnoteLayoutLikeWW8" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="shapeLayoutLikeWW8" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="alignTablesRowByRow" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="forgetLastTabAlignment" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="adjustLineHeightInTable" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="autoSpaceLikeWord95" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="noSpaceRaiseLower" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotUseHTMLParagraphAutoSpacing" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="layoutRawTableWidth" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="layoutTableRowsApart" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="useWord97LineBreakRules" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotBreakWrappedTables" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotSnapToGridInCell" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="selectFldWithFirstOrLastChar" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="applyBreakingRules" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotWrapTextWithPunct" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotUseEastAsianBreakRules" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="useWord2002TableStyleRules" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="growAutofit" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="useFELayout" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="useNormalStyleForList" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotUseIndentAsNumberingTabStop" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="useAltKinsokuLineBreakRules" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="allowSpaceOfSameStyleInTable" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotSuppressIndentation" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotAutofitConstrainedTables" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="autofitToFirstFixedWidthCell" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="underlineTabInNumList" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="displayHangulFixedWidth" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="splitPgBreakAndParaMark" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotVertAlignCellWithSp" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotBreakConstrainedForcedTable" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="doNotVertAlignInTxbx" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="useAnsiKerningPairs" type="CT_OnOff" minOccurs="0"></xsd:element>
 *			<xsd:element name="cachedColBalance" type="CT_OnOff" minOccurs="0"></xsd:element>
 *		</xsd:sequence>
 *	</xsd:complexType>
 *  
 *
 * </pre>
 * 
 */
public class CT_Compat extends ElementRecord{

	/**
	 * Every field starts null and is set only by getHandlerWithSetMember, so null means the
	 * element was absent, while a present element, even an empty one, yields a non-null CT_OnOff.
	 * Field names match the element names exactly, including the lowercase f in
	 * useSingleBorderforContiguousCells, because the dispatch below compares against the same
	 * spellings.
	 */
	public CT_OnOff useSingleBorderforContiguousCells,wpJustification,noTabHangInd
	,noLeading,spaceForUL,noColumnBalance,balanceSingleByteDoubleByteWidth
	,noExtraLineSpacing,doNotLeaveBackslashAlone,ulTrailSpace
	,doNotExpandShiftReturn,spacingInWholePoints,lineWrapLikeWord6
	,printBodyTextBeforeHeader,printColBlack,wpSpaceWidth,showBreaksInFrames
	,subFontBySize,suppressBottomSpacing,suppressTopSpacing,suppressSpacingAtTopOfPage
	,suppressTopSpacingWP,suppressSpBfAfterPgBrk,swapBordersFacingPages,convMailMergeEsc
	,truncateFontHeightsLikeWP6,mwSmallCaps,usePrinterMetrics,doNotSuppressParagraphBorders
	,wrapTrailSpaces,footnoteLayoutLikeWW8,shapeLayoutLikeWW8,alignTablesRowByRow
	,forgetLastTabAlignment,adjustLineHeightInTable,autoSpaceLikeWord95,noSpaceRaiseLower
	,doNotUseHTMLParagraphAutoSpacing,layoutRawTableWidth,layoutTableRowsApart
	,useWord97LineBreakRules,doNotBreakWrappedTables,doNotSnapToGridInCell
	,selectFldWithFirstOrLastChar,applyBreakingRules,doNotWrapTextWithPunct
	,doNotUseEastAsianBreakRules,useWord2002TableStyleRules,growAutofit,useFELayout
	,useNormalStyleForList,doNotUseIndentAsNumberingTabStop,useAltKinsokuLineBreakRules
	,allowSpaceOfSameStyleInTable,doNotSuppressIndentation,doNotAutofitConstrainedTables
	,autofitToFirstFixedWidthCell,underlineTabInNumList,displayHangulFixedWidth
	,splitPgBreakAndParaMark,doNotVertAlignCellWithSp,doNotBreakConstrainedForcedTable
	,doNotVertAlignInTxbx,useAnsiKerningPairs,cachedColBalance;

	/**
	 * No attribute of the compat element is kept; any that are present are ignored without error,
	 * and the declared SAXException is never thrown here.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Dispatches on the child's name with a chain of exact, case-sensitive equals tests, one per
	 * field, in the schema's order. The chain enforces neither that order nor that each child
	 * occurs at most once: children may arrive in any order, and each branch touches only its own
	 * field.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Every branch follows one pattern: a new CT_OnOff replaces whatever the field held, and
		// that same object is returned, so content the caller later reads into the returned
		// handler shows up through the field. If an element repeats, the later one wins and the
		// earlier record is dropped, unlike the lists in CT_Comment, which keep every occurrence.
		// The name must match exactly: "useSingleBorderForContiguousCells" with a capital F skips
		// this branch and ends in the exception.
		if("useSingleBorderforContiguousCells".equals(name)) {
			useSingleBorderforContiguousCells = new CT_OnOff();
			return useSingleBorderforContiguousCells;
		} else if("wpJustification".equals(name)) {
			wpJustification = new CT_OnOff();
			return wpJustification;
		} else if("noTabHangInd".equals(name)) {
			noTabHangInd = new CT_OnOff();
			return noTabHangInd;
		} else if("noLeading".equals(name)) {
			noLeading = new CT_OnOff();
			return noLeading;
		} else if("spaceForUL".equals(name)) {
			spaceForUL = new CT_OnOff();
			return spaceForUL;
		} else if("noColumnBalance".equals(name)) {
			noColumnBalance = new CT_OnOff();
			return noColumnBalance;
		} else if("balanceSingleByteDoubleByteWidth".equals(name)) {
			balanceSingleByteDoubleByteWidth = new CT_OnOff();
			return balanceSingleByteDoubleByteWidth;
		} else if("noExtraLineSpacing".equals(name)) {
			noExtraLineSpacing = new CT_OnOff();
			return noExtraLineSpacing;
		} else if("doNotLeaveBackslashAlone".equals(name)) {
			doNotLeaveBackslashAlone = new CT_OnOff();
			return doNotLeaveBackslashAlone;
		} else if("ulTrailSpace".equals(name)) {
			ulTrailSpace = new CT_OnOff();
			return ulTrailSpace;
		} else if("doNotExpandShiftReturn".equals(name)) {
			doNotExpandShiftReturn = new CT_OnOff();
			return doNotExpandShiftReturn;
		} else if("spacingInWholePoints".equals(name)) {
			spacingInWholePoints = new CT_OnOff();
			return spacingInWholePoints;
		} else if("lineWrapLikeWord6".equals(name)) {
			lineWrapLikeWord6 = new CT_OnOff();
			return lineWrapLikeWord6;
		} else if("printBodyTextBeforeHeader".equals(name)) {
			printBodyTextBeforeHeader = new CT_OnOff();
			return printBodyTextBeforeHeader;
		} else if("printColBlack".equals(name)) {
			printColBlack = new CT_OnOff();
			return printColBlack;
		} else if("wpSpaceWidth".equals(name)) {
			wpSpaceWidth = new CT_OnOff();
			return wpSpaceWidth;
		} else if("showBreaksInFrames".equals(name)) {
			showBreaksInFrames = new CT_OnOff();
			return showBreaksInFrames;
		} else if("subFontBySize".equals(name)) {
			subFontBySize = new CT_OnOff();
			return subFontBySize;
		} else if("suppressBottomSpacing".equals(name)) {
			suppressBottomSpacing = new CT_OnOff();
			return suppressBottomSpacing;
		} else if("suppressTopSpacing".equals(name)) {
			// Because equals compares whole strings, this branch and the suppressTopSpacingWP
			// branch below never shadow one another even though one name is a prefix of the other;
			// swapping their positions in the chain would not change any result.
			suppressTopSpacing = new CT_OnOff();
			return suppressTopSpacing;
		} else if("suppressSpacingAtTopOfPage".equals(name)) {
			suppressSpacingAtTopOfPage = new CT_OnOff();
			return suppressSpacingAtTopOfPage;
		} else if("suppressTopSpacingWP".equals(name)) {
			suppressTopSpacingWP = new CT_OnOff();
			return suppressTopSpacingWP;
		} else if("suppressSpBfAfterPgBrk".equals(name)) {
			suppressSpBfAfterPgBrk = new CT_OnOff();
			return suppressSpBfAfterPgBrk;
		} else if("swapBordersFacingPages".equals(name)) {
			swapBordersFacingPages = new CT_OnOff();
			return swapBordersFacingPages;
		} else if("convMailMergeEsc".equals(name)) {
			convMailMergeEsc = new CT_OnOff();
			return convMailMergeEsc;
		} else if("truncateFontHeightsLikeWP6".equals(name)) {
			truncateFontHeightsLikeWP6 = new CT_OnOff();
			return truncateFontHeightsLikeWP6;
		} else if("mwSmallCaps".equals(name)) {
			mwSmallCaps = new CT_OnOff();
			return mwSmallCaps;
		} else if("usePrinterMetrics".equals(name)) {
			usePrinterMetrics = new CT_OnOff();
			return usePrinterMetrics;
		} else if("doNotSuppressParagraphBorders".equals(name)) {
			// Shares the doNotSuppress prefix with doNotSuppressIndentation further down, but the
			// two are separate fields; setting one leaves the other null.
			doNotSuppressParagraphBorders = new CT_OnOff();
			return doNotSuppressParagraphBorders;
		} else if("wrapTrailSpaces".equals(name)) {
			wrapTrailSpaces = new CT_OnOff();
			return wrapTrailSpaces;
		} else if("footnoteLayoutLikeWW8".equals(name)) {
			// footnoteLayoutLikeWW8 and shapeLayoutLikeWW8 differ only in their first word and
			// fill separate fields, so a document carrying only one of them leaves the other null.
			footnoteLayoutLikeWW8 = new CT_OnOff();
			return footnoteLayoutLikeWW8;
		} else if("shapeLayoutLikeWW8".equals(name)) {
			shapeLayoutLikeWW8 = new CT_OnOff();
			return shapeLayoutLikeWW8;
		} else if("alignTablesRowByRow".equals(name)) {
			alignTablesRowByRow = new CT_OnOff();
			return alignTablesRowByRow;
		} else if("forgetLastTabAlignment".equals(name)) {
			forgetLastTabAlignment = new CT_OnOff();
			return forgetLastTabAlignment;
		} else if("adjustLineHeightInTable".equals(name)) {
			adjustLineHeightInTable = new CT_OnOff();
			return adjustLineHeightInTable;
		} else if("autoSpaceLikeWord95".equals(name)) {
			autoSpaceLikeWord95 = new CT_OnOff();
			return autoSpaceLikeWord95;
		} else if("noSpaceRaiseLower".equals(name)) {
			noSpaceRaiseLower = new CT_OnOff();
			return noSpaceRaiseLower;
		} else if("doNotUseHTMLParagraphAutoSpacing".equals(name)) {
			doNotUseHTMLParagraphAutoSpacing = new CT_OnOff();
			return doNotUseHTMLParagraphAutoSpacing;
		} else if("layoutRawTableWidth".equals(name)) {
			layoutRawTableWidth = new CT_OnOff();
			return layoutRawTableWidth;
		} else if("layoutTableRowsApart".equals(name)) {
			layoutTableRowsApart = new CT_OnOff();
			return layoutTableRowsApart;
		} else if("useWord97LineBreakRules".equals(name)) {
			// Each line-break-rules element, here and in the useAltKinsokuLineBreakRules and
			// doNotUseEastAsianBreakRules branches, gets its own field, and nothing here links or
			// checks them against one another.
			useWord97LineBreakRules = new CT_OnOff();
			return useWord97LineBreakRules;
		} else if("doNotBreakWrappedTables".equals(name)) {
			doNotBreakWrappedTables = new CT_OnOff();
			return doNotBreakWrappedTables;
		} else if("doNotSnapToGridInCell".equals(name)) {
			doNotSnapToGridInCell = new CT_OnOff();
			return doNotSnapToGridInCell;
		} else if("selectFldWithFirstOrLastChar".equals(name)) {
			selectFldWithFirstOrLastChar = new CT_OnOff();
			return selectFldWithFirstOrLastChar;
		} else if("applyBreakingRules".equals(name)) {
			applyBreakingRules = new CT_OnOff();
			return applyBreakingRules;
		} else if("doNotWrapTextWithPunct".equals(name)) {
			doNotWrapTextWithPunct = new CT_OnOff();
			return doNotWrapTextWithPunct;
		} else if("doNotUseEastAsianBreakRules".equals(name)) {
			doNotUseEastAsianBreakRules = new CT_OnOff();
			return doNotUseEastAsianBreakRules;
		} else if("useWord2002TableStyleRules".equals(name)) {
			useWord2002TableStyleRules = new CT_OnOff();
			return useWord2002TableStyleRules;
		} else if("growAutofit".equals(name)) {
			growAutofit = new CT_OnOff();
			return growAutofit;
		} else if("useFELayout".equals(name)) {
			useFELayout = new CT_OnOff();
			return useFELayout;
		} else if("useNormalStyleForList".equals(name)) {
			useNormalStyleForList = new CT_OnOff();
			return useNormalStyleForList;
		} else if("doNotUseIndentAsNumberingTabStop".equals(name)) {
			doNotUseIndentAsNumberingTabStop = new CT_OnOff();
			return doNotUseIndentAsNumberingTabStop;
		} else if("useAltKinsokuLineBreakRules".equals(name)) {
			useAltKinsokuLineBreakRules = new CT_OnOff();
			return useAltKinsokuLineBreakRules;
		} else if("allowSpaceOfSameStyleInTable".equals(name)) {
			allowSpaceOfSameStyleInTable = new CT_OnOff();
			return allowSpaceOfSameStyleInTable;
		} else if("doNotSuppressIndentation".equals(name)) {
			doNotSuppressIndentation = new CT_OnOff();
			return doNotSuppressIndentation;
		} else if("doNotAutofitConstrainedTables".equals(name)) {
			doNotAutofitConstrainedTables = new CT_OnOff();
			return doNotAutofitConstrainedTables;
		} else if("autofitToFirstFixedWidthCell".equals(name)) {
			autofitToFirstFixedWidthCell = new CT_OnOff();
			return autofitToFirstFixedWidthCell;
		} else if("underlineTabInNumList".equals(name)) {
			underlineTabInNumList = new CT_OnOff();
			return underlineTabInNumList;
		} else if("displayHangulFixedWidth".equals(name)) {
			displayHangulFixedWidth = new CT_OnOff();
			return displayHangulFixedWidth;
		} else if("splitPgBreakAndParaMark".equals(name)) {
			splitPgBreakAndParaMark = new CT_OnOff();
			return splitPgBreakAndParaMark;
		} else if("doNotVertAlignCellWithSp".equals(name)) {
			doNotVertAlignCellWithSp = new CT_OnOff();
			return doNotVertAlignCellWithSp;
		} else if("doNotBreakConstrainedForcedTable".equals(name)) {
			doNotBreakConstrainedForcedTable = new CT_OnOff();
			return doNotBreakConstrainedForcedTable;
		} else if("doNotVertAlignInTxbx".equals(name)) {
			doNotVertAlignInTxbx = new CT_OnOff();
			return doNotVertAlignInTxbx;
		} else if("useAnsiKerningPairs".equals(name)) {
			useAnsiKerningPairs = new CT_OnOff();
			return useAnsiKerningPairs;
		} else if("cachedColBalance".equals(name)) {
			// The last entry is matched only after 64 failed comparisons. To add a setting,
			// declare a field above and add a branch with the identical spelling; any position in
			// the chain works because every name is distinct.
			cachedColBalance = new CT_OnOff();
			return cachedColBalance;
		} else {
			// Names outside the chain, including prefixed forms such as "w:noLeading", throw an
			// unchecked RuntimeException whose message names the element; no field has been
			// changed by then. It is not a SAXException, so it propagates to the caller of this
			// method rather than matching the exception declared on setAttributes.
			RuntimeException e = new RuntimeException("Element 'CT_Compat' sholdn't have child element '"+name+"'!");
			throw e;
		}		
	}
	
}
