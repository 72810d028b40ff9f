// Replacement for ConnectSDK (com.connectsdk.service.capability.TVControl, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

import java.util.List;

public interface TVControl extends CapabilityMethods {
    interface ChannelListener extends ResponseListener<ChannelInfo> { }

    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> { }

    /** Program data is handed on as the TV sent it. */
    interface ProgramInfoListener extends ResponseListener<Object> { }

    /**
     * ConnectSDK's ProgramListListener is typed on its ProgramList class. Here the type argument
     * is Object, so the listener gets whatever value is passed to it.
     */
    interface ProgramListListener extends ResponseListener<Object> { }

    interface State3DModeListener extends ResponseListener<Boolean> { }

    TVControl getTVControl();

    CapabilityPriorityLevel getTVControlCapabilityLevel();

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void setChannel(ChannelInfo channelInfo, ResponseListener<Object> listener);

    void getCurrentChannel(ChannelListener listener);

    ServiceSubscription<ChannelListener> subscribeCurrentChannel(ChannelListener listener);

    void getChannelList(ChannelListListener listener);

    void getProgramInfo(ProgramInfoListener listener);

    ServiceSubscription<ProgramInfoListener> subscribeProgramInfo(ProgramInfoListener listener);

    void getProgramList(ProgramListListener listener);

    ServiceSubscription<ProgramListListener> subscribeProgramList(ProgramListListener listener);

    void get3DEnabled(State3DModeListener listener);

    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);

    ServiceSubscription<State3DModeListener> subscribe3DEnabled(State3DModeListener listener);
}
