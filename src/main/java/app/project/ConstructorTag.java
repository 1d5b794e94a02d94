package app.project;

/**
 * 这个文件没有使用
 */
public final class ConstructorTag {
}
