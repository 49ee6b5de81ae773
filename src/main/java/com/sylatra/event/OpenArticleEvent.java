/*
 * Event carrying an index, a section and a section id; FavorisFragment posts it when a favourite
 * is tapped.
 */
package com.sylatra.event;

public class OpenArticleEvent {
    public int index;

    public String section, sectionId;

    public OpenArticleEvent(int index, String section, String sectionId){
        this.index = index;
        this.section = section;
        this.sectionId = sectionId;
    }
}
