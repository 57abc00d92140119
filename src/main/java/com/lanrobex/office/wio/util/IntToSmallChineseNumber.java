/*
 * Spells a non-negative int of up to five digits in Chinese numerals: the leading digit and its
 * place character (十, 百, 千, 萬) are written first, then the method recurses on the remainder, and
 * getCh maps a single digit from 1 to 9 to its character.
 */
package com.lanrobex.office.wio.util;

public class IntToSmallChineseNumber {

	public static String toChinese(int n){
		if (n == 0){
			return "零";
		}
		String result = "";
		String nStr = String.valueOf(n);
		if (nStr.length() == 1){
			result = result + getCh(n);
			return result;
		} else if (nStr.length() == 2){
			if (nStr.substring(0, 1).equals("1")){
				result = result + "十";
			} else {
				result = result + getCh(n/10) + "十";
			}
			// Example: 25 gives 二十 then toChinese(5), so 二十五; a remainder of 0 yields 零, which the
			// loop below strips, so 20 gives 二十.
			result = result + toChinese(n % 10);
		} else if (nStr.length() == 3){
			result = result + toChinese(n / 100) + "百";
			int m = n % 100;
			// A remainder with fewer digits than the place below needs a 零 to mark the gap, so 105
			// gives 一百 + 零 + 五, while 110 gives 一百 + 十 with no 零.
			if (String.valueOf(m).length() < 2){
				result = result + "零";
			}
			result = result + toChinese(m);
		} else if (nStr.length() == 4){
			result = result + getCh(n / 1000) + "千";
			int m = n % 1000;
			if (String.valueOf(m).length() < 3){
				result = result + "零";
			}
			result = result + toChinese(m);
		} else if (nStr.length() == 5){
			result = result + getCh(n / 10000) + "萬";
			int m = n % 10000;
			if (String.valueOf(m).length() < 4){
				result = result + "零";
			}
			try {
			result = result + toChinese(m);
			}catch (Throwable e){
				throw e;
			}
		}
		
		// This removes every trailing 零, since a branch may append a 零 and then a recursive
		// 零 for m == 0.
		while (result.endsWith("零")){
			result = result.substring(0, result.lastIndexOf("零"));
		}
		return result;
	}
	
	
	private static String getCh(int n){
		String result = "";
		switch(n){
		case 1:
			result = "一";
			break;
		case 2:
			result = "二";
			break;
		case 3:
			result = "三";
			break;
		case 4:
			result = "四";
			break;
		case 5:
			result = "五";
			break;
		case 6:
			result = "六";
			break;
		case 7:
			result = "七";
			break;
		case 8:
			result = "八";
			break;
		case 9:
			result = "九";
			break;
		}
		return result;
	}
}
