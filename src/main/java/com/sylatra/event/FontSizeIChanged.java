/*
 * Event with no fields; DetailsFragment reacts to it by applying the stored font size again.
 */
package com.sylatra.event;

public class FontSizeIChanged {

    public FontSizeIChanged(){

    }
}
