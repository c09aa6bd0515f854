package b.p.d.a;

import android.content.Context;

/**
 * Stand-in for the map SDK's helper: makes a plain Map of the asked type.
 */
public class MapHelper {
    private static final MapHelper INSTANCE = new MapHelper();

    public enum MapType {
        BAIDU, AMAP
    }

    public static MapHelper getInstance() {
        return INSTANCE;
    }

    public Map create(Context context, MapType type) {
        return new Map(type);
    }
}
