/*
 * A value object keyed only by fileName: equals and hashCode both use it, so two instances with
 * equal names, or both null, match in hash sets and maps.
 */
package com.weltetec.frame.res.texture;

import java.util.Objects;

public class TextureResInfo {

    private String fileName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass()) return false;
        TextureResInfo that = (TextureResInfo) o;
        return Objects.equals(fileName, that.fileName);
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
