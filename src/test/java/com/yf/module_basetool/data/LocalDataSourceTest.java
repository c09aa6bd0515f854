/*
 * Checks that LocalDataSource saves the login bean and reads it back with the info block that
 * matches the stored LOGON_TYPE: customer for 1, staff for 3, and agent when none is stored, which
 * reads as client type 2. Values are stored through SPTool, so the LOGON_TYPE put before saving
 * decides which block is written and read. The customer test also checks a per-customer
 * authorisation flag keyed by the customer id. Other tests cover the news version number and the
 * first-start and policy-read flags.
 */
package com.yf.module_basetool.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yf.module_basetool.data.source.local.LocalDataSource;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.module_bean.publicbean.StaffInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login data and settings are kept per client type. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataSourceTest {

    /**
     * Robolectric gives each test a fresh application, so one test's stored values are not seen by
     * another; the agent test relies on no LOGON_TYPE being stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalDataSource source = new LocalDataSource(context);

    /**
     * Token and VIP flag common to all tests; each test adds its own info block.
     */
    private CommonLogonBean bean() {
        CommonLogonBean bean = new CommonLogonBean();
        bean.setToken("tok-1");
        bean.setVip(true);
        return bean;
    }

    @Test
    public void customerDataAndItsAuthorisationKey() {
        // LOGON_TYPE 1 makes the source save and read the customer block.
        SPTool.put(context, "LOGON_TYPE", 1);
        CommonLogonBean bean = bean();
        CommonLogonBean.CustomerInfoBean info = new CommonLogonBean.CustomerInfoBean();
        info.setCustomerId(42);
        info.setMobile("13800138000");
        info.setAgreementState(1);
        info.setDepositAmount(9900);
        bean.setCustomerInfo(info);
        source.saveLocalLoginData(bean);

        CommonLogonBean read = source.getLocalLoginData();
        assertEquals("tok-1", read.getToken());
        assertTrue(read.isVip());
        // Saving stamps a last-login time, so it is above zero although the bean never set one.
        assertTrue(read.getLastLoginTime() > 0);
        assertEquals(42, read.getCustomerInfo().getCustomerId());
        assertEquals("13800138000", read.getCustomerInfo().getMobile());
        assertEquals(9900, read.getCustomerInfo().getDepositAmount());
        // Only the block for the current type comes back; the agent block stays null.
        assertNull(read.getAgentInfo());
        // Agreement state 1 stores personal_author_42 as true, keyed by customer id 42.
        assertTrue(SPTool.getBoolean(context, "personal_author_42"));

        info.setCustomerId(43);
        info.setAgreementState(0);
        source.saveLocalLoginData(bean);
        // Agreement state 0 stores false for customer 43; reading with a default of true proves a
        // value was written.
        assertFalse(SPTool.getBoolean(context, "personal_author_43", true));
    }

    @Test
    public void agentIsTheTypeWhenNoneIsStored() {
        // With nothing stored the client type is 2, the agent case.
        assertEquals(2, source.getClientType());
        source.saveNewsVersionNumber(5);
        assertEquals(5, source.getNewsVersionNumber());
        CommonLogonBean bean = bean();
        CommonLogonBean.AgentInfoBean info = new CommonLogonBean.AgentInfoBean();
        info.setAgentId(7);
        info.setRealName("张三");
        info.setLevel(3);
        info.setInvitationCode(1234);
        info.setQrCode("qr");
        bean.setAgentInfo(info);
        source.saveLocalLoginData(bean);

        CommonLogonBean.AgentInfoBean read = source.getLocalLoginData().getAgentInfo();
        assertEquals(7, read.getAgentId());
        assertEquals("张三", read.getRealName());
        assertEquals(3, read.getLevel());
        assertEquals(1234, read.getInvitationCode());
        assertEquals("qr", read.getQrCode());
    }

    @Test
    public void staffData() {
        // LOGON_TYPE 3 makes the source use the staff block.
        SPTool.put(context, "LOGON_TYPE", 3);
        CommonLogonBean bean = bean();
        StaffInfoBean staff = new StaffInfoBean();
        staff.setStaffId(5);
        staff.setMobile("13900139000");
        staff.setRealName("李四");
        bean.setStaffInfoBean(staff);
        source.saveLocalLoginData(bean);

        StaffInfoBean read = source.getLocalLoginData().getStaffInfoBean();
        assertEquals(5, read.getStaffId());
        assertEquals("13900139000", read.getMobile());
        assertEquals("李四", read.getRealName());
    }

    @Test
    public void firstStartAndPolicyFlags() {
        // A new install counts as first start and as policy not yet read; each flag reads back
        // what it was set to.
        assertTrue(source.isFirstIntoApp());
        source.setFirstIntoApp(false);
        assertFalse(source.isFirstIntoApp());
        assertFalse(source.personPolicyRead());
        source.setPersonPolicyRead(true);
        assertTrue(source.personPolicyRead());
    }
}
