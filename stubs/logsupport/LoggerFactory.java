// Stand-in for the logging library's LoggerFactory (shrunk to logsupport); loggers come from java.util.logging.
package logsupport;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(java.util.logging.Logger.getLogger(name));
    }
}
