// Replacement for Firebase Messaging's Rpc sender: sends a request bundle and gives the answer as a Task.
package rpc;

import android.os.Bundle;

import tasks.Task;

public interface RequestSender {
    Task send(Bundle request);
}
