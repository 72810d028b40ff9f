// Replacement for the WhisperLink hosted service interface (WPService): the object calls go to and the processor that serves them.
package a5;

import rpc.Processor;

public interface Service {
    Object getCallbackTarget();

    Processor createProcessor();
}
