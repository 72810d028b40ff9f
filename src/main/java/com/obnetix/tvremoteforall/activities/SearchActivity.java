/*
 * Finds TVs on the local network through the Connect SDK DiscoveryManager, lists them, and
 * connects to the one the user taps. onDeviceAdded and onDeviceRemoved edit the shared devices
 * list that DeviceAdapter draws. A tap attaches deviceListener and calls connect(); onDeviceReady
 * stores the device in the ScreenMirror singleton and picks a path by device kind before opening
 * MainActivity. The isFireTvDevice path instead starts a SearchPollTimer and an SsdpDiscoveryTask
 * and waits for onSearchReady, while onStop cancels that wait. stopDiscovery destroys the manager,
 * so DiscoveryManager.init must run again before any later startDiscovery.
 */
package com.obnetix.tvremoteforall.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obnetix.tvremoteforall.R;

import app.dialog.DeviceSelectClickListener;
import app.dialog.SearchPollTimer;

import app.prefs.CastManager;
import app.prefs.DeviceController;
import app.prefs.ItemClickSupport;
import app.prefs.Prefs;
import app.prefs.ScreenMirror;

import app.ssdp.SsdpDiscoveryTask;

import locale.LocaleHelper;
import model.DeviceEntry;
import androidtv.ErrorReporter;
import h.g_2;
import i0.a_2;
import vidaa.IrController;
import t6.n_2;
import adapter.DeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself both as the DiscoveryManager listener in startDiscovery and to each
 * SsdpDiscoveryTask built in startConnectTask.
 */
public class SearchActivity extends AppCompatActivity implements DiscoveryManagerListener, SsdpDiscoveryTask.DiscoveryCallback {
	public static final int DEFAULT_INDEX = 0;

	public TextView titleView;
	public RecyclerView devicesRecycler;
	public ImageView closeButton;
	public ProgressBar progressBar;
	public LinearLayout noWifiView;

	public DeviceAdapter deviceAdapter;
	/**
	 * The adapter is built over this same list, so every add or remove is followed by
	 * notifyDataSetChanged and updateViews. Changes are made only from main-looper code, and the
	 * item click reads entries from it by adapter position.
	 */
	public ArrayList<DeviceEntry> devices = new ArrayList<>();

	public MediaPlayer clickSound;
	/**
	 * Read once in onCreate, so a change made on another screen takes effect only when this
	 * activity is created again.
	 */
	public boolean vibrationEnabled, soundEnabled;

	public TextView skipView;
	/**
	 * Set only on the isFireTvDevice path; onStop treats a non-null value as a connect in progress
	 * that must be cancelled.
	 */
	public String connectedDeviceName;
	public boolean connecting = false;
	/**
	 * Started on the isFireTvDevice path and cancelled by stopTasks; the field is not cleared
	 * afterwards.
	 */
	public CountDownTimer connectTimer;
	/**
	 * Set by onDiscoveryFailed and consumed by onResume, which restarts discovery once the active
	 * network is Wi-Fi.
	 */
	public boolean retryDiscovery = false;
	/**
	 * At most one task is kept; startConnectTask and stopTasks cancel it and call releaseQueue
	 * before dropping it.
	 */
	public SsdpDiscoveryTask connectTask;
	public boolean searchReady;
	public ProgressDialog progressDialog;
	/**
	 * Written from the background thread started by the skip button.
	 */
	public boolean firetvPending = false;
	/**
	 * Both dialogs are kept in fields so onDeviceReady can dismiss whichever is still showing.
	 */
	public AlertDialog pairingDialog;
	public AlertDialog pinDialog;

