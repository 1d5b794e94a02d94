package app.resource;

/**
 * 单例持有者调用构造函数时使用的标记类型。
 */
public final class LayerCtorTag {
    // 空实现：仅作为构造入口的命名标记
}
