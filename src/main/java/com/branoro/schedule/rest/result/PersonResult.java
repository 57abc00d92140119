package com.branoro.schedule.rest.result;

/**
 * One participant as the participants list shows it: icon (the uid whose picture is shown), name
 * and position.
 */
public class PersonResult {
    /**
     * Holds a uid, not an image address.
     */
    private String icon;
    private String name;
    private String positionName;

    public String getIcon() {
        return icon;
    }

    /**
     * Setters let the participant rows be built on the client.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
