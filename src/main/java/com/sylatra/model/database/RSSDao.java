/*
 * Maps RSS entities to rows of the RSS SQLite table through greenDAO's AbstractDao, keyed by a
 * Long _id. The static createTable and dropTable build and remove the table. The base class then
 * calls bindValues to fill a prepared statement on insert or update, readEntity and readKey to
 * rebuild objects from a cursor row, and updateKeyAfterInsert to copy the new row id back into the
 * entity. Each of the 19 fields keeps one fixed position: Properties ordinal n is cursor column
 * offset + n and statement parameter n + 1.
 */
package com.sylatra.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RSS".
*/
public class RSSDao extends AbstractDao<RSS, Long> {

    /**
     * The SQL in createTable and dropTable spells 'RSS' literally rather than using this constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "RSS";

    /**
     * Properties of entity RSS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the positions read in both
         * readEntity overloads. Only Id is flagged as primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdPost = new Property(1, Long.class, "idPost", false, "ID_POST");
        public final static Property IdSection = new Property(2, String.class, "idSection", false, "ID_SECTION");
        /**
         * The Is* fields are nullable Integer stored in INTEGER columns rather than booleans, so a
         * missing value stays null instead of becoming false.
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
        /**
         * Title has the last ordinal, 18: it is read at cursor offset + 18 and bound as statement
         * parameter 19.
         */
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
    };


    public RSSDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session along with the table configuration to the base class.
     */
    public RSSDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'RSS' (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and fills it in when an
        // insert leaves it NULL. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "'RSS' (" + //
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
                "'TITLE' TEXT);"); // 18: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is a no-op. Either way all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RSS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RSS entity) {
        // The base class can reuse one prepared statement for many entities, so old bindings must
        // be cleared first. A null field is simply left unbound and reaches SQLite as NULL, not as
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, which lets SQLite assign the key on
        // insert; updateKeyAfterInsert then stores that key back into the entity.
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
 
        // Integer values widen to long for bindLong, so isVideo 1 is bound as 1L and stored as
        // INTEGER.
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
            // Parameter 19 is the last one, one above Title's ordinal 18.
            stmt.bindString(19, title);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, hence offset + 0. A NULL _id gives
        // null instead of a number read by getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RSS readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 19 columns start in the cursor row, e.g. 0 for a plain
        // query; with offset 5, title is read from column 23. The isNull checks keep NULL columns
        // as null, so getInt and getLong are never used to fill the nullable wrappers from a NULL
        // value.
        RSS entity = new RSS( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RSS entity, int offset) {
        // Overwrites every field of an existing instance in the same order and with the same null
        // handling as the constructor-based overload, so both overloads must change together when
        // a column is added.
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
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RSS entity, long rowId) {
        // rowId is the row id SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY,
        // that value is the new key, so the entity and the table agree afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RSS entity) {
        // A null entity yields a null key instead of a NullPointerException. A non-null entity
        // that has not been inserted yet can also return null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that RSS instances are mutable, which matches the
        // setter-based readEntity overload.
        return true;
    }
    
}
