/*
 * Event object that carries one public title string, set at construction.
 */
package com.sylatra.event;

public class CloseVideoForPreviousArticle {

    public String title;

    public CloseVideoForPreviousArticle(String title) {
        this.title = title;
    }
}
