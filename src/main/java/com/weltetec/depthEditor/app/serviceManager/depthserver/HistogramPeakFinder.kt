/*
 * Finds the main value range of a normalized histogram in four passes. Bins are sorted by share
 * and the fewest largest ones reaching 99% are kept; these are re-sorted by value and split into
 * runs of consecutive values. Runs are sorted by total share and the fewest passing 90% are kept.
 * The result is centered on the share-weighted mean of the kept bins, with half-width equal to
 * half their value span.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

object HistogramPeakFinder {

    /**
     * 从归一化直方图中找出主要的颜色区间，返回 (下界, 上界)
     */
    fun findPeakRange(hist: List<Double>): Pair<Int, Int> {
        val mainElements = mutableListOf<HistMainElement>()
        for ((index, value) in hist.withIndex()) {
            mainElements.add(HistMainElement(index, value))
        }
        // The sort is stable, so among equal shares lower values come first.
        if (mainElements.size > 1) mainElements.sortWith(HistElementCountComparator())

        // 取最少的元素，使之占据 99% 的比例
        val topElements = mutableListOf<HistMainElement>()
        run {
            var total = 0.0
            val iterator = mainElements.iterator()
            while (iterator.hasNext()) {
                val j: HistMainElement = iterator.next()
                total += j.count
                topElements.add(j)
                // If shares sum below 0.99 through rounding, every bin is kept, including empty
                // ones.
                if (total >= 0.99) {
                    break
                }
            }
        }

        // Back in value order so neighbors can be compared for adjacency.
        if (topElements.size > 1) topElements.sortWith(HistElementColorComparator())

        // 组合相连的元素
        val elementGroups = mutableListOf<HistMainElementGroup>()

        run {
            var group = mutableListOf<HistMainElement>()
            for (i in topElements.indices) {
                group.add(topElements[i])

                // A gap above 1 ends a run: values 10, 11, 12, 15 form runs 10–12 and 15.
                if (i == topElements.size - 1 || topElements[i + 1].color - topElements[i].color > 1) {
                    var count = 0.0
                    for (k in group.indices) {
                        val element: HistMainElement = group[k]
                        count += element.count
                    }
                    // Copied because group is replaced right after.
                    elementGroups.add(HistMainElementGroup(group.toList(), count))
                    group = mutableListOf()
                }
            }
        }

        if (elementGroups.size > 1) elementGroups.sortWith(HistElementGroupCountComparator())

        // 取最少的分组，使之占据 90% 的比例
        val topGroups = mutableListOf<HistMainElementGroup>()
        var groupTotal = 0.0
        run {
            val iterator = elementGroups.iterator()
            while (iterator.hasNext()) {
                val j: HistMainElementGroup = iterator.next()
                groupTotal += j.count
                topGroups.add(j)

                // Strictly above 0.9, unlike the 0.99 test on bins.
                if (groupTotal > 0.9) {
                    break
                }
            }
        }

        // Start outside 0–255 so the first kept bin sets both.
        var mini = 256
        var maxi = -1
        var averageSum = 0.0
        for (group in topGroups) {
            for (j in group.elements) {
                if (mini > j.color) mini = j.color
                if (maxi < j.color) maxi = j.color
                averageSum += j.count * j.color
            }
        }

        // Dividing by the kept share re-weights the mean: bins 10 at 0.6 and 11 at 0.35 give 9.85
        // / 0.95 ≈ 10.37 and radius 0.5.
        val average = averageSum / groupTotal
        val radius = 0.5 * (maxi - mini)

        // toInt truncates, so that example returns (9, 10).
        return Pair((average - radius).toInt(), (average + radius).toInt())
    }

    /**
     * 按占比降序
     */
    private class HistElementCountComparator : Comparator<HistMainElement> {
        override fun compare(o1: HistMainElement, o2: HistMainElement): Int {
            // Higher share first.
            return o2.count.compareTo(o1.count)
        }
    }

    /**
     * 按颜色升序
     */
    private class HistElementColorComparator : Comparator<HistMainElement> {
        override fun compare(o1: HistMainElement, o2: HistMainElement): Int {
            // Lower value first.
            return o1.color.compareTo(o2.color)
        }
    }

    private class HistElementGroupCountComparator : Comparator<HistMainElementGroup> {
        override fun compare(o1: HistMainElementGroup, o2: HistMainElementGroup): Int {
            // Groups with higher total share first.
            return o2.count.compareTo(o1.count)
        }
    }
}
