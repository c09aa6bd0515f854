/*
 * Robolectric tests drive the branch-bank picker against a stub API server; JUnit builds a new
 * instance for each test, so each test starts its own server, and tearDown stops it. open builds
 * the screen with a fixed bank name and, when given, a city code. One test waits for the rows to
 * load, filters them by typing into the search field, then subscribes to the RxBus2 bus and clicks
 * the one remaining row to capture the posted bean. The other test opens without a city code and
 * checks that the list stays empty.
 */
package com.yf.app_common;

import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.yf.app_common.ui.activity.SelectBranchBankActivity;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_bean.publicbean.SelectBranchBankBean;
import com.yf.testing.AppTesting;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** The branches of a bank in a city, filtered as typed; a pick is posted on the bus. */
@RunWith(RobolectricTestRunner.class)
public class SelectBranchBankActivityTest {

    private final ApiServer server = AppTesting.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private SelectBranchBankActivity open(String cityCode) {
        Intent intent = new Intent(app(), SelectBranchBankActivity.class).putExtra("bank_name", "中国银行");
        // The city code is added only when non-null, so open(null) builds an intent that has no
        // "city_code" extra at all.
        if (cityCode != null) intent.putExtra("city_code", cityCode);
        return Robolectric.buildActivity(SelectBranchBankActivity.class, intent).setup().get();
    }

    @Test
    public void filtersAndPostsThePickedBranch() {
        SelectBranchBankActivity screen = open("1000");
        RecyclerView list = screen.findViewById(R.id.rlvSelectBank);
        // Rows arrive asynchronously from the stub server, so the test polls until all three are
        // bound before it filters them.
        await(() -> list.getAdapter().getItemCount() == 3);
        EditText search = screen.findViewById(R.id.mSearch_view);
        search.setText("朝阳");
        // The filter applies as soon as the text is set: "朝阳" leaves one row, and clearing the
        // field brings all three back.
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());
        search.setText("海淀");

        List<SelectBranchBankBean> picked = new ArrayList<>();
        // The subscription must exist before the click, or the posted bean is never collected;
        // position 0 is the row's place in the filtered list, where only the "海淀" branch remains.
        RxBus2.getDefault().toObservable(SelectBranchBankBean.class).subscribe(picked::add);
        AppTesting.row(screen, R.id.rlvSelectBank).performClick();
        assertEquals(0, picked.get(0).getPosition());
        assertEquals("中国银行北京海淀支行", picked.get(0).getBankName());
        assertEquals("104100000078", picked.get(0).getBankNo());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheCityNothingIsRequested() throws InterruptedException {
        SelectBranchBankActivity screen = open(null);
        // The fixed pause gives any request that was sent time to answer, so an empty list here
        // means no branches were loaded.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rlvSelectBank)).getAdapter().getItemCount());
    }
}
