package b.l.a.b.e;

import b.l.a.b.a.j_2;

/**
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener.
 */
public interface b_2 {
    void onLoadMore(j_2 refreshLayout);
}
