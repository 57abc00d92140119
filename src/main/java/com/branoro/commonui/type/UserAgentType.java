package com.branoro.commonui.type;

/**
 * The kind of page a web view shows, added to its user agent. {@link #getAgent} is a format
 * string taking the app version and the language.
 */
public enum UserAgentType {
    FOUND("found"), AppStore("appstore"), ServiceNo("serviceno"), IMPush("impush");

    private final String type;

    UserAgentType(String type) {
        this.type = type;
    }

    public String getAgent() {
        // Example: String.format(agent, "1.2", "en") gives "version/1.2 language/en type/found".
        return "version/%s language/%s type/" + type;
    }
}
