/*
 * Pairs a transport connection with the SLF4J logger named "common", both set once at
 * construction.
 */
package logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import transport.Connection;

public final class LoggerHolder {

    private final Connection connection;
    private final Logger logger;

    public LoggerHolder(Connection connection) {
        this.connection = connection;
        this.logger = LoggerFactory.getLogger("common");
    }
}
