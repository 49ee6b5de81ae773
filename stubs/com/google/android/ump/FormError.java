// Stand-in for Google's User Messaging Platform FormError (the consent service cannot be had here): an
// error with a message, passed to the consent listeners.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
