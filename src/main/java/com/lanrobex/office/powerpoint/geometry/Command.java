/*
 * Empty common supertype of ArcToCommand, CloseCommand and the other path steps.
 */
package com.lanrobex.office.powerpoint.geometry;

public class Command {

    public Command() {
        super();
    }

}
