package b.l.a.b.e;

import b.l.a.b.a.j_2;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener.
 */
public interface d_2 {
    void onRefresh(j_2 refreshLayout);
}
