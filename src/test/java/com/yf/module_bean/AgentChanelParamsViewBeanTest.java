/*
 * Writes an AgentChanelParamsViewBean to a Parcel and reads it back through CREATOR, expecting
 * every scalar field set here to come back unchanged while the list fields come back null, even
 * the rate list that was set.
 */
package com.yf.module_bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.yf.module_bean.agent.home.ActivityItem;
import com.yf.module_bean.agent.home.AgentChanelParamsViewBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel params bean through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class AgentChanelParamsViewBeanTest {

    @Test
    public void scalarsCrossListsDoNot() {
        AgentChanelParamsViewBean bean = new AgentChanelParamsViewBean();
        bean.setAgentRate(0.0058f);
        bean.setAgentFee(300);
        bean.setActivityPrice(4);
        bean.setVip90Price(5);
        bean.setVip150Price(6);
        bean.setActivationPrice(7);
        bean.setAgentRte(false);
        bean.setActMonReward("50");
        // A one-item rate list is set, so its null after reading shows that lists do not cross the
        // parcel.
        bean.setRateList(Collections.singletonList(new ActivityItem()));

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // The position goes back to 0 so reading starts at the first written value.
        parcel.setDataPosition(0);
        AgentChanelParamsViewBean read = AgentChanelParamsViewBean.CREATOR.createFromParcel(parcel);
        // The bean is fully read before the parcel is recycled.
        parcel.recycle();

        // The float is compared with zero tolerance, so it must come back exactly.
        assertEquals(0.0058f, read.getAgentRate(), 0f);
        assertEquals(300, read.getAgentFee());
        assertEquals(4, read.getActivityPrice());
        assertEquals(5, read.getVip90Price());
        assertEquals(6, read.getVip150Price());
        assertEquals(7, read.getActivationPrice());
        assertFalse(read.getAgentRte());
        assertEquals("50", read.getActMonReward());
        // adolesceRate was never set and stays null.
        assertNull(read.getAdolesceRate());
        assertNull(read.getRateList());
        assertNull(read.getDynamicList());
    }
}
