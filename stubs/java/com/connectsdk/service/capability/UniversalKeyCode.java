// Replacement for ConnectSDK (com.connectsdk.service.capability.UniversalKeyCode, no registry serves it): the keys the app's services switch on.
package com.connectsdk.service.capability;

/** Brand-neutral remote keys; each service maps them onto its own key names. */
public enum UniversalKeyCode {
    POWER, POWER_ON,
    NUMBER_0, NUMBER_1, NUMBER_2, NUMBER_3, NUMBER_4, NUMBER_5, NUMBER_6, NUMBER_7, NUMBER_8, NUMBER_9, DOT,
    KEY_LEFT, KEY_RIGHT, KEY_UP, KEY_DOWN, CONFIRM, ENTER, BACK, HOME, EXIT, MENU, INFO, GUIDE, OPTIONS, HELP,
    INPUT, SOURCE, THREED,
    PLAY, PAUSE, STOP, FAST_FORWARD, REWIND, SKIP_FORWARD, SKIP_BACKWARD, RECORD,
    VOLUME_UP, VOLUME_DOWN, MUTE, CHANNEL_UP, CHANNEL_DOWN, CH_LIST, LASTVIEW,
    RED, GREEN, YELLOW, BLUE,
    TELE_TEXT, SUBTITLE, SEARCH, ADJUST, AMBILIGHTONOFF, WATCHTV, ONLINE, VIEWMODE, MY_APPS
}
