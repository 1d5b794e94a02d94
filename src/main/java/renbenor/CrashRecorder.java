/*
 * Keeps a persistent list of crash and ANR records in a JSON file in the app's files directory.
 * Reports are queued on a single-thread executor, which merges each one into a matching record or
 * adds a new one, and then rewrites the whole file. Matching, merging and saving are synchronized
 * on the singleton, so they do not interleave on the shared list. Queries run on the same
 * executor, in submission order after earlier reports, and deliver filtered, newest-first lists.
 */
package renbenor;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.crash.bean.AnrLog;
import com.prilaren.crash.bean.CrashLog;
import com.prilaren.crash.bean.ExceptionLog;

import app.context2.AppContextHolder;
import app.util2.FileUtils2;
import app.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashRecorder {

    /**
     * Created lazily by the synchronized getInstance; creating it reads the record file right
     * away.
     */
    public static CrashRecorder sInstance;
    /**
     * One thread, so reports, flushes and queries run one at a time in the order they were
     * submitted.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public List<CrashLog> records;
    public Comparator<CrashLog> crashTimeComparator = new Comparator<CrashLog>() {
        @Override
        public int compare(CrashLog o1, CrashLog o2) {
            // o2 before o1 gives descending time, so the most recent record comes first.
            return Long.compare(o2.lastCrashTime, o1.lastCrashTime);
        }
    };

    public static synchronized CrashRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new CrashRecorder();
        }
        return sInstance;
    }

    public CrashRecorder() {
        records = loadRecords();
    }

    public final synchronized CrashLog findOrCreateCrash(Throwable throwable) {
        StackTraceElement[] crashStack = throwable.getStackTrace();
        String clsName = throwable.getClass().getCanonicalName();
        // getCanonicalName is null for anonymous and local classes; an empty string keeps the
        // comparison working.
        if (clsName == null) {
            clsName = "";
        }
        String crashClsName = clsName;
        String message = throwable.getMessage();
        if (message == null) {
            message = "";
        }
        ExceptionLog exceptionLog = new ExceptionLog(crashClsName, message, crashStack);

        CrashLog crashLog = null;
        // Only crash records (type 0) whose exception equals this one by equalsObj are merged
        // into.
        for (CrashLog log : records) {
            if (log.type == 0
                && log.exception != null
                && log.exception.equalsObj(exceptionLog)) {
                crashLog = log;
                break;
            }
        }

        if (crashLog == null) {
            crashLog = new CrashLog();
            crashLog.exception = exceptionLog;
            records.add(crashLog);
        }

        // A repeat updates the time, raises the count and clears resolved, so an issue marked
        // resolved returns to the unresolved list when it recurs.
        crashLog.type = 0;
        crashLog.lastCrashTime = System.currentTimeMillis();
        crashLog.crashCount++;
        crashLog.resolved = false;

        return crashLog;
    }

    public final synchronized CrashLog findOrCreateAnr(String currentScene, StackTraceElement[] threadStacks) {
        AnrLog anr = new AnrLog(currentScene, threadStacks);

        CrashLog crashLog = null;
        for (CrashLog log : records) {
            // ANR records (type 1) are matched on scene and stack, so the same stall in a
            // different activity gets its own record.
            if (log.type == 1 && log.anr != null && log.anr.equalsObj(anr)) {
                crashLog = log;
                break;
            }
        }

        if (crashLog == null) {
            crashLog = new CrashLog();
            crashLog.anr = anr;
            records.add(crashLog);
        }

        crashLog.type = 1;
        crashLog.lastCrashTime = System.currentTimeMillis();
        crashLog.crashCount++;
        crashLog.resolved = false;

        return crashLog;
    }

    public void flushAsync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Logs whether the write succeeded; failures are not retried.
                Log.i("CrashRecorder", "run: flush --> " + saveRecords());
            }
        });
    }

    public synchronized void queryRecords(final ResultCallback<List<CrashLog>> callback,
        final boolean resolved, final boolean isCrash) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<CrashLog> out;
                if (records == null) {
                    // A null record list yields an empty result rather than a null one.
                    out = new ArrayList<>(1);
                } else {
                    out = new ArrayList<>();
                    for (CrashLog log : records) {
                        boolean crash = log.type == 0;
                        // A record is included only if both its resolved flag and its crash-or-ANR
                        // kind match the request.
                        if (log.resolved == resolved && crash == isCrash) {
                            out.add(log);
                        }
                    }
                    Collections.sort(out, crashTimeComparator);
                }

                if (callback != null) {
                    callback.onResult(out);
                }
            }
        });
    }

    public final List<CrashLog> loadRecords() {
        try {
            File recordFile = new File(AppContextHolder.context.getFilesDir(),
                "debug_crash_record.json");

            // A missing file starts an empty list. Read or parse errors are printed and also give
            // an empty list, so records on disk that cannot be parsed are overwritten by the next
            // save.
            if (!recordFile.exists()) {
                return new LinkedList<>();
            } else {
                String json = FileUtils2.readFile(recordFile.getPath());
                // Deserialized as a LinkedList so new records can be appended.
                return JsonUtil.fromJsonType(json,
                    new TypeReference<LinkedList<CrashLog>>() {
                    });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new LinkedList<>();
        }
    }

    public void reportAnr(final String activity, final StackTraceElement[] threadStacks) {
        // A null stack, or a null throwable in reportCrash, is dropped before anything is queued.
        if (threadStacks == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null activity is stored as an empty scene.
                findOrCreateAnr(activity == null ? "" : activity, threadStacks);
                boolean write = saveRecords();
                Log.i("CrashRecorder",
                    "run: recordANR --> " + activity + "  write --> " + write);
            }
        });
    }

    public void reportCrash(final Throwable throwable, final ResultCallback<Boolean> callback) {
        if (throwable == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                findOrCreateCrash(throwable);
                boolean write = saveRecords();
                Log.i("CrashRecorder",
                    "run: recordCrash --> " + throwable.getClass().getSimpleName()
                        + "  write --> " + write);
                // The callback runs on the executor thread and receives the write result.
                if (callback != null) {
                    callback.onResult(write);
                }
            }
        });
    }

    public final synchronized boolean saveRecords() {
        try {
            if (records == null) {
                // A null list counts as a successful save, and no file is written.
                return true;
            } else {
                File file = new File(AppContextHolder.context.getFilesDir(),
                    "debug_crash_record.json");
                // The whole list is serialized and the file rewritten on each save; any exception
                // makes it return false.
                String json = JsonUtil.toJsonOrThrow(records);
                return FileUtils2.writeText(json, file.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
