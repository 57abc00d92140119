package com.lanrobex.sdk.view.excel.xlsx.reader;

/**
 * 表格坐标。 此类对 "$AAAA$99" 之类的字符串进行读取， 并根据读取结果生成坐标。
 * 
 *
 */
public class CellCoord {

	/** 坐标 字符串 */
	public String text;
	/** 左 */
	public int left;
	/** 上 */
	public int top;
	/** 读到的坐标字符串的最后一位 */
	public int endPosInStr;
	/** 是否读取到位 */
	public boolean valid;

	/**
	 * 构造函数
	 * @param text 准备读取的坐标数据
	 */
	public CellCoord( String text ) {
		left = 0;
		top = 0;
		endPosInStr = 0;
		this.text = text;
		valid = false;
		init();
	}

	/**
	 * 初始化
	 */
	protected void init() {
		// Reads column letters, then row digits, and stops at a colon; for example "$B$3" gives
		// left 2 and top 3.
		valid = false;
		// 如果以'$'开头，就略过
		// 然后取列数。到遇到数字为止应为列数。
		// 继续取行数。到遇到非数字字符为止。
		byte stat = 0x01;
		int right = 0;
		int down = 0;
		int tmp;
		boolean fail = false;
		int i = 0;
		int len = text.length();
		while ( i < len ) {
			tmp = text.charAt( i );
			if ( ( stat & 0x02 ) != 0 ) {
				if ( tmp >= 48 && tmp <= 57 ) {
					tmp -= 48;
					down = down * 10 + tmp;
					i++;
					continue;
				}
				if ( tmp != 58 ) {
					// 冒号表示坐标结束, 其他字符则读取失败
					fail = true;
				}
				break;
			}
			else if ( tmp >= 65 && tmp <= 90 ) {
				// Each letter counts one higher than its offset from 'A', so "A" is 1 and "AA" is
				// 27; columns are therefore 1-based.
				tmp++;
				right = right * 26 + ( tmp - 65 );
				i++;
			}
			else if ( tmp >= 48 && tmp <= 57 ) {
				// 遇到数字, 开始读行数
				stat |= 0x02;
			}
			else if ( tmp == 36 ) {// 如果是美元符号, 则 跳过; 不在开头时开始读行数
				// A '$' before the row digits also switches to row reading; only a leading '$' is
				// merely skipped.
				if ( i != 0 ) {
					stat |= 0x02;
				}
				i++;
			}
			else {
				fail = true;
				break;
			}
		}
		// On failure left, top and endPosInStr keep their earlier values and valid stays false.
		if ( !fail ) {
			left = right;
			top = down;
			endPosInStr = i;
			valid = true;
		}
	}

}
