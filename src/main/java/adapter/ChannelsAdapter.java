/*
 * Binds each channel row to an icon URL on the device currently held by ScreenMirror. On every
 * bind it checks that a device with a non-empty IP address is set, creates the shared ke.s
 * instance on first use, builds the URL from that IP and the channel's id, and hands the holder's
 * preview view to a w_2 request for that URL. Without a device or an IP, the bind returns without
 * touching the preview.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.R;
import com.squareup.picasso.PicassoProvider;

import app.prefs.ScreenMirror;

import model.ChannelItem;

import java.util.ArrayList;
import java.util.Objects;

import ke.i_2;
import ke.n_2;
import ke.r_2;
import ke.u_2;
import ke.w_2;
import ke.z_2;

public final class ChannelsAdapter extends RecyclerView.Adapter {

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so each bind reuses the view instead of searching the
            // layout again.
            this.preview = itemView.findViewById(R.id.image_preview);

        }
    }

    public Activity activity;
    public ArrayList<ChannelItem> channels;

    public ChannelsAdapter(Activity activity, ArrayList<ChannelItem> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false);
        RecyclerView.ViewHolder vh = new ChannelViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder h = (ChannelViewHolder) holder;


        // The device is read on every bind, so a device set later takes effect when rows are bound
        // again.
        if (ScreenMirror.getInstance().device != null) {
            String ip = ScreenMirror.getInstance().device.getIpAddress();
            if (ip != null && ip.length() > 0) {
                // Lazily create the shared image loader.
                if (ke.s.o == null) {
                    // Double-checked locking on ke.s.class: the outer test skips the lock once the
                    // instance exists, and the inner test stops two threads that both saw null
                    // from building it twice.
                    synchronized (ke.s.class) {
                        if (ke.s.o == null) {
                            Context providerContext = PicassoProvider.v;
                            // If PicassoProvider has no context, the bind fails with
                            // IllegalStateException and no instance is built.
                            if (providerContext == null) {
                                throw new IllegalStateException("context == null");
                            }
                            Context applicationContext = providerContext.getApplicationContext();
                            r_2 downloader = new r_2(applicationContext);
                            n_2 cache = new n_2(applicationContext);
                            u_2 executor = new u_2();
                            ke.s.e_2 transformer = ke.s.e_2.a;
                            z_2 stats = new z_2(cache);
                            // The dispatcher gets the same cache, and the z_2 built around that
                            // cache, that the new ke.s receives, so both work on one cache.
                            i_2 dispatcher = new i_2(applicationContext, executor, ke.s.n, downloader, cache, stats);
                            ke.s.o = new ke.s(applicationContext, dispatcher, cache, transformer, stats);
                        }
                    }
                }
                ke.s imageLoader = ke.s.o;
                // The URL uses the device IP as host, port 8060 and the path /query/icon/ followed
                // by the channel id, so channel id 12 ends the path in /query/icon/12.
                String thumbnailPath = "http://" + ip + ":8060/query/icon/";
                String iconUrl = thumbnailPath + channels.get(position).id;
                Objects.requireNonNull(imageLoader);
                w_2 request;
                if (iconUrl == null) {
                    request = new w_2(imageLoader, null);
                } else {
                    if (iconUrl.trim().length() == 0) {
                        throw new IllegalArgumentException("Path must not be empty.");
                    }
                    Uri uri = Uri.parse(iconUrl);
                    request = new w_2(imageLoader, uri);
                }
                request.a(h.preview, null);
            }
        }
    }
}
