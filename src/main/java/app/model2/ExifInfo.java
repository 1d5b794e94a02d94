/*
 * Keeps four camera readings as strings, copies and compares them field by field, and joins only
 * the readings that are present into a one-line caption.
 */
package app.model2;

import android.text.TextUtils;

public class ExifInfo {
    //焦距
    public String focalLength;
    //光圈
    public String aperture;
    //ISO
    public String iso;
    //快门速度
    public String shutterSpeed;

    public ExifInfo() {
    }

    /**
     * Delegates to copyFrom, so both ways of copying set the same four fields.
     */
    public ExifInfo(ExifInfo another) {
        copyFrom(another);
    }

    public void copyFrom(ExifInfo another) {
        aperture = another.aperture;
        focalLength = another.focalLength;
        iso = another.iso;
        shutterSpeed = another.shutterSpeed;
    }

    
    /**
     * TextUtils.equals counts two nulls as equal but null and "" as different.
     */
    public boolean isSameAs(ExifInfo another) {
        if (!TextUtils.equals(another.focalLength, focalLength)) {
            return false;
        }
        if (!TextUtils.equals(another.aperture, aperture)) {
            return false;
        }
        if (!TextUtils.equals(another.iso, iso)) {
            return false;
        }
        if (!TextUtils.equals(another.shutterSpeed, shutterSpeed)) {
            return false;
        }
        return true;
    }

    
    public void setAperture(String aperture) {
        this.aperture = aperture;
    }

    
    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    
    public void setIso(String iso) {
        this.iso = iso;
    }

    
    public void setShutterSpeed(String shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }

    /**
     * Skips null or empty fields and puts " | " only between written parts. focalLength "50",
     * aperture "1.8", shutterSpeed "125" and iso "100" give "50mm | f/1.8 | 1/125s | ISO100", and
     * all empty gives "".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        boolean hasInfo = false;
        if (!TextUtils.isEmpty(focalLength)) {
            sb.append(focalLength);
            sb.append("mm");
            hasInfo = true;
        }
        if (!TextUtils.isEmpty(aperture)) {
            if (hasInfo) {
                sb.append(" | ");
            }
            sb.append("f/");
            sb.append(aperture);
            hasInfo = true;
        }
        if (!TextUtils.isEmpty(shutterSpeed)) {
            if (hasInfo) {
                sb.append(" | ");
            }
            // The shutter value is written as the denominator, so it is held as 125 for 1/125 s,
            // not as a fraction.
            sb.append("1/");
            sb.append(shutterSpeed);
            sb.append("s");
            hasInfo = true;
        }
        if (!TextUtils.isEmpty(iso)) {
            if (hasInfo) {
                sb.append(" | ");
            }
            // hasInfo is not updated here because nothing follows ISO.
            sb.append("ISO");
            sb.append(iso);
        }
        return sb.toString();
    }
}
