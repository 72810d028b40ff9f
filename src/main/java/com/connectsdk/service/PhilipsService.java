/*
 * Drives a TV through its HTTP key-input endpoint: every remote action this class actually sends,
 * whether it comes from the key, media, TV, volume or power capability, becomes a
 * UniversalKeyCode. sendKeyCode maps that code to a Philips key string, wraps it in a small JSON
 * body and builds a ServiceCommand aimed at the TV's IP address. Connecting makes no network call.
 * It only moves the state field to PAIRED, swaps in a PhilipsServiceConfig and reports success.
 * sendCommand is the transport for ServiceCommand objects: it runs the HTTP request on a
 * background thread and posts success or an error to the command's listener. Several queries the
 * endpoint cannot answer post a not-supported error instead.
 */
package com.connectsdk.service;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.UniversalKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.PhilipsServiceConfig;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.philips.PhilipsVirtualKeyCodes;

import java.io.IOException;
import java.net.URI;

import org.json.JSONObject;

/**
 * PhilipsService controls Philips TVs by sending key presses as HTTP requests
 * to the TV on port 1925.
 */
public class PhilipsService extends DeviceService implements TVControl, MediaControl, KeyControl, PowerControl, VolumeControl {
    /**
     * Service identifier, also passed as the service id in discoveryFilter.
     */
    public static final String ID = "Philips";
    
    /**
     * Two-state lifecycle: isConnected is true only in PAIRED, and every key-sending method works
     * the same in either state.
     */
    public enum State {
    	INITIAL, // not connected
    	PAIRED   // connected and ready to send key presses
    }
    
    /**
     * Starts INITIAL. connect moves it to PAIRED. disconnect, cancelPairing and
     * setServiceDescription move it back.
     */
    private State state = State.INITIAL;
    
	public PhilipsService(ServiceConfig serviceConfig) {
		super(serviceConfig);
	}
	
