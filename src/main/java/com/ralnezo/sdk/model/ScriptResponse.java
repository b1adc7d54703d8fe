package com.ralnezo.sdk.model;

/** Answer to setup (the name of the script to run) and to getScript (its source). */
public class ScriptResponse extends GadResponse {
    private String script;

    public String getScript() {
        return script;
    }
}
