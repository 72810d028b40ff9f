// Replacement for ConnectSDK (com.connectsdk.service.panasonic.PanasonicVirtualKeyCodes, no registry serves it): the keys PanasonicService sends.
package com.connectsdk.service.panasonic;

/** Panasonic Viera network-remote (NRC) key event names, sent in X_SendKey. */
public enum PanasonicVirtualKeyCodes {
    POWER("NRC_POWER-ONOFF"),
    NUMBER_0("NRC_D0-ONOFF"),
    NUMBER_1("NRC_D1-ONOFF"),
    NUMBER_2("NRC_D2-ONOFF"),
    NUMBER_3("NRC_D3-ONOFF"),
    NUMBER_4("NRC_D4-ONOFF"),
    NUMBER_5("NRC_D5-ONOFF"),
    NUMBER_6("NRC_D6-ONOFF"),
    NUMBER_7("NRC_D7-ONOFF"),
    NUMBER_8("NRC_D8-ONOFF"),
    NUMBER_9("NRC_D9-ONOFF"),
    KEY_LEFT("NRC_LEFT-ONOFF"),
    KEY_RIGHT("NRC_RIGHT-ONOFF"),
    KEY_UP("NRC_UP-ONOFF"),
    KEY_DOWN("NRC_DOWN-ONOFF"),
    HOME("NRC_HOME-ONOFF"),
    BACK("NRC_RETURN-ONOFF"),
    ENTER("NRC_ENTER-ONOFF"),
    GUIDE("NRC_EPG-ONOFF"),
    EXIT("NRC_CANCEL-ONOFF"),
    SOURCE("NRC_CHG_INPUT-ONOFF"),
    THREED("NRC_3D-ONOFF"),
    PLAY("NRC_PLAY-ONOFF"),
    PAUSE("NRC_PAUSE-ONOFF"),
    STOP("NRC_STOP-ONOFF"),
    FAST_FORWARD("NRC_FF-ONOFF"),
    REWIND("NRC_REW-ONOFF"),
    SKIP_FORWARD("NRC_SKIP_NEXT-ONOFF"),
    SKIP_BACKWARD("NRC_SKIP_PREV-ONOFF"),
    RECORD("NRC_REC-ONOFF"),
    VOLUME_UP("NRC_VOLUP-ONOFF"),
    VOLUME_DOWN("NRC_VOLDOWN-ONOFF"),
    MUTE("NRC_MUTE-ONOFF"),
    CHANNEL_UP("NRC_CH_UP-ONOFF"),
    CHANNEL_DOWN("NRC_CH_DOWN-ONOFF"),
    BLUE("NRC_BLUE-ONOFF"),
    GREEN("NRC_GREEN-ONOFF"),
    RED("NRC_RED-ONOFF"),
    YELLOW("NRC_YELLOW-ONOFF"),
    HELP("NRC_GUIDE-ONOFF"),
    OPTIONS("NRC_SUBMENU-ONOFF"),
    INFO("NRC_INFO-ONOFF"),
    LASTVIEW("NRC_R_TUNE-ONOFF"),
    MENU("NRC_MENU-ONOFF"),
    MY_APPS("NRC_APPS-ONOFF");

    private final String code;

    PanasonicVirtualKeyCodes(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
