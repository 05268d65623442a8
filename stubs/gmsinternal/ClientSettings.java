// Stand-in for Play services' ClientSettings: the settings a client is built with (none are read here).
package gmsinternal;

public class ClientSettings {
}