	/**
	 * Added to a device each time it is tapped. Only onPairingRequired and onDeviceReady have
	 * bodies; the other callbacks do nothing.
	 */
	public final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {
		@Override
		public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
			Toast.makeText(SearchActivity.this, "Device Pairing Called", Toast.LENGTH_SHORT).show();
			// Pairing types other than FIRST_SCREEN, PIN_CODE and MIXED show no dialog.
			switch (pairingType) {
				case FIRST_SCREEN:
					// For FIRST_SCREEN the user confirms on the TV. OK has a null listener and
					// only closes the dialog, Cancel disconnects, and setCancelable(false) stops
					// the back key or an outside tap from closing it.
					pairingDialog = new AlertDialog.Builder(SearchActivity.this)
							.setTitle(getString(R.string.pairingwithtv))
							.setMessage(getString(R.string.confirmconnection))
							.setPositiveButton(getString(R.string.ok), null).setCancelable(false)
							.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										if (device != null) device.disconnect();
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
							}).create();
					// Showing a dialog on a finishing activity fails on Android, so the dialog is
					// created but not shown in that case.
					if (!SearchActivity.this.isFinishing()) pairingDialog.show();
					break;
				case PIN_CODE:
				case MIXED:
					// Text input by default; isVizioDevice switches it to a numeric keyboard. A
					// failure in that check keeps text input.
					final EditText text = new EditText(SearchActivity.this);
					text.setInputType(InputType.TYPE_CLASS_TEXT);
					text.requestFocus();
					try {
						if (isVizioDevice(device)) {
							text.setInputType(InputType.TYPE_CLASS_NUMBER);
							text.requestFocus();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Captured by both buttons so either one can close the soft keyboard along
					// with the dialog.
					InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					pinDialog = new AlertDialog.Builder(SearchActivity.this)
							.setTitle(getString(R.string.enterpairingcode))
							.setView(text).setCancelable(false)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (device != null) {
										// The code is trimmed before sending, so " 1234 " is sent
										// as "1234". The keyboard is hidden only when a device is
										// present.
										device.sendPairingKey(text.getText().toString().trim());
										systemService.hideSoftInputFromWindow(text.getWindowToken(), 0);
									}
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									systemService.hideSoftInputFromWindow(text.getWindowToken(), 0);
									try {
										if (device != null) device.disconnect();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).create();
					if (!SearchActivity.this.isFinishing()) {
						pinDialog.setCancelable(false);
						pinDialog.show();
						// Toggles the soft keyboard once the dialog is up so the code can be typed
						// without first tapping the field.
						systemService.toggleSoftInput(2, 0);
					}
					break;
			}
		}

