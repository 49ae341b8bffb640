/*
 * Registers the app's native modules and view managers with React Native through LazyReactPackage,
 * so each object is built only when its provider is asked for it. getNativeModules and
 * getViewManagers return lists of ModuleSpec entries. Each entry pairs a class with an anonymous
 * Provider from one of the private methods below; the Provider captures the
 * ReactApplicationContext and builds one instance in create(). Each of the four overridden
 * methods, and every create(), first calls Robust's PatchProxy.proxy with its arguments, its
 * receiver and the changeQuickRedirect field of its own class. When that result reports
 * isSupported, its value is returned and the method's own body does not run.
 */
package com.minofen.reactnative.packages;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.reactnative.module.ReactAccountInfoModule;
import com.minofen.reactnative.module.ReactActionBarModule;
import com.minofen.reactnative.module.ReactCalendarRemiderModule;
import com.minofen.reactnative.module.ReactContactMoudle;
import com.minofen.reactnative.module.ReactHealthModule;
import com.minofen.reactnative.module.ReactIdentificationModule;
import com.minofen.reactnative.module.ReactImagePickerModule;
import com.minofen.reactnative.module.ReactIntentModule;
import com.minofen.reactnative.module.ReactJpushIdModule;
import com.minofen.reactnative.module.ReactKeyboardModule;
import com.minofen.reactnative.module.ReactLoadingModule;
import com.minofen.reactnative.module.ReactLocationModule;
import com.minofen.reactnative.module.ReactLoginAndRegisterModule;
import com.minofen.reactnative.module.ReactLogoutServiceModule;
import com.minofen.reactnative.module.ReactNavigatorModule;
import com.minofen.reactnative.module.ReactNetModule;
import com.minofen.reactnative.module.ReactPermissionModule;
import com.minofen.reactnative.module.ReactPhoneOtpLoginMoudle;
import com.minofen.reactnative.module.ReactRouteModule;
import com.minofen.reactnative.module.ReactStatisticsModule;
import com.minofen.reactnative.module.ReactSystemInfoModule;
import com.minofen.reactnative.module.ReactThirdBindingMoudle;
import com.minofen.reactnative.module.ReactThirdLoginMoudle;
import com.minofen.reactnative.module.ReactToastModule;
import com.minofen.reactnative.module.ReactAudioDetectModule;
import com.minofen.reactnative.module.ReactXunFeiVoiceSynthesisModule;
import com.minofen.reactnative.module.fs.RNFSManager;
import com.minofen.reactnative.module.io.sentry.ReactSentryEventEmitter;
import com.minofen.reactnative.module.io.sentry.ReactSentryModule;
import com.minofen.reactnative.module.share.ReactShareModule;
import com.minofen.reactnative.module.sound.ReactSoundModule;
import com.minofen.reactnative.module.video.exoplayer.ReactExoplayerViewManager;
import com.minofen.reactnative.module.viewshot.RNViewShotModule;
import com.minofen.reactnative.view.LottieAnimationViewManager;
import com.minofen.reactnative.view.facedetectview.FaceDetectViewManager;
import com.minofen.reactnative.view.lineargradient.LinearGradientManager;
import com.minofen.reactnative.view.nestedscrollview.ReactNestedScrollViewManager;
import com.minofen.reactnative.view.wheelpicker.ReactWheelCurvedPickerManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

/**
 * Extends LazyReactPackage, so the host gets the class list and providers first and constructs
 * each module only on demand. Adding a native module or view manager takes two changes: an entry
 * in the matching list method, and a provider method that builds it.
 */
