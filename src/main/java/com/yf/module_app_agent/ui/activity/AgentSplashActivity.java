/*
 * Runs the app's start screen. On data init it calls dispatchStartPage, and the SplashView
 * callbacks startGuide, startLoginPage and startMainPage then show a three-page guide, open the
 * login route or open the main screen. The guide keeps the ViewPager and the bottom RadioGroup in
 * step in both directions and shows the start button only on the last page; that button calls
 * dispatchStartPage again. The guide views are looked up only in startGuide, so they stay null
 * when another callback is used.
 */
package com.yf.module_app_agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import app.agent.splash.presenter.SplashPresenter;
import app.agent.splash.view.SplashView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_app_agent.R;
import com.yf.module_basetool.adapter.MyViewPagerAdapter;
import com.yf.module_basetool.base.AbstractActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.x5webview.JsBridgeWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AgentSplashActivity extends AbstractActivity<SplashPresenter> implements SplashView, ViewPager.OnPageChangeListener {
    /**
     * The order of this array sets pager positions 0–2, which onPageSelected and the radio
     * listener map to rbt_main_bottom1–3. Adding a page means extending both of those branches.
     */
    public static final int[] guideImages = new int[]{R.drawable.agent_posp_main_guide_1_bg,//引导页图片
            R.drawable.agent_posp_main_guide_2_bg,
            R.drawable.agent_posp_main_guide_3_bg};//引导页图片

    public ViewPager guidePager;
    public Button startButton;
    public RadioGroup bottomRadioGroup;
    @Inject
    public HttpApiUrl mHttpConstUrl;

    /**
     * Creates one ImageView per guide drawable; FIT_XY stretches each image to the pager's size
     * without keeping its aspect ratio.
     */
    public final List<ImageView> createGuideViews() {
        List<ImageView> list = new ArrayList<>();
        for (int image : guideImages) {
            ImageView view = new ImageView(this);
            view.setImageDrawable(ContextCompat.getDrawable(this, image));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(view);
        }
        return list;
    }

    /**
     * Needs bottomRadioGroup and startButton to be assigned already, because the listener set here
     * and onPageSelected both use them.
     */
    public final void initGuidePager() {
        guidePager = findViewById(R.id.vpg_main_guide);//引导页
        List<ImageView> list = createGuideViews();
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(list);
        guidePager.setAdapter(mAdapter);
        guidePager.addOnPageChangeListener(this);
        // Tapping a radio button moves the pager, and the pager's onPageSelected then checks the
        // same button again. RadioGroup.check returns early for the already-checked id, so the two
        // listeners do not loop.
        bottomRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbt_main_bottom1) {
                bottomRadioGroup.check(R.id.rbt_main_bottom1);
                bottomRadioGroup.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                guidePager.setCurrentItem(0);
            } else if (i == R.id.rbt_main_bottom2) {
                bottomRadioGroup.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                guidePager.setCurrentItem(1);
                bottomRadioGroup.check(R.id.rbt_main_bottom2);
            } else if (i == R.id.rbt_main_bottom3) {
                bottomRadioGroup.setVisibility(View.GONE);
                bottomRadioGroup.check(R.id.rbt_main_bottom3);
                guidePager.setCurrentItem(2);
                startButton.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_activity_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Entry point of the screen's flow; which of the three SplashView callbacks follows is
        // left to the presenter.
        action.dispatchStartPage();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the other direction of the sync: each swiped position checks its radio button,
        // and the third page hides the radios and reveals the start button. Positions outside 0–2
        // change nothing.
        switch (position) {
            case 0:
                bottomRadioGroup.check(R.id.rbt_main_bottom1);
                bottomRadioGroup.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                break;
            case 1:
                bottomRadioGroup.setVisibility(View.VISIBLE);
                bottomRadioGroup.check(R.id.rbt_main_bottom2);
                startButton.setVisibility(View.GONE);
                break;
            case 2:
                bottomRadioGroup.setVisibility(View.GONE);

                bottomRadioGroup.check(R.id.rbt_main_bottom3);
                startButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void startGuide() {
        // These lookups must happen before initGuidePager, which registers a listener on
        // bottomRadioGroup.
        bottomRadioGroup = findViewById(R.id.rdg_user_home_bottom);
        startButton = findViewById(R.id.btn_main_guide_start);
        // The start button does not navigate by itself; it reruns dispatchStartPage so that the
        // presenter picks the next screen.
        startButton.setOnClickListener(v -> action.dispatchStartPage());
        bottomRadioGroup.setVisibility(View.VISIBLE);
        initGuidePager();
    }


    @Override
    public void startLoginPage() {
        // Routes through ARouter with LOGON_TYPE 2 and slide animations. The following finish
        // removes the splash from the back stack, so Back does not return to it.
        ARouter.getInstance().build("/common/ActCommonLogon").withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", 2)
                .navigation();
        finish();
    }

    @Override
    public void startMainPage() {
        // A stored LOGON_TYPE of 3 opens a web page instead of the native main screen. A missing
        // value defaults to 2 and takes the ARouter branch.
        if (3 == SPTool.getInt(this, "LOGON_TYPE", 2)) {
            Intent intent = new Intent(AgentSplashActivity.this, JsBridgeWebViewActivity.class);
            Bundle bundle = new Bundle();
            // The URL is the staff login address with the stored customer id appended as digits;
            // for example, id 42 adds "42" to the end.
            bundle.putString("url", mHttpConstUrl.getStaffLoginUrl(1) + SPTool.getInt(this, "SP_CustomerId"));
            bundle.putString("title", "员工");
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            ARouter.getInstance().build("/agent/ActAgentMain").withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                    .withInt("LOGON_TYPE", 2)
                    .navigation();
        }

        // Runs after either branch, so the splash is closed whichever main screen was opened.
        finish();
    }

}
