/*
 * Compares two collections as multisets. Sizes are checked first; then getCardinalityMap turns
 * each collection into an element-to-count map, and the maps are compared key by key through
 * getFreq, which reads a missing key as zero. Element equality comes from equals and hashCode,
 * because the counts live in a HashMap.
 */
package com.drarezo.im.api.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CollectionUtil {

    /**
     * Order is ignored but repeats are not, so [a, b, a] equals [a, a, b] and does not equal [a,
     * b, b].
     */
    public static boolean isEqualCollection(Collection collection, Collection excluded){
        if(collection.size() != excluded.size()){
            return false;
        }else{
            Map<Object, Integer> mapa = getCardinalityMap(collection);
            Map<Object, Integer> mapb = getCardinalityMap(excluded);
            // Equal total sizes with a different number of distinct keys already means some count
            // differs.
            if(mapa.size() != mapb.size()) {
                return false;
            } else {
                Iterator i$ = mapa.keySet().iterator();

                Object obja;
                // Only the first map's keys are walked. Each of them has a count of at least 1
                // there, so a matching count proves the key is in the second map too. With equal
                // key counts, that makes the key sets the same. The loop exits with false at the
                // first mismatch.
                do {
                    if(!i$.hasNext()) {
                        return true;
                    }

                    obja = i$.next();
                } while(getFreq(obja, mapa) == getFreq(obja, mapb));

                return false;
            }
        }
    }

        public static Map getCardinalityMap(Collection coll) {
            HashMap count = new HashMap();
            Iterator i$ = coll.iterator();

            while(i$.hasNext()) {
                Object obj = i$.next();
                Integer c = (Integer)count.get(obj);
                if(c == null) {
                    count.put(obj, INTEGER_ONE);
                } else {
                    count.put(obj, new Integer(c.intValue() + 1));
                }
            }

            return count;
        }

        private static final Integer INTEGER_ONE = new Integer(1);

        private static final int getFreq(Object obj, Map freqMap) {
            Integer count = (Integer)freqMap.get(obj);
            return count != null?count.intValue():0;
        }

}
