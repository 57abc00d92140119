/*
 * Distinct integer codes 0 to 6 naming a module's install, delete, upgrade and waiting states.
 */
package com.branoro.map.sdk.model;

public class ModuleState {
    public final static int DEFAULT = 0;
    public final static int UNINSTALL = 1;
    public final static int INSTALLING = 2;
    public final static int INSTALLED = 3;
    public final static int DELETING = 4;
    public final static int UPGRADING = 5;
    public final static int WAITING = 6;
}
