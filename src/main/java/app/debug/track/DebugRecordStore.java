/*
 * Keeps a process-wide debug log of tracked events on disk: configured options, a per-version
 * catalogue of event names, and a timeline of event records. Callers reach the single instance
 * through getInstance and must call init first. After that, every mutation, save and query is
 * queued on one worker thread, so the lists are touched in submission order. Recording appends to
 * both the version catalogue and the timeline, and saves to two JSON files in the app files
 * directory at most every ten seconds. It can also notify a floating window by broadcast, and
 * query results reach their callback on the worker thread.
 */
package app.debug.track;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.context2.AppContextHolder;
import app.util2.FileUtils2;
import app.util.JsonUtil;
import renbenor.ResultCallback;
import models.EventBrief;
import models.EventInfo;
import models.EventOption;

/**
 * 全局埋点数据的存储
 */
public class DebugRecordStore {

    private static final String TAG = "b";

    private DebugRecordStore() {
    }

    /**
     * 全局当前配置的任务信息
     */
    private List<EventOption> entries;

    /**
     * Timeline of recorded events in append order, loaded from and saved to
     * debug_event_record.json.
     */
    private List<EventBrief> eventRecords;

    /**
     * Version catalogue looked up by EventInfo.name, loaded from and saved to
     * debug_version_record.json.
     */
    private List<EventInfo> versionRecords;

    /**
     * Gates only the timeline; version records are still collected while this is false.
     */
    private volatile boolean recordingEnabled = false;

    /**
     * Names already written to the timeline once; while it is null, every event is recorded.
     */
    private Map<String, Boolean> seenKeys;

    private volatile boolean initialized = false;

    /**
     * Single-thread executor created in init; every queued task below runs on it, one after
     * another.
     */
    private ExecutorService executor;

    private volatile boolean floatWindowEnabled = false;

    /**
     * Time of the last flush decision; it is zero at start, so the first check flushes.
     */
    private long lastCheckTime;

    /**
     * Orders versions newest first by comparing their digit strings character by character, not
     * numerically. Example: "1.3.0" gives "130" and "1.2.3" gives "123"; at the second digit '3'
     * beats '2', so 1.3.0 sorts first. For "1.10.0" (1100) against "1.9.0" (190), '9' beats '1',
     * so 1.9.0 sorts first. When one string is a prefix of the other, the longer comes first;
     * unparsable names sort last.
     */
    private Comparator<EventInfo> versionComparator = new Comparator<EventInfo>() {
        @Override
        public int compare(EventInfo o1, EventInfo o2) {
            int v1int = parseVersion(o1.name);
            int v2int = parseVersion(o2.name);
            if (v1int < 0) {
                return v2int < 0 ? 0 : 1;
            }
            if (v2int < 0) {
                return -1;
            }
            // The int round-trip drops leading zeros, so "0.9" and "9" both become "9" and compare
            // equal.
            char v1[] = String.valueOf(v1int).toCharArray();
            char v2[] = String.valueOf(v2int).toCharArray();
            int n = Math.min(v1.length, v2.length);
            for (int i = 0; i < n; i++) {
                if (v2[i] - v1[i] != 0) {
                    return (v2[i] - v1[i]);
                }
            }
            return v2.length - v1.length;
        }

        // Keeps only the digits and parses them; no digits, or more digits than an int can hold,
        // yields -1.
        public final int parseVersion(String source) {
            try {
                String result = source.replaceAll("[^\\d]", "");
                return Integer.parseInt(result);
            } catch (Exception e) {
                return -1;
            }
        }
    };

