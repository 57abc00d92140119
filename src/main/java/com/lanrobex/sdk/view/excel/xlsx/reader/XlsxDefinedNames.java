/*
 * Builds pairs of strings in a pending DefName and keeps finished pairs in a list ordered by
 * DefName.compare. GetVal then binary-searches that list by the first string and returns the
 * second.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.util.ArrayList;

public class XlsxDefinedNames {
	protected DefName m_tmp;
	protected ArrayList<DefName> m_arrTmp;

	public XlsxDefinedNames() {
		super();
	}

	public void addName1(String name1) {
		if (name1 == null) {
			return;
		}
		if (this.m_tmp == null) {
			this.m_tmp = new DefName();
		}
		this.m_tmp.setName1(name1);
	}

	public void addName2(String name2) {
		if (name2 == null) {
			return;
		}
		if (this.m_tmp == null) {
			this.m_tmp = new DefName();
		}
		this.m_tmp.setName2(name2);

		// A pair is filed only when addName2 comes after addName1. If addName2 comes first, the
		// pending entry waits, and the next addName2 overwrites its second string before filing
		// it.
		if (this.m_tmp.name1 != null) {
			this.addToList(this.m_tmp);
			this.m_tmp = null;
		}
	}

	public void addToList(DefName dn) {
		if (dn == null) {
			return;
		}
		if (this.m_arrTmp == null) {
			this.m_arrTmp = new ArrayList<DefName>();
		}
		// Skips every element that dn compares at or above, so equal entries keep their insertion
		// order.
		int i = 0;
		int iSize = this.m_arrTmp.size();
		while (i < iSize) {
			if (dn.compare(this.m_arrTmp.get(i)) >= 0) {
				i++;
				continue;
			}
			break;
		}
		this.m_arrTmp.add(i, dn);
	}

	public String GetVal(String key) {
		if (key == null) {
			return null;
		}
		if (this.m_arrTmp == null) {
			return null;
		}
		final int iSize = this.m_arrTmp.size();
		if (iSize <= 0) {
			return null;
		}

		// search by halving
		int hVal;
		int l = 0;
		int r = iSize - 1;
		int i;
		int iRet;
		DefName dn;

		do {
			hVal = (r - l) / 2;
			i = l + hVal;
			dn = this.m_arrTmp.get(i);
			iRet = dn.name1.compareTo(key);
			if (iRet >= 0) {
				// range: (i..r]
				if (iRet > 0) {
					r = i;
					continue;
				} else {
					// found!
					break;
				}
			}
			// range: [l..i)
			l = i;
		} while (hVal > 0);

		// E.g. first strings a, c, e and key e: i=1 gives l=1, then hVal=0 ends the loop with l=1
		// and r=2. Both ends are then checked, and null is returned if neither matches.
		if (r - l <= 1) {
			// 2 elements left
			dn = this.m_arrTmp.get(l);
			iRet = dn.name1.compareTo(key);
			if (iRet != 0) {
				dn = this.m_arrTmp.get(r);
				iRet = dn.name1.compareTo(key);
				if (iRet != 0) {
					return null;
				}
			}
		}
		// found
		return dn.name2;
	}

}
