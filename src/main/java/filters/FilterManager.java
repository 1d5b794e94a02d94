package filters;

import com.prilaren.kolorofilter.entity.Filter;
import com.prilaren.kolorofilter.entity.FilterPackage;
import com.prilaren.kolorofilter.entity.Overlay;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filtercache.FilterPackageRegistry;

/**
 * The filter resources: the filter packages, their filters and their overlays, read by loadAsync
 * from the filter configs like the other configs (hot-update copy first, else the bundled asset).
 * A filter's category is its package's id; the packages by id are kept in FilterPackageRegistry.
 */
public class FilterManager {

    private static final FilterManager INSTANCE = new FilterManager();

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    /** The filter packages in config order. */
    public static class PackageConfig {
        public final List<FilterPackage> packages;

        public PackageConfig(List<FilterPackage> packages) {
            this.packages = packages;
        }
    }

    private final ConfigLoader<FilterPackage> packageLoader =
            new ConfigLoader<>(FilterPackage.class, "config/filter/filter_package_config.json");
    private final ConfigLoader<Filter> filterLoader =
            new ConfigLoader<>(Filter.class, "config/filter/filter_config.json");
    private final ConfigLoader<Overlay> overlayLoader =
            new ConfigLoader<>(Overlay.class, "config/filter/overlay_config.json");

    private volatile PackageConfig packageConfig = new PackageConfig(Collections.emptyList());
    private volatile Map<Long, Filter> filters = Collections.emptyMap();
    private volatile Map<Long, List<Overlay>> overlaysByPackageId = Collections.emptyMap();

    /** Reads the three configs (main thread), then indexes them and runs onLoaded on the main thread. */
    public void loadAsync(Runnable onLoaded) {
        packageLoader.getData(packages -> filterLoader.getData(filterList -> overlayLoader.getData(overlays -> {
            index(packages, filterList, overlays);
            if (onLoaded != null) {
                onLoaded.run();
            }
        })));
    }

    private void index(List<FilterPackage> packages, List<Filter> filterList, List<Overlay> overlays) {
        List<FilterPackage> packageList = packages == null ? new ArrayList<>() : new ArrayList<>(packages);
        for (FilterPackage filterPackage : packageList) {
            FilterPackageRegistry.filterPackages.put(filterPackage.getPackageId(), filterPackage);
        }
        Map<Long, Filter> byId = new HashMap<>();
        if (filterList != null) {
            for (Filter filter : filterList) {
                byId.put(filter.getFilterId(), filter);
            }
        }
        Map<Long, List<Overlay>> byPackage = new HashMap<>();
        if (overlays != null) {
            for (Overlay overlay : overlays) {
                byId.put(overlay.getFilterId(), overlay);
                List<Overlay> list = byPackage.get(overlay.getCategory());
                if (list == null) {
                    list = new ArrayList<>();
                    byPackage.put(overlay.getCategory(), list);
                }
                list.add(overlay);
            }
        }
        packageConfig = new PackageConfig(packageList);
        filters = byId;
        overlaysByPackageId = byPackage;
    }

    public PackageConfig getPackageConfig() {
        return packageConfig;
    }

    /** Filters and overlays by their id. */
    public Map<Long, Filter> getFilters() {
        return filters;
    }

    public Map<Long, List<Overlay>> getOverlaysByPackageId() {
        return overlaysByPackageId;
    }
}
