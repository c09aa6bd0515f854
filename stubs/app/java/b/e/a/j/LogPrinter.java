package b.e.a.j;

/**
 * Stand-in for the log library's printer type.
 */
public interface LogPrinter {
}
