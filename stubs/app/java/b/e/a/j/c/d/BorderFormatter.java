package b.e.a.j.c.d;

/**
 * Stand-in for the log library's border formatter.
 */
public class BorderFormatter {
}
