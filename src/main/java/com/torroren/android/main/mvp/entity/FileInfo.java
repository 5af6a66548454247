/*
 * Carries one local file's name, path, size and time string between Android components as a
 * Parcelable. The Parcel constructor reads fields back purely by position, so its order (name,
 * path, size, time) must match writeToParcel exactly; reordering only one side would shift every
 * later value.
 */
package com.torroren.android.main.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地文件信息（文件选择页返回给上传页）
 */
public class FileInfo implements Parcelable {

    private String fileName;
    private String filePath;
    private long fileSize;
    private String time;

    public FileInfo() {
    }

    protected FileInfo(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        time = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray serves unparceling of typed arrays.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(time);
    }
}
