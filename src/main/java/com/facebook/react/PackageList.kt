/*
 * Supplies the packages a ReactNativeHost loads, built anew from MainReactPackage each time they
 * are read.
 */
package com.facebook.react

import com.facebook.react.shell.MainReactPackage

/**
 * The autolinked package list, written by hand: this build links no third-party React Native
 * packages, so it holds React Native's own MainReactPackage.
 */
class PackageList(reactNativeHost: ReactNativeHost) {
    /**
     * Each read returns a new list with a new MainReactPackage, so changing one list does not
     * affect later reads.
     */
    val packages: ArrayList<ReactPackage>
        get() = arrayListOf(MainReactPackage())
}
