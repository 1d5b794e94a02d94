/*
 * Holds two public string lists, highList and mediumList, with no behaviour.
 */
package com.weltetec.ccd.model;

import java.util.List;

public class CPUConfig {
    public List<String> highList;
    public List<String> mediumList;
}
