package com.branoro.model;

import io.reactivex.functions.Action;

/**
 * An entry of the developer menu: its title and what it does.
 */
public class DeveloperModeAction {

    private final String title;
    private final Action action;

    public DeveloperModeAction(String title, Action action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }
}
