package b.l.a.b.a;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout type.
 */
public interface j_2 {
}
