package b.p.d.a;

/**
 * Stand-in for the map SDK's map: knows which map type it was made for.
 */
public class Map {
    public final MapHelper.MapType type;

    Map(MapHelper.MapType type) {
        this.type = type;
    }
}
