/*
 * Holds one document's path, title, modification time and size as plain mutable properties, set
 * and read through getters and setters. Each field stays null or zero until it is set.
 */
package com.taltatia.common.utils.choose;

/**
 * One document found by MediaChoose. modifyTime is in milliseconds, size in bytes.
 */
public class FileBean {
    private String path;
    private String title;
    private long modifyTime;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