    /**
     * The JVM initialises this holder on the first getInstance call, so the instance is created
     * lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static DebugRecordStore INSTANCE = new DebugRecordStore();
    }

    public static DebugRecordStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Idempotent: the flag and the lock keep a second caller from replacing the loaded lists or
     * the executor. The query methods and flushFirstVersion need this to have run first, since
     * they submit to the executor without a check.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        versionRecords = loadVersionRecords();
        eventRecords = loadEventRecords();
        seenKeys = new LinkedHashMap<>();
        entries = new LinkedList<>();
        // One thread, so queued tasks run one at a time in submission order, which serialises
        // every read and write of the lists.
        executor = Executors.newFixedThreadPool(1);
        initialized = true;
    }

    /**
     * Requires an exact match on both name and content against the configured options; called from
     * worker tasks.
     */
    private synchronized boolean containsEntry(String name, String content) {
        for (EventOption entry : entries) {
            if (name.equals(entry.name) && content.equals(entry.content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throttle that returns true at most once per 10 seconds and stores the time when it does; it
     * is only called from worker tasks.
     */
    private boolean shouldFlush() {
        long current = System.currentTimeMillis();
        if (current - lastCheckTime > 10000) {
            lastCheckTime = current;
            return true;
        }
        return false;
    }

    public boolean isRecording() {
        return recordingEnabled;
    }

    public boolean isFloatWindowEnabled() {
        return floatWindowEnabled;
    }

    /**
     * Returns false the first time a name is seen and records it, then true afterwards; with
     * seenKeys null it returns false every time.
     */
    private synchronized boolean markSeenKey(String name) {
        if (seenKeys == null) {
            return false;
        }
        Boolean flag = seenKeys.get(name);
        if (flag != null) {
            return true;
        }
        seenKeys.put(name, true);
        return false;
    }

    public void setRecording(boolean enabled) {
        this.recordingEnabled = enabled;
    }

    /**
     * A missing file or any read or parse error yields an empty list, so recording starts fresh.
     */
    private List<EventBrief> loadEventRecords() {
        try {
            File file = new File(AppContextHolder.context.getFilesDir(), "debug_event_record.json");
            if (!file.exists()) {
                return new LinkedList<>();
            }
            String content = FileUtils2.readFile(file.getPath());
            return JsonUtil.fromJsonType(content, new TypeReference<LinkedList<EventBrief>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new LinkedList<>();
        }
    }

    private List<EventInfo> loadVersionRecords() {
        try {
            File file = new File(AppContextHolder.context.getFilesDir(), "debug_version_record.json");
            if (!file.exists()) {
                return new LinkedList<>();
            }
            String content = FileUtils2.readFile(file.getPath());
            return JsonUtil.fromJsonType(content, new TypeReference<LinkedList<EventInfo>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new LinkedList<>();
        }
    }

    /**
     * A null list counts as success because there is nothing to write; any exception is printed
     * and returns false.
     */
    private boolean saveEventRecords() {
        try {
            if (eventRecords == null) {
                return true;
            }
            File file = new File(AppContextHolder.context.getFilesDir(), "debug_event_record.json");
            FileUtils2.writeText(JsonUtil.toJsonOrThrow(eventRecords), file.getPath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean saveVersionRecords() {
        try {
            if (versionRecords == null) {
                return true;
            }
            File file = new File(AppContextHolder.context.getFilesDir(), "debug_version_record.json");
            FileUtils2.writeText(JsonUtil.toJsonOrThrow(versionRecords), file.getPath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prefixes the module when present, e.g. module "home" and name "click" become "home_click";
     * params then selects the version entry and becomes the timeline content.
     */
    public void recordEventEntry(String module, String name, String params) {
        if (!TextUtils.isEmpty(module)) {
            name = module + '_' + name;
        }
        appendVersionRecord(name, params);
        appendEventRecord(name, params);
    }

    /**
     * Files params as an event name under the version "old_version", and logs a timeline entry
     * with params as its name and "old_version" as its content.
     */
    public void recordOldVersionEntry(String params) {
        appendVersionRecord(params, "old_version");
        appendEventRecord(params, "old_version");
    }

    /**
     * Broadcasts the blank display before clearing the flag, because broadcastFloatDisplay does
     * nothing once the flag is false.
     */
    public void setFloatWindowEnabled(boolean enabled) {
        if (!enabled) {
            broadcastFloatDisplay("");
        }
        floatWindowEnabled = enabled;
    }

    /**
     * Queued behind earlier tasks, so pending additions land first; this then removes every option
     * with this name.
     */
    public synchronized void removeEntriesByName(String name) {
        if (name == null || !initialized) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (Iterator<EventOption> it = entries.iterator(); it.hasNext(); ) {
                    EventOption entry = it.next();
                    if (name.equals(entry.name)) {
                        it.remove();
                    }
                }
            }
        });
    }

    /**
     * Removes only the first option that isSameAs the given one.
     */
    public synchronized void removeEntry(final EventOption option) {
        if (option == null || !initialized) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (Iterator<EventOption> it = entries.iterator(); it.hasNext(); ) {
                    EventOption entry = it.next();
                    if (option.isSameAs(entry)) {
                        it.remove();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Marks the first version in the list as checked and adds its events to the configured
     * options, so those events are then recorded every time. Which version is first depends on the
     * last in-place sort, e.g. by queryVersionRecords. The callback is held weakly and, if still
     * alive, receives true on the worker thread even when nothing was added.
     */
    public void flushFirstVersion(ResultCallback callback) {
        WeakReference callbackRef = new WeakReference<>(callback);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (versionRecords != null && versionRecords.size() > 0) {
                    if (versionRecords.get(0).events != null) {
                        versionRecords.get(0).setChecked(true);
                        DebugRecordStore.getInstance().addEntries(versionRecords.get(0).events);
                    }
                }
                if (callbackRef != null && callbackRef.get() != null) {
                    ((ResultCallback) callbackRef.get()).onResult(true);
                }
            }
        });
    }

    /**
     * Each item is queued again through addEntry, so duplicates are filtered by isSameAs against
     * the list as it stands at that later point.
     */
    public synchronized void addEntries(final List<EventOption> entries) {
        if (entries == null || !initialized) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (EventOption entry : entries) {
                    addEntry(entry);
                }
            }
        });
    }

    /**
     * Skips the option when an equal one, per isSameAs, is already configured.
     */
    public synchronized void addEntry(final EventOption option) {
        if (option == null || !initialized) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (EventOption entry : entries) {
                    if (entry.isSameAs(option)) {
                        return;
                    }
                }
                entries.add(option);
            }
        });
    }

    /**
     * Tells the floating window what to show through a broadcast with action
     * action_float_service_op and a display extra; an empty string clears it.
     */
    private void broadcastFloatDisplay(String content) {
        if (!floatWindowEnabled) {
            return;
        }
        if (AppContextHolder.context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("action_float_service_op");
        intent.putExtra("display", content);
        AppContextHolder.context.sendBroadcast(intent);
    }

    /**
     * Needs both init and recordingEnabled; an empty name or empty params drops the event.
     */
    private void appendEventRecord(String name, String params) {
        if (!initialized || !recordingEnabled) {
            return;
        }
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(name)) {
            return;
        }
        // When containsEntry is true, markSeenKey is skipped, so a configured event does not mark
        // its name; a later unconfigured event with that name is still recorded once.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 已在配置项中的事件每次都记录，其他同名事件只记录第一次
                if (containsEntry(name, params) || !markSeenKey(name)) {
                    EventBrief eventRecord = new EventBrief();
                    eventRecord.name = name;
                    eventRecord.content = params;
                    eventRecord.time = System.currentTimeMillis();
                    eventRecords.add(eventRecord);
                    broadcastFloatDisplay(name);
                    // The flush is queued behind this task, so the record just added is included
                    // in the save.
                    if (shouldFlush()) {
                        flushRecords();
                    }
                    Log.e(TAG, "run: event record --> " + name + " " + params);
                }
            }
        });
    }

