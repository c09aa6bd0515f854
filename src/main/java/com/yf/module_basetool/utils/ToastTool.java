/*
 * Shows toasts. The plain methods take text or a string resource and use the context from AppUtil,
 * long or short. custom builds a toast without showing it, whose view is a centered TextView on a
 * translucent dark background, with padding scaled to screen density and an optional leading icon.
 */
package com.yf.module_basetool.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastTool {

    public static void showToast(int resId) {
        showToast(AppUtil.getContext().getString(resId));
    }

    public static void showToast(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(int resId) {
        showToastShort(AppUtil.getContext().getString(resId));
    }

    public static void showToastShort(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast of its own look: the message in tintColor on a dark box, with the icon before it
     * when withIcon is set.
     */
    public static Toast custom(Context context, String message, Drawable icon, int tintColor, int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(tintColor);
        view.setBackgroundColor(0xCC000000);
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels: at a density of 3.0 this gives 36 px at the sides and 18 px at
        // top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        // The icon shows only when withIcon is set and an icon is given; a null icon is skipped
        // without error.
        if (withIcon && icon != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        toast.setView(view);
        // The duration passed in replaces the short one given to makeText, and the caller must
        // call show on the returned toast.
        toast.setDuration(duration);
        return toast;
    }
}
