/*
 * Process-wide cache of filter packages keyed by id, plus sets of ids for free and unlocked
 * packages.
 */
package app.filtercache;

import com.prilaren.kolorofilter.entity.FilterPackage;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FilterPackageRegistry {
    /**
     * A concurrent map, so reads and writes from several threads need no extra lock; getPackage
     * returns null for an unknown id.
     */
    public static final Map<Long, FilterPackage> filterPackages =
            new ConcurrentHashMap<>();

    /**
     * Plain HashSets with no locking of their own, unlike the package map.
     */
    public static final Set<Long> freePackageIds = new HashSet<>();

    public static final Set<Long> unlockedPackageIds = new HashSet<>();

    public static FilterPackage getPackage(long packageId) {
        return filterPackages.get(packageId);
    }
}
