package com.torroren.android.main.mvp.entity;

/**
 * Upload request; it extends BaseSearch, so the shared request fields are sent too.
 */
public class UpLoad extends BaseSearch {
    public int type;
    /**
     * 用户是否头像 判断是否上传 服务器
     */
    public String avatar;
    /**
     * base 64 文件
     */
    public String file;
    /**
     * Target folder name for the stored file.
     */
    public String folder;
}
