/*
 * Tests the rules that turn a parsed feed item into a stored RSS row, that repair feed text, and
 * that keep a post found in two sections to one search result. FEED holds two items: one with
 * every field, and one with only a title and an id. The feed is read with Simple XML's Persister
 * and converted through ParseurDatasUtils; search runs against rows written through RssEntityDao.
 */
package com.sylatra;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.DBManager;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.Item;
import com.sylatra.model.object.Rss;
import com.sylatra.utils.EncodingUtils;
import com.sylatra.utils.ParseurDatasUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

/** The rules browsing rests on: feed item to row, text repair, equality of rows. */
@RunWith(RobolectricTestRunner.class)
public class ParsingRulesTest {

    /**
     * Declares the content, dc and slash namespaces, so the prefixed elements of the items are
     * read.
     */
    private static final String FEED = "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
            + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:slash=\"http://purl.org/rss/1.0/modules/slash/\">"
            + "<channel><title>Sylatra</title>"
            + "<item><title>Le tram</title><link>http://h/le-tram</link>"
            + "<dc:creator><![CDATA[Ana]]></dc:creator><pubDate>Mon, 03 Jun 2024</pubDate>"
            + "<guid isPermaLink=\"false\">http://h/?p=42</guid><description>Court</description>"
            + "<content:encoded><![CDATA[<p>Long</p>]]></content:encoded>"
            + "<content:similarposts><![CDATA[<ul/>]]></content:similarposts><slash:comments>4</slash:comments>"
            + "<id>42</id><isVideo>1</isVideo><isPhoto>0</isPhoto><isUne>1</isUne><isPremium>1</isPremium><isFlash>0</isFlash>"
            + "<thumbnail>http://h/s.png</thumbnail><thumbnailMedium>http://h/m.png</thumbnailMedium>"
            + "<thumbnailLarge>http://h/l.png</thumbnailLarge></item>"
            + "<item><title>Brève</title><id>43</id></item>"
            + "</channel></rss>";

    @Test
    public void aFeedItemBecomesARowOfItsSection() throws Exception {
        // read as WebServices reads a section feed
        List<Item> items = new Persister().read(Rss.class, FEED, false).getChannel().getList();
        // every field lands in its own column; the row id is left to SQLite
        assertEquals("{\"idPost\":42,\"idSection\":\"une\",\"isVideo\":1,\"isPhoto\":0,\"isUne\":1,\"isPremium\":1,"
                + "\"link\":\"http://h/le-tram\",\"thumbnail\":\"http://h/s.png\",\"thumbnailMedium\":\"http://h/m.png\","
                + "\"thumbnailLarge\":\"http://h/l.png\",\"isFlash\":0,\"pubDate\":\"Mon, 03 Jun 2024\",\"description\":\"Court\","
                + "\"encoded\":\"<p>Long</p>\",\"similarposts\":\"<ul/>\",\"comments\":4,"
                + "\"creator\":\"Ana\",\"title\":\"Le tram\"}",
                new GsonBuilder().disableHtmlEscaping().create().toJson(ParseurDatasUtils.getRssFromItem(items.get(0), "une")));

        // an item with only a title: no flags, no comments, an empty body the article page can load
        RSS brief = ParseurDatasUtils.getRssFromItem(items.get(1), "sport");
        // Compares the three values at once: premium and video flags and comment count all default
        // to 0.
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(brief.getIsPremium(), brief.getIsVideo(), brief.getComments()));
        // The body is an empty string, not null.
        assertEquals("", brief.getEncoded());
    }

    @Test
    public void feedTextIsRepaired() {
        // UTF-8 read as ISO-8859-1, an entity and markup: plain text for a title
        assertEquals("L’été & co", EncodingUtils.fixEncodingUnicode("L&#8217;Ã©tÃ© &amp; <b>co</b>"));
        // real Latin-1 text is not touched
        assertEquals("été", EncodingUtils.fixEncodingUnicode("été"));
        // a body stays HTML: references of markup characters are kept
        assertEquals("<p title=\"a&#34;b\">L’été &lt;3 &amp; &#60;</p>",
                EncodingUtils.fixEncodingUnicodeHtml("<p title=\"a&#34;b\">L&#x2019;Ã©t&#233; &lt;3 &amp; &#60;</p>"));
    }

    @Test
    public void searchListsAPostOfTwoSectionsOnce() {
        // Starts from an empty table, so only the rows written below can match.
        DBManager.newSession().getRSSDao().deleteAll();
        RssEntityDao dao = RssEntityDao.getInstance();
        dao.addSectionToDatabase(Arrays.asList(row(101, "Le tramway inauguré"), row(102, "Tramway : la suite")), "une");
        // Post 101 is stored a second time, under another section.
        dao.addSectionToDatabase(Arrays.asList(row(101, "Le tramway inauguré")), "politique");
        List<RSS> found = dao.getListItemFromDatabaseBySearchText("tramway");
        // Three stored rows match, but post 101 is returned once.
        assertEquals(2, found.size());
        // Results come out ordered by post id: 101, then 102.
        assertEquals(Arrays.asList(101L, 102L), Arrays.asList(found.get(0).getIdPost(), found.get(1).getIdPost()));
    }

    private static RSS row(long idPost, String title) {
        // Only idPost and title vary between rows; the first argument is null and the other
        // columns get zeros and empty strings.
        return new RSS(null, idPost, null, 0, 0, 0, 0, "", "", "", "", 0, "", "", "", "", 0, "", title);
    }
}
