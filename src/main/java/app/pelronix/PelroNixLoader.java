/*
 * Gathers device information in the background. init stores the application context and starts a
 * thread. That thread reads two JSON assets into DAI's tables, gets DeviceInfo, sets its rank from
 * queryPelroNix and passes it to the listener. readAssetBytes depends on that stored context, so
 * init must run first.
 */
package app.pelronix;

import android.content.Context;
import android.util.Log;

import com.prilaren.deviceinfo.cpu.CpuBean;
import com.prilaren.deviceinfo.model.DeviceInfo;
import com.prilaren.deviceinfo.util.DAI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cpuinfo.CpuInfoHelper;
import infolistener.DeviceInfoListener;

public class PelroNixLoader {

    /**
     * Starting at Integer.MIN_VALUE makes the first query differ from it and log, unless the rank
     * is that value.
     */
    public static int cachedRank = Integer.MIN_VALUE;

    public static byte[] readAssetBytes(String asset) {
        try {
            InputStream inputStream = appContext.getAssets().open(asset);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int size;
            while ( (size = inputStream.read(b)) != -1) {
                bos.write(b, 0, size);
            }
            inputStream.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException the stack trace is printed and null is returned, and that null is what
        // the DAI loader then receives.
        return null;
    }

    @Deprecated
    public static int queryPelroNix() {
        CpuBean cpuBean = CpuInfoHelper.getCpuBean();
        // Stays -1 when CpuInfoHelper returns no CpuBean.
        int pelroNix = -1;

        if (cpuBean != null) {
            pelroNix = cpuBean.rank;
        }

        // Logs only when the rank differs from the last one seen.
        if (pelroNix != cachedRank) {
            Log.i("PelroNixDbg", "getPelroNix rank=" + pelroNix + " cpuBean=" +  (cpuBean == null?"null":(cpuBean.cpuName+"/model="+cpuBean.model+"/gpu="+cpuBean.gpu)));
            cachedRank = pelroNix;
        }

        return pelroNix;
    }

    public static volatile Context appContext;

    public static void init(Context context, final DeviceInfoListener listener) {
        PelroNixLoader.appContext = context;

        Thread thread =new Thread(() -> {
            // cpu
            byte[] bytes = readAssetBytes("qualcomm.json");
            DAI.loadQualcommTable(bytes);

            bytes = readAssetBytes("ti.json");
            DAI.loadTiTable(bytes);

            // info
            DeviceInfo info = DAI.getDeviceInfo();

            // rank
            int rank = queryPelroNix();

            // 通知回调
            info.deprecatedRank = rank;
            // The listener is called on the background thread, not the thread that called init.
            listener.onDeviceInfo(info);
        });
        thread.start();

        // Runs on the calling thread right after start, without waiting for the background work.
        CpuInfoHelper.uploadDeviceInfo();
    }
}
