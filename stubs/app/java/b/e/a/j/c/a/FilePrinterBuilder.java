package b.e.a.j.c.a;

import b.e.a.j.LogPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the log library's file printer builder: the printer keeps its folder and parts in
 * the order added.
 */
public class FilePrinterBuilder {
    private final String folderPath;
    private final List<Object> parts = new ArrayList<>();

    public FilePrinterBuilder(String folderPath) {
        this.folderPath = folderPath;
    }

    public FilePrinterBuilder addFormatter(Object part) {
        parts.add(part);
        return this;
    }

    public LogPrinter build() {
        return new FilePrinter(folderPath, parts);
    }

    public static final class FilePrinter implements LogPrinter {
        public final String folderPath;
        public final List<Object> parts;

        FilePrinter(String folderPath, List<Object> parts) {
            this.folderPath = folderPath;
            this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
        }
    }
}
