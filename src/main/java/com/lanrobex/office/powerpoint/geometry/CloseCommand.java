/*
 * Data-free Command appended as the final step of closed compat outlines.
 */
package com.lanrobex.office.powerpoint.geometry;

public class CloseCommand extends Command {

    @Override
    public String toString() {
        return "CloseCommand []";
    }

}
