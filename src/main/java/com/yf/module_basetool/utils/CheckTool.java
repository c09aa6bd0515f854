package com.yf.module_basetool.utils;

public class CheckTool {

    /**
     * A password is 6 to 16 letters or digits.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
