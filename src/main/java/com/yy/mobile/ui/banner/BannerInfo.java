package com.yy.mobile.ui.banner;

/** One banner of the strip; user and anchor names are Base64, content is HTML. */
public class BannerInfo {
    /**
     * One of the values in BannerConstants.BANNER_LIST.
     */
    public int streamerType;
    public long sid;
    public long ssid;
    public int fullService;
    public int align;
    /**
     * String fields start empty, not null, so unset ones read as empty.
     */
    public String icon = "";
    public String url = "";
    public String userName = "";
    public String anchorName = "";
    public String gainName = "";
    public int gainNum;
    public int rankType;
    public int rankNum;
    public String fansClub = "";
    public String content = "";
}
