/*
 * Reads and writes RSS rows through one shared instance and the RSSDao from
 * DBManager.newSession(). Rows are grouped by idSection: a section's contents are replaced as a
 * whole, and rows can be listed by section, searched by text or fetched by idPost.
 */
package com.sylatra.model.manager;

import com.sylatra.model.database.RSS;
import com.sylatra.model.database.RSSDao;

import java.util.ArrayList;
import java.util.List;

public class RssEntityDao extends BaseEntityDao {

    private static final RssEntityDao ourInstance = new RssEntityDao();

    public static RssEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected RSSDao initEntityDao() {
        return DBManager.newSession().getRSSDao();
    }

    public void addSectionToDatabase(List<RSS> rssItems, String idSection) {
        List<RSS> rssItemFromDatabase = getEntityDao().queryBuilder()
                                                      .where(RSSDao.Properties.IdSection.eq(idSection))
                                                      .build()
                                                      .list();
        // Deletes the section's current rows, then inserts the new list, each step in its own
        // transaction. An empty rssItems list leaves the section with no rows.
        getEntityDao().deleteInTx(rssItemFromDatabase);
        getEntityDao().insertInTx(rssItems);
    }

    public List<RSS> getListItemFromDatabaseBySearchText(String searchText) {

        // searchText is wrapped in % for a substring LIKE match on title or description, so any %
        // or _ inside it also acts as a wildcard.
        List<RSS> results = getEntityDao().queryBuilder().whereOr(
                RSSDao.Properties.Title.like("%" + searchText + "%"),
                RSSDao.Properties.Description.like("%" + searchText + "%")
        ).build().list();

        List<RSS> rssItemList = new ArrayList<RSS>();

        for (RSS rss : results) {
            // Skips elements equal under RSS.equals, keeping the first occurrence and the query's
            // order.
            if (!rssItemList.contains(rss))
                rssItemList.add(rss);
        }

        return rssItemList;
    }

    public List<RSS> getListItemFromDatabaseBySectionId(String idSection) {
        return getEntityDao().queryBuilder().where(RSSDao.Properties.IdSection.eq(idSection)).build().list();
    }

    public RSS getItemFromDatabaseByIdPost(long idPost) {
        // Returns the first of possibly several rows with this idPost, or null with no match.
        List<RSS> results = getEntityDao().queryBuilder().where(RSSDao.Properties.IdPost.eq(idPost)).build().list();
        return results.isEmpty() ? null : results.get(0);
    }
}
