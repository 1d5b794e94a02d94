/*
 * Holds four integer resource ids as public static constants.
 */
package zentanix.render;

public final class ResIds {
    //资源 id
    public static final int resIdFirst = 2131820662;

    public static final int resIdSecond = 2131820663;

    public static final int resIdThird = 2131820690;
    public static final int resIdFourth = 2131820823;
}
