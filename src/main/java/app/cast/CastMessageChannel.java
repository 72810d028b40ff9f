/*
 * Holds one message namespace and forwards request-id generation and text sends to an attached
 * sink; without a sink both methods log an error, and id generation returns 0.
 */
package app.cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cast.u_2;
import app.cast.x_2;

public class CastMessageChannel {
  public final String namespace;
  public final List pendingMessages;
  public final CastLogger logger = new CastLogger("MediaControlChannel", null);
  /**
   * Null until attached; both generateRequestId and sendTextMessage check it first.
   */
  public u_2 sink;

  public CastMessageChannel(String namespace) {
    cast.CastHelpers.throwIfInvalidNamespace(namespace);
    this.namespace = namespace;
    // Synchronized so pending messages can be added from several threads without corrupting the
    // list.
    this.pendingMessages = Collections.synchronizedList(new ArrayList());
  }

  public final void addPendingMessage(x_2 pendingMessage) {
    this.pendingMessages.add(pendingMessage);
  }

  public final long generateRequestId() {
    u_2 messageSink = this.sink;
    if (messageSink == null) {
      this.logger.logError("Attempt to generate requestId without a sink");
      return 0L;
    }
    return messageSink.a();
  }

  public final void sendTextMessage(String message, long requestId) {
    u_2 messageSink = this.sink;
    if (messageSink == null) {
      this.logger.logError("Attempt to send text message without a sink");
    } else {
      messageSink.b(this.namespace, message, requestId);
    }
  }
}
