/*
 * Describes a stored upload: name, url, MIME and image type, an int size and dimensions, a sha1
 * string and time fields.
 */
package com.torroren.android.main.mvp.entity;

public class UpLoadResult  {
    public String createtime;
    public int filesize;
    public String imagetype;
    public int imagewidth;
    public int imageheight;
    public String id;
    public String mimetype;
    public String name;
    public int type;
    public String sha1;
    public String storage;
    public String updatetime;
    public int uploadtime;
    public String url;


}