    /**
     * Runs whether or not recordingEnabled is set; params picks or creates the version, and name
     * is marked inside it.
     */
    private void appendVersionRecord(String name, String params) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(name)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                EventInfo version = findOrCreateVersion(params);
                version.markVersion(name);
                if (shouldFlush()) {
                    flushRecords();
                }
                Log.e(TAG, "run: version record --> " + name + " " + params);
            }
        });
    }

    /**
     * Clears the timeline, saves the empty list and blanks the floating window, all in one queued
     * task.
     */
    public void clearEventRecords() {
        if (eventRecords == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                eventRecords.clear();
                flushRecords();
                broadcastFloatDisplay("");
            }
        });
    }

    /**
     * Linear search by exact name; a miss appends a new, empty version, so repeated calls with the
     * same params reuse that entry.
     */
    private EventInfo findOrCreateVersion(String params) {
        for (EventInfo r : versionRecords) {
            if (TextUtils.isEmpty(r.name) || !r.name.equals(params)) {
                continue;
            }
            return r;
        }
        EventInfo version = new EventInfo();
        version.name = params;
        versionRecords.add(version);
        return version;
    }

    /**
     * Queues the save instead of writing now, so it runs after the tasks already submitted;
     * versions are written before events.
     */
    public void flushRecords() {
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean flag = saveVersionRecords();
                Log.e(TAG, "run: flush version record --> " + flag);
                flag = saveEventRecords();
                Log.e(TAG, "run: flush event record --> " + flag);
            }
        });
    }

    /**
     * Hands the callback a reversed copy so the newest record comes first, or an empty list when
     * no records are held.
     */
    public void queryEventRecords(final ResultCallback<List<EventBrief>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<EventBrief> data;
                if (eventRecords != null) {
                    data = new ArrayList<>(eventRecords);
                    Collections.reverse(data);
                } else {
                    data = new ArrayList<>(1);
                }
                if (callback != null) {
                    callback.onResult(data);
                }
            }
        });
    }

    /**
     * Sorts the shared list in place and passes that live list, not a copy, to the callback.
     */
    public void queryVersionRecords(final ResultCallback<List<EventInfo>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (versionRecords != null) {
                    Collections.sort(versionRecords, versionComparator);
                }
                if (callback != null) {
                    callback.onResult(versionRecords);
                }
            }
        });
    }

    /**
     * For each version, builds a new EventInfo holding only the options whose content contains the
     * text, and skips versions with no match. Example: searching "pay" over a version with options
     * "pay_ok" and "login" yields a copy holding only "pay_ok". Empty text returns the full,
     * unsorted list.
     */
    public void queryEventsContaining(final String content, final ResultCallback<List<EventInfo>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (versionRecords != null && !TextUtils.isEmpty(content)) {
                    List<EventInfo> data = new ArrayList<>();
                    for (EventInfo eventInfo : versionRecords) {
                        if (eventInfo.events == null) {
                            continue;
                        }
                        EventInfo version = null;
                        for (EventOption option : eventInfo.events) {
                            if (TextUtils.isEmpty(option.content)) {
                                continue;
                            }
                            if (option.content.contains(content)) {
                                if (version == null) {
                                    version = new EventInfo();
                                    version.name = eventInfo.name;
                                    data.add(version);
                                }
                                version.addEvent(option);
                            }
                        }
                    }
                    Collections.sort(data, versionComparator);
                    if (callback != null) {
                        callback.onResult(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(versionRecords);
                    }
                }
            }
        });
    }

    /**
     * Results follow the order of names and are then sorted; a name repeated in the list adds its
     * version twice. A missing or empty names list returns the full list.
     */
    public void queryVersionsByName(final List<String> names, final ResultCallback<List<EventInfo>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (versionRecords != null && names != null && names.size() != 0) {
                    List<EventInfo> data = new ArrayList<>();
                    for (String name : names) {
                        for (EventInfo eventInfo : versionRecords) {
                            if (TextUtils.isEmpty(name) || !name.equals(eventInfo.name)) {
                                continue;
                            }
                            data.add(eventInfo);
                        }
                    }
                    Collections.sort(data, versionComparator);
                    if (callback != null) {
                        callback.onResult(data);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResult(versionRecords);
                }
            }
        });
    }

    /**
     * Unchecks every version and, if the weakly held callback is still alive, reports true on the
     * worker thread.
     */
    public void clearFlushFlags(ResultCallback callback) {
        WeakReference callbackRef = new WeakReference<>(callback);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (versionRecords != null) {
                    for(EventInfo info: versionRecords) {
                        info.setChecked(false);
                    }
                }
                if (callbackRef != null && callbackRef.get() != null) {
                    ((ResultCallback) callbackRef.get()).onResult(true);
                }
            }
        });
    }

}
