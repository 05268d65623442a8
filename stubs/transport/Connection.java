// Stand-in for the transport library's connection, which LoggerHolder only keeps.
package transport;

public class Connection {
}
