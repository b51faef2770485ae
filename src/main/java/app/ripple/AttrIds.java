package app.ripple;

/**
 * Provide the attribute set to parse the ripple view related attributes.
 */
public final class AttrIds {
    /**
     * Ten consecutive ids, kept in ascending order.
     */
    public static final int[] attrIds = {
        2130969246,
        2130969247,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969255
    };
}
