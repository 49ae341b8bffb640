/*
 * Configures how React Native starts in this app. Developer support follows AppEnv.debugMode, the
 * packages are the main package plus the app's own package and the SVG package, and the entry
 * module is index. createReactInstanceManager builds the instance manager from these settings,
 * adds an exception-handler hook, and picks either a bundle file or a bundled asset.
 */
package com.minofen.reactnative.host;

import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.minofen.base.utils.AppEnv;
import com.minofen.reactnative.module.svg.SvgReactPackage;
import com.minofen.reactnative.packages.AppReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * 设置ReactNative的Host和Package
 *
 * */

public class ReactNativeAppHost extends ReactNativeHost {
  private final Application mApplication;

  public ReactNativeAppHost(Application application) {
    super(application);
    mApplication = application;
  }
  /**
   * RN调试模式开关
   * */
  @Override
  public boolean getUseDeveloperSupport() {
    return AppEnv.debugMode;
  }
  /**
   * 将RN Package注入到ReactNativeHost
   * */
  @Override
  public List<ReactPackage> getPackages() {
    // Each call returns new package instances, and createReactInstanceManager calls this method
    // again while building.
    return Arrays.<ReactPackage>asList(
        new MainReactPackage(getUseDeveloperSupport()), new AppReactPackage(), new SvgReactPackage()
    );
  }
  /**
   * 定制化自己的ReactInstanceManager
   * */
  @Override
  public ReactInstanceManager createReactInstanceManager() {
    // The manager starts in the BEFORE_CREATE lifecycle state and uses whatever handler
    // createExceptionHandler returns.
    ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
        .setApplication(mApplication)
        .setJSMainModuleName(getJSMainModuleName())
        .setUseDeveloperSupport(getUseDeveloperSupport())
        .setRedBoxHandler(getRedBoxHandler())
        .setUIImplementationProvider(getUIImplementationProvider())
        .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
        .setNativeModuleCallExceptionHandler(createExceptionHandler());
    for (ReactPackage reactPackage : getPackages()) {
      builder.addPackage(reactPackage);
    }
    // A non-null bundle file path wins. Otherwise the asset name is required, and assertNotNull
    // fails if it is null.
    String jsBundleFile = getJSBundleFile();
    if (jsBundleFile != null) {
      builder.setJSBundleFile(jsBundleFile);
    } else {
      builder.setBundleAssetName(Assertions.assertNotNull(getBundleAssetName()));
    }
    return builder.build();
  }
  /**
   * 注入RN native方法的异常处理类
   * */
  public NativeModuleCallExceptionHandler createExceptionHandler(){
      // Returning null supplies no handler of its own; a subclass can override this method to
      // provide one.
      return null;
  }
  /**
   * 设置启动的RN的js的页面index.bundle
   * */
  @Override
  public String getJSMainModuleName() {
    return "index";
  }
}
