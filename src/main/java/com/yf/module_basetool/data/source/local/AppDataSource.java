package com.yf.module_basetool.data.source.local;

/**
 * The app's own version data.
 */
public interface AppDataSource {

    int getCurrentVersionCode();

    int getNewsVersionNumber();

    void saveNewsVersionNumber(int number);
}
