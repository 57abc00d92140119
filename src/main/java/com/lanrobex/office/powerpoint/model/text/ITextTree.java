/*
 * Adds appending, positional insert and delete, each taking and returning a Command, plus reading
 * a text range by position and length.
 */
package com.lanrobex.office.powerpoint.model.text;

import com.lanrobex.office.powerpoint.command.Command;

import java.io.Serializable;

public interface ITextTree extends ITextObject, Serializable {
    public void appendText(CharSequence text);

    public Command insertText(int pos, CharSequence text, Command memento);

    public Command deleteText(int pos, int length, Command memento);

    public CharSequence getText(int pos, int length);
}
