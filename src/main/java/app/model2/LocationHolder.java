/*
 * Holds a single FileLocation reference, which copying shares rather than duplicates, and leaves
 * equality to FileLocation's own equals.
 */
package app.model2;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

public class LocationHolder {

    public FileLocation location;

    public LocationHolder() {
    }

    public LocationHolder(LocationHolder another) {
        location = another.location;
    }

    public void copyFrom(LocationHolder another) {
        location = another.location;
    }

    
    public FileLocation getLocation() {
        return location;
    }

    
    public boolean isSameAs(LocationHolder another) {
        // Objects.equals counts two null locations as equal and otherwise calls the location's
        // equals.
        if (!Objects.equals(location, another.location)) {
            return false;
        }
        return true;
    }

    
    public void setLocation(FileLocation location) {
        this.location = location;
    }
}
