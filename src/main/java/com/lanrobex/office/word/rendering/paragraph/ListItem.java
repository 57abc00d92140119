package com.lanrobex.office.word.rendering.paragraph;

import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.word.content.Paragraph;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract representation of a list number.
 */
public class ListItem {
    public int listId() {
        return 0;
    }
    public int[] listNumbers() {
        return null;
    }

    /**
     * Tracks the running counters of every list seen so far, keyed by list id, so numbering
     * carries on across paragraphs of the same list.
     */
    public static class Calculator {
        public final Map<Integer,int[]> mCurrListItems = new HashMap<Integer, int[]>();

        public void reset() {
            mCurrListItems.clear();
        }

        public void update(Paragraph para){
            int listId = para.listId();
            int lvl = para.listLevel();

            int[] currLvs;
            if(mCurrListItems.containsKey(listId)) {
                currLvs = mCurrListItems.get(listId);
            }else{
                // A new list takes its start numbers for levels 0..lvl and leaves deeper levels at
                // zero.
                currLvs = new int[ListProperties.Lvl.length];
                System.arraycopy(para.listStartNumber(), 0, currLvs, 0,
                        lvl + 1);
                // Pre-decrement so the shared increment below yields the start number itself for
                // the first item.
                currLvs[lvl] -= 1;
                mCurrListItems.put(listId, currLvs);
            }
            // Entering or returning to a level restarts every deeper level, so 1.2.3 followed by a
            // level-1 item gives 1.3 with level 2 set back to one below its start number.
            int[] startNumbers = para.listStartNumber();
            for (int i = lvl + 1; i < currLvs.length; i++){
                currLvs[i] = startNumbers[i] - 1;
            }
            currLvs[lvl] += 1;
        }

        public int[] getListNumbers(int id) {
            return mCurrListItems.get(id);
        }
    }
}
