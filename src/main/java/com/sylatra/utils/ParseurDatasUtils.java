package com.sylatra.utils;

import com.sylatra.model.database.FAVORIS;
import com.sylatra.model.database.RSS;
import com.sylatra.model.object.Item;

/**
 * Converts parsed feed items and stored favourites into RSS rows.
 */
public class ParseurDatasUtils {

    /**
     * A new RSS row (no id yet, SQLite assigns it on insert) holding every field of the item,
     * tagged with the section it was read from.
     */
    public static RSS getRssFromItem(Item item, String idSection) {
        RSS rss = new RSS();
        rss.setIdPost((long) item.getId());
        rss.setIdSection(idSection);
        rss.setIsVideo(item.getIsVideo());
        rss.setIsPhoto(item.getIsPhoto());
        rss.setIsUne(item.getIsUne());
        rss.setIsPremium(item.getIsPremium());
        rss.setLink(item.getLink());
        rss.setThumbnail(item.getThumbnail());
        rss.setThumbnailMedium(item.getThumbnailMedium());
        rss.setThumbnailLarge(item.getThumbnailLarge());
        rss.setIsFlash(item.getIsFlash());
        rss.setPubDate(item.getPubDate());
        rss.setDescription(item.getDescription());
        rss.setEncoded(item.getEncoded());
        rss.setSimilarposts(item.getSimilarposts());
        rss.setComments(item.getComments());
        rss.setCreator(item.getCreator());
        rss.setTitle(item.getTitle());
        return rss;
    }

    /**
     * An RSS copy of a favourite's article columns. The id stays null: the favourite's id is the
     * post id, not a row of the RSS table.
     */
    public static RSS getRssFromFavoris(FAVORIS favoris) {
        RSS rss = new RSS();
        rss.setIdPost(favoris.getIdPost());
        rss.setIdSection(favoris.getIdSection());
        rss.setIsVideo(favoris.getIsVideo());
        rss.setIsPhoto(favoris.getIsPhoto());
        rss.setIsUne(favoris.getIsUne());
        rss.setIsPremium(favoris.getIsPremium());
        rss.setLink(favoris.getLink());
        rss.setThumbnail(favoris.getThumbnail());
        rss.setThumbnailMedium(favoris.getThumbnailMedium());
        rss.setThumbnailLarge(favoris.getThumbnailLarge());
        rss.setIsFlash(favoris.getIsFlash());
        rss.setPubDate(favoris.getPubDate());
        rss.setDescription(favoris.getDescription());
        rss.setEncoded(favoris.getEncoded());
        rss.setSimilarposts(favoris.getSimilarposts());
        rss.setComments(favoris.getComments());
        rss.setCreator(favoris.getCreator());
        rss.setTitle(favoris.getTitle());
        return rss;
    }
}
