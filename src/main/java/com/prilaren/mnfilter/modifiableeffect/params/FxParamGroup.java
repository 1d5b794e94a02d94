/*
 * Bundles a map of group names with the list of parameter instances in that group, and can produce
 * a copy of both that is independent of the source.
 */
package com.prilaren.mnfilter.modifiableeffect.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FxParamGroup {
    public Map<String, String> groupName = new HashMap<>();
    public List<FxParamIns> params = new ArrayList<>();

    public FxParamGroup() {
    }

    // 深度拷贝复制
    public FxParamGroup(FxParamGroup group) {
        this.groupName = new HashMap<>(group.groupName);

        // Each param is copied through its own clone_, so the copies keep their concrete subclass,
        // and editing a copied param leaves the source group's params untouched.
        this.params = new ArrayList<>();
        for (FxParamIns param : group.params) {
            this.params.add(param.clone_());
        }
    }

    public FxParamGroup clone_() {
        return new FxParamGroup(this);
    }

    public Map<String, String> getGroupName() {
        return groupName;
    }

    public List<FxParamIns> getParams() {
        return params;
    }

    public void setGroupName(Map<String, String> groupName) {
        this.groupName = groupName;
    }

    public void setParams(List<FxParamIns> params) {
        this.params = params;
    }
}
