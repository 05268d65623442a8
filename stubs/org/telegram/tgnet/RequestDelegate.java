// Stand-in for the host's RequestDelegate: receives the server's answer to one request (a response or an error).
package org.telegram.tgnet;

public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
