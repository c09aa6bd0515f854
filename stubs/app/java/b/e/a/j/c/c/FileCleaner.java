package b.e.a.j.c.c;

/**
 * Stand-in for the log library's file cleaner: keeps the longest time a log file is kept.
 */
public class FileCleaner {
    public final long maxTimeMillis;

    public FileCleaner(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }
}
