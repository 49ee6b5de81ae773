/*
 * Event object with no fields, so its type alone is the signal.
 */
package com.sylatra.event;

public class SuccessSendCommentEvent {
    public SuccessSendCommentEvent(){
    }
}