	public PhilipsService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
		super(serviceDescription, serviceConfig);
	}
	
	/**
	 * Pairs ID with the DNS-SD service type that discovery should browse for.
	 */
	public static DiscoveryFilter discoveryFilter() {
		return new DiscoveryFilter(ID, "_philipstv_rpc._tcp.local.");
	}
	
	/**
	 * Dispatch uses exact Class equality. For example, VolumeControl.class returns
	 * getVolumeControlCapabilityLevel(), which is HIGH. Any other class, including a sub-interface
	 * of one of these five, gets NOT_SUPPORTED.
	 */
	@Override
	public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
		if (clazz.equals(PowerControl.class)) {
			return getPowerControlCapabilityLevel();
		} else if (clazz.equals(KeyControl.class)) {
			return getKeyControlCapabilityLevel();
		} else if (clazz.equals(MediaControl.class)) {
			return getMediaControlCapabilityLevel();
		} else if (clazz.equals(TVControl.class)) {
			return getTVControlCapabilityLevel();
		} else if (clazz.equals(VolumeControl.class)) {
			return getVolumeControlCapabilityLevel();
		}
		
		return CapabilityPriorityLevel.NOT_SUPPORTED;
	}
	
	@Override 
	public void setServiceDescription(ServiceDescription serviceDescription) {
		super.setServiceDescription(serviceDescription);
		
		// A new description, for example one with a changed IP, drops the service back to INITIAL,
		// so connect must be called again before isConnected is true.
		pairingType = PairingType.NONE;
		state = State.INITIAL;
	}
	
    @Override
    public void connect() {
   		// The guard makes connect idempotent: calling it again while PAIRED changes nothing and
   		// reports nothing a second time.
   		if (state == State.INITIAL) {
   			// No request reaches the TV here, so the connection is reported whether or not the
   			// device is reachable. The first real traffic is the first key press.
   			connected = true;
   			state = State.PAIRED;
   			
   			// Replace a generic config with a Philips-specific one, keeping its listener
			if (!(serviceConfig instanceof PhilipsServiceConfig)) {
				ServiceConfig.ServiceConfigListener configListener = serviceConfig.getListener();
				// The new config reuses the old service UUID, so it still identifies the same
				// device.
				serviceConfig = new PhilipsServiceConfig(serviceConfig.getServiceUUID());
				serviceConfig.setListener(configListener);
			}
			 
			// Called last, so state, the connected flag and the replacement config are already in
			// place when the connection is reported.
			reportConnected(true);
		}
    }

	@Override
	public void disconnect() {
		// Only a PAIRED service notifies its listener, so a second disconnect produces no second
		// callback.
		if (state != State.INITIAL) {
			state = State.INITIAL;
			
			// The notification is posted to the UI thread. The listener is read and null-checked
			// when the Runnable runs, not when it is posted.
			Util.runOnUI(new Runnable() {
				@Override
				public void run() {
					if (listener != null)
						listener.onDisconnect(PhilipsService.this, null);
				}
			});
		}
	}
	
	@Override
	public void cancelPairing() {
		// Unlike disconnect, this resets the state without notifying the listener.
		state = State.INITIAL;
	}
	
	@Override
	public boolean isConnectable() {
		// Always true: connect has no prerequisite beyond its state guard.
		return true;
	}
	
	@Override
	public boolean isConnected() {
		// Derived from state alone: true after connect, false after disconnect, cancelPairing or a
		// new service description.
		return state != State.INITIAL;
	}
	
	/**
	 * Each capability getter returns this service, and each matching capability level below is
	 * HIGH. getPriorityLevel therefore reports HIGH for all five interfaces.
	 */
	@Override
	public KeyControl getKeyControl() {
		return this;
	}
	
	@Override
	public CapabilityPriorityLevel getKeyControlCapabilityLevel() {
		return CapabilityPriorityLevel.HIGH;
	}
	
	@Override
	public MediaControl getMediaControl() {
		return this;
	}
	
	@Override
	public CapabilityPriorityLevel getMediaControlCapabilityLevel() {
		return CapabilityPriorityLevel.HIGH;
	}
	
	@Override
	public PowerControl getPowerControl() {
		return this;
	}
	
	@Override
	public CapabilityPriorityLevel getPowerControlCapabilityLevel() {
		return CapabilityPriorityLevel.HIGH;
	}
	
	@Override
	public TVControl getTVControl() {
		return this;
	}
	
	@Override
	public CapabilityPriorityLevel getTVControlCapabilityLevel() {
		return CapabilityPriorityLevel.HIGH;
	}
	
	@Override
	public VolumeControl getVolumeControl() {
		return this;
	}
	
	@Override
	public CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
		return CapabilityPriorityLevel.HIGH;
	}

	@Override
	public void sendKeyCode(com.connectsdk.service.capability.KeyControl.KeyCode keyCode, ResponseListener<Object> listener) {
	    // Not supported; key presses go through the UniversalKeyCode overload
	}
	
	/**
	 * Maps a UniversalKeyCode to the Philips key string through a switch and sends it. A key with
	 * no case leaves sendingValue null, so nothing is sent and the listener receives no callback.
	 * For example, INPUT becomes the SOURCE code and is sent, but any code not listed stops at the
	 * null check.
	 */
	public void sendKeyCode(UniversalKeyCode keyCode, ResponseListener<Object> listener) {
		String sendingValue = null;
		
		switch (keyCode) {
			case BACK:
			    sendingValue = PhilipsVirtualKeyCodes.BACK.getCode();
				break;
			case CHANNEL_DOWN:
                sendingValue = PhilipsVirtualKeyCodes.CHANNEL_DOWN.getCode();
				break;
			case CHANNEL_UP:
                sendingValue = PhilipsVirtualKeyCodes.CHANNEL_UP.getCode();
				break;
			case CONFIRM:
                sendingValue = PhilipsVirtualKeyCodes.CONFIRM.getCode();
				break;
			case DOT:
            	sendingValue = PhilipsVirtualKeyCodes.DOT.getCode();
				break;
			case EXIT:
                sendingValue = PhilipsVirtualKeyCodes.EXIT.getCode();
				break;
			case FAST_FORWARD:
                sendingValue = PhilipsVirtualKeyCodes.FAST_FORWARD.getCode();
				break;
			case GUIDE:
                sendingValue = PhilipsVirtualKeyCodes.GUIDE.getCode();
				break;
			case HOME:
            	sendingValue = PhilipsVirtualKeyCodes.HOME.getCode();
				break;
			case INFO:
				sendingValue = PhilipsVirtualKeyCodes.INFO.getCode();
				break;
			case MENU:
				sendingValue = PhilipsVirtualKeyCodes.MENU.getCode();
				break;
			case KEY_DOWN:
                sendingValue = PhilipsVirtualKeyCodes.KEY_DOWN.getCode();
				break;
			case KEY_LEFT:
                sendingValue = PhilipsVirtualKeyCodes.KEY_LEFT.getCode();
				break;
			case KEY_RIGHT:
                sendingValue = PhilipsVirtualKeyCodes.KEY_RIGHT.getCode();
				break;
			case KEY_UP:
            	sendingValue = PhilipsVirtualKeyCodes.KEY_UP.getCode();
				break;
			case NUMBER_0:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_0.getCode();
				break;
			case NUMBER_1:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_1.getCode();
				break;
			case NUMBER_2:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_2.getCode();
				break;
			case NUMBER_3:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_3.getCode();
				break;
			case NUMBER_4:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_4.getCode();
				break;
			case NUMBER_5:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_5.getCode();
				break;
			case NUMBER_6:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_6.getCode();
				break;
			case NUMBER_7:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_7.getCode();
				break;
			case NUMBER_8:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_8.getCode();
				break;
			case NUMBER_9:
                sendingValue = PhilipsVirtualKeyCodes.NUMBER_9.getCode();
				break;
			// INPUT is the one case whose Philips constant has a different name: it sends the
			// SOURCE key.
			case INPUT:
                sendingValue = PhilipsVirtualKeyCodes.SOURCE.getCode();
				break;
			case PAUSE:
                sendingValue = PhilipsVirtualKeyCodes.PAUSE.getCode();
				break;
			case PLAY:
                sendingValue = PhilipsVirtualKeyCodes.PLAY.getCode();
				break;
			case POWER:
                sendingValue = PhilipsVirtualKeyCodes.POWER.getCode();
				break;
			case REWIND:
                sendingValue = PhilipsVirtualKeyCodes.REWIND.getCode();
				break;
			case SKIP_BACKWARD:
                sendingValue = PhilipsVirtualKeyCodes.SKIP_BACKWARD.getCode();
				break;
			case SKIP_FORWARD:
                sendingValue = PhilipsVirtualKeyCodes.SKIP_FORWARD.getCode();
				break;
			case STOP:
                sendingValue = PhilipsVirtualKeyCodes.STOP.getCode();
				break;
			case VOLUME_DOWN:
                sendingValue = PhilipsVirtualKeyCodes.VOLUME_DOWN.getCode();
				break;
			case VOLUME_UP:
                sendingValue = PhilipsVirtualKeyCodes.VOLUME_UP.getCode();
				break;
			case MUTE:
            	sendingValue = PhilipsVirtualKeyCodes.MUTE.getCode();
				break;
			case RECORD:
                sendingValue = PhilipsVirtualKeyCodes.RECORD.getCode();
				break;
			case RED:
                sendingValue = PhilipsVirtualKeyCodes.RED.getCode();
				break;
			case GREEN:
                sendingValue = PhilipsVirtualKeyCodes.GREEN.getCode();
				break;
			case YELLOW:
                sendingValue = PhilipsVirtualKeyCodes.YELLOW.getCode();
				break;
			case BLUE:
                sendingValue = PhilipsVirtualKeyCodes.BLUE.getCode();
				break;
			case TELE_TEXT:
                sendingValue = PhilipsVirtualKeyCodes.TELE_TEXT.getCode();
				break;
			case SUBTITLE:
                sendingValue = PhilipsVirtualKeyCodes.SUBTITLE.getCode();
				break;
			case SEARCH:
                sendingValue = PhilipsVirtualKeyCodes.SEARCH.getCode();
				break;
			case ADJUST:
                sendingValue = PhilipsVirtualKeyCodes.ADJUST.getCode();
				break;
			case AMBILIGHTONOFF:
                sendingValue = PhilipsVirtualKeyCodes.AMBILIGHTONOFF.getCode();
				break;
			case WATCHTV:
                sendingValue = PhilipsVirtualKeyCodes.WATCHTV.getCode();
				break;
			case ONLINE:
                sendingValue = PhilipsVirtualKeyCodes.ONLINE.getCode();
				break;
			case VIEWMODE:
                sendingValue = PhilipsVirtualKeyCodes.VIEWMODE.getCode();
				break;
			case CH_LIST:
                sendingValue = PhilipsVirtualKeyCodes.CH_LIST.getCode();
				break;
			case OPTIONS:
                sendingValue = PhilipsVirtualKeyCodes.OPTIONS.getCode();
				break;
				
			// Every UniversalKeyCode constant without its own case ends up here with sendingValue
			// still null.
			default:
				break;
		}
		
		// The silent no-op for unmapped keys happens here: no command is built when there is no
		// Philips code.
		if (sendingValue != null) {
			JSONObject JSON = new JSONObject();
			try {
				// The request body is a one-field JSON object whose "key" member holds the Philips
				// key string.
				JSON.put("key", sendingValue);
				String payload = JSON.toString();
				String IPaddress = getServiceDescription().getIpAddress(); 
				// The listener travels inside the ServiceCommand. sendCommand later reads it back
				// with getResponseListener to report the HTTP outcome.
				new ServiceCommand<ResponseListener<Object>>(this, "http://" + IPaddress + ":1925/1/input/key", payload, listener).send();
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Public alias that forwards unchanged to sendKeyCode(UniversalKeyCode, ...).
	 */
	public void sendUniversalKeyCode(UniversalKeyCode keyCode, ResponseListener<Object> listener) {
	    sendKeyCode(keyCode, listener);
	}

	/**
	 * Each navigation, volume, channel and media method below sends exactly one key press through
	 * sendKeyCode and passes the caller's listener along.
	 */
	@Override
	public void up(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.KEY_UP, listener);
	}

	@Override
	public void down(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.KEY_DOWN, listener);
	}

	@Override
	public void left(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.KEY_LEFT, listener);
	}

	@Override
	public void right(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.KEY_RIGHT, listener);
	}

	@Override
	public void ok(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.CONFIRM, listener);
	}

	@Override
	public void back(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.BACK, listener);
	}

	@Override
	public void home(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.HOME, listener);
	}

	/**
	 * INFO has its own case in the switch, so this always sends a request.
	 */
	public void info(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.INFO, listener);
	}

	@Override
	public void volumeUp(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.VOLUME_UP, listener);
	}

	@Override
	public void volumeDown(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.VOLUME_DOWN, listener);
	}

	/**
	 * Sends the MUTE key press. No mute state is read or set, so the result depends on the TV's
	 * current state.
	 */
	public void volumeMute(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.MUTE, listener);
	}

	@Override
	public void channelUp(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.CHANNEL_UP, listener);
	}

	@Override
	public void channelDown(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.CHANNEL_DOWN, listener);
	}

	/**
	 * Track navigation sends skip keys: next uses SKIP_FORWARD and previous uses SKIP_BACKWARD.
	 */
	@Override
	public void next(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.SKIP_FORWARD, listener);
	}

	@Override
	public void previous(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.SKIP_BACKWARD, listener);
	}

	@Override
	public void play(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.PLAY, listener);
	}

	@Override
	public void pause(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.PAUSE, listener);
	}

	@Override
	public void stop(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.STOP, listener);
	}

	@Override
	public void rewind(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.REWIND, listener);
	}

	@Override
	public void fastForward(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.FAST_FORWARD, listener);
	}
	
	@Override // VOLUME: Not implemented
	public void setVolume(float volume, ResponseListener<Object> listener) {

	}

	@Override // VOLUME: Not implemented
	public void getVolume(VolumeListener listener) {

	}

	/**
	 * Power off is a plain POWER key press, so its effect depends on the TV's current power state.
	 */
	@Override
	public void powerOff(ResponseListener<Object> listener) {
		sendKeyCode(UniversalKeyCode.POWER, listener);
	}

	/**
	 * Reports not-supported through Util.postError, because the key endpoint offers nothing for
	 * turning the TV on.
	 */
	@Override
	public void powerOn(ResponseListener<Object> listener) {
		Util.postError(listener, ServiceCommandError.notSupported());
	}

	@Override // VOLUME: Not Implemented
	public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {

		return null;
	}
	
	@Override // MUTE: Not Implemented
	public void setMute(boolean isMute, ResponseListener<Object> listener) {
		
	}
	
	@Override // MUTE: Not Implemented
	public void getMute(MuteListener listener) {
	}
	
	@Override // MUTE: Not Implemented
	public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
		return null;
	}

	@Override // CHANNELS: Not Implemented
	public void getCurrentChannel(ChannelListener listener) { 
		
	}

	@Override // CHANNELS: Not Implemented
	public void getChannelList(ChannelListListener listener) {
		
	}

	@Override // CHANNELS: Not Implemented
	public void setChannel(ChannelInfo channel, ResponseListener<Object> listener) {

	}

	@Override // CHANNELS: Not Implemented
	public ServiceSubscription<ChannelListener> subscribeCurrentChannel(ChannelListener listener) {

		return null;
	}
	
	/**
	 * Program queries, 3D mode and seek all post ServiceCommandError.notSupported(), so the caller
	 * still gets an error callback.
	 */
	@Override 
	public void getProgramList(ProgramListListener listener) { 
		Util.postError(listener, ServiceCommandError.notSupported());
	}

	@Override 
	public void getProgramInfo(ProgramInfoListener listener) {
		Util.postError(listener, ServiceCommandError.notSupported());
	}
	
	/**
	 * The program and 3D subscriptions return null rather than a ServiceSubscription.
	 */
	@Override 
	public ServiceSubscription<ProgramInfoListener> subscribeProgramInfo(ProgramInfoListener listener) {
		return null;
	}
	
	@Override 
	public ServiceSubscription<ProgramListListener> subscribeProgramList(ProgramListListener listener) {
		return null;
	}
	
	@Override
	public void get3DEnabled(State3DModeListener listener) {
		Util.postError(listener, ServiceCommandError.notSupported());
	}

	@Override
	public void set3DEnabled(boolean enabled, ResponseListener<Object> listener) {
		Util.postError(listener, ServiceCommandError.notSupported());
	}

	@Override 
	public ServiceSubscription<State3DModeListener> subscribe3DEnabled(State3DModeListener listener) {
		return null;
	}
	
	@Override
	public void seek(long position, ResponseListener<Object> listener) {
		Util.postError(listener, ServiceCommandError.notSupported());
	}
	
	@Override
	public void getDuration(DurationListener listener) {
		// NOT SUPPORTED
	}
	
	@Override
	public void getPlayState(PlayStateListener listener) {
		// NOT SUPPORTED
	}
	
	@Override
	public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
		// NOT SUPPORTED
		return null;
	}
	
	@Override
	public void getPosition(PositionListener listener) {
		// NOT SUPPORTED
	}

	/**
	 * The HTTP transport for ServiceCommand objects. The request runs through
	 * Util.runInBackground, so this method returns before the request completes, and the result
	 * arrives through the command's listener.
	 */
	@Override
	public void sendCommand(final ServiceCommand<?> serviceCommand) {
		Util.runInBackground(new Runnable() {

			@Override
			public void run() {
				// The payload must be a String or null. The cast fails for any other type, and
				// only IOException is caught below.
				String payload = (String)serviceCommand.getPayload();
				
				try {
					HttpConnection connection = HttpConnection.newInstance(URI.create(serviceCommand.getTarget()));
					
					// Method names are compared case-insensitively. A name matching none of the
					// four branches leads to no setMethod call.
					if (serviceCommand.getHttpMethod().equalsIgnoreCase("POST")) {
						if (payload != null) {
							// The header and body are set only for POST with a non-null payload. A
							// POST without a payload still goes out with no body.
							connection.setHeader("Content-Length", String.valueOf(payload.length()));
							connection.setPayload(payload);
						}
						
						connection.setMethod(HttpConnection.Method.POST);
					}
					else if (serviceCommand.getHttpMethod().equalsIgnoreCase("DELETE")) {
						connection.setMethod(HttpConnection.Method.DELETE);
					} 
					else if (serviceCommand.getHttpMethod().equalsIgnoreCase("GET")) {
						connection.setMethod(HttpConnection.Method.GET);
					} 
					else if (serviceCommand.getHttpMethod().equalsIgnoreCase("PUT")) {
						connection.setMethod(HttpConnection.Method.PUT);
					} 
					
	
					// execute performs the blocking network round trip, which is why the whole
					// method runs off the caller's thread.
					connection.execute();
					
					int responseCode = connection.getResponseCode();
					
					// Only status 200 counts as success, and the response body becomes the success
					// value. Any other code, for example 204 or 404, goes through
					// ServiceCommandError.getError with that code.
					if (responseCode == 200)
						Util.postSuccess(serviceCommand.getResponseListener(), connection.getResponseString());
					else
						Util.postError(serviceCommand.getResponseListener(), ServiceCommandError.getError(responseCode));
				} catch (IOException e) {
					e.printStackTrace();
					// A network failure is reported with status 0 and the exception's message, so
					// listeners can tell it apart from an HTTP status error.
					Util.postError(serviceCommand.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
				}
			}
			
		});
	}
}
