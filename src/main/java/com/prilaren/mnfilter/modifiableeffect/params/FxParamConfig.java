/*
 * Holds a numeric id and a list of parameter groups; the public fields and the matching getters
 * and setters are two ways to read or replace the same values.
 */
package com.prilaren.mnfilter.modifiableeffect.params;

import java.util.ArrayList;
import java.util.List;

public class FxParamConfig {
    public List<FxParamGroup> groups = new ArrayList<>();
    public long id;

    public List<FxParamGroup> getGroups() {
        return groups;
    }

    public long getId() {
        return id;
    }

    public void setGroups(List<FxParamGroup> groups) {
        this.groups = groups;
    }

    public void setId(long id) {
        this.id = id;
    }
}
