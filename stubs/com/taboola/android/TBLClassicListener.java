// Stand-in for Taboola's TBLClassicListener (the recommendation service cannot be had here): the type of
// the listener a unit is added to a page with; nothing is ever fetched, so it has no callbacks.
package com.taboola.android;

public abstract class TBLClassicListener {
}