public class AppReactPackage extends LazyReactPackage {
    /**
     * Static hook that PatchProxy.proxy reads in the four overridden methods of this class. Each
     * anonymous Provider below declares its own field of the same name, so a create() call is
     * checked against a separate hook from this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Offers the call to the patch hook first, with an empty argument array and List as the
        // expected return type. result.result is cast without a check, so a patch that claims this
        // call has to return a List.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15457, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // This package exports no JavaScript modules. The empty list returned here is immutable,
        // so a caller that tries to add to it gets an UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        // The context goes into the argument array, and ReactApplicationContext.class goes into
        // the type array in the same position, so a patch receives the same context the normal
        // path would use.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 15458, new Class[]{ReactApplicationContext.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Builds 32 entries. Every provider method is called here while the array is built, but no
        // module exists until a provider's get() runs. Each call to this method makes a fresh set
        // of providers, and all of them capture the same reactContext. Arrays.asList wraps the
        // array in a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(new ModuleSpec[]{new ModuleSpec(ReactRouteModule.class, routeModuleProvider(reactContext)), new ModuleSpec(ReactSystemInfoModule.class, systemInfoModuleProvider(reactContext)), new ModuleSpec(ReactNetModule.class, netModuleProvider(reactContext)), new ModuleSpec(ReactAccountInfoModule.class, accountInfoModuleProvider(reactContext)), new ModuleSpec(ReactActionBarModule.class, actionBarModuleProvider(reactContext)), new ModuleSpec(ReactLoadingModule.class, loadingModuleProvider(reactContext)), new ModuleSpec(ReactToastModule.class, toastModuleProvider(reactContext)), new ModuleSpec(ReactLocationModule.class, locationModuleProvider(reactContext)), new ModuleSpec(ReactShareModule.class, shareModuleProvider(reactContext)), new ModuleSpec(ReactKeyboardModule.class, keyboardModuleProvider(reactContext)), new ModuleSpec(ReactImagePickerModule.class, imagePickerModuleProvider(reactContext)), new ModuleSpec(ReactStatisticsModule.class, statisticsModuleProvider(reactContext)), new ModuleSpec(RNViewShotModule.class, viewShotModuleProvider(reactContext)), new ModuleSpec(ReactAudioDetectModule.class, audioDetectModuleProvider(reactContext)), new ModuleSpec(ReactXunFeiVoiceSynthesisModule.class, voiceSynthesisModuleProvider(reactContext)), new ModuleSpec(ReactHealthModule.class, healthModuleProvider(reactContext)), new ModuleSpec(ReactLoginAndRegisterModule.class, loginAndRegisterModuleProvider(reactContext)), new ModuleSpec(ReactPhoneOtpLoginMoudle.class, phoneOtpLoginModuleProvider(reactContext)), new ModuleSpec(ReactIdentificationModule.class, identificationModuleProvider(reactContext)), new ModuleSpec(ReactNavigatorModule.class, navigatorModuleProvider(reactContext)), new ModuleSpec(ReactIntentModule.class, intentModuleProvider(reactContext)), new ModuleSpec(ReactContactMoudle.class, contactModuleProvider(reactContext)), new ModuleSpec(ReactCalendarRemiderModule.class, calendarReminderModuleProvider(reactContext)), new ModuleSpec(ReactThirdLoginMoudle.class, thirdLoginModuleProvider(reactContext)), new ModuleSpec(ReactThirdBindingMoudle.class, thirdBindingModuleProvider(reactContext)), new ModuleSpec(ReactLogoutServiceModule.class, logoutServiceModuleProvider(reactContext)), new ModuleSpec(ReactPermissionModule.class, permissionModuleProvider(reactContext)), new ModuleSpec(ReactSoundModule.class, soundModuleProvider(reactContext)), new ModuleSpec(RNFSManager.class, fsManagerProvider(reactContext)), new ModuleSpec(ReactSentryModule.class, sentryModuleProvider(reactContext)), new ModuleSpec(ReactJpushIdModule.class, jpushIdModuleProvider(reactContext)), new ModuleSpec(ReactSentryEventEmitter.class, sentryEventEmitterProvider(reactContext))});
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Same hook check as the list methods; here the expected return type passed in is
        // ReactModuleInfoProvider.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15459, new Class[0], ReactModuleInfoProvider.class);
        if (result.isSupported) {
            return (ReactModuleInfoProvider) result.result;
        }
        // Without a patch, this defers to LazyReactPackage's reflection-based lookup of module
        // metadata for this package instead of building the info by hand.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        // Same hook check as getNativeModules, with the context passed through so a patch can
        // build view managers from it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 15460, new Class[]{ReactApplicationContext.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Six entries, each built lazily by its provider. The list has the same fixed-size rule as
        // the native module list.
        return Arrays.asList(new ModuleSpec[]{new ModuleSpec(LottieAnimationViewManager.class, lottieViewManagerProvider(reactContext)), new ModuleSpec(ReactWheelCurvedPickerManager.class, wheelPickerManagerProvider(reactContext)), new ModuleSpec(ReactNestedScrollViewManager.class, nestedScrollViewManagerProvider(reactContext)), new ModuleSpec(LinearGradientManager.class, linearGradientManagerProvider(reactContext)), new ModuleSpec(FaceDetectViewManager.class, faceDetectViewManagerProvider(reactContext)), new ModuleSpec(ReactExoplayerViewManager.class, exoplayerViewManagerProvider(reactContext))});
    }

    /**
     * Provider for the 10th native module entry. Each get() builds a new ReactKeyboardModule bound
     * to the captured context; the provider keeps no reference to the modules it has made.
     */
    private Provider keyboardModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            // Per-class patch hook for this Provider's create(), separate from the outer class's
            // field of the same name.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                // get() is typed Object because Provider is used raw here. The create() method
                // below narrows the type to NativeModule, and get() has no hook check of its own.
                return create();
            }

            public NativeModule create() {
                // Checked before construction, so a patch can supply the module itself. A patch
                // result that is not a NativeModule fails the cast on the next line.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15462, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                // reactContext is the final parameter captured from the enclosing method, so this
                // module shares the context that was handed to getNativeModules.
                return new ReactKeyboardModule(reactContext);
            }
        };
    }

    /**
     * 图片选择
     */
    private Provider imagePickerModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 11th native module entry. The class in the ModuleSpec is
        // ReactImagePickerModule, and this provider builds that same type.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                // When no patch claims the call, construction falls through to the plain
                // constructor with the captured context.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15463, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactImagePickerModule(reactContext);
            }
        };
    }

    /**
     * 数据统计
     */
    private Provider statisticsModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 12th native module entry and builds a new ReactStatisticsModule each time
        // get() is called.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15464, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                // The context captured here is the one given to getNativeModules, not one obtained
                // later.
                return new ReactStatisticsModule(reactContext);
            }
        };
    }

    /**
     * 截屏
     */
    private Provider viewShotModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 13th native module entry. create() returns a new RNViewShotModule, or a
        // patch's object when the hook reports isSupported.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15465, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new RNViewShotModule(reactContext);
            }
        };
    }

    /**
     * Builds ReactAudioDetectModule, 14th in the native module list.
     */
    private Provider audioDetectModuleProvider(final ReactApplicationContext reactContext) {
        // get() delegates to create(), so a patch on create() also changes what the host receives
        // from get().
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15466, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                // Built only on first demand, not when getNativeModules builds its list.
                return new ReactAudioDetectModule(reactContext);
            }
        };
    }

    /**
     * 语音合成
     */
    private Provider voiceSynthesisModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 15th native module entry. Each get() makes a new
        // ReactXunFeiVoiceSynthesisModule from the captured context.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                // The empty argument array and class array mean a patch sees no parameters; the
                // context reaches it only through the receiver, this anonymous instance.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15467, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactXunFeiVoiceSynthesisModule(reactContext);
            }
        };
    }

    /**
     * Provider for the 16th native module entry, ReactHealthModule. It follows the same
     * hook-then-construct order as the other providers.
     */
    private Provider healthModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15468, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactHealthModule(reactContext);
            }
        };
    }

    /**
     * 登录/注册
     */
    private Provider loginAndRegisterModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 17th native module entry. Each get() creates a new
        // ReactLoginAndRegisterModule.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15469, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactLoginAndRegisterModule(reactContext);
            }
        };
    }

    /**
     * Provider for the 18th native module entry. The class it builds, ReactPhoneOtpLoginMoudle, is
     * spelled the same way in the list entry, so the two stay paired.
     */
    private Provider phoneOtpLoginModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15470, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactPhoneOtpLoginMoudle(reactContext);
            }
        };
    }

    /**
     * 实名认证
     */
    private Provider identificationModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 19th native module entry and builds a new ReactIdentificationModule each time.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15471, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                // The result is typed NativeModule, so the host can register it without knowing
                // the concrete class.
                return new ReactIdentificationModule(reactContext);
            }
        };
    }

    /**
     * Provider for the 20th native module entry, ReactNavigatorModule, built with the shared
     * context.
     */
    private Provider navigatorModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15473, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactNavigatorModule(reactContext);
            }
        };
    }

    /**
     * Provider for the 21st native module entry. Each get() builds a new ReactIntentModule.
     */
    private Provider intentModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15474, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactIntentModule(reactContext);
            }
        };
    }

    /**
     * 联系人
     */
    private Provider contactModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 22nd native module entry, ReactContactMoudle. Its list entry uses the same
        // spelling.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15475, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactContactMoudle(reactContext);
            }
        };
    }

    /**
     * 添加日程
     */
    private Provider calendarReminderModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 23rd native module entry. It builds ReactCalendarRemiderModule, the class
        // named in that entry.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15476, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactCalendarRemiderModule(reactContext);
            }
        };
    }

    /**
     * 授权登录
     */
    private Provider thirdLoginModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 24th native module entry. A new ReactThirdLoginMoudle is built per get() call
        // unless a patch returns one.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15477, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactThirdLoginMoudle(reactContext);
            }
        };
    }

    /**
     * 授权和绑定服务
     */
    private Provider thirdBindingModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 25th native module entry, ReactThirdBindingMoudle. It is kept apart from the
        // third-login provider, so each module has its own hook.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15478, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactThirdBindingMoudle(reactContext);
            }
        };
    }

    /**
     * 注销服务
     */
    private Provider logoutServiceModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 26th native module entry. It builds ReactLogoutServiceModule from the captured
        // context.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15479, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactLogoutServiceModule(reactContext);
            }
        };
    }

    /**
     * 权限授权
     */
    private Provider permissionModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 27th native module entry. A new ReactPermissionModule is built each time get()
        // is called.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15480, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactPermissionModule(reactContext);
            }
        };
    }

    /**
     * 声音播放相关
     */
    private Provider soundModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 28th native module entry, ReactSoundModule.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15481, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactSoundModule(reactContext);
            }
        };
    }

    /**
     * 文件操作
     */
    private Provider fsManagerProvider(final ReactApplicationContext reactContext) {
        // Backs the 29th native module entry. RNFSManager is built like the React-named modules,
        // with the captured context as its only argument.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15482, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new RNFSManager(reactContext);
            }
        };
    }

    /**
     * Provider for the 30th native module entry, ReactSentryModule. The 32nd entry,
     * ReactSentryEventEmitter, has its own provider, so the two objects are built separately.
     */
    private Provider sentryModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15484, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactSentryModule(reactContext);
            }
        };
    }

    /**
     * 获取极光推送ID
     */
    private Provider jpushIdModuleProvider(final ReactApplicationContext reactContext) {
        // Backs the 31st native module entry. Each get() builds a new ReactJpushIdModule.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15485, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactJpushIdModule(reactContext);
            }
        };
    }

    /**
     * Provider for the 32nd and last native module entry. It builds ReactSentryEventEmitter
     * independently of ReactSentryModule.
     */
    private Provider sentryEventEmitterProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15486, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactSentryEventEmitter(reactContext);
            }
        };
    }

    /**
     * Provider for the first view manager entry. Its create() is typed ViewManager rather than
     * NativeModule, and the patch hook is given ViewManager as the expected type.
     */
    private Provider lottieViewManagerProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public ViewManager create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15487, new Class[0], ViewManager.class);
                if (result.isSupported) {
                    return (ViewManager) result.result;
                }
                // Built with a no-argument constructor.
                return new LottieAnimationViewManager();
            }
        };
    }

    /**
     * Provider for the second view manager entry. Each get() builds a new
     * ReactWheelCurvedPickerManager.
     */
    private Provider wheelPickerManagerProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public ViewManager create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15488, new Class[0], ViewManager.class);
                if (result.isSupported) {
                    return (ViewManager) result.result;
                }
                return new ReactWheelCurvedPickerManager();
            }
        };
    }

    /**
     * Provider for the third view manager entry, ReactNestedScrollViewManager.
     */
    private Provider nestedScrollViewManagerProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public ViewManager create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15489, new Class[0], ViewManager.class);
                if (result.isSupported) {
                    return (ViewManager) result.result;
                }
                return new ReactNestedScrollViewManager();
            }
        };
    }

    /**
     * Provider for the fourth view manager entry. Each get() builds a new LinearGradientManager.
     */
    private Provider linearGradientManagerProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public ViewManager create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15490, new Class[0], ViewManager.class);
                if (result.isSupported) {
                    return (ViewManager) result.result;
                }
                return new LinearGradientManager();
            }
        };
    }

    /**
     * 人脸检测
     */
    private Provider faceDetectViewManagerProvider(final ReactApplicationContext reactContext) {
        // Backs the fifth view manager entry, FaceDetectViewManager.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public ViewManager create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15491, new Class[0], ViewManager.class);
                if (result.isSupported) {
                    return (ViewManager) result.result;
                }
                return new FaceDetectViewManager();
            }
        };
    }

    /**
     * 视频播放
     */
    private Provider exoplayerViewManagerProvider(final ReactApplicationContext reactContext) {
        // Backs the sixth and last view manager entry, ReactExoplayerViewManager.
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public ViewManager create() {
                // A patch result that is not a ViewManager would fail the cast on the next line.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15492, new Class[0], ViewManager.class);
                if (result.isSupported) {
                    return (ViewManager) result.result;
                }
                return new ReactExoplayerViewManager();
            }
        };
    }

    /**
     * Provider for the first native module entry. Each get() builds a new ReactRouteModule from
     * the captured context.
     */
    private Provider routeModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15461, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactRouteModule(reactContext);
            }
        };
    }

    /**
     * Provider for the second native module entry, ReactSystemInfoModule.
     */
    private Provider systemInfoModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15472, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactSystemInfoModule(reactContext);
            }
        };
    }

    /**
     * Provider for the third native module entry. Each get() builds a new ReactNetModule.
     */
    private Provider netModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15483, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactNetModule(reactContext);
            }
        };
    }

    /**
     * Provider for the fourth native module entry, ReactAccountInfoModule.
     */
    private Provider accountInfoModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15493, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactAccountInfoModule(reactContext);
            }
        };
    }

    /**
     * Provider for the fifth native module entry, ReactActionBarModule.
     */
    private Provider actionBarModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15494, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactActionBarModule(reactContext);
            }
        };
    }

    /**
     * Provider for the sixth native module entry. Each get() builds a new ReactLoadingModule.
     */
    private Provider loadingModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15495, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactLoadingModule(reactContext);
            }
        };
    }

    /**
     * Provider for the seventh native module entry, ReactToastModule.
     */
    private Provider toastModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15496, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactToastModule(reactContext);
            }
        };
    }

    /**
     * Provider for the eighth native module entry. Each get() builds a new ReactLocationModule.
     */
    private Provider locationModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15497, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactLocationModule(reactContext);
            }
        };
    }

    /**
     * Provider for the ninth native module entry, ReactShareModule. This is the last provider
     * method in the class.
     */
    private Provider shareModuleProvider(final ReactApplicationContext reactContext) {
        return new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object get() {
                return create();
            }

            public NativeModule create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15498, new Class[0], NativeModule.class);
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                return new ReactShareModule(reactContext);
            }
        };
    }
}
