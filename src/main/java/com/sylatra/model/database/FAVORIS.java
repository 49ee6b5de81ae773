/*
 * Holds one favourite row as plain mutable fields, read and written by the FAVORISDao that
 * DaoSession registers for this class. Every column is a boxed type, so any of them can hold null.
 * No checks or conversions happen here: flags stay Integer and the publication date stays a
 * String, exactly as set.
 */
package com.sylatra.model.database;

/**
 * Entity mapped to table "FAVORIS": a favourite article, with the RSS columns plus the time it
 * was added. Its id is the post id.
 */
public class FAVORIS {

    /**
     * Boxed so that an entity can exist with no id yet.
     */
    private Long id;
    private Long idPost;
    private String idSection;
    /**
     * The is* flags are Integer rather than boolean, so they can hold any int or null; nothing
     * here limits them to 0 and 1.
     */
    private Integer isVideo;
    private Integer isPhoto;
    private Integer isUne;
    private Integer isPremium;
    private String link;
    private String thumbnail;
    private String thumbnailMedium;
    private String thumbnailLarge;
    private Integer isFlash;
    /**
     * Kept as the text it was given; no date parsing happens in this class.
     */
    private String pubDate;
    private String description;
    private String encoded;
    /**
     * A single String column; anything richer must be encoded and decoded by the caller.
     */
    private String similarposts;
    private Integer comments;
    private String creator;
    private String title;
    /**
     * Not filled in automatically: it stays null until the full constructor or setLastUpdate
     * supplies a value.
     */
    private Long lastUpdate;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public FAVORIS() {
    }

    /**
     * Arguments follow the field order exactly; several neighbours share a type, such as the four
     * Integer flags, so swapping two of them still compiles and stores the values in the wrong
     * columns.
     */
    public FAVORIS(Long id, Long idPost, String idSection, Integer isVideo, Integer isPhoto, Integer isUne, Integer isPremium, String link, String thumbnail, String thumbnailMedium, String thumbnailLarge, Integer isFlash, String pubDate, String description, String encoded, String similarposts, Integer comments, String creator, String title, Long lastUpdate) {
        this.id = id;
        this.idPost = idPost;
        this.idSection = idSection;
        this.isVideo = isVideo;
        this.isPhoto = isPhoto;
        this.isUne = isUne;
        this.isPremium = isPremium;
        this.link = link;
        this.thumbnail = thumbnail;
        this.thumbnailMedium = thumbnailMedium;
        this.thumbnailLarge = thumbnailLarge;
        this.isFlash = isFlash;
        this.pubDate = pubDate;
        this.description = description;
        this.encoded = encoded;
        this.similarposts = similarposts;
        this.comments = comments;
        this.creator = creator;
        this.title = title;
        this.lastUpdate = lastUpdate;
    }

    /**
     * Returns null for an entity that was never given an id.
     */
    public Long getId() {
        return id;
    }

    /**
     * Like every setter here, this stores the value as given, null included, with no check.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdPost() {
        return idPost;
    }

    public void setIdPost(Long idPost) {
        this.idPost = idPost;
    }

    public String getIdSection() {
        return idSection;
    }

    public void setIdSection(String idSection) {
        this.idSection = idSection;
    }

    public Integer getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(Integer isVideo) {
        this.isVideo = isVideo;
    }

    public Integer getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(Integer isPhoto) {
        this.isPhoto = isPhoto;
    }

    public Integer getIsUne() {
        return isUne;
    }

    public void setIsUne(Integer isUne) {
        this.isUne = isUne;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailMedium() {
        return thumbnailMedium;
    }

    public void setThumbnailMedium(String thumbnailMedium) {
        this.thumbnailMedium = thumbnailMedium;
    }

    public String getThumbnailLarge() {
        return thumbnailLarge;
    }

    public void setThumbnailLarge(String thumbnailLarge) {
        this.thumbnailLarge = thumbnailLarge;
    }

    public Integer getIsFlash() {
        return isFlash;
    }

    public void setIsFlash(Integer isFlash) {
        this.isFlash = isFlash;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEncoded() {
        return encoded;
    }

    public void setEncoded(String encoded) {
        this.encoded = encoded;
    }

    public String getSimilarposts() {
        return similarposts;
    }

    public void setSimilarposts(String similarposts) {
        this.similarposts = similarposts;
    }

    public Integer getComments() {
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null unless a value was supplied through the constructor or the setter below.
     */
    public Long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

}
