/*
 * Event object that carries one error string, set when it is constructed.
 */
package com.sylatra.event;

public class FailedParsingDatasEvent {

    public String error;

    public FailedParsingDatasEvent(String error){
        this.error = error;
    }
}
