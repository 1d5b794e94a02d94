/*
 * Resolves the device's current city name and keeps it on one shared instance. locate checks
 * location permission, stops any earlier request, picks the network provider or else GPS, and
 * first tries that provider's last known fix, geocoding it on the caller's thread. Without a
 * cached fix it subscribes for updates on a dedicated looper thread: the listener geocodes the
 * first fix and stops updates, and a ten-second timeout marks failure if no fix stops them first.
 * A generation counter, bumped by each stop, keeps a stale timeout from touching a newer request.
 * Results are left in city and failed for callers to read.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.util.ThreadUtils;

import app.shader.RegionLocale;
import app.util2.LogUtils;

import app.context2.AppContextHolder;

import util.check.CollectionUtils;

import app.listeners.PermissionChecker2;

/**
 * Callers share one instance from getInstance; its public fields are written both from the thread
 * that calls locate and from the listener running on the location thread.
 */
public class AppLocator {

    /**
     * 城市名
     */
    public String city = null;

    /**
     * 定位类型
     */
    public String provider = null;

    /**
     * 定位管理器
     */
    public LocationManager locationManager;

    /**
     * 定位线程
     */
    public HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper by ensureHandler; it stays null if that looper could not be
     * obtained, which locate treats as failure.
     */
    public Handler handler;

    /**
     * Set by markFailed and cleared only by storeCity; locate does not reset it when it starts, so
     * it reflects the latest outcome rather than whether a request is pending.
     */
    public boolean failed = false;

    /**
     * 定位请求序号，超时回调只处理当前请求
     */
    public int generation = 0;

    public boolean locating = false;

    /**
     * 最后的位置
     */
    public Location lastLocation;

    /**
     * 最后的位置
     */
    public Location getLastLocation() {
        // Updated only when locate finds a last known fix; fixes delivered to locationListener are
        // not stored here.
        return lastLocation;
    }

    /**
     * getInstance
     */
    public static AppLocator getLocationService() {
        // Returns the same shared instance as getInstance.
        return getInstance();
    }

    public static AppLocator getInstance() {
        // InstanceHolder builds the instance in its static initializer, so it exists once that
        // class is initialized, at the latest on the first call here.
        return InstanceHolder.getInstance();
    }


    /**
     * 定位回调
     */
    public final LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtils.logInfo("LocationManager", "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtils.logInfo("LocationManager", "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogUtils.logInfo("LocationManager", "onProviderDisabled");
        }

