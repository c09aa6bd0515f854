/*
 * Exercises the agent's terminal list for price changes: paging with a page size of 2,
 * pull-to-refresh, opening a row, the search and record links, closing the drawer on back, and
 * finishing on a result. Each test sets the page size, logs on, then opens the screen by route and
 * takes the list's adapter, whose data size shows how many terminals are loaded. Pulls are made by
 * scrolling the list and then sending a down, move, up touch sequence to the refresh layout.
 */
package com.yf.module_app_agent;

import static com.yf.testing.AppTesting.await;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.yf.module_app_agent.ui.activity.home.ChangePriceRecordQueryActivity;
import com.yf.module_app_agent.ui.activity.home.TerminalChangePriceActivity;
import com.yf.module_app_agent.ui.activity.home.terminal.AgentChangePriceSetParams;
import com.yf.module_app_agent.ui.activity.search.SearchChangePriceResult;
import com.yf.testing.AppTesting;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** The agent's terminals page by page, refresh, links, rows and closing. */
@RunWith(RobolectricTestRunner.class)
public class TerminalChangePriceActivityTest {

    private final ApiServer server = AppTesting.startServer();
    private TerminalChangePriceActivity screen;

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseQuickAdapter<?, ?> open() {
        // Page size 2 is set on the companion before the screen opens, so the five terminals load
        // in three pages: 2, then 4, then 5.
        TerminalChangePriceActivity.Companion.setPageSize(2);
        AppTesting.logon("13800138000");
        screen = AppTesting.open(ARouter.getInstance().build("/agent/TerminalChangePrice"));
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    /** Drags up from the list's end or down from its top. */
    private void pull(int dy) {
        // dy -1 scrolls 1000 toward the list's end and drags upward to load more; dy 1 scrolls to
        // the top and drags downward to refresh.
        screen.findViewById(R.id.mRecyclerView).scrollBy(0, -1000 * dy);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down is sent at y 300, move and up at 300 + 200 × dy, for example 100 when dy is -1,
            // giving a 200-pixel drag.
            screen.findViewById(R.id.mSmartRefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action == 0 ? 300 : 300 + 200 * dy, 0));
        }
    }

    @Test
    public void loadsPagesUntilTheLastAndRefreshes() throws InterruptedException {
        BaseQuickAdapter<?, ?> adapter = open();
        await(() -> adapter.getData().size() == 2);
        pull(-1);
        await(() -> adapter.getData().size() == 4);
        pull(-1);
        // The third load brings one row, fewer than the page size.
        await(() -> adapter.getData().size() == 5);
        JsonArray terminals = server.seed.getAsJsonArray("terminals");
        // Three more terminals are added to the seed after the last page; the next pull must not
        // load them, so the size stays at 5.
        for (int i = 0; i < 3; i++) terminals.add(terminals.get(0));
        pull(-1);
        // The sleep lets any load run first, since await would pass at once on the unchanged size.
        Thread.sleep(300);
        await(() -> adapter.getData().size() == 5);
        pull(1);
        // Refresh starts over from the first page, dropping back to 2 rows.
        await(() -> adapter.getData().size() == 2);
    }

    @Test
    public void opensItsScreensAndCloses() {
        BaseQuickAdapter<?, ?> adapter = open();
        await(() -> adapter.getData().size() == 2);
        ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first row started the set-params screen with that row's customerId, rate
        // and fee as extras.
        Intent set = nextStarted();
        assertEquals(AgentChangePriceSetParams.class.getName(), set.getComponent().getClassName());
        assertEquals(5001, set.getIntExtra("customerId", 0));
        assertEquals("0.60", set.getStringExtra("txnRate"));
        assertEquals("300", set.getStringExtra("txnFee"));
        screen.findViewById(R.id.search_view).performClick();
        assertEquals(SearchChangePriceResult.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.mTv_ChangePri_record).performClick();
        assertEquals(ChangePriceRecordQueryActivity.class.getName(), nextStarted().getComponent().getClassName());

        DrawerLayout drawer = screen.findViewById(R.id.drawerLayout);
        // The drawer opens without animation, and back must close it instead of finishing the
        // screen.
        drawer.openDrawer(Gravity.END, false);
        screen.onBackPressed();
        // The close animation is stepped by hand: 30 frames of 20 ms move the looper clock 600 ms,
        // and computeScroll moves the drawer each frame.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(screen.isFinishing());
        // A result for the set-params intent with result code 2 makes the screen finish.
        shadowOf(screen).receiveResult(set, 2, null);
        assertTrue(screen.isFinishing());
    }
}
