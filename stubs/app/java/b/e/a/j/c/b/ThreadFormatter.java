package b.e.a.j.c.b;

/**
 * Stand-in for the log library's thread formatter.
 */
public class ThreadFormatter {
}
