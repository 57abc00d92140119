/*
 * String replacement that can ignore case and reports its count through an IntRef, plus a Uri
 * parser that accepts null.
 */
package com.lanrobex.util;

import android.net.Uri;

import com.lanrobex.office.util.ref.IntRef;

public class StringUtils {

  /**
   * 字符串替换
   * 
   * @param originText
   *            原始文本
   * @param oldStr
   *            旧字符串
   * @param newStr
   *            新字符串
   * @param matchCase
   *            是否区分大小写
   * @param replacedTimes
   *            out 实际替换过得次数
   * @return replaced text
   */
  public static String replaceAll(String originText, String oldStr,
      String newStr, boolean matchCase, IntRef replacedTimes) {
    String originFindText = originText;
    String oldFindString = oldStr;
    // An empty oldStr replaces nothing.
    int oldStrLen = oldFindString.length();
    StringBuilder retBuffer = new StringBuilder();
    int begin = 0;
    int index = -1;
    int replaceTimes = 0;
    // Searching uses lowercased copies, but the text kept between matches is cut from originText,
    // so its case is preserved.
    if (!matchCase) {
      originFindText = originText.toLowerCase();
      oldFindString = oldFindString.toLowerCase();
    }
    while (begin != -1) {
      index = originFindText.indexOf(oldFindString, begin);
      if (index != -1 && oldStrLen > 0) {
        CharSequence s = originText.subSequence(begin, index);
        retBuffer.append(s);
        retBuffer.append(newStr);
        // Scanning resumes after the match, so matches never overlap: "aaa" with "aa" is replaced
        // once. ("aXa", "x", "y", false) gives "aya" with a count of 1.
        begin = index + oldStrLen;
        replaceTimes++;
      } else {
        CharSequence s = originText.subSequence(begin, originText.length());
        retBuffer.append(s);
        break;
      }
    }
    if (replacedTimes != null) {
      replacedTimes.value = replaceTimes;
    }
    return retBuffer.toString();
  }
  
	/**
	 * A null href yields null instead of being parsed.
	 */
	public static Uri toUri(String href) {
		Uri result = null;
		if (href != null) {
			result = Uri.parse(href);
		}
		return result;
	}

}
