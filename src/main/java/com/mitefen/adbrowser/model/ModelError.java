/*
 * Holds an error code with an optional message and body. Neither constructor sets errorBody, so it
 * stays null unless assigned through the public field.
 */
package com.mitefen.adbrowser.model;

public class ModelError {

    public Integer errorCode;
    public String errorMessage;
    public String errorBody;

    public ModelError(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public ModelError(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
