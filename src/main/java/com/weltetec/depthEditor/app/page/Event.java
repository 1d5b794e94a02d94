/*
 * Carries a page event: an int type, which receivers compare, plus a map of extra values under
 * string keys. EventTypes holds one fixed instance for each type, from 1 to 7.
 */
package com.weltetec.depthEditor.app.page;

import java.util.HashMap;
import java.util.Map;

public class Event {
  public int type;
  /**
   * A HashMap, so it accepts a null key or value and keeps no order.
   */
  public final Map<String, Object> extraInfoMap;
  public static final String EXTRA_INFO_KEY_TEST = "EXTRA_INFO_KEY_TEST";

  public Event(int type) 
  {
    this.extraInfoMap = new HashMap();
    this.type = type;
  }

  public <T> T getExtraInfoAs(Class<T> infoClass, String key) {
    // Returns null when the key is absent. A stored value of another class makes Class.cast throw
    // ClassCastException.
    return infoClass.cast(this.extraInfoMap.get(key));
  }

  public boolean hasAnyExtraInfo() {
    return !this.extraInfoMap.isEmpty();
  }

  public void putExtraInfo(String key, Object value) {
    this.extraInfoMap.put(key, value);
  }

  public String toString() {
    return "Event{type=" + this.type + ", extraInfoMap=" + this.extraInfoMap + '}';
  }

  public static class EventTypes
  {
    /**
     * These instances are shared, so extras put on one stay on it for every later dispatch of that
     * type.
     */
    public static final Event create = new Event(1);
    public static final Event enter = new Event(4);
    public static final Event bind = new Event(2);
    public static final Event unbind = new Event(3);
    public static final Event pause = new Event(5);
    public static final Event restart = new Event(6);
    public static final Event destroy = new Event(7);

  }

}
