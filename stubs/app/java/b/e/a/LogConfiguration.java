package b.e.a;

/**
 * Stand-in for the log library's configuration: keeps the level and tag it is built with.
 */
public class LogConfiguration {
    public final int logLevel;
    public final String tag;

    LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
    }

    public static class Builder {
        private int logLevel;
        private String tag;

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
