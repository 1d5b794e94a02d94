/*
 * Keeps an in-memory subset of the packages that FilterManager reports, limited to the id range
 * named in the class comment. It holds them both as a list and as a map keyed by package id.
 * refreshPackages rebuilds both collections synchronously from FilterManager on every call, and
 * fetchPackages reuses the list unless it is null or empty. load is refreshPackages with no
 * callback.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.prilaren.kolorofilter.entity.FilterPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filters.FilterManager;

/**
 * FilterPackage#packageId>=1000 && packageId<2000
 */
public class FilterPackageCache {
    public static final FilterPackageCache instance = new FilterPackageCache();

    public List<FilterPackage> packages;
    public Map<Long, FilterPackage> packagesById;

    public static FilterPackageCache getInstance() {
        return instance;
    }

    public void load() {
        refreshPackages(null);
    }

    public void fetchPackages(ResultCallback<List<FilterPackage>> callback) {
        // An empty result counts as not loaded, so if no package falls in range, every fetch reads
        // FilterManager again.
        if (packages == null || packages.size() == 0) {
            refreshPackages(callback);
        } else {
            // The callback is called directly here, so it must not be null on this path.
            callback.onResult(packages);
        }
    }

    public void refreshPackages(ResultCallback<List<FilterPackage>> callback) {
        List<FilterPackage> allPackages = FilterManager.getInstance().getPackageConfig().packages;

        if (packages == null) {
            packages = new ArrayList<>();
        }
        // The same list object is cleared and refilled, so a list handed to an earlier callback
        // shows the new contents.
        packages.clear();
        if (packagesById == null) {
            packagesById = new HashMap<>();
        }
        packagesById.clear();

        for (FilterPackage aPackage : allPackages) {
            // Lower bound inclusive, upper exclusive: ids 1000 and 1999 are kept, while 999 and
            // 2000 are skipped.
            if (aPackage.getPackageId() >= 1000 && aPackage.getPackageId() < 2000) {
                packages.add(aPackage);
                packagesById.put(aPackage.getPackageId(), aPackage);
            }
        }

        if (callback != null) {
            callback.onResult(packages);
        }
    }
}
