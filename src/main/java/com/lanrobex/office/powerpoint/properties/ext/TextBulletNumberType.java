/*
 * Numbering schemes for automatically numbered bullets, named by numeral system or script and by
 * the punctuation around the number, such as parentheses on both sides, a closing parenthesis, a
 * period or none at all.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public enum TextBulletNumberType {
	AlphaLowerCaseParenBoth, 
	AlphaUpperCaseParenBoth, 
	AlphaLowerCaseParenR, 
	AlphaUpperCaseParenR, 
	AlphaLowerCasePeriod, 
	AlphaUpperCasePeriod, 
	ArabicParenBoth,
	ArabicParenRight, 
	ArabicPeriod, 
	ArabicPlain, 
	RomanLowerCaseParenBoth, 
	RomanUpperCaseParenBoth, 
	RomanLowerCaseParenRight, 
	RomanUpperCaseParenRight, 
	RomanLowerCasePeriod, 
	RomanUpperCasePeriod, 
	CircleNumberDoubleBytePlain, 
	CircleNumberWingdingsBlackPlain, 
	CircleNumberWingdingsWhitePlain, 
	ArabicDoubleBytePeriod,
	ArabicDoubleBytePlain, 
	EastAsianChineseSimplifiedPeriod, 
	EastAsianChineseSimplifiedPlain, 
	EastAsianChineseTraditionalPeriod, 
	EastAsianChineseTraditionalPlain, 
	EastAsianJapaneseDoubleBytePeriod,
	EastAsianJapaneseKoreanPlain, 
	EastAsianJapaneseKoreanPeriod, 
	Arabic1Minus, 
	Arabic2Minus, 
	Hebrew2Minus, 
	ThaiAlphaPeriod, 
	ThaiAlphaParenRight,
	ThaiAlphaParenBoth, 
	ThaiNumberPeriod, 
	ThaiNumberParenRight, 
	ThaiNumberParenBoth, 
	HindiAlphaPeriod,
	HindiNumberPeriod, 
	HindiNumberParenRight, 
	HindiAlpha1Period
}
