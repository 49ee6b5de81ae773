/*
 * Event object that carries one Rss value, stored as given at construction.
 */
package com.sylatra.event;

import com.sylatra.model.object.Rss;

public class FinishParsingCommentsEvent {

    public Rss comment;

    public FinishParsingCommentsEvent(Rss comment){
        this.comment = comment;
    }
}
