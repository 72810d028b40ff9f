// Replacement for the WhisperLink local device manager AndroidPlatform puts in its handle: owns the local device and the store of its friendly name.
package p4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import app.device.Device;
import app.log.WhisperLog;
import c4.DeviceService;
import text.StringUtils;

public class LocalDeviceManager implements DeviceService, DeviceProvider, DeviceInfoProvider {
    public final Context context;
    public final Device device;
    public final DeviceStore deviceStore;

    public LocalDeviceManager(Context context, Device device) {
        this.context = context;
        this.device = device;
        this.deviceStore = new DeviceStore(this);
    }

    /** Keeps the local device's friendly name in the app's preferences. */
    public static final class DeviceStore {
        public static final String FILE = "CymeRenDeviceFile";
        public static final String KEY_NAME = "friendlyName";
        public final LocalDeviceManager owner;

        public DeviceStore(LocalDeviceManager owner) {
            this.owner = owner;
        }

        /**
         * Gives the device its stored friendly name; with none stored yet, the device model
         * (manufacturer and model) is stored and used.
         */
        public synchronized void initialize() {
            SharedPreferences preferences = owner.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            String name = preferences.getString(KEY_NAME, null);
            if (StringUtils.isEmpty(name)) {
                String model = Build.MODEL == null ? "" : Build.MODEL;
                String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
                name = model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : (manufacturer + " " + model).trim();
                if (name.isEmpty()) {
                    name = "Android device";
                }
                preferences.edit().putString(KEY_NAME, name).apply();
            }
            owner.device.friendlyName = name;
            WhisperLog.logDebug("LocalDeviceManager", "Local device name: " + name, null);
        }
    }
}
