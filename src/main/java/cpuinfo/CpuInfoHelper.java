/*
 * Picks and caches a board object that reports CPU details, and sends device info to a server
 * until a stored flag records that a response arrived. The brand code from
 * CpuInfoUtil.getCpuBrand() selects a BaseBoard subclass in createProvider. ensureProvider stores
 * that board in the shared static provider on first use, and getCpuBean and getCpuName delegate to
 * it, returning null when no board fits the code. uploadDeviceInfo runs on its own thread and
 * relies on DeviceInfoCallback to set the preference flag that stops later uploads.
 */
package cpuinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilaren.deviceinfo.cpu.CpuBean;
import com.prilaren.deviceinfo.http.request.DeviceInfoRequest;

import device.board.GenericBoard;
import device.board.AltBoard;
import device.board.LegacyBoard;
import device.board.BaseBoard;
import device.board.HiSiliconBoard;
import device.board.ExtraBoard;
import device.board.MediaTekBoard;
import device.board.QualcommBoard;
import device.board.RockchipBoard;
import device.board.SamsungBoard;
import device.board.SpreadtrumBoard;
import device.board.TiBoard;

import app.pelronix.PelroNixLoader;

import http.HttpManager;

public class CpuInfoHelper {
    /**
     * Shared cache written only by ensureProvider; it stays null while the brand code has no
     * board.
     */
    public static BaseBoard provider;

    // Brand codes are the ones returned by CpuInfoUtil.getCpuBrand()
    public static BaseBoard createProvider(int n) {
        BaseBoard result;
        // Codes outside 1 to 11, such as 0, -1, 12, 15 and 16 from matchBrandCode, fall to default
        // and give null.
        switch (n) {
            default: {
                result = null;
                break;
            }
            case 11: {
                result = new TiBoard();
                break;
            }
            case 10: {
                result = new GenericBoard();
                break;
            }
            case 9: {
                result = new AltBoard();
                break;
            }
            case 8: {
                result = new LegacyBoard();
                break;
            }
            case 7: {
                result = new ExtraBoard();
                break;
            }
            case 6: {
                result = new HiSiliconBoard();
                break;
            }
            case 5: {
                result = new SamsungBoard();
                break;
            }
            case 4: {
                result = new SpreadtrumBoard();
                break;
            }
            case 3: {
                result = new QualcommBoard();
                break;
            }
            case 2: {
                result = new RockchipBoard();
                break;
            }
            case 1: {
                result = new MediaTekBoard();
            }
        }
        return result;
    }

    public static CpuBean getCpuBean() {
        CpuInfoHelper.ensureProvider();
        BaseBoard current = provider;
        return current != null ? current.getCpuBean() : null;
    }

    public static String getCpuName() {
        CpuInfoHelper.ensureProvider();
        BaseBoard current = provider;
        return current != null ? current.getCpuName() : null;
    }

    public static void ensureProvider() {
        // Only a non-null board ends the lookup; a null result leaves provider null, so the next
        // call runs the whole brand detection again.
        if (provider != null) {
            return;
        }
        CpuInfoHelper.provider = CpuInfoHelper.createProvider(CpuInfoUtil.getCpuBrand());
    }

    public static void uploadDeviceInfo() {
        Context context = PelroNixLoader.appContext;
        // The work runs off the calling thread because it reads preferences and makes a network
        // request.
        new Thread(() -> {
            SharedPreferences sharedPreferences = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
            // The flag is written only by DeviceInfoCallback.onResponse, so once any response has
            // arrived no further request is made.
            if (sharedPreferences.getBoolean("SP_SEND_DEVICE_INFO", false)) {
                return;
            }
            // Any exception while building or sending the request is dropped, leaving the flag
            // unset so a later call tries again.
            try {
                DeviceInfoRequest deviceInfoRequest = DeviceInfoRequest.genRequest();
                String path = "deviceInfo/v3/add";
                DeviceInfoCallback deviceInfoCallback = new DeviceInfoCallback(sharedPreferences, "SP_SEND_DEVICE_INFO");
                HttpManager.getInstance().sendRequest(path, deviceInfoRequest, deviceInfoCallback);
            }
            catch (Exception e) {
            }
        }).start();
    }
}
