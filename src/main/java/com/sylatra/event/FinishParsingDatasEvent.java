/*
 * Event object that pairs a list of RSS records with a MenuItem; both references are stored as
 * given, without copying.
 */
package com.sylatra.event;

import com.sylatra.model.database.RSS;
import com.sylatra.model.object.MenuItem;

import java.util.List;

public class FinishParsingDatasEvent {

    public List<RSS> datas;

    public MenuItem menuItem;

    public FinishParsingDatasEvent(List<RSS> datas, MenuItem menuItem){
        this.datas = datas;
        this.menuItem = menuItem;
    }
}
