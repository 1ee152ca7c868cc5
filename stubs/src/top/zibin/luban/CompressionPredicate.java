package top.zibin.luban;

/**
 * Stand-in for Luban (top.zibin.luban), not served on Maven Central: decides which paths are
 * compressed. A path it refuses is handed back unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
