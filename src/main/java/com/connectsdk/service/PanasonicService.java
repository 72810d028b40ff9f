/*
 * Controls a networked TV by turning remote-control actions into SOAP X_SendKey requests sent over
 * HTTP. Key, media, volume and power calls pass a UniversalKeyCode to sendKeyCode, which finds its
 * name in KEY_CASES, picks the matching device key string in a switch, wraps it in a SOAP envelope
 * and sends a POST ServiceCommand. sendCommand performs such a command on a background thread and
 * reports the HTTP result to the command's listener. The connected flag is the shared state:
 * connect sets it and rebuilds the service config once, disconnect only clears it. Seek and
 * power-on post a not-supported error instead of sending a key.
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
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.panasonic.PanasonicVirtualKeyCodes;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

/**
 * getVolumeControl, getPowerControl, getKeyControl and getMediaControl all return this same
 * instance, so one object serves those capability interfaces.
 */
public class PanasonicService extends DeviceService implements KeyControl,
    TVControl, PowerControl, MediaControl, VolumeControl {

  /**
   * Used as the service id of the discovery filter, pairing this service with the device's
   * network-control service type.
   */
  public static final String ID = "Panasonic";

  /**
   * Both constructors start disconnected; only connect() sets the flag and reports the connection.
   */
  public PanasonicService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
    super(serviceDescription, serviceConfig);
    connected = false;
  }

  public PanasonicService(ServiceConfig serviceConfig) {
    super(serviceConfig);
    connected = false;
  }

  /**
   * The filter's URN is the same one the SOAP body and the SOAPACTION header in sendKeyCode name
   * as their namespace.
   */
  public static DiscoveryFilter discoveryFilter() {
    return new DiscoveryFilter(ID,
        "urn:panasonic-com:service:p00NetworkControl:1");
  }

  /**
   * Answers by delegating to the per-capability getters, so changing one of them changes what this
   * method reports; any class outside the five listed gets NOT_SUPPORTED.
   */
  @Override public CapabilityMethods.CapabilityPriorityLevel getPriorityLevel(
      Class<? extends CapabilityMethods> clazz) {
    if (clazz.equals(PowerControl.class)) {
      return getPowerControlCapabilityLevel();
    } else if (clazz.equals(KeyControl.class)) {
      return getKeyControlCapabilityLevel();
    } else if (clazz.equals(MediaControl.class)) {
      return getMediaControlCapabilityLevel();
    } else if (clazz.equals(TVControl.class)) {
      // TVControl is rated through the media control level, which gives HIGH.
      return getMediaControlCapabilityLevel();
    } else if (clazz.equals(VolumeControl.class)) {
      return getVolumeControlCapabilityLevel();
    } else {
      return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }
  }

  @Override public CapabilityMethods.CapabilityPriorityLevel getPowerControlCapabilityLevel() {
    return CapabilityMethods.CapabilityPriorityLevel.HIGH;
  }

  @Override public CapabilityMethods.CapabilityPriorityLevel getKeyControlCapabilityLevel() {
    return CapabilityMethods.CapabilityPriorityLevel.HIGH;
  }

  @Override public void getMute(VolumeControl.MuteListener listener) {
  }

  @Override public CapabilityMethods.CapabilityPriorityLevel getMediaControlCapabilityLevel() {
    return CapabilityMethods.CapabilityPriorityLevel.HIGH;
  }

  @Override public ServiceSubscription<VolumeControl.MuteListener> subscribeMute(
      VolumeControl.MuteListener listener) {
    return null;
  }

  @Override public void setMute(boolean b, ResponseListener<Object> listener) {
  }

  @Override public void getVolume(VolumeControl.VolumeListener listener) {
  }

  @Override public ServiceSubscription<VolumeControl.VolumeListener> subscribeVolume(
      VolumeControl.VolumeListener listener) {
    return null;
  }

  @Override public void setVolume(float v, ResponseListener<Object> listener) {
  }

  /**
   * Each call sends a single VOLUME_UP key through the key path; VOLUME_DOWN below does the same
   * in the other direction.
   */
  @Override public void volumeUp(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.VOLUME_UP, listener);
  }

  @Override public void volumeDown(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.VOLUME_DOWN, listener);
  }

  /**
   * Public entry for any UniversalKeyCode; a code whose name is missing from KEY_CASES is dropped
   * without a listener callback.
   */
  public void sendUniversalKeyCode(UniversalKeyCode keyCode,
      ResponseListener<Object> listener) {
    sendKeyCode(keyCode, listener);
  }

  @Override public VolumeControl getVolumeControl() {
    return this;
  }

  @Override public CapabilityMethods.CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
    return CapabilityMethods.CapabilityPriorityLevel.HIGH;
  }

  /**
   * Acts only while disconnected: it swaps in a fresh ServiceConfig built from the old UUID,
   * carries over only the listener, then marks the service connected and reports it. A second call
   * while connected does nothing, so reportConnected(true) fires once per connect.
   */
  @Override public void connect() {
    if (!connected) {
      ServiceConfig.ServiceConfigListener serviceConfigListener = serviceConfig.getListener();
      serviceConfig = new ServiceConfig(serviceConfig.getServiceUUID());
      serviceConfig.setListener(serviceConfigListener);
      connected = true;
      reportConnected(true);
    }
  }

  /**
   * Only clears the flag; unlike connect it reports nothing and keeps the current config, so the
   * next connect rebuilds it again.
   */
  @Override public void disconnect() {
    if (connected) {
      connected = false;
    }
  }

  @Override public boolean isConnected() {
    return connected;
  }

  /**
   * connect does no network work or pairing, so the service always reports itself connectable.
   */
  @Override public boolean isConnectable() {
    return true;
  }

  @Override public void getChannelList(TVControl.ChannelListListener listener) {
  }

  @Override public ServiceSubscription<TVControl.ProgramListListener> subscribeProgramList
      (TVControl.ProgramListListener listener) {
    return null;
  }

  @Override public void setChannel(ChannelInfo channel, ResponseListener<Object> listener) {
  }

  @Override public void getCurrentChannel(TVControl.ChannelListener listener) {
  }

  @Override public ServiceSubscription<TVControl.ChannelListener> subscribeCurrentChannel
      (TVControl.ChannelListener listener) {
    return null;
  }

  @Override public void getProgramInfo(TVControl.ProgramInfoListener programInfoListener) {
  }

  @Override public void getProgramList(TVControl.ProgramListListener listener) {

  }

  @Override public ServiceSubscription<TVControl.ProgramInfoListener> subscribeProgramInfo(
      TVControl.ProgramInfoListener listener) {
    return null;
  }

  @Override public CapabilityMethods.CapabilityPriorityLevel getTVControlCapabilityLevel() {
    return null;
  }

  @Override public TVControl getTVControl() {
    return null;
  }

  @Override public void set3DEnabled(boolean enabled, ResponseListener<Object> listener) {
  }

  @Override public void get3DEnabled(TVControl.State3DModeListener listener) {
  }

  @Override public ServiceSubscription<TVControl.State3DModeListener>
  subscribe3DEnabled(TVControl.State3DModeListener listener) {
    return null;
  }

  @Override public ServiceSubscription<MediaControl.PlayStateListener> subscribePlayState(
      MediaControl.PlayStateListener listener) {
    return null;
  }

  @Override public void play(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.PLAY, listener);
  }

  @Override public void next(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.SKIP_FORWARD, listener);
  }

  @Override public void channelUp(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.CHANNEL_UP, listener);
  }

  @Override public void channelDown(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.CHANNEL_DOWN, listener);
  }

  @Override public void stop(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.STOP, listener);
  }

  @Override public void pause(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.PAUSE, listener);
  }

  @Override public void rewind(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.REWIND, listener);
  }

  @Override public void fastForward(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.FAST_FORWARD, listener);
  }

  /**
   * No key maps to a position, so seek posts a not-supported error to the listener instead of
   * sending a request.
   */
  @Override public void seek(long l, ResponseListener<Object> listener) {
    Util.postError(listener, ServiceCommandError.notSupported());
  }

  @Override public void getPlayState(MediaControl.PlayStateListener listener) {
  }

  @Override public void getDuration(MediaControl.DurationListener listener) {
  }

  @Override public void getPosition(MediaControl.PositionListener listener) {
  }

  @Override public void back(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.BACK, listener);
  }

  public CapabilityMethods.CapabilityPriorityLevel getLauncherCapabilityLevel() {
    return CapabilityMethods.CapabilityPriorityLevel.HIGH;
  }

  /**
   * Power-on is answered with a not-supported error, while powerOff sends the POWER key.
   */
  @Override public void powerOn(ResponseListener<Object> listener) {
    Util.postError(listener, ServiceCommandError.notSupported());
  }

  @Override public void powerOff(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.POWER, listener);
  }

  @Override public PowerControl getPowerControl() {
    return this;
  }

  @Override public KeyControl getKeyControl() {
    return this;
  }

  @Override public MediaControl getMediaControl() {
    return this;
  }

  /**
   * Plain concatenation; sendKeyCode uses it to place the device key code between the SOAP prefix
   * and suffix.
   */
  public static String combineStrings(String s1, String s2, String s3) {
    return s1 + s2 + s3;
  }

  /**
   * Runs the request on a background thread via Util.runInBackground, so results come back only
   * through the command's response listener, not as a return value.
   */
  @Override public void sendCommand(final ServiceCommand<?> serviceCommand) {
    Util.runInBackground(new Runnable() {
      @Override public void run() {
        Object payload = serviceCommand.getPayload();
        try {
          HttpConnection connection =
              HttpConnection.newInstance(URI.create(serviceCommand.getTarget()));
          // Method names are matched case-insensitively; only POST attaches a body, with
          // Content-Length set from the payload string's char count, and a name other than the
          // four listed sets no method here.
          if (serviceCommand.getHttpMethod().equalsIgnoreCase("POST")) {
            if (payload != null) {
              connection.setHeader("Content-Length",
                  String.valueOf(payload.toString().length()));
              connection.setPayload(payload.toString());
            }
            connection.setMethod(HttpConnection.Method.POST);
          } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("DELETE")) {
            connection.setMethod(HttpConnection.Method.DELETE);
          } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("GET")) {
            connection.setMethod(HttpConnection.Method.GET);
          } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("PUT")) {
            connection.setMethod(HttpConnection.Method.PUT);
          }

          HashMap<String, String> headers = serviceCommand.getHeaders();
          // The command's own headers, such as SOAPACTION and Content-Type from sendKeyCode, are
          // copied after Content-Length.
          if (!headers.isEmpty()) {
            for (Object key : headers.keySet()) {
              connection.setHeader(key.toString(), headers.get(key));
            }
          }

          connection.execute();

          int code = connection.getResponseCode();
          // Only 200 counts as success and hands the body text to the listener; any other status,
          // 204 included, becomes a ServiceCommandError built from that code.
          if (code == 200) {
            String responseString = connection.getResponseString();
            Util.postSuccess(serviceCommand.getResponseListener(), responseString);
          } else {
            ServiceCommandError error = ServiceCommandError.getError(code);
            Util.postError(serviceCommand.getResponseListener(), error);
          }
        } catch (IOException ex) {
          ex.printStackTrace();
          Util.postError(serviceCommand.getResponseListener(),
              new ServiceCommandError(0, ex.getMessage(), null));
        }
      }
    });
  }

  @Override public void home(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.HOME, listener);
  }

  @Override public void up(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.KEY_UP, listener);
  }

  @Override public void down(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.KEY_DOWN, listener);
  }

  @Override public void left(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.KEY_LEFT, listener);
  }

  @Override public void right(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.KEY_RIGHT, listener);
  }

  @Override public void ok(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.CONFIRM, listener);
  }

  public void info(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.INFO, listener);
  }

  public void volumeMute(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.MUTE, listener);
  }

  @Override public void previous(ResponseListener<Object> listener) {
    sendKeyCode(UniversalKeyCode.SKIP_BACKWARD, listener);
  }


  /**
   * After the superclass stores the description, pairing is forced back to NONE each time, so no
   * earlier pairing type remains.
   */
  @Override public void setServiceDescription(ServiceDescription serviceDescription) {
    super.setServiceDescription(serviceDescription);
    pairingType = PairingType.NONE;
  }

  /**
   * Calls in this class pass UniversalKeyCode constants, so Java resolves them to the
   * UniversalKeyCode overload below, not to this one.
   */
  @Override
  public void sendKeyCode(KeyControl.KeyCode keyCode, ResponseListener<Object> listener) {
  }

  /**
   * The UniversalKeyCode each case of sendKeyCode stands for: case n is the name at n - 1. The
   * set's ENTER key is the OK key, which ok() sends as CONFIRM.
   */
  private static final java.util.List<String> KEY_CASES = java.util.Arrays.asList(
      "POWER", "NUMBER_0", "NUMBER_1", "NUMBER_2", "NUMBER_3", "NUMBER_4", "NUMBER_5", "NUMBER_6",
      "NUMBER_7", "NUMBER_8", "NUMBER_9", "KEY_LEFT", "KEY_RIGHT", "KEY_UP", "KEY_DOWN", "HOME",
      "BACK", "CONFIRM", "GUIDE", "EXIT", "SOURCE", "THREED", "PLAY", "PAUSE", "STOP",
      "FAST_FORWARD", "REWIND", "SKIP_FORWARD", "SKIP_BACKWARD", "RECORD", "VOLUME_UP",
      "VOLUME_DOWN", "MUTE", "CHANNEL_UP", "CHANNEL_DOWN", "BLUE", "GREEN", "RED", "YELLOW", "HELP",
      "OPTIONS", "INFO", "LASTVIEW", "MENU", "MY_APPS");

  /**
   * Maps the key by its enum name: KEY_CASES.indexOf gives a zero-based position and adding one
   * picks the case, so VOLUME_UP at position 30 lands in case 31 and MY_APPS at 44 in case 45. A
   * name not in the list gives -1 + 1 = 0, which matches no case, leaves the code null and skips
   * the request; a null keyCode throws NullPointerException at name().
   */
  public void sendKeyCode(UniversalKeyCode keyCode, final ResponseListener<Object> listener) {
    String panasonicKeyCode = null;
    // KEY_CASES and the case numbers must stay in step: inserting a name into the list shifts
    // every later key to the wrong case.
    switch (KEY_CASES.indexOf(keyCode.name()) + 1) {
      case 1:
        panasonicKeyCode = PanasonicVirtualKeyCodes.POWER.getCode();
        break;
      case 2:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_0.getCode();
        break;
      case 3:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_1.getCode();
        break;
      case 4:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_2.getCode();
        break;
      case 5:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_3.getCode();
        break;
      case 6:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_4.getCode();
        break;
      case 7:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_5.getCode();
        break;
      case 8:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_6.getCode();
        break;
      case 9:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_7.getCode();
        break;
      case 10:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_8.getCode();
        break;
      case 11:
        panasonicKeyCode = PanasonicVirtualKeyCodes.NUMBER_9.getCode();
        break;
      case 12:
        panasonicKeyCode = PanasonicVirtualKeyCodes.KEY_LEFT.getCode();
        break;
      case 13:
        panasonicKeyCode = PanasonicVirtualKeyCodes.KEY_RIGHT.getCode();
        break;
      case 14:
        panasonicKeyCode = PanasonicVirtualKeyCodes.KEY_UP.getCode();
        break;
      case 15:
        panasonicKeyCode = PanasonicVirtualKeyCodes.KEY_DOWN.getCode();
        break;
      case 16:
        panasonicKeyCode = PanasonicVirtualKeyCodes.HOME.getCode();
        break;
      case 17:
        panasonicKeyCode = PanasonicVirtualKeyCodes.BACK.getCode();
        break;
      case 18:
        panasonicKeyCode = PanasonicVirtualKeyCodes.ENTER.getCode();
        break;
      case 19:
        panasonicKeyCode = PanasonicVirtualKeyCodes.GUIDE.getCode();
        break;
      case 20:
        panasonicKeyCode = PanasonicVirtualKeyCodes.EXIT.getCode();
        break;
      case 21:
        panasonicKeyCode = PanasonicVirtualKeyCodes.SOURCE.getCode();
        break;
      case 22:
        panasonicKeyCode = PanasonicVirtualKeyCodes.THREED.getCode();
        break;
      case 23:
        panasonicKeyCode = PanasonicVirtualKeyCodes.PLAY.getCode();
        break;
      case 24:
        panasonicKeyCode = PanasonicVirtualKeyCodes.PAUSE.getCode();
        break;
      case 25:
        panasonicKeyCode = PanasonicVirtualKeyCodes.STOP.getCode();
        break;
      case 26:
        panasonicKeyCode = PanasonicVirtualKeyCodes.FAST_FORWARD.getCode();
        break;
      case 27:
        panasonicKeyCode = PanasonicVirtualKeyCodes.REWIND.getCode();
        break;
      case 28:
        panasonicKeyCode = PanasonicVirtualKeyCodes.SKIP_FORWARD.getCode();
        break;
      case 29:
        panasonicKeyCode = PanasonicVirtualKeyCodes.SKIP_BACKWARD.getCode();
        break;
      case 30:
        panasonicKeyCode = PanasonicVirtualKeyCodes.RECORD.getCode();
        break;
      case 31:
        panasonicKeyCode = PanasonicVirtualKeyCodes.VOLUME_UP.getCode();
        break;
      case 32:
        panasonicKeyCode = PanasonicVirtualKeyCodes.VOLUME_DOWN.getCode();
        break;
      case 33:
        panasonicKeyCode = PanasonicVirtualKeyCodes.MUTE.getCode();
        break;
      case 34:
        panasonicKeyCode = PanasonicVirtualKeyCodes.CHANNEL_UP.getCode();
        break;
      case 35:
        panasonicKeyCode = PanasonicVirtualKeyCodes.CHANNEL_DOWN.getCode();
        break;
      case 36:
        panasonicKeyCode = PanasonicVirtualKeyCodes.BLUE.getCode();
        break;
      case 37:
        panasonicKeyCode = PanasonicVirtualKeyCodes.GREEN.getCode();
        break;
      case 38:
        panasonicKeyCode = PanasonicVirtualKeyCodes.RED.getCode();
        break;
      case 39:
        panasonicKeyCode = PanasonicVirtualKeyCodes.YELLOW.getCode();
        break;
      case 40:
        panasonicKeyCode = PanasonicVirtualKeyCodes.HELP.getCode();
        break;
      case 41:
        panasonicKeyCode = PanasonicVirtualKeyCodes.OPTIONS.getCode();
        break;
      case 42:
        panasonicKeyCode = PanasonicVirtualKeyCodes.INFO.getCode();
        break;
      case 43:
        panasonicKeyCode = PanasonicVirtualKeyCodes.LASTVIEW.getCode();
        break;
      case 44:
        panasonicKeyCode = PanasonicVirtualKeyCodes.MENU.getCode();
        break;
      case 45:
        panasonicKeyCode = PanasonicVirtualKeyCodes.MY_APPS.getCode();
        break;
    }

    // Only a mapped key builds and sends a request; otherwise the listener is never called.
    if (panasonicKeyCode != null) {
      // The envelope calls X_SendKey with the device key code as its X_KeyEvent element.
      final String payload = combineStrings(
          "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
              +"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
              +"s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:X_SendKey "
              + "xmlns:u=\"urn:panasonic-com:service:p00NetworkControl:1\"><X_KeyEvent>",
          panasonicKeyCode,
          "</X_KeyEvent></u:X_SendKey></s:Body></s:Envelope>");
      // The two string pieces join to port 55000 and path /nrc/control_0 on the IP address taken
      // from the service description.
      String uri =  "http://" + getServiceDescription().getIpAddress() + ":5"
          +"5000/nrc/control_0";
      ServiceCommand<ResponseListener<Object>> request =
          new ServiceCommand<ResponseListener<Object>>(this, uri, payload, listener);
      // The SOAPACTION value names the same URN and X_SendKey action as the body and keeps its
      // literal double quotes.
      request.setHeader("SOAPACTION",
          "\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\"");
      request.setHeader("Content-Type", "text/xml; charset=\"utf-8\"");
      // POST is what makes sendCommand take its payload branch and attach the body with its
      // Content-Length.
      request.setHttpMethod("POST");
      request.send();
    }
  }
}
