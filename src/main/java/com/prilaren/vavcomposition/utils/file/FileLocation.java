/*
 * Describes a file by a path plus an origin code: 1 for the app's assets folder and 0 for a
 * file-system path. getAbsPath turns it into a usable location string. Both fields are duplicated
 * by the copy constructor, copy and copyFrom, and compared by equals and hashCode.
 */
package com.prilaren.vavcomposition.utils.file;

import java.io.File;
import java.util.Objects;

import app.render4.SimpleErrors;

public class FileLocation {
    public String path; //文件路径，sd 卡路径 或者assets文件夹下的文件名字

    // 1.Assets目录 0.sdcard
    public int fileFrom;

    public FileLocation(){

    }

    public FileLocation(String path,int from){
        this.path = path;
        this.fileFrom = from;
    }

    public FileLocation(FileLocation other){
        // new String throws NullPointerException when other.path is null; the same holds in copy
        // and copyFrom.
        this.path = new String(other.path);
        this.fileFrom = other.fileFrom;
    }

    public String getAbsPath(){
        if(fileFrom == 1/*Assets*/){
            return "file:///android_asset/" + path;
        } else if(fileFrom == 0/*sdcard*/) {
            return path;
        }
        // Any origin other than 0 or 1 goes to SimpleErrors.throwMessage; null is returned only if
        // that call returns.
        SimpleErrors.throwMessage("todo");
        return null;
    }

    @Override
    public String toString() {
        return "FileLocation{" +
                "path='" + path + '\'' +
                ", fileFrom=" + fileFrom +
                '}';
    }

    public String getFilename(){
        // Returns only the last path segment, so "dir/x.mp4" gives "x.mp4".
        File file = new File(path);
        return file.getName();
    }

    public FileLocation copy(){
        FileLocation other = new FileLocation();
        other.path = new String(path);
        other.fileFrom = fileFrom;
        return other;
    }

    public void copyFrom(FileLocation other){
        this.path = new String(other.path);
        this.fileFrom = other.fileFrom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileLocation that = (FileLocation) o;
        return fileFrom == that.fileFrom && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, fileFrom);
    }
}
