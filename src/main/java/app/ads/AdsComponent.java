/*
 * Builds and holds the object graph for one ad request scope: most fields are factories, providers
 * or sets that are created once and linked by passing references into each other's constructors.
 * The constructor first calls initCore, which assigns the non-final fields: app context, event
 * bus, settings, signal sources, bridge methods and the listener/executor pairs. It then builds
 * the final fields, many of which take those values as arguments, so the two phases must run in
 * that order. Listener pairs are gathered into one set for a ListenerRegistry, signal sources are
 * grouped into SetFactory instances, and renderers and network adapters go into string-keyed maps.
 * All of these meet in the request pipeline built near the end of the constructor, which the
 * overridden getters and createAdLoaderComponent expose to callers.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class AdsComponent extends BaseAdsComponent {
    /**
     * The non-final fields from here to backgroundHandlerPairs are assigned only in initCore,
     * never in their declarations. Until initCore has run they are null, and any factory built
     * from them would hold that null for good. Calling initCore again after construction would
     * replace these fields but not the final fields already built from the earlier objects.
     */
    public AppContextProvider appContext;
    public EventBusFactory eventBus;
    /**
     * Passed to many consumers, including the mediation router, listener registry, first-party
     * loader, network adapter and cache manager, and returned by getSessionTracker, so they all
     * share this one wrapper.
     */
    public Provider sessionTracker;
    public Provider appInfo;
    public Provider requestEnvironment;
    public MediationRouter mediationRouter;
    public SettingsLoader settingsLoader;
    public ClockSource clockSource;
    public Provider storageProvider;
    public Provider settingsProvider;
    public Provider signalsEntry;
    public Provider rendererEntry;
    public MapFactory signalsProviders;
    public SignalsFetcher signalsFetcher;
    public Provider fetchedSignals;
    public SetFactory staticSignalSources;
    public Provider collectedSignals;
    public Provider asyncCollectedSignals;
    public Provider requestConfig;
    public RequestParamsSignalFactory requestParamsSignal;
    public Provider loaderDefaults;
    public SignalsSource signalsSource;
    public AdSignalsProvider adSignalsProvider;
    public SignalsCache signalsCache;
    /**
     * The loader and signal fields down to viewControllerTask form the first signal pipeline;
     * viewControllerTask is then handed to the request builder, renderers, cache classes and
     * request pipeline.
     */
    public AdLoader adLoader;
    public Provider asyncAdLoader;
    public SetFactory providerList;
    public ViewController viewController;
    public Provider viewControllerTask;
    public NpaSetterFactory npaSetter;
    public BridgeHandlerFactory inspectorDataSetter;
    public MapFactory measurementBridgeMethods;
    public Provider contextInfo;
    public CookieSetterFactory cookieSetter;
    public RenderModeSetterFactory renderInBrowserSetter;
    public Provider contentUrlOptOut;
    public VerticalOptOutFactory contentVerticalOptOut;
    public ConsentConfigSetterFactory consentConfigSetter;
    public GestureSetterFactory inspectorGestureSetter;
    public TestModeSetterFactory testModeSetter;
    public Provider privacyConsentSetter;
    public TopicsSetter topicsSetter;
    public TopicsInvokerFactory topicsInvoker;
    /**
     * Holds the nine named bridge setters; measurementBridgeMethods holds two more names, and both
     * maps go into bridgeDispatcher.
     */
    public MapFactory bridgeMethods;
    public BridgeDispatcher bridgeDispatcher;
    public RequestParamsAssembler requestParamsAssembler;
    public Provider deviceInfo;
    public Provider consentState;
    public Provider requestCounter;
    public SignalSetFactory settingsSignal;
    public InstanceFactory cookieStore;
    /**
     * Shared source for several background-wrapped signals: cookieSignal here and
     * cookieSettingsSignal, asyncCookieSettings, asyncCookieEnvironment, cookieCounter and
     * cookieDispatcher in the constructor.
     */
    public Provider cookieSettings;
    public Provider cookieSignal;
    public Provider environmentSignal;
    public Provider asyncEnvironmentSignal;
    public RequestParamsCollector requestParamsCollector;
    public SiteSignalFactory siteSignal;
    public Provider deviceSignal;
    public AsyncSignalFactory asyncDeviceSignal;
    public ContextSettingsFactory contextSettings;
    public Provider cachedContextSettings;
    public Provider viewContext;
    /**
     * The fields from here to backgroundHandlerPairs come in pairs: a listener and a factory
     * joining it to the root listener executor. Only the pair factories are added to the listener
     * set in the constructor.
     */
    public LifecycleListenerFactory lifecycleListener;
    public ListenerBindingFactory lifecycleListenerPair;
    public SetFactory eventBusSet;
    public EventDispatcher eventDispatcher;
    public DispatcherPairFactory eventDispatcherPair;
    public ImpressionListener impressionListener;
    public AsyncTaskFactory impressionListenerPair;
    public ClickListener clickListener;
    public ListenerPairBinder clickListenerPair;
    public LoadListener loadListener;
    public LoadListenerPairFactory loadListenerPair;
    public AdOpenListener adOpenListener;
    public RequestConfigFactory adOpenListenerPair;
    public ErrorListener errorListener;
    public AsyncTaskFactory errorListenerPair;
    public LoaderTaskFactory closeListenerPair;
    public VideoListener videoListener;
    public RequestConfigFactory videoListenerPair;
    public ListenerPairAdapter rewardListenerPair;
    public binding.ContextBindingFactory backgroundBinding;
    public EnvironmentSignalFactory backgroundBindingPair;
    public AppEventListener appEventListener;
    public ListenerBindingFactory appEventListenerPair;
    public RenderModeSetterFactory backgroundRenderSetter;
    public RenderPairFactory backgroundRenderPair;
    public MetadataListener metadataListener;
    public MetadataPairFactory metadataListenerPair;
    public AdClickListener adClickListener;
    public ListenerTaskFactory adClickListenerPair;
    public PaidEventListener paidEventListener;
    public ListenerTaskFactory paidEventListenerPair;
    public InstanceFactory tokenSetterResult;
    public TokenListener tokenListener;
    public CookieTaskFactory tokenListenerPair;
    public AdEventListener adEventListener;
    public AsyncSignalFactory adEventListenerPair;
    public BackgroundHandlerFactory backgroundHandler;
    public HandlerSetFactory backgroundHandlerPairs;
    /**
     * Assigned by a field initializer, so it already refers to this instance when the constructor
     * body runs and passes it to InstanceFactory.create for the renderers.
     */
    public final AdsComponent self = this;
    /**
     * The final fields below are assigned once in the constructor, after initCore, in an order
     * where each takes only objects that already exist.
     */
    public final RootComponent rootComponent;
    public final ContextModule context;
    public final RequestSiteModule requestSite;
    public final ResponseListener responseListener;
    public final ListenerPairFactory responseListenerPair;
    public final FetchListener fetchListener;
    public final CounterFactory fetchListenerPair;
    public final CookieListener cookieListener;
    public final CookiePairFactory cookieListenerPair;
    public final DisplayListener displayListener;
    public final SignalTaskFactory displayListenerPair;
    public final VisibilityListener visibilityListener;
    public final LoaderTaskFactory visibilityListenerPair;
    public final DismissListener dismissListener;
    public final wiring.ListenerSetFactory dismissListenerPairs;
    /**
     * webViewEnvironment is built on webViewSettings and then feeds the web view factory, the web
     * view listener and every web-view signal and format field further down.
     */
    public final Provider webViewSettings;
    public final Provider webViewEnvironment;
    public final WebViewFactory webViewFactory;
    public final WebViewListener webViewListener;
    public final ListenerPairFactory appInfoListenerPair;
    public final BridgeHandlerFactory eventBusHandler;
    public final ContextInfoSource contextInfoSource;
    public final VerticalOptOutFactory contextInfoPair;
    public final SettingsListener settingsListener;
    public final TopicsInvokerFactory cookieStoreListener;
    public final BackgroundListenerFactory backgroundListener;
    public final Provider fetchTask;
    public final TaskPairFactory fetchTaskPair;
    public final Provider gestureSettings;
    public final GestureListener gestureListener;
    public final ListenerPairAdapter storageListenerPair;
    public final OverlayListener overlayListener;
    public final EnvironmentListenerFactory environmentListener;
    public final ContextListenerFactory contextListener;
    public final TopicsListener topicsListener;
    /**
     * Set of 37 single listener pairs plus two nested sets; it is built before listenerRegistry,
     * which in turn must exist before adRequestBuilder.
     */
    public final SetFactory listenerPairs;
    public final ListenerRegistry listenerRegistry;
    public final Provider environmentInfo;
    public final Provider environmentInfoTask;
    public final SetFactory environmentInfoSet;
    public final Provider environmentInfoCollector;
    public final AdRequestBuilderFactory adRequestBuilder;
    public final AdRequestLoader adRequestLoader;
    public final Provider adRequestTask;
    public final Provider asyncAdRequest;
    public final SetFactory requestSignals;
    public final Provider signalCollection;
    public final ContextSettingsSource contextSettingsSource;
    public final Provider timeSource;
    public final Provider renderingContext;
    public final InstanceFactory selfInstance;
    public final ComponentRendererFactory componentRenderer;
    public final RendererLoader thirdPartyLoader;
    public final wiring.RendererFactory secondaryRenderer;
    public final RendererLoader secondaryLoader;
    public final wiring.RendererFactory thirdPartyRenderer;
    public final RtbRendererSource rtbRendererSource;
    public final RtbRendererSettings rtbRendererSettings;
    public final RtbRendererFactory rtbRenderer;
    public final Provider firstPartyLoader;
    public final ConfigFactory firstPartyConfig;
    public final Provider firstPartyEngine;
    public final FirstPartyRenderer firstPartyRenderer;
    public final ContextRendererInfo contextRendererInfo;
    public final SiteRendererInfo siteRendererInfo;
    public final RecursiveRenderer recursiveRenderer;
    /**
     * Maps four renderer names to their factories in insertion order; rendererSelector wraps this
     * map.
     */
    public final MapFactory renderers;
    public final Provider rendererSelector;
    public final RenderFlow renderFlow;
    public final AdRenderer adRenderer;
    public final WebViewInfoSignal webViewInfoSignal;
    public final Provider cookieSettingsSignal;
    public final SetFactory webViewSignals;
    public final Provider webViewSignalCollector;
    public final InstanceFactory emptyInstance;
    public final NetworkContext networkContext;
    public final NetworkConfig networkConfig;
    public final NetworkClient networkClient;
    public final NetworkLoader networkLoader;
    public final NetworkSettings networkSettings;
    public final NetworkRequestBuilder networkRequestBuilder;
    public final NetworkAdapter networkAdapter;
    /**
     * Single-entry map under the key "Network", consumed by networkPipeline.
     */
    public final ProviderMapFactory networkAdapters;
    public final WebViewSignalFactory webViewSignal;
    public final Provider asyncCookieSettings;
    public final Provider apiSignal;
    public final Provider apiRegistrySignal;
    public final Provider apiRegistryInfo;
    public final Provider asyncEnvironmentInfo;
    public final FetchTaskFactory requestParamsTask;
    public final EventBusFactory siteEvents;
    public final HandlerSetFactory deviceSignalPairs;
    public final NetworkInfo networkInfo;
    public final Provider asyncNetworkInfo;
    public final SetFactory networkSignals;
    public final NetworkSignalCollector networkSignalCollector;
    public final NetworkPipeline networkPipeline;
    public final CacheStore cacheStore;
    public final CacheReader cacheReader;
    public final CachedLoader cachedLoader;
    public final CacheWriterStore cacheWriterStore;
    public final CacheConfig cacheConfig;
    public final CacheWriter cacheWriter;
    public final CacheManager cacheManager;
    /**
     * Built last among the request objects because it takes the mediation router, bridge
     * dispatcher, ad renderer, network pipeline, request builder and both cache sides.
     */
    public final Provider requestPipeline;
    public final FormatParams formatParams;
    public final SiteFormatFactory siteFormat;
    public final WebViewFormat webViewFormat;
    public final RequestConfigFormat requestConfigFormat;
    public final SessionTrackerFactory siteSession;
    public final Provider cacheDefaults;
    public final BridgeHandlerFactory cacheDefaultsHandler;
    public final ContextFormat contextFormat;
    public final DeviceInfoFactory webViewDevice;
    public final Provider asyncCookieEnvironment;
    public final TaskPairFactory requestTaskPair;
    public final VerticalOptOutFactory siteVertical;
    public final BridgeHandlerFactory siteHandler;
    public final WebViewVariant webViewVariant;
    public final Provider cookieCounter;
    public final RequestFormat requestFormat;
    public final TestModeSetterFactory siteTestMode;
    public final wiring.SiteBindingFactory siteBinding;
    public final SiteInfo siteInfo;
    public final InfoTaskFactory siteInfoTask;
    public final Provider webViewContextInfo;
    public final Provider environmentContext;
    public final Provider cookieDispatcher;
    public final Provider environmentPair;
    public final RequestAttributes requestAttributes;
    public final SiteOptions siteOptions;
    public final SiteDefaults siteDefaults;
    public final Provider asyncAdRequestTask;
    public final ComponentRendererFactory requestRenderer;
    public final SiteRenderer siteRenderer;
    public final SetFactory rendererSet;
    public final Provider rendererSetCollector;
    public final SiteExtras siteExtras;
    public final DefaultExtras emptyExtras;
    public final SiteOrientation siteOrientation;
    public final TopicsInvokerFactory siteTopics;
    public final SetFactory siteTopicsSet;
    public final Provider siteTopicsConfig;
    public final wiring.SiteQueryFactory siteQuery;
    public final SiteGuard siteGuard;

    /**
     * The field assignments here must come before initCore, which reads rootComponent on its first
     * lines that use the root. context and requestSite are passed to initCore as parameters, but
     * later code in this class reads the fields.
     */
    public AdsComponent(RootComponent root, config.AdWebViewConfig adWebViewConfig, config.AdSettings settings, ApiRegistry apiRegistry, request.AdRequestParams adRequestParams, RequestSiteModule requestSite, ContextModule context, ConsentStateProvider consentStateProviderProvider, AdRequestCookieStore adRequestCookieStoreProvider, TokenSetterAdResult tokenSetterAdResultProvider) {
        rootComponent = root;
        this.context = context;
        this.requestSite = requestSite;
        // Must run before everything below: appContext, eventBusSet, requestCounter, listener
        // pairs and most other non-final fields are read by the following constructors. Without it
        // they would receive nulls.
        initCore(settings, adRequestParams, requestSite, context, consentStateProviderProvider, adRequestCookieStoreProvider, tokenSetterAdResultProvider);
        // Same constant as the local in initCore, so every background-wrapped task in both phases
        // uses one executor provider.
        ExecutorProvider backgroundExecutorProvider = executors.ExecutorProviders.BACKGROUND;
        // Each listener below is paired with root.listenerExecutor by its own factory type; only
        // the pair objects are added to the listener set further down.
        responseListener = new ResponseListener(root.contextState);
        responseListenerPair = new ListenerPairFactory(responseListener, root.listenerExecutor, 6);
        fetchListener = new FetchListener(appContext);
        fetchListenerPair = new CounterFactory(fetchListener, root.listenerExecutor, 4);
        cookieListener = new CookieListener(appContext, root.cookieManager);
        cookieListenerPair = new CookiePairFactory(cookieListener, root.listenerExecutor, 2);
        displayListener = new DisplayListener(root.appContextModule, appContext, root.versionInfo);
        displayListenerPair = new SignalTaskFactory(displayListener, root.listenerExecutor, 4);
        visibilityListener = new VisibilityListener(root.versionInfo);
        visibilityListenerPair = new LoaderTaskFactory(visibilityListener, root.listenerExecutor, 1);
        dismissListener = new DismissListener(root.appContextModule);
        // Unlike the other pairs here, this takes root.appContextModule rather than the listener
        // executor, and it yields a set that is merged in with addAll.
        dismissListenerPairs = new wiring.ListenerSetFactory(dismissListener, root.appContextModule, 4);
        // webViewSettings must be created first: webViewEnvironment wraps it, and webViewFactory
        // and webViewListener depend on webViewEnvironment.
        webViewSettings = CachingProvider.of(new wiring.BoundTaskFactory(root.uiExecutor, root.deviceModule, appContext, 2));
        webViewEnvironment = CachingProvider.of(new ListenerPairBinder(root.uiExecutor, webViewSettings, 1));
        webViewFactory = new WebViewFactory(webViewEnvironment);
        // Reads requestCounter, appContext and requestEnvironment, which initCore assigned; it
        // also shares root.webViewCache with the rendering context built later.
        webViewListener = new WebViewListener(root.appContextModule, webViewFactory, root.webViewCache, webViewEnvironment, requestCounter, appContext, requestEnvironment, root.clock, root.webViewPool);
        appInfoListenerPair = new ListenerPairFactory(root.uiExecutor, appContext, 5);
        eventBusHandler = new BridgeHandlerFactory(eventBusSet, 6);
        contextInfoSource = new ContextInfoSource(context);
        contextInfoPair = new VerticalOptOutFactory(contextInfoSource, 2);
        // Takes both contextSettings and its wrapped form cachedContextSettings from initCore;
        // adRequestBuilder is built later from the same pair.
        settingsListener = new SettingsListener(contextSettings, cachedContextSettings, root.appContextModule, requestEnvironment);
        cookieStoreListener = new TopicsInvokerFactory(cookieStore, 4);
        backgroundListener = new BackgroundListenerFactory(backgroundExecutorProvider, appContext, root.versionInfo, root.deviceModule, 2);
        // The fetch task wrapper is created before fetchTaskPair, because the pair factory
        // receives the wrapper itself rather than a new task.
        fetchTask = CachingProvider.of(new FetchTaskFactory(root.sharedPrefs, root.appContextModule, backgroundExecutorProvider, 0));
        fetchTaskPair = new TaskPairFactory(fetchTask, root.listenerExecutor);
        // gestureSettings is read again by rtbRendererSettings, so the gesture listener and the
        // rewarded RTB renderer share one settings wrapper.
        gestureSettings = CachingProvider.of(new GestureSetterFactory(root.flagsStore, 2));
        gestureListener = new GestureListener(root.listenerExecutor, eventBus, root.gestureConfig, contextInfo, appContext, gestureSettings, root.flagsStore, root.overlayConfig);
        storageListenerPair = new ListenerPairAdapter(storageProvider, appInfo, 2);
        overlayListener = new OverlayListener(root.listenerExecutor, eventBus, contextInfo, appContext, root.appInstance);
        environmentListener = new EnvironmentListenerFactory(root.appContextModule, root.environmentStore, root.listenerExecutor, backgroundExecutorProvider, 1);
        contextListener = new ContextListenerFactory(root.appContextModule, 3);
        topicsListener = new TopicsListener(root.scheduledExecutor, root.appContextModule, root.listenerExecutor, topicsSetter, appContext, root.versionInfo);
        // The builder is sized for 37 single add calls and 2 addAll calls. That matches the lines
        // that follow: 18 pairs from initCore, the background handler set, 5 constructor pairs,
        // the dismiss set, then 14 more entries. Adding or removing an entry means updating these
        // counts.
        final var builder = new collect.SetBuilder(37, 2);
        builder.add(lifecycleListenerPair);
        builder.add(eventDispatcherPair);
        builder.add(impressionListenerPair);
        builder.add(clickListenerPair);
        builder.add(loadListenerPair);
        builder.add(adOpenListenerPair);
        builder.add(errorListenerPair);
        builder.add(closeListenerPair);
        builder.add(videoListenerPair);
        builder.add(rewardListenerPair);
        builder.add(backgroundBindingPair);
        builder.add(appEventListenerPair);
        builder.add(backgroundRenderPair);
        builder.add(metadataListenerPair);
        builder.add(adClickListenerPair);
        builder.add(paidEventListenerPair);
        builder.add(tokenListenerPair);
        builder.add(adEventListenerPair);
        // backgroundHandlerPairs is itself a set factory, so it is merged with addAll instead of
        // being added as one element.
        builder.addAll(backgroundHandlerPairs);
        builder.add(responseListenerPair);
        builder.add(fetchListenerPair);
        builder.add(cookieListenerPair);
        builder.add(displayListenerPair);
        builder.add(visibilityListenerPair);
        builder.addAll(dismissListenerPairs);
        builder.add(webViewListener);
        builder.add(appInfoListenerPair);
        builder.add(eventBusHandler);
        builder.add(contextInfoPair);
        builder.add(settingsListener);
        builder.add(cookieStoreListener);
        builder.add(backgroundListener);
        builder.add(fetchTaskPair);
        builder.add(gestureListener);
        builder.add(storageListenerPair);
        builder.add(overlayListener);
        builder.add(environmentListener);
        builder.add(contextListener);
        builder.add(topicsListener);
        // Built only after every pair above exists; the registry and, through it, the ad request
        // builder see exactly this set.
        listenerPairs = builder.build();
        // Uses rootComponent, which holds the same object as the root parameter, together with the
        // sessionTracker assigned in initCore.
        listenerRegistry = new ListenerRegistry(rootComponent.appContextModule, listenerPairs, sessionTracker, rootComponent.listenerRegistryConfig);
        environmentInfo = CachingProvider.of(new EnvironmentListenerFactory(rootComponent.uiExecutor, rootComponent.clock, appContext, appInfo, 0));
        environmentInfoTask = CachingProvider.of(new InfoTaskFactory(environmentInfo, 1));
        // environmentInfoSet has no single providers and one collection, the environment info
        // task. environmentInfoCollector wraps it and is the last argument to adRequestBuilder.
        List infoProviders = Collections.emptyList();
        List infoCollections = new ArrayList<>(1);
        infoCollections.add(environmentInfoTask);
        environmentInfoSet = new SetFactory(infoProviders, infoCollections);
        environmentInfoCollector = CachingProvider.of(new EventBusFactory(environmentInfoSet, 1));
        // Gathers the view controller task, context settings pair, view context, storage, listener
        // registry and environment info. The same builder is handed to both adRequestLoader and
        // requestPipeline.
        adRequestBuilder = new AdRequestBuilderFactory(viewControllerTask, rootComponent.versionInfo, contextSettings, settingsLoader, cachedContextSettings, viewContext, rootComponent.scheduledExecutor, storageProvider, listenerRegistry, appContext, environmentInfoCollector);
        adRequestLoader = new AdRequestLoader(rootComponent.appContextModule, adRequestBuilder, loaderDefaults, adSignalsProvider, rootComponent.scheduledExecutor);
        // adRequestTask is wrapped twice: by asyncAdRequest just below and by asyncAdRequestTask
        // further down. The two are separate wrappers over the one task.
        adRequestTask = CachingProvider.of(new ListenerPairAdapter(adRequestLoader, rootComponent.scheduledExecutor, 0));
        asyncAdRequest = CachingProvider.of(new AsyncTaskFactory(adRequestTask, backgroundExecutorProvider, 4));
        // The two lists are filled in interleaved order, but each keeps its own add order.
        // Providers are settingsSignal, cookieSignal, asyncEnvironmentSignal, asyncDeviceSignal
        // and asyncAdRequest, five in all, matching the capacity; collections are
        // requestParamsCollector and siteSignal.
        List signalProviders = new ArrayList<>(5);
        List signalCollections = new ArrayList<>(2);
        signalProviders.add(settingsSignal);
        signalProviders.add(cookieSignal);
        signalProviders.add(asyncEnvironmentSignal);
        signalCollections.add(requestParamsCollector);
        signalCollections.add(siteSignal);
        signalProviders.add(asyncDeviceSignal);
        signalProviders.add(asyncAdRequest);
        requestSignals = new SetFactory(signalProviders, signalCollections);
        // The SignalCollection returned by getSignalCollection, built from requestSite and the
        // request signal set; adRenderer also receives this wrapper.
        signalCollection = CachingProvider.of(new SignalSetFactory(requestSite, requestSignals, 1));
        contextSettingsSource = new ContextSettingsSource(context);
        // The time source wrapper is passed only to renderingContext, which is shared below by
        // renderFlow and adRenderer.
        timeSource = CachingProvider.of(timing.TimeSources.DEFAULT);
        renderingContext = CachingProvider.of(new RenderingContextFactory(consentState, rootComponent.versionInfo, webViewFactory, rootComponent.webViewCache, contextInfo, contextSettingsSource, timeSource, rootComponent.uiExecutor, rootComponent.sharedPrefs));
        // The factory is typed as Factory for the renderer constructors and cast once to
        // InstanceFactory to fill selfInstance, so both refer to the same object around this
        // component.
        Factory selfFactory = InstanceFactory.create(self);
        selfInstance = (InstanceFactory) selfFactory;
        componentRenderer = new ComponentRendererFactory(contextInfo, rootComponent.componentConfig, selfFactory);
        // thirdPartyLoader and secondaryLoader share the view controller task and mediation config
        // but take different loader configs and renderer factories; thirdPartyRenderer then
        // combines the two loaders.
        thirdPartyLoader = new RendererLoader(viewControllerTask, rootComponent.mediationConfig, rootComponent.thirdPartyLoaderConfig, componentRenderer);
        secondaryRenderer = new wiring.RendererFactory(contextInfo, rootComponent.componentConfig, selfFactory, 3);
        secondaryLoader = new RendererLoader(viewControllerTask, rootComponent.mediationConfig, rootComponent.secondaryLoaderConfig, secondaryRenderer);
        thirdPartyRenderer = new wiring.RendererFactory(thirdPartyLoader, secondaryLoader, appContext, 2);
        rtbRendererSource = new RtbRendererSource(contextInfo, selfFactory);
        rtbRendererSettings = new RtbRendererSettings(gestureSettings, rootComponent.flagsStore);
        rtbRenderer = new RtbRendererFactory(viewControllerTask, rootComponent.mediationConfig, rtbRendererSource, rtbRendererSettings, 1);
        // firstPartyLoader, firstPartyConfig and firstPartyEngine must exist before
        // firstPartyRenderer, which takes the engine wrapper together with selfFactory.
        firstPartyLoader = CachingProvider.of(new FirstPartyLoaderFactory(rootComponent.appContextModule, rootComponent.listenerExecutor, rootComponent.firstPartyDefaults, sessionTracker, 0));
        firstPartyConfig = new ConfigFactory(rootComponent.firstPartyModule, 0);
        firstPartyEngine = CachingProvider.of(new FirstPartyEngineFactory(engine.EngineDefaults.INSTANCE, contextInfo, rootComponent.sharedPrefs, firstPartyLoader, rootComponent.versionInfo, rootComponent.formatFactory, settingsProvider, firstPartyConfig, rootComponent.renderingConfig, rootComponent.renderingFlags));
        firstPartyRenderer = new FirstPartyRenderer(contextInfo, rootComponent.versionInfo, appContext, rootComponent.componentConfig, selfFactory, firstPartyEngine, rootComponent.renderingConfig);
        contextRendererInfo = new ContextRendererInfo(context);
        siteRendererInfo = new SiteRendererInfo(requestSite);
        // Draws on context and requestSite through their renderer-info wrappers, plus consentState
        // and deviceInfo from initCore.
        recursiveRenderer = new RecursiveRenderer(rootComponent.appInstance, contextRendererInfo, siteRendererInfo, contextSettingsSource, consentState, deviceInfo);
        // A LinkedHashMap keeps the four entries in insertion order: ThirdPartyRenderer,
        // RtbRendererRewarded, FirstPartyRenderer, RecursiveRenderer. Each requireNonNull runs
        // before its put, so a null factory throws a NullPointerException with the message
        // "provider" and no partial entry is added.
        AbstractMap rendererMap = new LinkedHashMap<>(util.MapSizes.capacity(4));
        Objects.requireNonNull(thirdPartyRenderer, "provider");
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        Objects.requireNonNull(rtbRenderer, "provider");
        rendererMap.put("RtbRendererRewarded", rtbRenderer);
        Objects.requireNonNull(firstPartyRenderer, "provider");
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        Objects.requireNonNull(recursiveRenderer, "provider");
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        renderers = new MapFactory(rendererMap);
        // renderFlow and adRenderer both receive this one selector wrapper, so they choose from
        // the same renderer map.
        rendererSelector = CachingProvider.of(new CookieSetterFactory(renderers, 1));
        renderFlow = new RenderFlow(rootComponent.listenerExecutor, rendererSelector, consentState, renderingContext);
        // Combines the view controller task, consent state, signal collection, rendering context,
        // render timeout, renderer selector and render flow; requestPipeline takes the result.
        adRenderer = new AdRenderer(rootComponent.appContextModule, viewControllerTask, consentState, signalCollection, renderingContext, rootComponent.renderTimeout, rendererSelector, rootComponent.listenerExecutor, deviceInfo, sessionTracker, renderFlow, requestEnvironment);
        webViewInfoSignal = new WebViewInfoSignal(adWebViewConfig, webViewEnvironment, 1);
        cookieSettingsSignal = CachingProvider.of(new MetadataPairFactory(cookieSettings, backgroundExecutorProvider, 3));
        // Two providers, the web view info signal and a background-wrapped cookie settings signal,
        // with an empty collection list; webViewSignalCollector wraps the set for requestPipeline.
        List webViewProviders = new ArrayList<>(2);
        List webViewCollections = Collections.emptyList();
        webViewProviders.add(webViewInfoSignal);
        webViewProviders.add(cookieSettingsSignal);
        webViewSignals = new SetFactory(webViewProviders, webViewCollections);
        webViewSignalCollector = CachingProvider.of(new SignalCollectorTaskFactory(webViewSignals, 2));
        // Built from a null reference and passed to requestPipeline in the slot for an optional
        // value.
        emptyInstance = (InstanceFactory) InstanceFactory.createNullable(null);
        networkContext = new NetworkContext(rootComponent.appContextModule);
        networkConfig = new NetworkConfig(rootComponent.networkConfigModule);
        // networkConfig must come first, since both networkClient and cacheConfig take it; the
        // client is then shared by networkLoader and networkRequestBuilder.
        networkClient = new NetworkClient(rootComponent.appContextModule, rootComponent.networkClientModule, networkConfig, rootComponent.networkClientConfig, rootComponent.networkExecutor);
        networkLoader = new NetworkLoader(networkContext, networkClient, rootComponent.networkExecutor, rootComponent.appContextModule, rootComponent.versionInfo);
        networkSettings = new NetworkSettings(contextInfo);
        networkRequestBuilder = new NetworkRequestBuilder(networkSettings, networkClient);
        networkAdapter = new NetworkAdapter(rootComponent.appContextModule, appContext, networkRequestBuilder, rootComponent.listenerExecutor, loaderDefaults, sessionTracker);
        // One entry, so capacity(1); unlike the renderer map, the adapter is put without a
        // requireNonNull check.
        AbstractMap adapterMap = new LinkedHashMap<>(util.MapSizes.capacity(1));
        adapterMap.put("Network", networkAdapter);
        networkAdapters = new ProviderMapFactory(adapterMap);
        webViewSignal = new WebViewSignalFactory(adWebViewConfig, webViewEnvironment, 1);
        asyncCookieSettings = CachingProvider.of(new SignalTaskFactory(cookieSettings, backgroundExecutorProvider, 2));
        apiSignal = CachingProvider.of(new ApiSignalFactory(rootComponent.appContextModule, appContext, rootComponent.versionInfo, rootComponent.scheduledExecutor, rootComponent.apiConfig, rootComponent.networkExecutor, 0));
        apiRegistrySignal = CachingProvider.of(new RegistrySignalFactory(apiRegistry, apiSignal, 1));
        apiRegistryInfo = CachingProvider.of(new WebViewSignalFactory(apiRegistry, rootComponent.apiRegistryConfig, 2));
        asyncEnvironmentInfo = CachingProvider.of(new DispatcherPairFactory(environmentSignal, backgroundExecutorProvider, 4));
        requestParamsTask = new FetchTaskFactory(adRequestParams, requestConfig);
        siteEvents = new EventBusFactory(requestSite, 3);
        deviceSignalPairs = new HandlerSetFactory(deviceSignal, backgroundExecutorProvider, 7);
        networkInfo = new NetworkInfo(rootComponent.appContextModule, rootComponent.networkInfoConfig);
        asyncNetworkInfo = CachingProvider.of(new AsyncTaskFactory(networkInfo, backgroundExecutorProvider, 3));
        // Seven providers, matching the capacity: webViewSignal, asyncCookieSettings,
        // apiRegistrySignal, apiRegistryInfo, asyncEnvironmentInfo, deviceSignalPairs and
        // asyncNetworkInfo. The two collections are requestParamsTask and siteEvents.
        List networkProviders = new ArrayList<>(7);
        List networkCollections = new ArrayList<>(2);
        networkProviders.add(webViewSignal);
        networkProviders.add(asyncCookieSettings);
        networkProviders.add(apiRegistrySignal);
        networkProviders.add(apiRegistryInfo);
        networkProviders.add(asyncEnvironmentInfo);
        networkCollections.add(requestParamsTask);
        networkCollections.add(siteEvents);
        networkProviders.add(deviceSignalPairs);
        networkProviders.add(asyncNetworkInfo);
        networkSignals = new SetFactory(networkProviders, networkCollections);
        // The collector is shared by networkPipeline and cacheManager, so both read the same
        // network signal set.
        networkSignalCollector = new NetworkSignalCollector(networkSignals);
        networkPipeline = new NetworkPipeline(networkAdapters, networkSignalCollector);
        // The read side (cacheStore, cacheReader, cachedLoader) and the write side
        // (cacheWriterStore, cacheConfig, cacheWriter, cacheManager) use separate stores;
        // requestPipeline receives cachedLoader and cacheManager.
        cacheStore = new CacheStore(rootComponent.appContextModule, rootComponent.listenerExecutor);
        cacheReader = new CacheReader(cacheStore);
        cachedLoader = new CachedLoader(cacheReader, viewControllerTask);
        cacheWriterStore = new CacheWriterStore(rootComponent.appContextModule, rootComponent.listenerExecutor);
        cacheConfig = new CacheConfig(rootComponent.appContextModule, rootComponent.cacheModule, rootComponent.cacheSettingsModule, networkConfig);
        cacheWriter = new CacheWriter(cacheWriterStore, cacheConfig);
        cacheManager = new CacheManager(networkSignalCollector, cacheWriter, viewControllerTask, appContext, rootComponent.versionInfo, rootComponent.networkExecutor, sessionTracker, rootComponent.appContextModule);
        // Constructed here, after all its inputs exist; getRequestPipeline returns the object this
        // wrapper yields.
        requestPipeline = CachingProvider.of(new RequestPipelineFactory(mediationRouter, appContext, viewControllerTask, bridgeDispatcher, adRenderer, webViewSignalCollector, emptyInstance, networkLoader, adRequestBuilder, networkPipeline, deviceInfo, cachedLoader, cacheManager));
        // The fields from here to the end are built mostly from adRequestParams with
        // requestConfig, requestSite, adWebViewConfig with webViewEnvironment, or cookieSettings
        // and environmentSignal. None of them feeds requestPipeline.
        formatParams = new FormatParams(adRequestParams, requestConfig);
        siteFormat = new SiteFormatFactory(requestSite, 1);
        webViewFormat = new WebViewFormat(adWebViewConfig, webViewEnvironment, 0);
        requestConfigFormat = new RequestConfigFormat(requestConfig);
        siteSession = new SessionTrackerFactory(requestSite, 0);
        cacheDefaults = CachingProvider.of(caching.CacheDefaults.INSTANCE);
        cacheDefaultsHandler = new BridgeHandlerFactory(cacheDefaults, 4);
        contextFormat = new ContextFormat(context);
        webViewDevice = new DeviceInfoFactory(adWebViewConfig, webViewEnvironment, 0);
        asyncCookieEnvironment = CachingProvider.of(new EnvironmentSignalFactory(cookieSettings, backgroundExecutorProvider, 5));
        requestTaskPair = new TaskPairFactory(adRequestParams, requestConfig, 1);
        siteVertical = new VerticalOptOutFactory(requestSite, 3);
        siteHandler = new BridgeHandlerFactory(requestSite, 7);
        webViewVariant = new WebViewVariant(adWebViewConfig, webViewEnvironment, 0);
        cookieCounter = CachingProvider.of(new CounterFactory(cookieSettings, backgroundExecutorProvider, 3));
        requestFormat = new RequestFormat(adRequestParams, requestConfig);
        siteTestMode = new TestModeSetterFactory(requestSite, 2);
        siteBinding = new wiring.SiteBindingFactory(requestSite, 2);
        siteInfo = new SiteInfo(requestSite, 0);
        siteInfoTask = new InfoTaskFactory(requestSite, 2);
        webViewContextInfo = CachingProvider.of(new ContextInfoFactory(adWebViewConfig, webViewEnvironment, 0));
        environmentContext = CachingProvider.of(new ContextListenerFactory(environmentInfo, 0));
        cookieDispatcher = CachingProvider.of(new DispatcherPairFactory(cookieSettings, backgroundExecutorProvider, 3));
        environmentPair = CachingProvider.of(new CookiePairFactory(environmentSignal, backgroundExecutorProvider, 1));
        requestAttributes = new RequestAttributes(adRequestParams, requestConfig);
        siteOptions = new SiteOptions(requestSite, 0);
        siteDefaults = new SiteDefaults(requestSite, 2);
        // Wraps the same adRequestTask as asyncAdRequest, but with a ListenerTaskFactory on the
        // background executor.
        asyncAdRequestTask = CachingProvider.of(new ListenerTaskFactory(adRequestTask, backgroundExecutorProvider, 0));
        requestRenderer = new ComponentRendererFactory(adRequestParams, requestConfig);
        siteRenderer = new SiteRenderer(requestSite, 1);
        // Empty provider list and two collections, requestRenderer and siteRenderer;
        // rendererSetCollector wraps the set.
        List rendererProviders = Collections.emptyList();
        List rendererCollections = new ArrayList<>(2);
        rendererCollections.add(requestRenderer);
        rendererCollections.add(siteRenderer);
        rendererSet = new SetFactory(rendererProviders, rendererCollections);
        rendererSetCollector = CachingProvider.of(new TestModeSetterFactory(rendererSet, 1));
        siteExtras = new SiteExtras(requestSite, 3);
        emptyExtras = new DefaultExtras();
        siteOrientation = new SiteOrientation(requestSite, 0);
        siteTopics = new TopicsInvokerFactory(requestSite, 5);
        // Same shape as the renderer set: no providers and one collection, siteTopics, wrapped by
        // siteTopicsConfig.
        List topicsProviders = Collections.emptyList();
        List topicsCollections = new ArrayList<>(1);
        topicsCollections.add(siteTopics);
        siteTopicsSet = new SetFactory(topicsProviders, topicsCollections);
        siteTopicsConfig = CachingProvider.of(new ConfigFactory(siteTopicsSet, 1));
        siteQuery = new wiring.SiteQueryFactory(requestSite, 2);
        siteGuard = new SiteGuard(requestSite, 2);
    }

    @Override
    public final RootContext getRootContext() {
        // Reads the root context from the context module each time instead of caching it, and
        // passes it through checks.Checks.checkNotNull before returning it.
        var rootContext = context.rootContext;
        checks.Checks.checkNotNull(rootContext);
        return rootContext;
    }

    // Creates the providers that the constructor wires into the request graph.
    public final void initCore(config.AdSettings settings, request.AdRequestParams adRequestParams, RequestSiteModule requestSite, ContextModule context, ConsentStateProvider consentStateProviderProvider, AdRequestCookieStore adRequestCookieStoreProvider, TokenSetterAdResult tokenSetterAdResultProvider) {
        // Created first because the event bus, app info, request environment, mediation router and
        // many later factories take it.
        appContext = new AppContextProvider(context);
        eventBus = new EventBusFactory(appContext, 2);
        // Runs on the root network executor; the wrapper stored here is what the constructor later
        // passes to the listener registry, renderers, network adapter and cache manager.
        sessionTracker = CachingProvider.of(new SessionTrackerFactory(rootComponent.networkExecutor, 2));
        appInfo = CachingProvider.of(new binding.ContextBindingFactory(appContext, 3));
        // Needs appInfo and eventBus, which is why those two are assigned on the lines just above.
        requestEnvironment = CachingProvider.of(new RequestEnvironmentFactory(rootComponent.appContextModule, rootComponent.requestEnvironmentConfig, rootComponent.deviceModule, appContext, appInfo, eventBus, rootComponent.requestEnvironmentFlags, 0));
        ExecutorProvider backgroundExecutorProvider = executors.ExecutorProviders.BACKGROUND;
        mediationRouter = new MediationRouter(rootComponent.appInstance, rootComponent.appContextModule, rootComponent.versionInfo, appContext, eventBus, sessionTracker, requestEnvironment);
        settingsLoader = new SettingsLoader(rootComponent.appContextModule);
        clockSource = new ClockSource(appContext);
        storageProvider = CachingProvider.of(storage.StorageProviders.DEFAULT);
        // Combines settingsLoader, clockSource and storageProvider, so all three must be assigned
        // first; signalsFetcher and cookieSettings read it later.
        settingsProvider = CachingProvider.of(new SettingsProviderFactory(rootComponent.appContextModule, settingsLoader, rootComponent.versionInfo, clockSource, storageProvider));
        signalsEntry = CachingProvider.of(SignalsDefaults.INSTANCE);
        rendererEntry = CachingProvider.of(RendererDefaults.INSTANCE);
        int mapDefaultSize = MapFactory.DEFAULT_SIZE;
        // Keys are SignalKind values rather than strings, and insertion order is SIGNALS then
        // RENDERER. Each requireNonNull throws before its put, as in the renderer map.
        AbstractMap signalsMap = new LinkedHashMap<>(util.MapSizes.capacity(2));
        Objects.requireNonNull(signalsEntry, "provider");
        signalsMap.put(SignalKind.SIGNALS, signalsEntry);
        Objects.requireNonNull(rendererEntry, "provider");
        signalsMap.put(SignalKind.RENDERER, rendererEntry);
        signalsProviders = new MapFactory(signalsMap);
        signalsFetcher = new SignalsFetcher(settingsProvider, signalsProviders);
        // Runs signalsFetcher on the background executor provider; the result is one of the two
        // collections in providerList below.
        fetchedSignals = CachingProvider.of(new AsyncTaskFactory(backgroundExecutorProvider, signalsFetcher, 1));
        int setDefaultSize = SetFactory.DEFAULT_SIZE;
        // Two fixed singleton sources and no collections; collectedSignals runs them against
        // requestEnvironment on the UI executor, and asyncCollectedSignals moves that result to
        // the background executor.
        List staticProviders = new ArrayList<>(2);
        List staticCollections = Collections.emptyList();
        staticProviders.add(sources.StaticSignalSource.INSTANCE);
        staticProviders.add(extras.ExtraSignalSource.INSTANCE);
        staticSignalSources = new SetFactory(staticProviders, staticCollections);
        collectedSignals = CachingProvider.of(new SignalCollectorFactory(requestEnvironment, staticSignalSources, rootComponent.uiExecutor, 1));
        asyncCollectedSignals = CachingProvider.of(new AsyncTaskFactory(collectedSignals, backgroundExecutorProvider, 2));
        // Shared by requestParamsSignal here and by several constructor fields that pair it with
        // adRequestParams.
        requestConfig = CachingProvider.of(new RequestConfigFactory(rootComponent.requestConfigSource, rootComponent.appInstance, 0));
        requestParamsSignal = new RequestParamsSignalFactory(adRequestParams, requestConfig, backgroundExecutorProvider, 1);
        loaderDefaults = CachingProvider.of(defaults.LoaderDefaults.INSTANCE);
        signalsSource = new SignalsSource(rootComponent.appContextModule);
        // Chain in order: signalsSource feeds adSignalsProvider, which signalsCache wraps with the
        // scheduled executor; adLoader combines that cache with loaderDefaults. adSignalsProvider
        // is also passed directly to adRequestLoader later.
        adSignalsProvider = new AdSignalsProvider(signalsSource, rootComponent.signalsConfig);
        signalsCache = new SignalsCache(adSignalsProvider, rootComponent.scheduledExecutor);
        adLoader = new AdLoader(loaderDefaults, signalsCache);
        asyncAdLoader = CachingProvider.of(new LoaderTaskFactory(adLoader, backgroundExecutorProvider, 0));
        // Providers are asyncCollectedSignals and asyncAdLoader; collections are fetchedSignals
        // and requestParamsSignal. The interleaved adds do not mix the lists.
        List loaderProviders = new ArrayList<>(2);
        List loaderCollections = new ArrayList<>(2);
        loaderCollections.add(fetchedSignals);
        loaderProviders.add(asyncCollectedSignals);
        loaderCollections.add(requestParamsSignal);
        loaderProviders.add(asyncAdLoader);
        providerList = new SetFactory(loaderProviders, loaderCollections);
        viewController = new ViewController(providerList);
        // Binds viewController to both the background executor provider and the listener executor.
        // viewContext below and many constructor fields take this wrapper.
        viewControllerTask = CachingProvider.of(new wiring.BoundTaskFactory(backgroundExecutorProvider, rootComponent.listenerExecutor, viewController, 5));
        npaSetter = new NpaSetterFactory(rootComponent.measurementModule, 0);
        inspectorDataSetter = new BridgeHandlerFactory(rootComponent.contextState, 1);
        // Two measurement bridge entries, keyed by method name; none of these keys appears again
        // in the nine-entry map built below.
        AbstractMap measurementMap = new LinkedHashMap<>(util.MapSizes.capacity(2));
        Objects.requireNonNull(npaSetter, "provider");
        measurementMap.put("setAppMeasurementNPA", npaSetter);
        Objects.requireNonNull(inspectorDataSetter, "provider");
        measurementMap.put("setInspectorServerData", inspectorDataSetter);
        measurementBridgeMethods = new MapFactory(measurementMap);
        // Wraps the context module and root app context module; cookieSetter, clickListener,
        // contextSettings and many renderer and network fields read this one wrapper.
        contextInfo = CachingProvider.of(new ContextInfoFactory(context, rootComponent.appContextModule, 1));
        cookieSetter = new CookieSetterFactory(contextInfo, 0);
        renderInBrowserSetter = new RenderModeSetterFactory(rootComponent.renderModeConfig, 0);
        contentUrlOptOut = CachingProvider.of(new OptOutSettingFactory(rootComponent.scheduledExecutor, 0));
        contentVerticalOptOut = new VerticalOptOutFactory(rootComponent.scheduledExecutor, 0);
        consentConfigSetter = new ConsentConfigSetterFactory(rootComponent.appContextModule, 0);
        inspectorGestureSetter = new GestureSetterFactory(rootComponent.contextState, 0);
        testModeSetter = new TestModeSetterFactory(rootComponent.contextState, 0);
        // The only value in this method wrapped with LazyProvider.of rather than
        // CachingProvider.of; the map builder accepts it alongside the plain factories.
        privacyConsentSetter = LazyProvider.of(privacy.PrivacyConsentSetters.DEFAULT);
        topicsSetter = new TopicsSetter(rootComponent.appContextModule);
        topicsInvoker = new TopicsInvokerFactory(topicsSetter, 1);
        // Sized for exactly the nine put calls that follow. Each key is the bridge method name the
        // dispatcher looks up.
        var bridgeBuilder = new MapFactoryBuilder(9);
        bridgeBuilder.put("setCookie", cookieSetter);
        bridgeBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        bridgeBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        bridgeBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        bridgeBuilder.put("setAppMeasurementConsentConfig", consentConfigSetter);
        bridgeBuilder.put("setInspectorGesture", inspectorGestureSetter);
        bridgeBuilder.put("setTestMode", testModeSetter);
        bridgeBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetter);
        bridgeBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        bridgeMethods = bridgeBuilder.build();
        // Receives both name maps, so eleven bridge method names in all: two measurement ones and
        // nine general ones.
        bridgeDispatcher = new BridgeDispatcher(measurementBridgeMethods, bridgeMethods);
        requestParamsAssembler = new RequestParamsAssembler(rootComponent.requestParamsConfig, rootComponent.requestParamsStore, rootComponent.listenerRegistryConfig);
        deviceInfo = CachingProvider.of(new DeviceInfoFactory(context, appInfo, 1));
        // Built from the consent state provider argument, the UI executor, requestParamsAssembler,
        // deviceInfo and the render timeout; assembler and deviceInfo are created just above for
        // this reason.
        consentState = CachingProvider.of(new ConsentStateFactory(consentStateProviderProvider, rootComponent.uiExecutor, requestParamsAssembler, deviceInfo, rootComponent.renderTimeout));
        requestCounter = CachingProvider.of(new CounterFactory(rootComponent.appContextModule, rootComponent.deviceModule, 5));
        settingsSignal = new SignalSetFactory(settings, requestCounter, 3);
        // The cookie store argument is wrapped with createNullable rather than create, and
        // cookieSettings combines it with settingsProvider.
        cookieStore = (InstanceFactory) InstanceFactory.createNullable(adRequestCookieStoreProvider);
        cookieSettings = CachingProvider.of(new CookieTaskFactory(settingsProvider, cookieStore, 1));
        cookieSignal = CachingProvider.of(new ListenerPairFactory(cookieSettings, backgroundExecutorProvider, 3));
        // Read three ways: by asyncEnvironmentSignal here and by asyncEnvironmentInfo and
        // environmentPair in the constructor, each a separate wrapper on the background executor
        // provider.
        environmentSignal = CachingProvider.of(new EnvironmentSignalFactory(requestEnvironment, rootComponent.requestEnvironmentConfig, 6));
        asyncEnvironmentSignal = CachingProvider.of(new SignalTaskFactory(environmentSignal, backgroundExecutorProvider, 3));
        requestParamsCollector = new RequestParamsCollector(adRequestParams, requestConfig);
        siteSignal = new SiteSignalFactory(requestSite, 0);
        deviceSignal = CachingProvider.of(new DeviceSignalFactory(rootComponent.contextState, appContext, appInfo, 2));
        asyncDeviceSignal = new AsyncSignalFactory(deviceSignal, backgroundExecutorProvider, 4);
        contextSettings = new ContextSettingsFactory(contextInfo);
        // contextSettings and this wrapped form are both passed on, to settingsListener and to
        // adRequestBuilder.
        cachedContextSettings = CachingProvider.of(new RequestConfigFactory(contextInfo, contextSettings, 1));
        viewContext = CachingProvider.of(new ListenerBindingFactory(viewControllerTask, contextInfo, 5));
        // From here to the end, each listener is paired with rootComponent.listenerExecutor. Only
        // the pair objects join the constructor's listener set, in the same order as assigned
        // here.
        lifecycleListener = new LifecycleListenerFactory(rootComponent.lifecycleConfig, appContext, rootComponent.appContextModule, rootComponent.environmentStore);
        lifecycleListenerPair = new ListenerBindingFactory(lifecycleListener, rootComponent.listenerExecutor, 6);
        List eventProviders = new ArrayList<>(1);
        List eventCollections = Collections.emptyList();
        eventProviders.add(eventBus);
        // One provider, the event bus, and no collections; eventDispatcher reads this set, and the
        // constructor's eventBusHandler takes it too.
        eventBusSet = new SetFactory(eventProviders, eventCollections);
        eventDispatcher = new EventDispatcher(rootComponent.appContextModule, eventBusSet);
        eventDispatcherPair = new DispatcherPairFactory(eventDispatcher, rootComponent.listenerExecutor, 6);
        impressionListener = new ImpressionListener(rootComponent.flagsStore, rootComponent.apiConfig, rootComponent.impressionConfig);
        impressionListenerPair = new AsyncTaskFactory(impressionListener, rootComponent.listenerExecutor, 5);
        clickListener = new ClickListener(contextInfo);
        clickListenerPair = new ListenerPairBinder(clickListener, rootComponent.listenerExecutor, 4);
        loadListener = new LoadListener(rootComponent.appContextModule);
        loadListenerPair = new LoadListenerPairFactory(loadListener, rootComponent.listenerExecutor, 1);
        adOpenListener = new AdOpenListener(rootComponent.appContextModule);
        adOpenListenerPair = new RequestConfigFactory(adOpenListener, rootComponent.listenerExecutor, 2);
        errorListener = new ErrorListener(rootComponent.appContextModule, rootComponent.versionInfo, rootComponent.errorModule);
        errorListenerPair = new AsyncTaskFactory(errorListener, rootComponent.listenerExecutor, 6);
        // Built straight from the lifecycle config and the listener executor, without a separate
        // listener field.
        closeListenerPair = new LoaderTaskFactory(rootComponent.lifecycleConfig, rootComponent.listenerExecutor, 2);
        videoListener = new VideoListener(rootComponent.appContextModule);
        videoListenerPair = new RequestConfigFactory(videoListener, rootComponent.listenerExecutor, 3);
        // Like closeListenerPair, built from a root config rather than from a listener object of
        // this component.
        rewardListenerPair = new ListenerPairAdapter(rootComponent.rewardConfig, rootComponent.listenerExecutor, 1);
        backgroundBinding = new binding.ContextBindingFactory(backgroundExecutorProvider, 4);
        backgroundBindingPair = new EnvironmentSignalFactory(backgroundBinding, rootComponent.listenerExecutor, 7);
        appEventListener = new AppEventListener(rootComponent.networkInfoConfig, rootComponent.appContextModule);
        appEventListenerPair = new ListenerBindingFactory(appEventListener, rootComponent.listenerExecutor, 7);
        backgroundRenderSetter = new RenderModeSetterFactory(backgroundExecutorProvider, 6);
        backgroundRenderPair = new RenderPairFactory(backgroundRenderSetter, rootComponent.listenerExecutor, 3);
        metadataListener = new MetadataListener(rootComponent.renderModeConfig);
        metadataListenerPair = new MetadataPairFactory(metadataListener, rootComponent.listenerExecutor, 6);
        adClickListener = new AdClickListener(rootComponent.environmentStore);
        adClickListenerPair = new ListenerTaskFactory(adClickListener, rootComponent.listenerExecutor, 2);
        paidEventListener = new PaidEventListener(rootComponent.appContextModule);
        paidEventListenerPair = new ListenerTaskFactory(paidEventListener, rootComponent.listenerExecutor, 3);
        // The same factory object is passed to TokenListener and, after a cast, stored in
        // tokenSetterResult.
        Factory tokenSetterFactory = InstanceFactory.createNullable(tokenSetterAdResultProvider);
        tokenSetterResult = (InstanceFactory) tokenSetterFactory;
        tokenListener = new TokenListener(tokenSetterFactory);
        tokenListenerPair = new CookieTaskFactory(tokenListener, rootComponent.listenerExecutor, 4);
        adEventListener = new AdEventListener(rootComponent.adEventConfig, appContext, eventBus);
        adEventListenerPair = new AsyncSignalFactory(adEventListener, rootComponent.listenerExecutor, 5);
        backgroundHandler = new BackgroundHandlerFactory(backgroundExecutorProvider, 3);
        // A set factory rather than a single pair, which is why the constructor merges it with
        // addAll.
        backgroundHandlerPairs = new HandlerSetFactory(backgroundHandler, rootComponent.listenerExecutor, 8);
    }

    @Override
    public final SiteConfig getSiteConfig() {
        return requestSite.siteConfig;
    }

    @Override
    public final SessionTracker getSessionTracker() {
        // Casts whatever the wrapper yields, so a provider of another type would fail here with a
        // ClassCastException.
        return (SessionTracker) sessionTracker.get();
    }

    @Override
    public final SignalCollection getSignalCollection() {
        // Returns the value from the wrapper built over requestSite and the request signal set,
        // the same one adRenderer holds.
        return (SignalCollection) signalCollection.get();
    }

    @Override
    public final RequestPipeline getRequestPipeline() {
        // Returns the value from the wrapper around the pipeline factory, the object that ties
        // together rendering, networking and caching.
        return (RequestPipeline) requestPipeline.get();
    }

    @Override
    public final AdLoaderComponent createAdLoaderComponent(loader.AdLoaderBuilder adLoaderBuilder, AdLoaderCallbacks callbackProvider) {
        // Builds a new child component on every call. Each one shares the root component and this
        // component, with its own builder and callbacks.
        return new AdLoaderComponentImpl(rootComponent, self, adLoaderBuilder, callbackProvider);
    }
}
