package com.prilaren.deviceinfo.cpu;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One chip of a board's CPU table (the cpu config assets): its name, the '|'-separated model
 * strings that system values are matched against, its performance rank and its GPU names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CpuBean {
    public String cpuName;
    public String model;
    public int rank;
    public List<String> gpu;

    /** True when the model list holds the given model, ignoring case. */
    public boolean isModelContain(String other) {
        if (model == null || other == null || other.trim().isEmpty()) {
            return false;
        }
        for (String m : model.split("\\|")) {
            if (m.trim().equalsIgnoreCase(other.trim())) {
                return true;
            }
        }
        return false;
    }
}
