// Stand-in for the Mobile Ads SDK's initialisation-thread flags (defaults: initialise on the calling thread).
package app.ads;

public final class BackgroundInitFlags {
    public static final AdsCore.Flag onBackgroundThread = new AdsCore.Flag("gads:init:bg_thread", false);
    public static final AdsCore.Flag onUiExecutor = new AdsCore.Flag("gads:init:ui_executor", false);

    private BackgroundInitFlags() {}
}
