package com.mitefen.adbrowser.model.settings;

/**
 * One settings row: a display name and code, plus either a custom URL or an on flag depending on
 * the constructor used; the one not set stays null or false.
 */
public class SettingsData {

    public String name;

    public String code;

    public String customUrl;

    public boolean isOn;

    public SettingsData(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public SettingsData(String name, String code, String customUrl) {
        this.name = name;
        this.code = code;
        this.customUrl = customUrl;
    }

    public SettingsData(String name, String code, boolean isOn) {
        this.name = name;
        this.code = code;
        this.isOn = isOn;
    }
}
