/*
 * Shows the apps of the connected TV device in a grid and launches one when its cell is tapped,
 * using one of two paths that onCreateView picks through ScreenMirror. On the isRoku path it
 * requests an XML app list over HTTP; ResponseCallback hands the body to parseChannels, and a tap
 * queues a launch command on RokuManager. On the isFireTv path it builds a store catalogue from
 * bundled XML with loadCategories and asks DeviceController for the installed packages.
 * InstalledAppsReceiver then filters that catalogue down to those packages, and listMode decides
 * which of the two lists the grid and its taps use.
 */
package app.remote.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnetix.tvremoteforall.R;

import firetv.DownloadManager;
import download.DownloadTask;

import app.prefs.DeviceController;
import app.prefs.ItemClickSupport;
import app.prefs.RemoteCommand;
import app.prefs.RokuManager;
import app.prefs.ScreenMirror;

import model.AppItem;
import model.CategoryItem;
import model.ChannelItem;
import model.ListItem;

import http.Call;
import http.HttpCall;
import http.HttpClient;
import http.RequestBuilder;

import xml.XmlParserFactory;

import adapter.AppsAdapter;
import adapter.ChannelsAdapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class AppsFragment extends Fragment {
    public TextView myAppsButton, storeAppsButton;
    public GridLayoutManager layoutManager;
    public AppsAdapter appsAdapter;
    public RecyclerView recycler;
    public InstalledAppsReceiver installedAppsReceiver = new InstalledAppsReceiver();
    /**
     * Guards onDestroy so it unregisters installedAppsReceiver only after onCreateView registered
     * it on the isFireTv path; on other paths it stays false.
     */
    private boolean receiverRegistered = false;
    /**
     * Set in onAttach and cleared in onDetach; parseChannels checks it, so a response that arrives
     * after detach updates nothing.
     */
    public Context activityContext;
    public ArrayList<ChannelItem> channels = new ArrayList<>();
    public ChannelsAdapter channelsAdapter;

    /**
     * Column count of both grids, set in onCreateView to 2 or 3 and passed to every AppsAdapter
     * built here.
     */
    public int spanCount = 0;

    /**
     * Rebuilds channels from the app-list XML, making one ChannelItem per app element from its id
     * attribute, then swaps a new ChannelsAdapter into the grid on the UI thread so it can be
     * called from the HTTP callback. For example, <apps><app id="12">Name</app></apps> gives one
     * item with id "12".
     */
    public final void parseChannels(String xmlString) {
        channels = new ArrayList<>();
        try {
            XmlParserFactory factory =  XmlParserFactory.create();
            factory.features.put("http://xmlpull.org/v1/doc/features.html#process-namespaces", Boolean.TRUE);
            XmlPullParser parser =  factory.newParser();
            parser.setInput(new StringReader(xmlString));

            // nextText leaves the parser on the app END_TAG, so the next() at the bottom still
            // moves forward one event on each pass.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("app")) {
                    ChannelItem channel = new ChannelItem();
                    String id = parser.getAttributeValue(null, "id");
                    // the element's text is skipped
                    parser.nextText();

                    channel.id = id;
                    channels.add(channel);
                }
                parser.next();
            }
        } catch ( Throwable e) {
            // Any parse error ends the loop early; items read before it are kept and still shown.
            e.printStackTrace();
        }
        // Skipped once onDetach has cleared the context, so a detached fragment gets no adapter
        // swap.
        if(activityContext != null)
        {
            ((Activity)activityContext).runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    channelsAdapter = new ChannelsAdapter(getActivity(), channels );
                    recycler.setAdapter(channelsAdapter);
                }
            });
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.fragment_channels, container, false);
        // Two columns by default; the diagonal check below raises this to 3 on larger screens.
        spanCount  = 2;
        // Getting screen size for tablet
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        double x = Math.pow(metrics.widthPixels, 2);
        double y = Math.pow(metrics.heightPixels, 2);
        // Diagonal in pixels divided by dots per inch gives inches. For example, 1080 x 2400 at
        // 420 dpi is about 2632 / 420 = 6.27, so 2 columns; 1600 x 2560 at 320 dpi is about 3019 /
        // 320 = 9.43, so 3 columns.
        double screenInches = Math.sqrt(x + y) / (double) metrics.densityDpi;

        if (screenInches > 6.7) {
            spanCount = 3;
        }

        // The layout inflated above is set up only on this path; the isFireTv path replaces it
        // with fragment_apps, and with neither it is returned with no adapter.
        if( ScreenMirror.getInstance().isRoku()){

            recycler = view.findViewById(R.id.recycler_channels);
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            recycler.setLayoutManager(layoutManager);

            ItemClickSupport.get(recycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Positions index channels, which parseChannels replaces together with the
                    // adapter, so they match the items on screen.
                    String appid = channels.get(position).id;
                    String ip = ScreenMirror.getInstance().device != null ? ScreenMirror.getInstance().device.getIpAddress() : null;

                    // A tap does nothing while no device with a non-empty address is selected.
                    if( ScreenMirror.getInstance().device != null && ip != null && ip.length()>0 ){

                        RokuManager manager = RokuManager.getInstance(getActivity());
                        manager.connect( ip );

                        // After connect, the launch is queued on the manager as a RemoteCommand of
                        // type 4 carrying the tapped id in appId.
                        RemoteCommand cmd = new RemoteCommand();
                        cmd.type = 4;
                        cmd.appId = appid;
                        manager.queue.add( cmd );
                    }

                }
            };

            // Queries the device once per view creation. With no device selected nothing is
            // requested and no message is shown, while a device with an empty address gets the
            // noroku toast.
            String ip = ScreenMirror.getInstance().device != null ? ScreenMirror.getInstance().device.getIpAddress() : null;
            if( ScreenMirror.getInstance().device != null  ){
                if( ip != null && ip.length()>0 ){

                    HttpClient Client = new HttpClient();
                    // The request goes to port 8060 at /query/apps on the device address;
                    // ResponseCallback decodes the reply and calls parseChannels.
                    RequestBuilder req = new RequestBuilder.Builder().url( "http://"+ip+":8060/query/apps" ).build();

                    Call call = Client.newCall( req );

                    ResponseCallback callback = new ResponseCallback(AppsFragment.this);

                    ((HttpCall) call).enqueue( callback );

                }else{
                    Toast.makeText( getContext(), getString(R.string.noroku), Toast.LENGTH_LONG).show();
                }
            }
        }else{
            if(ScreenMirror.getInstance().isFireTv()){
                // Replaces the channels layout inflated above; everything below uses views from
                // this one.
                view = inflater.inflate(R.layout.fragment_apps, container, false);
                myAppsButton = view.findViewById(R.id.btn_my_apps);

                myAppsButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View view) {
                        refreshAdapter();
                        myAppsButton.setBackground(getResources().getDrawable(R.drawable.firetv_back_apps_btn));
                        storeAppsButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                        // listMode 0 makes taps work on installedApps and lets
                        // InstalledAppsReceiver redraw the grid.
                        listMode = 0;
                        // Asks the device again for its third-party packages; the answer comes
                        // back through the APPS_LIST broadcast, which refreshes installedApps.
                        DeviceController.getInstance(getActivity()).sendMessage("pm list packages -3\n");
                    }
                });

                storeAppsButton = view.findViewById(R.id.btn_store_apps);
                storeAppsButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View view) {
                        myAppsButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                        storeAppsButton.setBackground(getResources().getDrawable(R.drawable.firetv_back_apps_btn));
                        // Reloads the bundled catalogue on each tap, then shows storeApps,
                        // category headers included.
                        loadCategories();
                        appsAdapter = new AppsAdapter( storeApps,  layoutManager, spanCount );
                        recycler.setAdapter(appsAdapter);
                        appsAdapter.notifyDataSetChanged();
                        // Set after the adapter swap; from here taps read storeApps, and the
                        // receiver updates installedApps without touching the grid.
                        listMode = 1;
                    }
                });

                recycler = view.findViewById(R.id.recycler);

                recycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                recycler.setHasFixedSize(true);

                // Created before refreshAdapter below, since every AppsAdapter is handed this
                // layoutManager.
                layoutManager = new GridLayoutManager(getContext(), spanCount);
                recycler.setLayoutManager(layoutManager);

               // Starts a DownloadTask thread for the DownloadManager held by DeviceController
               // when it exists and is not stopped; onDestroy interrupts it under the same checks.
               DownloadManager manager =  DeviceController.getInstance(getContext()).device;
                if(manager != null && !manager.stopped){
                    manager.thread = new Thread( new DownloadTask(manager) );
                    manager.thread.start();
                }
                // Shows installedApps first, which stays empty until the receiver fills it.
                refreshAdapter();

                ItemClickSupport.get(recycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // Both branches bound-check the position against the list listMode selects
                        // and ignore category headers, which are not AppItem.
                        if(listMode == 1){
                            if ( position != RecyclerView.NO_POSITION && position >= 0 &&  position < storeApps.size() ){

                                if ( storeApps.get( position ) instanceof AppItem ){

                                    AppItem app = (AppItem) storeApps.get( position );

                                    // Sends a shell command that starts a VIEW intent for the
                                    // app's asin, then switches the bottom navigation to the
                                    // remote tab.
                                    DeviceController.getInstance(getActivity()).sendMessage("am start -a android.intent.action.VIEW -d amzn://apps/android?asin=" + app.asin + "\n");

                                    BottomNavigationView navView = getActivity().findViewById(R.id.bottom_view);
                                    navView.setSelectedItemId(R.id.remote);
                                }
                            }
                        }else{
                            if ( position != RecyclerView.NO_POSITION && position >= 0 &&  position < installedApps.size() ){
                                if ( installedApps.get( position ) instanceof AppItem ){

                                    AppItem app = (AppItem) installedApps.get( position );

                                    DeviceController.getInstance(getActivity()).sendMessage("am start -a android.intent.action.VIEW -d amzn://apps/android?asin=" + app.asin + "\n");

                                    BottomNavigationView navView = getActivity().findViewById(R.id.bottom_view);
                                    navView.setSelectedItemId(R.id.remote);
                                }
                            }
                        }

                    }
                };

                // The catalogue must be loaded before the receiver is registered, because
                // InstalledAppsReceiver builds installedApps only from storeApps entries.
                loadCategories();
                DeviceController.getInstance(getActivity()).sendMessage("pm list packages -3\n");
                //let the device inform us about the current apps
                getActivity().registerReceiver(installedAppsReceiver, new IntentFilter("APPS_LIST"));
                receiverRegistered = true;
            }
        }
        return view;
    }

    /**
     * Turns the package list in the APPS_LIST broadcast into installedApps by keeping, in
     * catalogue order, the storeApps entries whose pkgName appears in it.
     */
    public class InstalledAppsReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            //update installedApps(list) with the item(s) from storeApps(list) that correspond with intent's extra
            ArrayList<ListItem> temp = new ArrayList<>();

            String appsResponse = intent.getExtras().getString("apps");
            // Each line of the "apps" extra loses its "package:" prefix; for example,
            // "package:com.a\npackage:com.b" gives the lines com.a and com.b.
            String[] lines = appsResponse.replace("package:", "").split("\n");

            for (ListItem item : storeApps) {
                if (!(item instanceof AppItem))
                    continue;

                for ( String line : lines ) {
                    String key = line.replace(" ", "");
                    // An item counts as installed when any line, spaces removed, contains its
                    // pkgName; the contains check on temp keeps it from being added twice when
                    // several lines match.
                    if (key.contains(((AppItem) item).pkgName) && !temp.contains(item)) {
                        temp.add(item);
                    }
                }
            }

            // The list is replaced whole, and the grid is redrawn only while it shows
            // installedApps.
            installedApps = temp;
            if (listMode == 0){
                refreshAdapter();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Glide.get( getContext() ).clearMemory();
        // Unregistering only when registered avoids the exception unregisterReceiver throws for a
        // receiver it does not know.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(installedAppsReceiver);
            receiverRegistered = false;
        }
        if( ScreenMirror.getInstance().isFireTv()){
            DownloadManager manager =  DeviceController.getInstance(getContext()).device;
            // Interrupts the DownloadTask thread started in onCreateView and drops the reference
            // to it.
            if(manager != null && !manager.stopped){
                Thread t = manager.thread;
                if (t != null) {
                    t.interrupt();
                    manager.thread = null;
                }
            }

        }
    }

    public ArrayList<ListItem> installedApps = new ArrayList<>();
    public ArrayList<ListItem> storeApps = new ArrayList<>();
    /**
     * Selects the list the grid shows and taps use; the values are listed below.
     */
    public int listMode = 0;
    // 0: installedApps
    // 1: storeApps

    public int[] categoriesXML = {R.xml.business, R.xml.education, R.xml.games, R.xml.moviestv, R.xml.shopping, R.xml.sportsfitness, R.xml.utilities};
    /**
     * Titles that match categoriesXML by index; both arrays must keep the same length and order.
     */
    public String[] categoriesDeco = {"Business", "Education", "Games", "Movies & TV", "Shopping", "Sports & Fitness", "Utilities"};
    /**
     * The app being built by loadCategories between an app start tag and its end tag.
     */
    public AppItem currentApp = null;

    /**
     * Rebuilds storeApps from the bundled category XML files. Each category adds a CategoryItem
     * header titled from categoriesDeco, then one AppItem per app element, with pkgName and asin
     * taken from the packageName and ASIN element texts.
     */
    public final void loadCategories(){
        ArrayList<ListItem> allApps = new ArrayList<>();

        for (int i=0; i<categoriesXML.length; i++) {
            CategoryItem item = new CategoryItem();
            item.title = categoriesDeco[i];
            allApps.add(item);

            try {
                // A parse error stops only this category; its header and any apps already added
                // stay, and later categories still load.
                XmlPullParser parser = getResources().getXml(categoriesXML[i]);

                String field = null;
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    switch (parser.getEventType()) {
                        case XmlPullParser.START_TAG:
                            // field remembers the last start tag, so the TEXT event that follows
                            // knows which property it holds.
                            field = parser.getName();
                            if (parser.getName().equals("app")) {
                                currentApp = new AppItem();
                            }
                            break;
                        case  XmlPullParser.TEXT:
                            switch (field) {
                                case "packageName":
                                    currentApp.pkgName = parser.getText();
                                    break;
                                case "ASIN":
                                    currentApp.asin = parser.getText();
                                    break;
                                case "icon":
                                    // the icon is read but not kept
                                    parser.getText();
                                    Objects.requireNonNull(currentApp);
                                    break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The app is added only at its end tag, after all its fields have been
                            // read.
                            if (parser.getName().equals("app")) {
                                allApps.add(currentApp);
                            }
                            break;
                    }
                    parser.next();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Replaced only after all categories are read.
        storeApps = allApps;
    }

    /**
     * Shows installedApps with a new adapter; it relies on recycler and layoutManager, which
     * onCreateView sets up on the isFireTv path before any call.
     */
    public final void refreshAdapter()
    {
        appsAdapter = new AppsAdapter( installedApps,  layoutManager, spanCount );
        recycler.setAdapter(appsAdapter);
        appsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activityContext = null;
    }
}
