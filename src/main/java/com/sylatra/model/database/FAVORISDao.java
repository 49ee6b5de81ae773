/*
 * Maps FAVORIS entities to and from a 20-column SQLite table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity into a prepared statement at parameters
 * 1 to 20, and the two readEntity methods read the same columns back from a cursor at offset+0 to
 * offset+19. The column order in Properties, the CREATE statement, the binding and the reading
 * must therefore match. SQL NULL and Java null map to each other in both directions, and after an
 * insert updateKeyAfterInsert copies the new SQLite row id into the entity.
 */
package com.sylatra.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAVORIS".
*/
public class FAVORISDao extends AbstractDao<FAVORIS, Long> {

    /**
     * The SQL in createTable and dropTable spells 'FAVORIS' out rather than using this constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "FAVORIS";

    /**
     * Properties of entity FAVORIS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity reads it at cursor offset +
         * ordinal and bindValues binds it at parameter ordinal + 1. The true flag marks the
         * primary key, whose column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdPost = new Property(1, Long.class, "idPost", false, "ID_POST");
        public final static Property IdSection = new Property(2, String.class, "idSection", false, "ID_SECTION");
        /**
         * Integer columns like this one are read with getInt and bound with bindLong, which widens
         * the value to long; the DAO gives no meaning to the numbers it stores.
         */
        public final static Property IsVideo = new Property(3, Integer.class, "isVideo", false, "IS_VIDEO");
        public final static Property IsPhoto = new Property(4, Integer.class, "isPhoto", false, "IS_PHOTO");
        public final static Property IsUne = new Property(5, Integer.class, "isUne", false, "IS_UNE");
        public final static Property IsPremium = new Property(6, Integer.class, "isPremium", false, "IS_PREMIUM");
        public final static Property Link = new Property(7, String.class, "link", false, "LINK");
        public final static Property Thumbnail = new Property(8, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property ThumbnailMedium = new Property(9, String.class, "thumbnailMedium", false, "THUMBNAIL_MEDIUM");
        public final static Property ThumbnailLarge = new Property(10, String.class, "thumbnailLarge", false, "THUMBNAIL_LARGE");
        public final static Property IsFlash = new Property(11, Integer.class, "isFlash", false, "IS_FLASH");
        public final static Property PubDate = new Property(12, String.class, "pubDate", false, "PUB_DATE");
        public final static Property Description = new Property(13, String.class, "description", false, "DESCRIPTION");
        public final static Property Encoded = new Property(14, String.class, "encoded", false, "ENCODED");
        public final static Property Similarposts = new Property(15, String.class, "similarposts", false, "SIMILARPOSTS");
        public final static Property Comments = new Property(16, Integer.class, "comments", false, "COMMENTS");
        public final static Property Creator = new Property(17, String.class, "creator", false, "CREATOR");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        /**
         * Column 19 has no field in the RSS entity, so ParseurDatasUtils.getRssFromFavoris leaves
         * it out when copying a favourite.
         */
        public final static Property LastUpdate = new Property(19, Long.class, "lastUpdate", false, "LAST_UPDATE");
    };


    /**
     * Passes both arguments straight to AbstractDao; the instance does no work of its own until
     * the base class calls the overridden methods below.
     */
    public FAVORISDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'FAVORIS' (", so
        // running it on a database that already has the table does not raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert with no id
        // bound gets a new one. No other column has a constraint, so two rows with the same
        // ID_POST are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "'FAVORIS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ID_POST' INTEGER," + // 1: idPost
                "'ID_SECTION' TEXT," + // 2: idSection
                "'IS_VIDEO' INTEGER," + // 3: isVideo
                "'IS_PHOTO' INTEGER," + // 4: isPhoto
                "'IS_UNE' INTEGER," + // 5: isUne
                "'IS_PREMIUM' INTEGER," + // 6: isPremium
                "'LINK' TEXT," + // 7: link
                "'THUMBNAIL' TEXT," + // 8: thumbnail
                "'THUMBNAIL_MEDIUM' TEXT," + // 9: thumbnailMedium
                "'THUMBNAIL_LARGE' TEXT," + // 10: thumbnailLarge
                "'IS_FLASH' INTEGER," + // 11: isFlash
                "'PUB_DATE' TEXT," + // 12: pubDate
                "'DESCRIPTION' TEXT," + // 13: description
                "'ENCODED' TEXT," + // 14: encoded
                "'SIMILARPOSTS' TEXT," + // 15: similarposts
                "'COMMENTS' INTEGER," + // 16: comments
                "'CREATOR' TEXT," + // 17: creator
                "'TITLE' TEXT," + // 18: title
                "'LAST_UPDATE' INTEGER);"); // 19: lastUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORIS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FAVORIS entity) {
        // The statement can be reused from one entity to the next, and a null field skips its bind
        // below. Clearing first resets every parameter to NULL, so a null field is stored as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so each bind index is the property ordinal plus one: id
        // (ordinal 0) binds at 1 and lastUpdate (ordinal 19) at 20. A null id leaves _id NULL, and
        // SQLite then assigns the next rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long idPost = entity.getIdPost();
        if (idPost != null) {
            stmt.bindLong(2, idPost);
        }
 