        /**
         * 位置改变
         */
        @Override
        public void onLocationChanged(Location location) {

            if (null != location) {

                // Uses the app-wide context because the listener holds no activity; the static
                // helpers only forward to this instance's reverseGeocode, storeCity and
                // markFailed.
                String cityName = resolveAddress(AppLocator.this, AppContextHolder.context, location, Locale.getDefault());

                if (!TextUtils.isEmpty(cityName)) {
                    saveLocationCity(AppLocator.this, cityName);
                } else {
                    failLocation(AppLocator.this);
                }

                // Only the first non-null fix is used: stopping removes this listener and bumps
                // generation, so the pending timeout from requestUpdates does nothing.
                stopUpdates();
            }
        }
    };

    /**
     * 查询城市名称
     */
    public static String resolveAddress(AppLocator locator, Context context, Location location, Locale locale) {
        return locator.reverseGeocode(context, location, locale);
    }

    /**
     * 保存城市名
     */
    public static void saveLocationCity(AppLocator locator, String cityName) {
        locator.storeCity(cityName);
    }

    /**
     * 定位失败
     */
    public static void failLocation(AppLocator locator) {
        locator.markFailed();
    }


    /**
     * 定位城市
     */
    public void loadLocation(Activity activity) {
        locate(activity);
    }

    /**
     * Returns no result; callers read city and failed afterwards, which are set before return when
     * a last known fix exists, or later from the location thread.
     */
    public void locate(Activity activity) {

        // If neither permission is granted this returns silently without setting
        // failed.
        if (PermissionChecker2.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                PermissionChecker2.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // 关闭定位
        stopUpdates();

        // stopUpdates nulls the manager whenever one was held, so it is looked up again from the
        // activity on each call.
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }

        if (locationManager == null) {
            return;
        }


        // 开始定位
        List<String> providerList = locationManager.getProviders(true);

        // 网络定位方式
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            // Network is preferred over GPS when both are enabled; with neither enabled the
            // request fails at once.
            provider = LocationManager.NETWORK_PROVIDER;
            LogUtils.logDebug("TAG", "定位方式Network");
            // GPS定位方式
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
            LogUtils.logDebug("TAG", "定位方式GPS");
        } else {
            markFailed();
            return;
        }


        // 获取需要定位类型的最后位置
        Location location = locationManager.getLastKnownLocation(provider);

        // 获取成功 --> 查询城市
        if (location != null) {
            lastLocation = location;
            // This lookup runs synchronously on the calling thread, unlike the subscription path.
            String cityName = reverseGeocode(activity, location, Locale.getDefault());
            if (!TextUtils.isEmpty(cityName)) {
                storeCity(cityName);
                return;
            } else {
                markFailed();
                return;
            }


            // 获取失败 --> 订阅位置更新
        } else {
            // The worker looper is started lazily and reused across later calls.
            ensureHandler();

            if (handler == null) {
                markFailed();
                return;
            }

            // 在worker线程中请求位置
            handler.post(this::requestUpdates);
        }
    }

    /**
     * getLooper waits until the started thread has a looper and gives null only if the thread is
     * no longer alive, in which case handler stays null.
     */
    public final void ensureHandler() {
        if (handlerThread == null || handler == null) {
            handlerThread = new HandlerThread("LocationManager");
            handlerThread.start();

            Looper l = handlerThread.getLooper();
            if (l != null) {
                handler = new Handler(l);
            }
        }
    }

    /**
     * 定位超时
     */
    public final void onRetry(int routine) {


        // 只取消当前请求的routine
        if (routine == generation) {
            // 超过规定的获取时间，标记失败
            markFailed();

            // 关闭定位
            stopUpdates();
        }

    }

    /**
     * 请求位置更新
     */
    public final void requestUpdates() {
        long start = System.currentTimeMillis();
        // Runs on the location thread, so listener callbacks arrive on that thread's looper;
        // updates are asked for at most every 10 ms and 1 m.
        locationManager.requestLocationUpdates(provider, 10, 1, locationListener);

        // Logs how long the registration call itself took, in milliseconds.
        LogUtils.logInfo("LocationManager", "requestLocationUpdates " + (System.currentTimeMillis() - start));

        // 设置定位最多时间
        final long timeout = 10 * 1000L;

        // routine
        int routine = generation;

        // The generation captured here is compared in onRetry; e.g. captured 3, a fix arrives and
        // stopUpdates raises generation to 4, so ten seconds later the timeout sees 3 != 4 and
        // does nothing.
        ThreadUtils.postDelayed(() -> onRetry(routine), timeout);
    }

    /**
     * Asks for at most one address and returns its formatted locality; null when there is no
     * address, the locality is empty, or the lookup throws IOException.
     */
    public final String reverseGeocode(Context context, Location location, Locale locale) {
        Geocoder geocoder = new Geocoder(context, locale);
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude()
                    , location.getLongitude(), 1);
            if (CollectionUtils.isValidIndex(addresses, 0)) {

                String cityName = addresses.get(0).getLocality();
                String cityName1 = formatCityName(cityName);

                return cityName1;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 定位失败
     */
    public final void markFailed() {
        // Leaves city untouched, so an earlier success stays readable alongside failed = true.
        failed = true;
        ThreadUtils.post(() -> {
        });
    }

    /**
     * 保存城市
     */
    public final void storeCity(String cityName) {
        // Clears the failure flag so city and failed agree after a success.
        failed = false;

        city = cityName;
    }



    /**
     * 格式化CityName
     */
    public final String formatCityName(String cityName){
        // A null or empty locality yields null, which callers treat as a failed lookup.
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }

        // 去掉结尾的"市"
        if (cityName.endsWith("市")) {
            // Only one trailing 市 character is removed.
            cityName = cityName.substring(0, cityName.length() - 1);
        }

        // 中文地区
        // 过长时后面加三个点
        if (RegionLocale.isChineseRegion() && cityName.length() > 10) {
            // Length is checked after the suffix is dropped; e.g. a 12-character name in a Chinese
            // region becomes its first 10 characters plus three dots, 13 in total, while other
            // regions allow up to 15.
            int length = 10;
            cityName = cityName.substring(0, length).concat("...");

        } else if (cityName.length() > 15) {
            cityName = cityName.substring(0, 15).concat("...");
        }

        // 全大写
        // 英语 Xiamen shi
        if (RegionLocale.isEn()) {
            // Runs after truncation, so the length limit counts characters before upper-casing.
            cityName = cityName.toUpperCase(Locale.ENGLISH);
            if (cityName.contains("SHI")) {
                // Every occurrence of SHI is removed, including inside words, and adjacent spaces
                // are kept; e.g. XIAMEN SHI becomes XIAMEN followed by a space.
                cityName = cityName.replace("SHI", "");
            }
        }

        return cityName;
    }

    /**
     * 停止定位
     */
    public void stopUpdates() {

        // Does nothing when no manager is held, so generation rises only when a lookup had been
        // set up, and each rise voids the timeout of the request just stopped.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);

            ++generation;

            // Forces the next locate to fetch the manager again.
            locationManager = null;
        }
    }

    public static class InstanceHolder {
        public static AppLocator instance;

        static {
            // Runs once, when the JVM initializes InstanceHolder.
            instance = new AppLocator();
        }

        public static AppLocator getInstance() {
            return instance;
        }
    }

}
