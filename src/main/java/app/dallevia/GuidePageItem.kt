package app.dallevia

/**
 * 【app/dallevia】GuidePageItem
 * 引导页条目
 *@param id 条目id
 *@param subTitleResId  子标题
 *@param describeResId    子标题底部描述文字
 *@param thumbnailResId   子标题右边悬浮图片
 *@param needFold         是否需要折叠
 */
data class GuidePageItem(
    val id: Int,
    val subTitleResId: Int,
    val describeResId: Int,
    val thumbnailResId: Int? = null,
    var needFold: Boolean = false
)
