/*
 * Event object that carries one query string, stored as given.
 */
package com.sylatra.event;

public class SearchEvent {

    public String query;

    public SearchEvent(String query){
        this.query = query;
    }
}
