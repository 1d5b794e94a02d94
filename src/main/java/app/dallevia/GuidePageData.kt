package app.dallevia

/**
 * 【app/dallevia】GuidePageData
 * 引导页数据
 * @param index 1为第一页，以此类推
 * @param titleResId 引导页标题
 * @param itemList 引导页的条目内容
 * @param introduceThumbResId       首页介绍面板底下的图片
 *
 */
data class GuidePageData(
    val index: Int,
    val titleResId: Int? = null,
    val itemList: ArrayList<GuidePageItem>? = null,
    val introduceThumbResId: Int? = null,
) {
    /**
     * 深拷贝方法，用于创建当前 GuidePageData 实例的副本。
     */
    fun deepCopy(): GuidePageData {
        // The items are copied, which matters because needFold is a var. The other fields are
        // immutable Ints and are shared as-is.
        val newItemList = itemList?.map { it.copy() }?.toCollection(ArrayList())
        return GuidePageData(
            index,
            titleResId,
            newItemList,
            introduceThumbResId
        )
    }
}
