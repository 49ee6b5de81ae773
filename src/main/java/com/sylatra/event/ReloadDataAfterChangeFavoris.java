/*
 * Event with no fields; FavorisFragment reads it as a sticky event to reload its favourites list.
 */
package com.sylatra.event;

public class ReloadDataAfterChangeFavoris {

    public ReloadDataAfterChangeFavoris(){

    }
}
