/*
 * Decides once per device whether 2K and 4K export are offered, and remembers the answer.
 * initAsync runs both checks on one named background thread, and the volatile flags read false
 * until they finish. Each check first looks for a stored 1 or 0 in the Export4KSp preferences.
 * Only when nothing is stored does it compare the CPU hardware name against an asset list, then
 * the device model against a second list, and it stores the outcome in finally. The two checks
 * differ only in flag, key and CPU list; both read the same model list file.
 */
package app.video;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.JsonUtil;

import app.util2.MmkvStore;

import org.json.JSONArray;

import app.util2.FileUtils2;

public class Export4KHelper {
    public static Export4KHelper instance;
    public volatile boolean support2K = false;
    public volatile boolean support4K = false;
    /**
     * A single thread runs queued checks one after another, under a fixed thread name.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor((Runnable r) -> {
        Thread thread = new Thread(r);
        thread.setName("Export4KHelper");
        return thread;
    });
    public static Export4KHelper getInstance() {
        if (null == instance)
            instance = new Export4KHelper();
        return instance;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL; // 获取设备型号
    }

    public String readCpuName() {
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            // text ends up as the file's last line, since the loop overwrites it each time; an
            // empty file leaves it empty, which falls through to Build.HARDWARE.
            String text = "", newTxt;
            while ((newTxt = br.readLine()) != null)
                text = newTxt;

            // 型号在处理器之后、通常是最后1行，所以只要取得最后1行即可
            if (text.contains("Hardware")) {
                // Splits at the first colon followed by whitespace, with limit 2, so a value
                // containing its own colons stays whole; e.g. the line "Hardware\t: ABC 123"
                // yields "ABC 123".
                String[] array = text.split(":\\s+", 2); // 将这行文字依照":"拆解开来
                return array[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Fallback when the file can't be read or its last line has no Hardware entry.
        return Build.HARDWARE;
    }

    /**
     * 异步调用,返回值不准确
     */
    public void initAsync() {
        executor.execute(this::initSupport);
    }

    public boolean getSupport2K() {
        return support2K;
    }

    public boolean getSupport4K() {
        return support4K;
    }

    public final void initSupport() {
        checkSupport2K();
        checkSupport4K();
    }

    public final void checkSupport2K() {
        SharedPreferences sp = MmkvStore.getInstance().getDefaultPreferences("Export4KSp", 0);
        // When the store is null, the flag keeps its current value and nothing is saved.
        if (sp!=null) {
            // -1 marks "never checked"; a stored 1 or 0 is used directly.
            int storeValue = sp.getInt("support2K", -1);
            if (storeValue!=-1) {
                this.support2K = storeValue>0;
                return;
            }
            try {
                String strJson = FileUtils2.readStringFromAsset("export/CpuNamesFor2K.json");
                if (strJson==null) {
                    support2K = false;
                } else {
                    List<String> list = new ArrayList<>();
                    // The asset is a JSON array of objects, each with a CpuName string.
                    JSONArray jsonArray = new JSONArray(strJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String cpuName = jsonArray.getJSONObject(i).getString("CpuName");
                        list.add(cpuName);
                    }

                    String cpuName = readCpuName();
                    if (cpuName != null) {
                        // Spaces are removed from the device name, and each list entry is tried
                        // both as written and with spaces removed, ignoring case; e.g. device "AB
                        // 12" matches an entry "ab 12".
                        String formatCpuName = cpuName.replaceAll(" ", "");
                        for (String hardware : list) {
                            if (formatCpuName.equalsIgnoreCase(hardware) || formatCpuName.equalsIgnoreCase(hardware.replaceAll(" ", ""))) {
                                support2K = true;
                                break;
                            }
                        }
                    }
                }


                /**
                 * 手机名字例外列表，以下手机支持2K导出
                 */
                if (!support2K){
                    strJson=FileUtils2.readStringFromAsset("rom/phone/HighPhoneNames.json");
                    // The model list is a plain JSON array of strings, consulted only when the CPU
                    // did not match.
                    List<String> highList =(List<String>) JsonUtil.fromJsonGeneric(strJson, ArrayList.class, String.class);
                    if (highList != null&&!highList.isEmpty()) {
                        // The model is lower-cased and stripped of spaces before the
                        // case-insensitive comparison.
                        String phoneModelName = Export4KHelper.getDeviceModel().toLowerCase().replace(" ", "");
                        if (phoneModelName != null) {
                            for (String item : highList) {
                                if (phoneModelName.equalsIgnoreCase(item) || phoneModelName.equalsIgnoreCase(item.replaceAll(" ", ""))) {
                                    support2K = true;
                                    break;
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("Export4KHelper", "init: ", e);
                // Any failure, including bad JSON or a missing asset, counts as unsupported.
                this.support2K = false;
            } finally {
                // Runs even after an exception, so every later call reads the stored 0 or 1 and
                // never consults the lists again.
                sp.edit()
                        .putInt("support2K",support2K?1:0)
                        .apply();
            }
        }

    }

    /**
     * Same steps as checkSupport2K, using the 4K key and the 4K CPU list; the model list is the
     * shared one.
     */
    public final void checkSupport4K() {
        SharedPreferences sp = MmkvStore.getInstance().getDefaultPreferences("Export4KSp", 0);
        if (sp!=null) {
            int storeValue = sp.getInt("support4K", -1);
            if (storeValue!=-1) {
                this.support4K = storeValue>0;
                return;
            }
            try {
                String strJson = FileUtils2.readStringFromAsset("export/CpuNamesFor4K.json");
                if (strJson == null) {
                    support4K = false;
                } else {
                    List<String> list = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(strJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String cpuName = jsonArray.getJSONObject(i).getString("CpuName");
                        list.add(cpuName);
                    }

                    String cpuName = readCpuName();
                    if (cpuName != null) {
                        String formatCpuName = cpuName.replaceAll(" ", "");
                        for (String hardware : list) {
                            if (formatCpuName.equalsIgnoreCase(hardware) || formatCpuName.equalsIgnoreCase(hardware.replaceAll(" ", ""))) {
                                support4K = true;
                                break;
                            }
                        }
                    }
                }

                /**
                 * 手机名字例外列表，以下手机支持4K导出
                 */
                if (!support4K){
                    strJson= FileUtils2.readStringFromAsset("rom/phone/HighPhoneNames.json");
                    List<String> highList = (List<String>) JsonUtil.fromJsonGeneric(strJson, ArrayList.class, String.class);
                    if (highList != null&&!highList.isEmpty()) {
                        String phoneModelName = Export4KHelper.getDeviceModel().toLowerCase().replace(" ", "");
                        if (phoneModelName != null) {
                            for (String item : highList) {
                                if (phoneModelName.equalsIgnoreCase(item) || phoneModelName.equalsIgnoreCase(item.replaceAll(" ", ""))) {
                                    support4K = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("Export4KHelper", "init: ", e);
                this.support4K = false;
            } finally {
                sp.edit()
                        .putInt("support4K",support4K?1:0)
                        .apply();
            }
        }

    }

}
