// Stand-in for Luban's CompressionPredicate (the project's own replacement, not Luban's code).
package top.zibin.luban;

/** Says whether the source at {@code path} should be compressed; false keeps it as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
