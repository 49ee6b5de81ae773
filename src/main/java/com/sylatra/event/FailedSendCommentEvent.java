/*
 * Event object with no fields, so its type alone is the signal.
 */
package com.sylatra.event;

public class FailedSendCommentEvent {
    public FailedSendCommentEvent(){
    }
}