        String idSection = entity.getIdSection();
        if (idSection != null) {
            stmt.bindString(3, idSection);
        }
 
        // The Integer is unboxed and widened for bindLong; when it is null, nothing is bound and
        // the column stays NULL after clearBindings.
        Integer isVideo = entity.getIsVideo();
        if (isVideo != null) {
            stmt.bindLong(4, isVideo);
        }
 
        Integer isPhoto = entity.getIsPhoto();
        if (isPhoto != null) {
            stmt.bindLong(5, isPhoto);
        }
 
        Integer isUne = entity.getIsUne();
        if (isUne != null) {
            stmt.bindLong(6, isUne);
        }
 
        Integer isPremium = entity.getIsPremium();
        if (isPremium != null) {
            stmt.bindLong(7, isPremium);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(9, thumbnail);
        }
 
        String thumbnailMedium = entity.getThumbnailMedium();
        if (thumbnailMedium != null) {
            stmt.bindString(10, thumbnailMedium);
        }
 
        String thumbnailLarge = entity.getThumbnailLarge();
        if (thumbnailLarge != null) {
            stmt.bindString(11, thumbnailLarge);
        }
 
        Integer isFlash = entity.getIsFlash();
        if (isFlash != null) {
            stmt.bindLong(12, isFlash);
        }
 
        String pubDate = entity.getPubDate();
        if (pubDate != null) {
            stmt.bindString(13, pubDate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(14, description);
        }
 
        String encoded = entity.getEncoded();
        if (encoded != null) {
            stmt.bindString(15, encoded);
        }
 
        String similarposts = entity.getSimilarposts();
        if (similarposts != null) {
            stmt.bindString(16, similarposts);
        }
 
        Integer comments = entity.getComments();
        if (comments != null) {
            stmt.bindLong(17, comments);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(18, creator);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
 
        // Index 20 is the last of the 20 columns, which matches the 20 '?' parameters the base
        // class expects for this table.
        Long lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindLong(20, lastUpdate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets the entity's columns
        // start later in a wider row, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FAVORIS readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+19, in the constructor's argument
        // order. Each isNull check turns a NULL column into null rather than whatever getLong,
        // getInt or getString would return for it.
        FAVORIS entity = new FAVORIS( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idPost
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // idSection
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isVideo
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isPhoto
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isUne
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isPremium
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // link
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbnail
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbnailMedium
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbnailLarge
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isFlash
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pubDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // description
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // encoded
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // similarposts
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // comments
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // creator
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // title
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // lastUpdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FAVORIS entity, int offset) {
        // Overwrites every field of an existing entity, including id, and sets null for NULL
        // columns, so no value from before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdPost(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdSection(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsVideo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsPhoto(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsUne(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsPremium(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbnail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbnailMedium(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThumbnailLarge(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsFlash(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPubDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEncoded(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSimilarposts(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setComments(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCreator(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLastUpdate(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FAVORIS entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals its _id because _id is INTEGER
        // PRIMARY KEY. For example, inserting with a null id into a table whose largest _id is 41
        // usually gives 42, and that value is written back here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FAVORIS entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows, matched on the _id key.
        return true;
    }
    
}