		@Override
		public void onDeviceReady(final ConnectableDevice device) {
			try {
				if (pairingDialog != null && pairingDialog.isShowing()) pairingDialog.dismiss();
				if (pinDialog != null && pinDialog.isShowing()) pinDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Each missing field is replaced by a fixed label so no null reaches the analytics
				// bundle. Any exception here is swallowed, so a logging failure never blocks the
				// connection.
				String manufacturer = device.getManufacturer() != null ? device.getManufacturer() : "no manufacturer";
				String model = device.getModelName() != null ? device.getModelName() : "no model";
				String friendlyName = device.getFriendlyName() != null ? device.getFriendlyName() : "no name";
				String services = device.getConnectedServiceNames() != null ? device.getConnectedServiceNames() : "no services";
				Bundle bundle = new Bundle();
				bundle.putString("manufacturer", manufacturer);
				bundle.putString("model", model);
				bundle.putString("friendlyName", friendlyName);
				bundle.putString("services", services);
				bundle.putString("mode", "wifi");
				FirebaseAnalytics.getInstance(SearchActivity.this).logEvent("tv_selected", bundle);
				trackDeviceSelected(device);
			} catch (Exception ignored) {
			}
			// Other screens read the chosen device from this singleton; onSearchReady later reads
			// its IP address from here.
			ScreenMirror.getInstance().device = device;
			ScreenMirror.getInstance().launched = true;
			Prefs.getInstance(SearchActivity.this).putBoolean("lastModeIR", false);
			// Any exception from the check counts as not matching, and the non-isFireTvDevice path
			// runs.
			boolean firetv = false;
			try {
				firetv = isFireTvDevice(device);
			} catch (Exception ignored) {
			}

			// This path neither stops discovery nor opens MainActivity; the activity waits for
			// onSearchReady, or for onStop to cancel the attempt.
			if (firetv) {
				DeviceController.getInstance(SearchActivity.this).init();
				connectedDeviceName = device.getFriendlyName();
				progressDialog = new ProgressDialog(SearchActivity.this);
				progressDialog.setMessage(getString(R.string.firetvconnecting));
				progressDialog.setCancelable(false);
				progressDialog.show();
				connecting = true;
				// The timer is handed this activity and runs alongside the task that
				// startConnectTask launches next.
				connectTimer = new SearchPollTimer(SearchActivity.this).start();
				startConnectTask();
			} else {
				if (ScreenMirror.getInstance().isSamsung()) {
					CastManager.getInstance(SearchActivity.this).init(device.getIpAddress(), device.getId(), device.getModelName());
					Prefs pref = Prefs.getInstance(SearchActivity.this);
					// The key is per device id; for id "abc" it is "samsung_abc_alertShown". The
					// flag is saved before the dialog opens, so the alert appears at most once per
					// device. The return leaves discovery running and skips MainActivity; the
					// dialog's OK button, wired to DeviceSelectClickListener, handles what
					// follows.
					if (!pref.getBoolean(new StringBuilder().append("samsung_").append(device.getId()).append("_alertShown").toString(), false)) {
						Prefs.getInstance(SearchActivity.this).putBoolean("samsung_" + device.getId() + "_alertShown", true);
						androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(SearchActivity.this, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
								.setView(R.layout.item_connection_dialog)
								.setCancelable(false).show();
						TextView okBtn = dialog.findViewById(R.id.ok);
						okBtn.setOnClickListener(new DeviceSelectClickListener(SearchActivity.this,0));
						return;
					}
				}
				// From here on the list gets no updates, because the manager is destroyed.
				stopDiscovery();
				// Both tests must pass: the ScreenMirror check, and a service registered under the
				// name AndroidTV or AndroidTV2.
				if (ScreenMirror.getInstance().isAndroidTv() && (device.getServiceByName("AndroidTV") != null || device.getServiceByName("AndroidTV2") != null)) {
					try {
						// Uses the AndroidTV2 service's port when the connected service names
						// contain "androidtv2", and otherwise the AndroidTV service's port.
						int port = isAndroidTv2Device(device) ? device.getServiceByName("AndroidTV2").getServiceDescription().getPort() : device.getServiceByName("AndroidTV").getServiceDescription().getPort();
						// the service left the client connected (after pairing); a set it could not reach fails here
						ErrorReporter.getInstance().connect(device.getIpAddress(), port);
						ErrorReporter.report();
					} catch (Exception e) {
						// A failure here keeps the user on this screen with two choices. Cancel
						// goes to MainActivity without setting connectedToDevice. Try again
						// recreates the activity, so onCreate runs DiscoveryManager.init and
						// discovery again. The return stops the code below from marking the device
						// connected.
						final androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(SearchActivity.this, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
								.setView(R.layout.item_try_again_dialog)
								.setCancelable(false).show();
						TextView tryAgain = dialog.findViewById(R.id.try_again);
						TextView cancel = dialog.findViewById(R.id.cancel);
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								stopDiscovery();
								startActivity(new Intent(SearchActivity.this, MainActivity.class));
								SplashActivity.splashDone = false;
								finish();
							}
						});
						tryAgain.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								recreate();
							}
						});
						return;
					}
				}
				// A Vidaa device stays on this screen until IrController has connected, then goes on
				// like the others. Other devices mark connectedToDevice and go to MainActivity.
				if (ScreenMirror.getInstance().isVidaa()) {
					// The listener is set on the shared IrController instance, so it replaces any
					// listener set there before.
					IrController controller = IrController.getInstance();
					controller.connect(device.getIpAddress());
					IrController.getInstance().listener = new IrController.IrListener() {
						@Override
						public void onConnected(String ip) {
							Prefs.getInstance(SearchActivity.this).putBoolean("connectedToDevice", true);
							startActivity(new Intent(SearchActivity.this, MainActivity.class));
							SplashActivity.splashDone = false;
							finish();
						}
					};
				} else {
					// Saved before MainActivity starts so the next screen sees a connected state.
					Prefs.getInstance(SearchActivity.this).putBoolean("connectedToDevice", true);
					startActivity(new Intent(SearchActivity.this, MainActivity.class));
					SplashActivity.splashDone = false;
					finish();
				}
			}
		}

		@Override
		public void onConnectionFailed(ConnectableDevice device, ServiceCommandError service) {
		}

		@Override
		public void onDeviceDisconnected(ConnectableDevice device) {
		}

		@Override
		public void onCapabilityUpdated(ConnectableDevice device, List<String> strings, List<String> strings1) {
		}
	};


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		g_2.w();
		super.onCreate(savedInstanceState);
		try {
			// Keeps the display awake while the search runs; a failure is only printed.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_search);

		SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
		boolean isPremiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);
		SplashActivity.showAds = false;

		// Created once and replayed on each click when sound is on.
		clickSound = MediaPlayer.create(this, R.raw.btn_click);
		vibrationEnabled = getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE).getBoolean("vibration", false);
		soundEnabled = getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE).getBoolean("sound", false);

		titleView = findViewById(R.id.tv_title);
		skipView = findViewById(R.id.skip);
		devicesRecycler = findViewById(R.id.recycler_devices);
		closeButton = findViewById(R.id.btn_close);
		progressBar = findViewById(R.id.progressBar);

		TextView tvAdLoading = findViewById(R.id.tvAdLoading);
		TextView textView = findViewById(R.id.tv_devices);
		noWifiView = findViewById(R.id.no_wifi_view);
		noWifiView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrationEnabled) v.performHapticFeedback(1, 2);
				if (soundEnabled) clickSound.start();
				// Opens the system Wi-Fi settings; on return, onResume checks the network again.
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrationEnabled) v.performHapticFeedback(1, 2);
				if (soundEnabled) clickSound.start();
			}
		});
		skipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrationEnabled) v.performHapticFeedback(1, 2);
				if (soundEnabled) clickSound.start();
				// Runs off the main thread. If ScreenMirror holds a device of the isFireTvDevice
				// kind, discovery is left running; if it holds no device, firetvPending stays as
				// it was and discovery is stopped.
				new Thread(new Runnable() {
					public void run() {
						try {
							if (ScreenMirror.getInstance().device != null)
								firetvPending = isFireTvDevice(ScreenMirror.getInstance().device);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!firetvPending) stopDiscovery();
					}
				}).start();
				if (a_2.a(SearchActivity.this, Manifest.permission.POST_NOTIFICATIONS) != 0 ||
						a_2.a(SearchActivity.this, Manifest.permission.POST_NOTIFICATIONS) == -1) {
				}
				// Calls the superclass directly because this class overrides onBackPressed with an
				// empty body.
				SearchActivity.super.onBackPressed();
			}
		});

		// The adapter shares the devices list rather than taking a copy of its own.
		deviceAdapter = new DeviceAdapter(this, devices);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		devicesRecycler.setLayoutManager(layoutManager);
		devicesRecycler.setAdapter(deviceAdapter);

		ItemClickSupport.get(devicesRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			public void onItemClick(int i, View v) {
				if (vibrationEnabled) v.performHapticFeedback(1, 2);
				if (soundEnabled) clickSound.start();
				// Position -1 is RecyclerView's value for no position; the range test also guards
				// against a list that shrank after the view was bound.
				if (i != -1 && i >= 0 && i < devices.size()) {
					ConnectableDevice connectableDevice = devices.get(i).device;
					boolean firetv = false;
					try {
						firetv = isFireTvDevice(connectableDevice);
					} catch (Exception ignored) {
					}
					if (firetv) {
						// On the first tap on such a device the flag is saved, the tutorial opens,
						// and no connect is made; the next tap connects.
						if (!Prefs.getInstance(SearchActivity.this).getBoolean("fireTVTutorial", false)) {
							Prefs.getInstance(SearchActivity.this).putBoolean("fireTVTutorial", true);
							startActivity(new Intent(SearchActivity.this, FireTVTutorialActivity.class));
							return;
						}
					}
					// The listener is added on every tap, so tapping the same device twice adds it
					// again. The pairing type is cleared before connect() is called.
					connectableDevice.addListener(deviceListener);
					connectableDevice.setPairingType(null);
					connectableDevice.connect();
				}
			}
		});
		// init must come first, because startDiscovery and stopDiscovery both go through
		// DiscoveryManager.getInstance().
		DiscoveryManager.init(getApplicationContext());
		startDiscovery();
	}

	@Override
	public final void onResume() {
		super.onResume();
		try {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager.getActiveNetworkInfo();
			if (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
				noWifiView.setVisibility(View.GONE);
				if (retryDiscovery) {
					retryDiscovery = false;
					// stopDiscovery destroys the manager, so init runs again before the restart.
					stopDiscovery();
					DiscoveryManager.init(getApplicationContext());
					startDiscovery();
				}
			} else {
				noWifiView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Sends a second event only for device kinds it recognises. Most tests are lowercase substring
	 * checks on the connected service names; the "androidtv" test also matches "androidtv2". Any
	 * other device returns without logging, and exceptions are swallowed.
	 */
	public final void trackDeviceSelected(final ConnectableDevice device) {
		try {
			if (!isSamsungDevice(device) && !(device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("androidtv")) && !isAndroidTv2Device(device) && !(device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("webos")) && !(device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("roku")) && !isFireTvDevice(device) && !isVizioDevice(device) && !(device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("philips")) && !(device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("panasonic")) && !(device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("sony")) && !isVidaaDevice(device)) {
				return;
			}
			Bundle bundle = new Bundle();
			String data = "no services";
			if (device.getConnectedServiceNames() != null) {
				data = device.getConnectedServiceNames();
			}
			// The label is the raw service names string. A device matched by isSamsungDevice gets
			// a fixed label instead, and isVidaaDevice adds a second one after a comma; names
			// "DLNA" with a matching model description give "DLNA, " followed by that label.
			if (isSamsungDevice(device)) data = "Samsung";
			if (isVidaaDevice(device)) data = data + ", Vidaa";
			bundle.putString("services", data);
			FirebaseAnalytics.getInstance(this).logEvent("tv_selected_hq", bundle);
			n_2 logger = new n_2(this, null);
			logger.d("tv_selected_hq", bundle);
			Bundle apsalar_bundle = new Bundle();
			apsalar_bundle.putString("fb_content_type", "product");
			apsalar_bundle.putString("fb_content_id", data);
			logger.d("fb_mobile_content_view", apsalar_bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * With no devices, shows the searching title and the spinner. Otherwise the "(devices)"
	 * placeholder in the string is replaced by the count, so 3 entries put "3" in its place. The
	 * Wi-Fi banner is hidden, since a device was found.
	 */
	public final void updateViews() {
		if (devices.size() == 0) {
			titleView.setText(getString(R.string.searching));
			progressBar.setVisibility(View.VISIBLE);
			return;
		}
		titleView.setText(getString(R.string.founddevices).replace("(devices)", "" + devices.size()));
		progressBar.setVisibility(View.GONE);
		noWifiView.setVisibility(View.GONE);
	}

	/**
	 * Unlike the other helpers, this checks the manufacturer, not the service names. All of these
	 * helpers return false for a null device or a null field.
	 */
	public final boolean isSamsungDevice(final ConnectableDevice device) {
		return device != null && device.getManufacturer() != null && device.getManufacturer().toLowerCase().contains("samsung");
	}

	/**
	 * Exact match, so it is true only when DLNA is the single connected service name; "DLNA,
	 * AirPlay" gives false.
	 */
	public final boolean isDlnaDevice(final ConnectableDevice device) {
		return device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().equals("dlna");
	}

	public final boolean isFireTvDevice(final ConnectableDevice device) {
		return device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("firetv");
	}

	public final boolean isAndroidTv2Device(final ConnectableDevice device) {
		return device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("androidtv2");
	}

	/**
	 * Builds on isDlnaDevice, then looks for "vidaa_support=1" in the DLNA model description. That
	 * match is case-sensitive, unlike the lowercased checks in the other helpers.
	 */
	public final boolean isVidaaDevice(final ConnectableDevice device) {
		return device != null && isDlnaDevice(device)
				&& device.getServiceByName("DLNA").getServiceDescription() != null &&
				device.getServiceByName("DLNA").getServiceDescription().getModelDescription() != null
				&& device.getServiceByName("DLNA").getServiceDescription().getModelDescription().contains("vidaa_support=1");
	}

	public final boolean isVizioDevice(final ConnectableDevice device) {
		return device != null && device.getConnectedServiceNames() != null && device.getConnectedServiceNames().toLowerCase().contains("vizio");
	}

	/**
	 * Cancels and releases any earlier task first, so at most one runs. This activity is passed
	 * for both constructor arguments, and execute gets an empty Activity array.
	 */
	public final void startConnectTask() {
		SsdpDiscoveryTask ssdpDiscoveryTask = connectTask;
		if (ssdpDiscoveryTask != null) {
			ssdpDiscoveryTask.cancel(true);
			connectTask.releaseQueue();
			connectTask = null;
		}
		connectTask = new SsdpDiscoveryTask(this, this);
		connectTask.execute(new Activity[0]);
	}

	/** The Fire TV answered the connect step's search: the poll ends, ADB connects to it, the remote opens. */
	public final void onSearchReady() {
		// The poll stops first so the timer and task cannot act after the screen has moved on.
		// ScreenMirror's device must already be set, which onDeviceReady does before this path
		// starts.
		stopTasks();
		DeviceController.getInstance(this).connect(ScreenMirror.getInstance().device.getIpAddress());
		Prefs.getInstance(this).putBoolean("connectedToDevice", true);
		startActivity(new Intent(this, MainActivity.class));
		SplashActivity.splashDone = false;
		finish();
	}

	/**
	 * Pairing level ON lets services that need pairing connect with it, which is what brings up
	 * onPairingRequired. This activity is added as the listener each time discovery starts.
	 */
	public final void startDiscovery() {
		DiscoveryManager.getInstance().registerDefaultDeviceTypes();
		DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
		DiscoveryManager.getInstance().addListener(this);
		DiscoveryManager.getInstance().start();
	}

	/**
	 * Resets the connect state without touching discovery. The timer is cancelled but left in the
	 * field.
	 */
	public final void stopTasks() {
		SsdpDiscoveryTask ssdpDiscoveryTask = connectTask;
		if (ssdpDiscoveryTask != null) {
			ssdpDiscoveryTask.cancel(true);
			connectTask.releaseQueue();
			connectTask = null;
		}
		connecting = false;
		CountDownTimer countDownTimer = connectTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * After destroy, DiscoveryManager.init must run again before any further use; exceptions are
	 * printed, not thrown.
	 */
	public final void stopDiscovery() {
		try {
			DiscoveryManager.getInstance().stop();
			DiscoveryManager.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void attachBaseContext(Context base) {
		String languageCode = base.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("LanguageCode", "en");
		if (languageCode != null) {
			switch (languageCode) {
				case "af":
					base = LocaleHelper.setLocale(base, "af");
					break;
				case "ar":
					base = LocaleHelper.setLocale(base, "ar");
					break;
				case "bg":
					base = LocaleHelper.setLocale(base, "bg");
					break;
				case "bn":
					base = LocaleHelper.setLocale(base, "bn");
					break;
				case "ca":
					base = LocaleHelper.setLocale(base, "ca");
					break;
				case "cs":
					base = LocaleHelper.setLocale(base, "cs");
					break;
				case "da":
					base = LocaleHelper.setLocale(base, "da");
					break;
				case "de":
					base = LocaleHelper.setLocale(base, "de");
					break;
				case "el":
					base = LocaleHelper.setLocale(base, "el");
					break;
				case "en":
					base = LocaleHelper.setLocale(base, "en");
					break;
				case "es":
					base = LocaleHelper.setLocale(base, "es");
					break;
				case "et":
					base = LocaleHelper.setLocale(base, "et");
					break;
				case "fa":
					base = LocaleHelper.setLocale(base, "fa");
					break;
				case "fi":
					base = LocaleHelper.setLocale(base, "fi");
					break;
				case "fr":
					base = LocaleHelper.setLocale(base, "fr");
					break;
				case "hi":
					base = LocaleHelper.setLocale(base, "hi");
					break;
				case "hr":
					base = LocaleHelper.setLocale(base, "hr");
					break;
				case "hu":
					base = LocaleHelper.setLocale(base, "hu");
					break;
				case "in":
					base = LocaleHelper.setLocale(base, "in");
					break;
				case "is":
					base = LocaleHelper.setLocale(base, "is");
					break;
				case "it":
					base = LocaleHelper.setLocale(base, "it");
					break;
				case "ja":
					base = LocaleHelper.setLocale(base, "ja");
					break;
				case "ko":
					base = LocaleHelper.setLocale(base, "ko");
					break;
				case "lt":
					base = LocaleHelper.setLocale(base, "lt");
					break;
				case "lv":
					base = LocaleHelper.setLocale(base, "lv");
					break;
				case "ms":
					base = LocaleHelper.setLocale(base, "ms");
					break;
				case "nl":
					base = LocaleHelper.setLocale(base, "nl");
					break;
				case "no":
					base = LocaleHelper.setLocale(base, "no");
					break;
				case "pl":
					base = LocaleHelper.setLocale(base, "pl");
					break;
				case "pt":
					base = LocaleHelper.setLocale(base, "pt");
					break;
				case "ro":
					base = LocaleHelper.setLocale(base, "ro");
					break;
				case "ru":
					base = LocaleHelper.setLocale(base, "ru");
					break;
				case "sl":
					base = LocaleHelper.setLocale(base, "sl");
					break;
				case "sv":
					base = LocaleHelper.setLocale(base, "sv");
					break;
				case "th":
					base = LocaleHelper.setLocale(base, "th");
					break;
				case "tr":
					base = LocaleHelper.setLocale(base, "tr");
					break;
				case "uk":
					base = LocaleHelper.setLocale(base, "uk");
					break;
				case "ur":
					base = LocaleHelper.setLocale(base, "ur");
					break;
				case "vi":
					base = LocaleHelper.setLocale(base, "vi");
					break;
				case "zh":
					base = LocaleHelper.setLocale(base, "zh");
					break;
				case "fil":
					base = LocaleHelper.setLocale(base, "fil");
					break;
				default:
					base = LocaleHelper.setLocale(base, "en");
					break;
			}
			super.attachBaseContext(base);
		}
	}

	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (connectedDeviceName != null) {
			connectedDeviceName = null;
			stopTasks();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	@Override
	public final void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
		final DeviceEntry entry = new DeviceEntry();
		entry.name = device.getFriendlyName();
		entry.device = device;
		final int delay = 2000;
		// Each device waits 2000 ms before it can be listed.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!devices.contains(entry)) {
					// A device whose only service is DLNA, and that isSamsungDevice does not
					// match, waits a further 3 × 2000 = 6000 ms, which is 8000 ms in all. The list
					// is checked again then, since the device may have been added meanwhile.
					if (isDlnaDevice(device) && !isSamsungDevice(device)) {
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (!devices.contains(entry)) {
											devices.add(entry);
											deviceAdapter.notifyDataSetChanged();
											updateViews();
										}
									}
								});
							}
						}, 3 * delay);
					} else {
						// The outer Runnable already runs on the main looper, so this runs at
						// once, and no second contains check is made.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								devices.add(entry);
								deviceAdapter.notifyDataSetChanged();
								updateViews();
							}
						});
					}
				}
			}
		}, delay);
	}

	@Override
	public final void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
		if (device == null || device.getFriendlyName() == null) return;
		for (final DeviceEntry entry : devices) {
			if (device.getFriendlyName().equals(entry.name)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						devices.remove(entry);
						deviceAdapter.notifyDataSetChanged();
						updateViews();
					}
				});
				return;
			}
		}
	}

	@Override
	public final void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
	}

	@Override
	public final void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
		if (error.getCode() == 0) {
			retryDiscovery = true;
		}
	}
}
