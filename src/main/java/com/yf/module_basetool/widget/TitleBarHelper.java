/*
 * Configures the shared title bar on an activity. The Builder collects the title, back button
 * visibility, right text and its color, the bottom line and two click callbacks, and build finds
 * the bar's views by id and applies them all. build can be called again after changing settings,
 * because each call re-reads every field and resets text, visibility and listeners.
 */
package com.yf.module_basetool.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.yf.module_basetool.R;

/**
 * Drives the title bar of layout_title_bar inside the screen's content.
 */
public class TitleBarHelper {

    public interface OnBackListener {
        void onBackClick();
    }

    public interface OnNextListener {
        void onNextClick();
    }

    /**
     * Keeps the settings; build applies them to the title bar views of the screen, if it has them.
     */
    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private boolean mBack;
        private String mRightText;
        /**
         * Holds a color resource id, not a color value; 0 leaves the right text's own color.
         */
        private int mRightTextColor;
        private boolean mBottomLineShow;
        private OnBackListener mOnBackListener;
        private OnNextListener mOnNextListener;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setBack(boolean back) {
            this.mBack = back;
            return this;
        }

        public Builder setIsRightText(String rightText) {
            this.mRightText = rightText;
            return this;
        }

        public Builder setIsRightTextColor(int colorRes) {
            this.mRightTextColor = colorRes;
            return this;
        }

        public Builder setBottomLineShow(boolean show) {
            this.mBottomLineShow = show;
            return this;
        }

        public Builder setOnBackListener(OnBackListener listener) {
            this.mOnBackListener = listener;
            return this;
        }

        public Builder setOnNextListener(OnNextListener listener) {
            this.mOnNextListener = listener;
            return this;
        }

        public void build() {
            TextView title = mActivity.findViewById(R.id.title_bar_title);
            // The title view decides whether the bar is there; when it exists, the back, right and
            // line views must exist too, since they are used without a null check.
            if (title == null) return;
            title.setText(mTitle);
            View back = mActivity.findViewById(R.id.title_bar_back);
            back.setVisibility(mBack ? View.VISIBLE : View.GONE);
            // The listener is read when the click happens, so one set after build still takes
            // effect; with none set, back does nothing and the activity stays open.
            back.setOnClickListener(v -> {
                if (mOnBackListener != null) mOnBackListener.onBackClick();
            });
            TextView right = mActivity.findViewById(R.id.title_bar_right);
            // A null right text hides the view, while an empty string still shows it, blank.
            right.setVisibility(mRightText == null ? View.GONE : View.VISIBLE);
            right.setText(mRightText);
            if (mRightTextColor != 0) {
                right.setTextColor(ContextCompat.getColor(mActivity, mRightTextColor));
            }
            // Like back, the right text's click reaches mOnNextListener only if one is set at
            // click time.
            right.setOnClickListener(v -> {
                if (mOnNextListener != null) mOnNextListener.onNextClick();
            });
            mActivity.findViewById(R.id.title_bar_line).setVisibility(mBottomLineShow ? View.VISIBLE : View.GONE);
        }
    }
}
