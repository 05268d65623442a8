package logging;

import logsupport.Logger;
import logsupport.LoggerFactory;

import transport.Connection;

/**
 * Pairs a connection with the logger named "common". Both are fixed at construction.
 */
public final class LoggerHolder {

    private final Connection connection;
    private final Logger logger;

    public LoggerHolder(Connection connection) {
        Logger commonLogger = LoggerFactory.getLogger("common");
        this.connection = connection;
        this.logger = commonLogger;
    }
}
