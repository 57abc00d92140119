package com.lanrobex.office.word.rendering;

import java.util.List;

/**
 * An interface for draw some thing vertical
 *
 *
 */
public interface VerticalObject {

    /**
     * @return the top line of this object in the view
     */
    public int top();

    /**
     * @return the bottom line of this object in the view
     */
    public int bottom();

    /**
     * Expects the objects sorted by top, ascending.
     */
    class Finder {
        /**
         * Find out which object the y coordinate is in by binary search.
         *
         * @return the given object's index
         */
        static public int getObjectForVertical(int y, List<? extends VerticalObject> objects) {
            // The bounds are exclusive. The loop keeps top(i) <= y < top(j), ending with i as the
            // last object starting at or above y.
            int i = -1;
            int j = objects.size();
            while (j - i > 1) {
                int k = (i + j) / 2;
                if (getTop(k, objects) > y)
                    j = k;
                else
                    i = k;
            }
            // A y above every object, or an empty list, maps to index 0. With an empty list, 0 is
            // not a valid index.
            if (i < 0)
                i = 0;
            return i;
        }

        private static int getTop(int i, List<? extends VerticalObject> objects) {
            i = Math.max(0, i);
            i = Math.min(objects.size() - 1, i);
            return objects.get(i).top();
        }
    }
}
