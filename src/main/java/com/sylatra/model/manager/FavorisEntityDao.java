/*
 * Stores RSS items as favorites in the FAVORIS table through one shared instance, copying each
 * field of an RSS into a FAVORIS row. Favorites are read back newest first by lastUpdate, can be
 * converted back to RSS with ParseurDatasUtils, and are looked up or deleted by title and idPost
 * together.
 */
package com.sylatra.model.manager;

import com.sylatra.model.database.FAVORIS;
import com.sylatra.model.database.FAVORISDao;
import com.sylatra.model.database.RSS;
import com.sylatra.utils.ParseurDatasUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavorisEntityDao extends BaseEntityDao {

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final FavorisEntityDao ourInstance = new FavorisEntityDao();

    public static FavorisEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected FAVORISDao initEntityDao() {
        return DBManager.newSession().getFAVORISDao();
    }

    public void addFavoris(RSS rssItem) {
        FAVORIS favoris = new FAVORIS();
        // The key is the post id, so adding the same post again replaces the earlier row through
        // insertOrReplace instead of adding a duplicate, and refreshes lastUpdate.
        favoris.setId(rssItem.getIdPost());
        favoris.setIdPost(rssItem.getIdPost());
        // Milliseconds since the epoch. getListFavorisItemFromDatabase sorts on this value
        // descending, so the most recent addition comes first.
        favoris.setLastUpdate(new Date().getTime());

        favoris.setComments(rssItem.getComments());
        favoris.setCreator(rssItem.getCreator());
        favoris.setDescription(rssItem.getDescription());
        favoris.setEncoded(rssItem.getEncoded());
        favoris.setTitle(rssItem.getTitle());

        favoris.setIsPremium(rssItem.getIsPremium());
        favoris.setIsFlash(rssItem.getIsFlash());
        favoris.setIsPhoto(rssItem.getIsPhoto());
        favoris.setIsUne(rssItem.getIsUne());
        favoris.setIsVideo(rssItem.getIsVideo());
        favoris.setLink(rssItem.getLink());
        favoris.setPubDate(rssItem.getPubDate());
        favoris.setSimilarposts(rssItem.getSimilarposts());
        favoris.setThumbnail(rssItem.getThumbnail());
        favoris.setThumbnailMedium(rssItem.getThumbnailMedium());
        favoris.setThumbnailLarge(rssItem.getThumbnailLarge());
        favoris.setIdSection(rssItem.getIdSection());
        getEntityDao().insertOrReplace(favoris);
    }

    public List<FAVORIS> getListFavorisItemFromDatabase() {
        return getEntityDao().queryBuilder().orderDesc(FAVORISDao.Properties.LastUpdate).build().list();
    }

    public List<RSS> getConvertedListFavorisItemFromDatabase() {
        List<RSS> rssList = new ArrayList<RSS>();
        for (FAVORIS favoris : getListFavorisItemFromDatabase())
            rssList.add(ParseurDatasUtils.getRssFromFavoris(favoris));

        return rssList;
    }

    public FAVORIS getFavoris(RSS rss) {
        List<FAVORIS> results = null;
        try {
            // Both title and idPost must match. Any exception from the query is swallowed, which
            // leaves results null, so the method then returns null.
            results = getEntityDao().queryBuilder().where(FAVORISDao.Properties.Title.eq(rss.getTitle()), FAVORISDao.Properties.IdPost.eq(rss.getIdPost())).build().list();
        } catch (Exception e) {
        }

        if (results != null && !results.isEmpty()) {
            // With several matches only the first one is returned.
            return results.get(0);
        } else {
            return null;
        }
    }

    public void deleteFavoris(RSS rss) {
        // getFavoris returns null when nothing matches; there is nothing to delete then.
        FAVORIS favoris = getFavoris(rss);
        if (favoris != null)
            getEntityDao().delete(favoris);
    }
}
