// Stand-in for the logging library's Logger (shrunk to logsupport); hands on to java.util.logging.
package logsupport;

public class Logger {
    private final java.util.logging.Logger target;

    Logger(java.util.logging.Logger target) {
        this.target = target;
    }

    public String getName() {
        return target.getName();
    }
}
